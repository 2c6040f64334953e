/*
 * Keeps one shared store of job reference sets, read and written as PermissionBundle rows keyed by
 * job id and reference source through greenDAO. Two parameterized queries are built once in the
 * constructor and rebound per call on per-thread copies. Saving a non-empty set replaces the row,
 * while saving an empty one deletes it. Orphan cleanup deletes reference rows whose job, template
 * or root step no longer exists.
 */
package app.jobs2;

import app.director.database.DaoSession;
import app.director.database.PermissionBundle;
import app.reference.AccessRights;
import app.util2.StringUtils;

import com.wi.director.dao.generated.InternalJobReferenceDao;
import com.wi.director.dao.generated.InternalJobTemplateReferenceDao;
import com.wi.director.dao.generated.JobGroup;
import com.wi.director.persistence.db.DatabaseManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.query.Query;

public class JobReferenceCache {

    /**
     * One instance is shared by all threads; the thread-local only marks that the calling thread
     * has passed through initialization.
     */
    private static JobReferenceCache instance;
    private static final ThreadLocal threadInstance = new ThreadLocal();

    private DaoSession session;

    private final Query<PermissionBundle> jobQuery;

    private final Query<PermissionBundle> jobQueryWithRef;

    /**
     * Parameter 0 of each query is the job id and parameter 1 the reference source value, both
     * bound later on per-thread copies.
     */
    public JobReferenceCache(DaoSession session) {
        this.session = session;
        jobQuery = this.session.queryBuilder(PermissionBundle.class)
                .where(InternalJobReferenceDao.Properties.JobId.eq("?"))
                .where(InternalJobReferenceDao.Properties.RefSource.eq("?"))
                .build();
        jobQueryWithRef = this.session.queryBuilder(PermissionBundle.class)
                .where(InternalJobReferenceDao.Properties.JobId.eq("?"))
                .where(InternalJobReferenceDao.Properties.RefSource.eq("?"))
                .build();
    }

    private JobReferenceCache() {
        this(DatabaseManager.getInstance().getSession());
    }

    /**
     * Being synchronized means that concurrent first calls from several threads still create only
     * one instance.
     */
    private static synchronized void initThreadInstance() {
        if (instance == null) {
            instance = new JobReferenceCache();
        }
        threadInstance.set(instance);
    }

    public static JobReferenceCache getInstance() {
        if (threadInstance.get() == null) {
            initThreadInstance();
        }
        return instance;
    }

    /**
     * Clears only this thread's marker, not the shared instance, so a later getInstance returns
     * the same object.
     */
    public static void clearInstance() {
        threadInstance.remove();
    }

    void removeOrphanRootStepRefs() {
        // greenDAO appends this clause after its SELECT on alias T, so it matches rows whose root
        // step id has no BASE_STEP row.
        String sql = "LEFT JOIN BASE_STEP b on T.ROOT_JOB_BASE_STEP_ID = b.JOB_BASE_STEP_ID where b.JOB_BASE_STEP_ID IS NULL";
        List refs = this.session.snapshotDataSheetMapDao().queryRaw(sql);
        this.session.snapshotDataSheetMapDao().deleteInTx(refs);
    }

    /**
     * Job references and template references are each deleted in their own transaction.
     */
    void removeOrphanJobRefs() {
        String jobsql = "LEFT JOIN JOB j ON T.JOB_ID = j.ID WHERE j.id IS NULL";
        List jobrefs = this.session.jobReferenceDao().queryRaw(jobsql);
        this.session.jobReferenceDao().deleteInTx(jobrefs);

        String templatesql = "LEFT JOIN JOB_TEMPLATES jt ON T.TEMPLATE_ID = jt.ID WHERE jt.id IS NULL";
        List templaterefs = this.session.jobTemplateReferenceDao().queryRaw(templatesql);
        this.session.jobTemplateReferenceDao().deleteInTx(templaterefs);
    }

    /**
     * Remove any dangling references.
     */
    public void removeOrphans() {
        removeOrphanJobRefs();
        removeOrphanRootStepRefs();
    }

    public Set<String> getReferencedIds(String jobId, AccessRights refSource) {
        // A per-thread copy lets parameters be bound without disturbing other threads using the
        // same query.
        Query<PermissionBundle> query = jobQuery.forCurrentThread();
        query.setParameter(0, jobId);
        query.setParameter(1, refSource.getValue());
        List<PermissionBundle> refs = query.list();
        // Gives null, not an empty set, when no row matches, and reads only the first row's
        // members.
        return StringUtils.isNotEmpty(refs) ? refs.get(0).getMembers() : null;
    }

    public Set<String> getTemplateRefIds(List<String> ids, AccessRights refSource) {
        // Stays null when nothing matches; otherwise merges the tags of all matching rows, so rows
        // tagged {a,b} and {b,c} yield {a,b,c}.
        Set<String> result = null;
        List<JobGroup> references = session.queryBuilder(JobGroup.class)
                .where(InternalJobTemplateReferenceDao.Properties.TemplateId.in(ids))
                .where(InternalJobTemplateReferenceDao.Properties.RefSource.eq(refSource.getValue())).build().list();

        if (StringUtils.isNotEmpty(references)) {
            result = new HashSet<>();
            for (JobGroup reference : references) {
                result.addAll(reference.getTags());
            }
        }
        return result;
    }

    void saveReference(String jobId, AccessRights refSource, Set<String> ids) {
        // An empty set removes the stored rows rather than storing an empty set.
        if (!StringUtils.isEmpty(ids)) {
            PermissionBundle ref = new PermissionBundle();
            ref.setName(jobId);
            ref.setRights(refSource);
            ref.setMembers(ids);
            session.jobReferenceDao().insertOrReplace(ref);
        } else {
            Query<PermissionBundle> query = jobQueryWithRef.forCurrentThread();
            query.setParameter(0, jobId);
            query.setParameter(1, refSource.getValue());
            List<PermissionBundle> refs = query.list();

            session.jobReferenceDao().deleteInTx(refs);
        }
    }


}
