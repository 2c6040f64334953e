/*
 * Reads and writes template info records in the DAO session, keyed by job, user and materialized
 * step. Each method runs one query or one batch call straight against the database, with no
 * caching of its own. `getInstance` returns the application's shared store.
 */
package app.jobs2;

import app.director.database.DaoSession;
import app.director.database.Order;
import app.util2.StringUtils;
import com.wi.director.DirectorApp;
import com.wi.director.dao.generated.InternalTemplateInfoDao;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Access to the stored template info records.
 */
public class TemplateInfoService {

  private DaoSession session;

  public TemplateInfoService(DaoSession session) {
    this.session = session;
  }

  /**
   * Returns the instance held by the application, so every caller shares one session.
   */
  public static TemplateInfoService getInstance() { 
    return DirectorApp.getInstance2().getPendingStore(); 
  }

  public void deleteByStep(String jobId, String stepId) {
    // Deletes the matching rows directly in the database without detaching entities already loaded
    // into the session.
    session.templateInfoDao().queryBuilder().where(
            InternalTemplateInfoDao.Properties.JobId.eq(jobId),
            InternalTemplateInfoDao.Properties.MaterializedStepId.eq(stepId)
    ).buildDelete().executeDeleteWithoutDetachingEntities();
  }

  public boolean hasTemplates(String jobId) {
    // Loads every record of the job just to count them, and returns true for one or more.
    return listByJob(jobId).size() > 0;
  }

  public void deleteForUser(String jobId, String userId) {
    session.templateInfoDao().queryBuilder().where(
            InternalTemplateInfoDao.Properties.JobId.eq(jobId),
            InternalTemplateInfoDao.Properties.UserId.eq(userId)
    ).buildDelete().executeDeleteWithoutDetachingEntities();
  }

  public List listByJob(String jobId) {
    return session.templateInfoDao().queryBuilder().where(
            InternalTemplateInfoDao.Properties.JobId.eq(jobId)
    ).orderAsc(InternalTemplateInfoDao.Properties.AddedAt).build().list();
  }

  /**
   * Collects the `getSku()` values of the job's records for this user. The set removes duplicates
   * and doesn't keep order.
   */
  public Set userIdsForTemplate(String jobId, String userId) {
    List templates
      = session.templateInfoDao().queryBuilder().where(
          InternalTemplateInfoDao.Properties.JobId.eq(jobId)
        , InternalTemplateInfoDao.Properties.UserId.eq(userId)
    ).build().list();

    Set out = new HashSet();
    for (Order template : (List<Order>) templates) {
      out.add(template.getSku());
    }

    return out;
  }

  public boolean findByStep(String jobId, String stepId) {
    // `unique()` returns null when nothing matches, and greenDAO throws when more than one row
    // matches.
    Order templateInfo = (Order)

      session.templateInfoDao().queryBuilder().where(
          InternalTemplateInfoDao.Properties.JobId.eq(jobId)
        ,InternalTemplateInfoDao.Properties.MaterializedStepId.eq(stepId)
      ).build().unique();

    return templateInfo != null;
  }

  public void save(Order info){
    session.save(info);
  }

  public boolean hasMaterializedStep(String materializedStepId) {
    // Returns false for a blank id without running a query.
    if (StringUtils.isBlank(materializedStepId)) { return false; }

    Order template = (Order)
      session.templateInfoDao().queryBuilder()
        .where(InternalTemplateInfoDao.Properties.MaterializedStepId.eq(materializedStepId))
        .unique();

    return template != null;
  }

  public void insertAll(List templates) {
    // The batch calls below run in one transaction, and an empty list is skipped without touching
    // the database.
    if (StringUtils.isNotEmpty(templates)) {
      session.templateInfoDao().insertInTx(templates);
    }
  }

  /**
   * Deletes the given records, e.g. once the server has the templates they added.
   */
  public void remove(List templates) {
    // Deletes by entity key in one transaction; an empty list is skipped.
    if (StringUtils.isNotEmpty(templates)) {
      session.templateInfoDao().deleteInTx(templates);
    }
  }

  public void updateAll(List templates) {
    // Writes all the given entities in one transaction; an empty list is skipped.
    if (StringUtils.isNotEmpty(templates)) {
      session.templateInfoDao().updateInTx(templates);
    }
  }

}
