/*
 * Builds one greenDAO session over a database and gives callers a DAO for each of its 37 tables.
 * For each table it copies the prototype config from the given map and gives the copy an identity
 * scope of the requested type. It then builds the DAO over that copy and registers the DAO under
 * one or more entity classes. Callers reach a DAO through its getter, or through save and the
 * other inherited generic methods, which pick the DAO from the entity's class. The identity scopes
 * are the entity cache shared by all reads and writes through this session. The constructor must
 * run its steps in order (configs, then DAOs, then registration), because each step uses what the
 * one before made.
 */
package app.director.database;

import com.wi.director.dao.generated.AccountRecord;
import com.wi.director.dao.generated.DocumentJobLinkDao;
import com.wi.director.dao.generated.FailsafeRecordsDao;
import com.wi.director.dao.generated.InternalAbacAttributeEntryDao;
import com.wi.director.dao.generated.InternalBaseStep;
import com.wi.director.dao.generated.InternalBaseStepDao;
import com.wi.director.dao.generated.InternalDeviationDao;
import com.wi.director.dao.generated.InternalDocumentDao;
import com.wi.director.dao.generated.InternalExecutionDataDao;
import com.wi.director.dao.generated.InternalFastUserDao;
import com.wi.director.dao.generated.InternalFieldDao;
import com.wi.director.dao.generated.InternalIssueJobLinkDao;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.dao.generated.InternalJobDao;
import com.wi.director.dao.generated.InternalJobPtrDao;
import com.wi.director.dao.generated.InternalJobReferenceDao;
import com.wi.director.dao.generated.InternalJobRoleDao;
import com.wi.director.dao.generated.InternalJobTemplate;
import com.wi.director.dao.generated.InternalJobTemplateDao;
import com.wi.director.dao.generated.InternalJobTemplateReferenceDao;
import com.wi.director.dao.generated.InternalJobUserDao;
import com.wi.director.dao.generated.InternalMessageDao;
import com.wi.director.dao.generated.InternalMetadataDao;
import com.wi.director.dao.generated.InternalMetadataEntryDao;
import com.wi.director.dao.generated.InternalNotificationDao;
import com.wi.director.dao.generated.InternalPriorityLevelDao;
import com.wi.director.dao.generated.InternalPriorityLevelTeamIdLinkDao;
import com.wi.director.dao.generated.InternalSnapshotDataSheetMapDao;
import com.wi.director.dao.generated.InternalStepInfoDao;
import com.wi.director.dao.generated.InternalTeamDao;
import com.wi.director.dao.generated.InternalTemplateInfo;
import com.wi.director.dao.generated.InternalTemplateInfoDao;
import com.wi.director.dao.generated.InternalUserDao;
import com.wi.director.dao.generated.JobDefinition;
import com.wi.director.dao.generated.JobFilterLinkDao;
import com.wi.director.dao.generated.JobGroup;
import com.wi.director.dao.generated.JobParameters;
import com.wi.director.dao.generated.JoinHeaderWithEquipmentDao;
import com.wi.director.dao.generated.JoinHeaderWithNoticeDao;
import com.wi.director.dao.generated.JoinJobTemplateDao;
import com.wi.director.dao.generated.JoinStepDescriptionDao;
import com.wi.director.dao.generated.JoinStepFieldDao;
import com.wi.director.dao.generated.NotificationRecord;
import com.wi.director.dao.generated.PAFilter;
import com.wi.director.dao.generated.PAFilterDao;
import com.wi.director.dao.generated.PendingNotificationMarkDao;
import com.wi.director.dao.generated.StepClosureEntryDao;
import com.wi.director.dao.generated.StepOption;
import app.director.database.StringPair;
import com.wi.director.dao.generated.TeamData;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession
{
   /**
    * Per-session copies of the prototype configs, one per DAO. Each copy carries the identity
    * scope its DAO caches entities in, and resetAll clears the caches through these fields.
    */
   private final DaoConfig documentJobLinkPrototype;

   private final DaoConfig failsafeRecordsPrototype;

   private final DaoConfig abacAttributeEntryPrototype;

   private final DaoConfig baseStepPrototype;

   private final DaoConfig deviationPrototype;

   private final DaoConfig documentPrototype;

   private final DaoConfig executionDataPrototype;

   private final DaoConfig fastUserPrototype;

   private final DaoConfig fieldPrototype;

   private final DaoConfig issueJobLinkPrototype;

   private final DaoConfig jobPrototype;

   private final DaoConfig jobPtrPrototype;

   private final DaoConfig jobReferencePrototype;

   private final DaoConfig jobRolePrototype;

   private final DaoConfig jobTemplatePrototype;

   private final DaoConfig jobTemplateReferencePrototype;

   private final DaoConfig jobUserPrototype;

   private final DaoConfig messagePrototype;

   private final DaoConfig metadataPrototype;

   private final DaoConfig metadataEntryPrototype;

   private final DaoConfig notificationPrototype;

   private final DaoConfig priorityLevelPrototype;

   private final DaoConfig priorityLevelTeamIdLinkPrototype;

   private final DaoConfig snapshotDataSheetMapPrototype;

   private final DaoConfig stepInfoPrototype;

   private final DaoConfig teamPrototype;

   private final DaoConfig templateInfoPrototype;

   private final DaoConfig userPrototype;

   private final DaoConfig jobFilterLinkPrototype;

   private final DaoConfig joinHeaderWithEquipmentPrototype;

   private final DaoConfig joinHeaderWithNoticePrototype;

   private final DaoConfig joinJobTemplatePrototype;

   private final DaoConfig joinStepDescriptionPrototype;

   private final DaoConfig joinStepFieldPrototype;

   private final DaoConfig paFilterPrototype;

   private final DaoConfig pendingNotificationMarkPrototype;

   private final DaoConfig stepClosureEntryPrototype;

   /**
    * One DAO per table, each built over the config with the matching name and bound to this
    * session. All are final and set once in the constructor, so every getter call returns the same
    * instance for the life of the session.
    */
   private final DocumentJobLinkDao documentJobLinkDao;

   private final FailsafeRecordsDao failsafeRecordsDao;

   private final InternalAbacAttributeEntryDao abacAttributeEntryDao;

   private final InternalBaseStepDao baseStepDao;

   private final InternalDeviationDao deviationDao;

   private final InternalDocumentDao documentDao;

   private final InternalExecutionDataDao executionDataDao;

   private final InternalFastUserDao fastUserDao;

   private final InternalFieldDao fieldDao;

   private final InternalIssueJobLinkDao issueJobLinkDao;

   private final InternalJobDao jobDao;

   private final InternalJobPtrDao jobPtrDao;

   private final InternalJobReferenceDao jobReferenceDao;

   private final InternalJobRoleDao jobRoleDao;

   private final InternalJobTemplateDao jobTemplateDao;

   private final InternalJobTemplateReferenceDao jobTemplateReferenceDao;

   private final InternalJobUserDao jobUserDao;

   private final InternalMessageDao messageDao;

   private final InternalMetadataDao metadataDao;

   private final InternalMetadataEntryDao metadataEntryDao;

   private final InternalNotificationDao notificationDao;

   private final InternalPriorityLevelDao priorityLevelDao;

   private final InternalPriorityLevelTeamIdLinkDao priorityLevelTeamIdLinkDao;

   private final InternalSnapshotDataSheetMapDao snapshotDataSheetMapDao;

   private final InternalStepInfoDao stepInfoDao;

   private final InternalTeamDao teamDao;

   private final InternalTemplateInfoDao templateInfoDao;

   private final InternalUserDao userDao;

   private final JobFilterLinkDao jobFilterLinkDao;

   private final JoinHeaderWithEquipmentDao joinHeaderWithEquipmentDao;

   private final JoinHeaderWithNoticeDao joinHeaderWithNoticeDao;

   private final JoinJobTemplateDao joinJobTemplateDao;

   private final JoinStepDescriptionDao joinStepDescriptionDao;

   private final JoinStepFieldDao joinStepFieldDao;

   private final PAFilterDao paFilterDao;

   private final PendingNotificationMarkDao pendingNotificationMarkDao;

   private final StepClosureEntryDao stepClosureEntryDao;

   /**
    * scope sets the caching. With Session, each loaded key maps to one entity object, so loading
    * the same row twice gives the same instance; None turns caching off. prototypeMap must hold an
    * entry for each of the 37 DAO classes. A missing entry makes get return null, the clone call
    * then throws NullPointerException, and no session is returned.
    */
   public DaoSession(Database connection, IdentityScopeType scope,
      final Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> prototypeMap) {

     // Hands the database to AbstractDaoSession, which also holds the class-to-DAO map that the
     // registerDao calls below fill.
     super(connection);

     // Every DAO gets its own copy of the shared config, with an identity scope of the requested type
     documentJobLinkPrototype = prototypeMap.get(DocumentJobLinkDao.class).clone();
     // For Session, greenDAO makes a long-keyed cache when the table's key is numeric and an
     // object-keyed cache otherwise; None leaves the scope null. The prototype in the map is left
     // unchanged, so another session built from the same map gets its own separate cache.
     documentJobLinkPrototype.initIdentityScope(scope);

     failsafeRecordsPrototype = prototypeMap.get(FailsafeRecordsDao.class).clone();
     failsafeRecordsPrototype.initIdentityScope(scope);

     abacAttributeEntryPrototype = prototypeMap.get(InternalAbacAttributeEntryDao.class).clone();
     abacAttributeEntryPrototype.initIdentityScope(scope);

     baseStepPrototype = prototypeMap.get(InternalBaseStepDao.class).clone();
     baseStepPrototype.initIdentityScope(scope);

     deviationPrototype = prototypeMap.get(InternalDeviationDao.class).clone();
     deviationPrototype.initIdentityScope(scope);

     documentPrototype = prototypeMap.get(InternalDocumentDao.class).clone();
     documentPrototype.initIdentityScope(scope);

     executionDataPrototype = prototypeMap.get(InternalExecutionDataDao.class).clone();
     executionDataPrototype.initIdentityScope(scope);

     fastUserPrototype = prototypeMap.get(InternalFastUserDao.class).clone();
     fastUserPrototype.initIdentityScope(scope);

     fieldPrototype = prototypeMap.get(InternalFieldDao.class).clone();
     fieldPrototype.initIdentityScope(scope);

     issueJobLinkPrototype = prototypeMap.get(InternalIssueJobLinkDao.class).clone();
     issueJobLinkPrototype.initIdentityScope(scope);

     jobPrototype = prototypeMap.get(InternalJobDao.class).clone();
     jobPrototype.initIdentityScope(scope);

     jobPtrPrototype = prototypeMap.get(InternalJobPtrDao.class).clone();
     jobPtrPrototype.initIdentityScope(scope);

     jobReferencePrototype = prototypeMap.get(InternalJobReferenceDao.class).clone();
     jobReferencePrototype.initIdentityScope(scope);

     jobRolePrototype = prototypeMap.get(InternalJobRoleDao.class).clone();
     jobRolePrototype.initIdentityScope(scope);

     jobTemplatePrototype = prototypeMap.get(InternalJobTemplateDao.class).clone();
     jobTemplatePrototype.initIdentityScope(scope);

     jobTemplateReferencePrototype = prototypeMap.get(InternalJobTemplateReferenceDao.class).clone();
     jobTemplateReferencePrototype.initIdentityScope(scope);

     jobUserPrototype = prototypeMap.get(InternalJobUserDao.class).clone();
     jobUserPrototype.initIdentityScope(scope);

     messagePrototype = prototypeMap.get(InternalMessageDao.class).clone();
     messagePrototype.initIdentityScope(scope);

     metadataPrototype = prototypeMap.get(InternalMetadataDao.class).clone();
     metadataPrototype.initIdentityScope(scope);

     metadataEntryPrototype = prototypeMap.get(InternalMetadataEntryDao.class).clone();
     metadataEntryPrototype.initIdentityScope(scope);

     notificationPrototype = prototypeMap.get(InternalNotificationDao.class).clone();
     notificationPrototype.initIdentityScope(scope);

     priorityLevelPrototype = prototypeMap.get(InternalPriorityLevelDao.class).clone();
     priorityLevelPrototype.initIdentityScope(scope);

     priorityLevelTeamIdLinkPrototype = prototypeMap.get(InternalPriorityLevelTeamIdLinkDao.class).clone();
     priorityLevelTeamIdLinkPrototype.initIdentityScope(scope);

     snapshotDataSheetMapPrototype = prototypeMap.get(InternalSnapshotDataSheetMapDao.class).clone();
     snapshotDataSheetMapPrototype.initIdentityScope(scope);

     stepInfoPrototype = prototypeMap.get(InternalStepInfoDao.class).clone();
     stepInfoPrototype.initIdentityScope(scope);

     teamPrototype = prototypeMap.get(InternalTeamDao.class).clone();
     teamPrototype.initIdentityScope(scope);

     templateInfoPrototype = prototypeMap.get(InternalTemplateInfoDao.class).clone();
     templateInfoPrototype.initIdentityScope(scope);

     userPrototype = prototypeMap.get(InternalUserDao.class).clone();
     userPrototype.initIdentityScope(scope);

     jobFilterLinkPrototype = prototypeMap.get(JobFilterLinkDao.class).clone();
     jobFilterLinkPrototype.initIdentityScope(scope);

     joinHeaderWithEquipmentPrototype = prototypeMap.get(JoinHeaderWithEquipmentDao.class).clone();
     joinHeaderWithEquipmentPrototype.initIdentityScope(scope);

     joinHeaderWithNoticePrototype = prototypeMap.get(JoinHeaderWithNoticeDao.class).clone();
     joinHeaderWithNoticePrototype.initIdentityScope(scope);

     joinJobTemplatePrototype = prototypeMap.get(JoinJobTemplateDao.class).clone();
     joinJobTemplatePrototype.initIdentityScope(scope);

     joinStepDescriptionPrototype = prototypeMap.get(JoinStepDescriptionDao.class).clone();
     joinStepDescriptionPrototype.initIdentityScope(scope);

     joinStepFieldPrototype = prototypeMap.get(JoinStepFieldDao.class).clone();
     joinStepFieldPrototype.initIdentityScope(scope);

     paFilterPrototype = prototypeMap.get(PAFilterDao.class).clone();
     paFilterPrototype.initIdentityScope(scope);

     pendingNotificationMarkPrototype = prototypeMap.get(PendingNotificationMarkDao.class).clone();
     pendingNotificationMarkPrototype.initIdentityScope(scope);

     stepClosureEntryPrototype = prototypeMap.get(StepClosureEntryDao.class).clone();
     stepClosureEntryPrototype.initIdentityScope(scope);

     // The DAOs are built only after every config has its scope, because a greenDAO DAO takes its
     // identity scope from the config when it is constructed. A DAO built before initIdentityScope
     // would run without the cache that resetAll clears.
     documentJobLinkDao = new DocumentJobLinkDao(documentJobLinkPrototype, this);
     failsafeRecordsDao = new FailsafeRecordsDao(failsafeRecordsPrototype, this);
     abacAttributeEntryDao = new InternalAbacAttributeEntryDao(abacAttributeEntryPrototype, this);
     baseStepDao = new InternalBaseStepDao(baseStepPrototype, this);
     deviationDao = new InternalDeviationDao(deviationPrototype, this);
     documentDao = new InternalDocumentDao(documentPrototype, this);
     executionDataDao = new InternalExecutionDataDao(executionDataPrototype, this);
     fastUserDao = new InternalFastUserDao(fastUserPrototype, this);
     fieldDao = new InternalFieldDao(fieldPrototype, this);
     issueJobLinkDao = new InternalIssueJobLinkDao(issueJobLinkPrototype, this);
     jobDao = new InternalJobDao(jobPrototype, this);
     jobPtrDao = new InternalJobPtrDao(jobPtrPrototype, this);
     jobReferenceDao = new InternalJobReferenceDao(jobReferencePrototype, this);
     jobRoleDao = new InternalJobRoleDao(jobRolePrototype, this);
     jobTemplateDao = new InternalJobTemplateDao(jobTemplatePrototype, this);
     jobTemplateReferenceDao = new InternalJobTemplateReferenceDao(jobTemplateReferencePrototype, this);
     jobUserDao = new InternalJobUserDao(jobUserPrototype, this);
     messageDao = new InternalMessageDao(messagePrototype, this);
     metadataDao = new InternalMetadataDao(metadataPrototype, this);
     metadataEntryDao = new InternalMetadataEntryDao(metadataEntryPrototype, this);
     notificationDao = new InternalNotificationDao(notificationPrototype, this);
     priorityLevelDao = new InternalPriorityLevelDao(priorityLevelPrototype, this);
     priorityLevelTeamIdLinkDao = new InternalPriorityLevelTeamIdLinkDao(priorityLevelTeamIdLinkPrototype, this);
     snapshotDataSheetMapDao = new InternalSnapshotDataSheetMapDao(snapshotDataSheetMapPrototype, this);
     stepInfoDao = new InternalStepInfoDao(stepInfoPrototype, this);
     teamDao = new InternalTeamDao(teamPrototype, this);
     templateInfoDao = new InternalTemplateInfoDao(templateInfoPrototype, this);
     userDao = new InternalUserDao(userPrototype, this);
     jobFilterLinkDao = new JobFilterLinkDao(jobFilterLinkPrototype, this);
     joinHeaderWithEquipmentDao = new JoinHeaderWithEquipmentDao(joinHeaderWithEquipmentPrototype, this);
     joinHeaderWithNoticeDao = new JoinHeaderWithNoticeDao(joinHeaderWithNoticePrototype, this);
     joinJobTemplateDao = new JoinJobTemplateDao(joinJobTemplatePrototype, this);
     joinStepDescriptionDao = new JoinStepDescriptionDao(joinStepDescriptionPrototype, this);
     joinStepFieldDao = new JoinStepFieldDao(joinStepFieldPrototype, this);
     paFilterDao = new PAFilterDao(paFilterPrototype, this);
     pendingNotificationMarkDao = new PendingNotificationMarkDao(pendingNotificationMarkPrototype, this);
     stepClosureEntryDao = new StepClosureEntryDao(stepClosureEntryPrototype, this);

     // Links each entity class to the DAO that stores it. save, and the other generic methods
     // inherited from AbstractDaoSession, find the DAO by looking up the entity's class in this
     // map. An entity whose class is not listed here makes those methods throw a DaoException.
     registerDao(NamedOption.class, documentJobLinkDao);
     registerDao(JobDetails.class, failsafeRecordsDao);
     registerDao(ProfileRecord.class, abacAttributeEntryDao);
     registerDao(InternalBaseStep.class, baseStepDao);
     registerDao(NotificationRecord.class, deviationDao);
     registerDao(FileEntry.class, documentDao);
     registerDao(JobRecord.class, executionDataDao);
     registerDao(AccountRecord.class, fastUserDao);
     registerDao(StepOption.class, fieldDao);
     registerDao(IssueJobLink.class, issueJobLinkDao);
     registerDao(InternalJob.class, jobDao);
     registerDao(JobPointer.class, jobPtrDao);
     registerDao(PermissionBundle.class, jobReferenceDao);
     registerDao(ConnectionSettings.class, jobRoleDao);
     registerDao(InternalJobTemplate.class, jobTemplateDao);
     registerDao(JobGroup.class, jobTemplateReferenceDao);
     registerDao(JobUser.class, jobUserDao);
     registerDao(ExecutionRecord.class, messageDao);
     registerDao(JobDefinition.class, metadataDao);
     registerDao(ProcessRecord.class, metadataEntryDao);
     registerDao(NotificationItem.class, notificationDao);
     registerDao(BookRecord.class, priorityLevelDao);
     registerDao(NamePair.class, priorityLevelTeamIdLinkDao);
     registerDao(JobParameters.class, snapshotDataSheetMapDao);
     registerDao(Transaction.class, stepInfoDao);
     registerDao(TeamData.class, teamDao);
     registerDao(Order.class, templateInfoDao);
     registerDao(Profile.class, userDao);
     registerDao(Account.class, jobFilterLinkDao);
     registerDao(Contact.class, joinHeaderWithEquipmentDao);
     registerDao(JoinHeaderWithNotice.class, joinHeaderWithNoticeDao);
     registerDao(JoinJobTemplate.class, joinJobTemplateDao);
     registerDao(Reading.class, joinStepDescriptionDao);
     registerDao(StringPair.class, joinStepFieldDao);
     registerDao(PAFilter.class, paFilterDao);
     registerDao(KeyTimestamp.class, pendingNotificationMarkDao);
     registerDao(CodedCount.class, stepClosureEntryDao);

     // Classes that stand for the same rows under another name: the DAOs read these rows as the
     // subclasses, and queries join on them.
     registerDao(Closure.class, stepClosureEntryDao);
     // The lookup matches the entity's exact runtime class, so a DAO that serves several classes
     // needs one entry per class. CodedCount and Closure both reach stepClosureEntryDao, Account
     // and JobFilterLink both reach jobFilterLinkDao, and NamePair and PriorityLevel both reach
     // priorityLevelTeamIdLinkDao.
     registerDao(JobFilterLink.class, jobFilterLinkDao);
     // The raw Class cast removes the compile-time check that the class matches the DAO's entity
     // type, so this registration compiles whatever that type is. The same applies to the
     // JobRequest entry below.
     registerDao((Class) InternalTemplateInfo.class, jobTemplateDao);
     registerDao(PriorityLevel.class, priorityLevelTeamIdLinkDao);
     registerDao((Class) JobRequest.class, issueJobLinkDao);
   }

  /**
   * Plain getters for the DAOs built in the constructor. fieldDao, joinHeaderWithEquipmentDao,
   * joinHeaderWithNoticeDao, joinStepDescriptionDao and joinStepFieldDao have no getter here, so
   * they are reached only through their registered entity classes.
   */
  public InternalJobUserDao jobUserDao() {
    return jobUserDao;
  }

  public InternalMessageDao messageDao() {
    return messageDao;
  }

  public InternalMetadataDao metadataDao() {
    return metadataDao;
  }

  public InternalMetadataEntryDao metadataEntryDao() {
    return metadataEntryDao;
  }

  public InternalNotificationDao notificationDao() {
    return notificationDao;
  }

  public InternalPriorityLevelDao priorityLevelDao() {
    return priorityLevelDao;
  }

  public InternalPriorityLevelTeamIdLinkDao priorityLevelTeamIdLinkDao() {
    return priorityLevelTeamIdLinkDao;
  }

  public InternalSnapshotDataSheetMapDao snapshotDataSheetMapDao() {
    return snapshotDataSheetMapDao;
  }

  public InternalStepInfoDao stepInfoDao() {
    return stepInfoDao;
  }

  public InternalTeamDao teamDao() {
    return teamDao;
  }

  public InternalTemplateInfoDao templateInfoDao() {
    return templateInfoDao;
  }

  public InternalUserDao userDao() {
    return userDao;
  }

  public JobFilterLinkDao jobFilterLinkDao() {
    return jobFilterLinkDao;
  }

  public JoinJobTemplateDao joinJobTemplateDao() {
    return joinJobTemplateDao;
  }

  public PAFilterDao paFilterDao() {
    return paFilterDao;
  }

  public PendingNotificationMarkDao pendingNotificationMarkDao() {
    return pendingNotificationMarkDao;
  }

  public StepClosureEntryDao stepClosureEntryDao() {
    return stepClosureEntryDao;
  }

    // Clears the identity scope of every DAO config
    public void resetAll() {
      // The clearing goes through the configs because each DAO holds the same scope object its
      // config created. With IdentityScopeType.None the scope is null and each call does nothing.
      // Database rows are not touched: the next load of a key builds a fresh entity from the row
      // instead of returning the cached object.
      documentJobLinkPrototype.clearIdentityScope();
      failsafeRecordsPrototype.clearIdentityScope();
      abacAttributeEntryPrototype.clearIdentityScope();
      baseStepPrototype.clearIdentityScope();
      deviationPrototype.clearIdentityScope();
      documentPrototype.clearIdentityScope();
      executionDataPrototype.clearIdentityScope();
      fastUserPrototype.clearIdentityScope();
      fieldPrototype.clearIdentityScope();
      issueJobLinkPrototype.clearIdentityScope();
      jobPrototype.clearIdentityScope();
      jobPtrPrototype.clearIdentityScope();
      jobReferencePrototype.clearIdentityScope();
      jobRolePrototype.clearIdentityScope();
      jobTemplatePrototype.clearIdentityScope();
      jobTemplateReferencePrototype.clearIdentityScope();
      jobUserPrototype.clearIdentityScope();
      messagePrototype.clearIdentityScope();
      metadataPrototype.clearIdentityScope();
      metadataEntryPrototype.clearIdentityScope();
      notificationPrototype.clearIdentityScope();
      priorityLevelPrototype.clearIdentityScope();
      priorityLevelTeamIdLinkPrototype.clearIdentityScope();
      snapshotDataSheetMapPrototype.clearIdentityScope();
      stepInfoPrototype.clearIdentityScope();
      teamPrototype.clearIdentityScope();
      templateInfoPrototype.clearIdentityScope();
      userPrototype.clearIdentityScope();
      jobFilterLinkPrototype.clearIdentityScope();
      joinHeaderWithEquipmentPrototype.clearIdentityScope();
      joinHeaderWithNoticePrototype.clearIdentityScope();
      joinJobTemplatePrototype.clearIdentityScope();
      joinStepDescriptionPrototype.clearIdentityScope();
      joinStepFieldPrototype.clearIdentityScope();
      paFilterPrototype.clearIdentityScope();
      pendingNotificationMarkPrototype.clearIdentityScope();
      stepClosureEntryPrototype.clearIdentityScope();
    }

  public DocumentJobLinkDao documentJobLinkDao() {
    return documentJobLinkDao;
  }

  public FailsafeRecordsDao failsafeRecordsDao() {
    return failsafeRecordsDao;
  }

  public InternalAbacAttributeEntryDao abacAttributeEntryDao() {
    return abacAttributeEntryDao;
  }

  public InternalBaseStepDao baseStepDao() {
    return baseStepDao;
  }

  public InternalDeviationDao deviationDao() {
    return deviationDao;
  }

  public InternalDocumentDao documentDao() {
    return documentDao;
  }

  public InternalExecutionDataDao executionDataDao() {
    return executionDataDao;
  }

  public InternalFastUserDao fastUserDao() {
    return fastUserDao;
  }

  public InternalIssueJobLinkDao issueJobLinkDao() {
    return issueJobLinkDao;
  }

  public InternalJobDao jobDao() {
    return jobDao;
  }

  public InternalJobPtrDao jobPtrDao() {
    return jobPtrDao;
  }

  public InternalJobReferenceDao jobReferenceDao() {
    return jobReferenceDao;
  }

  public InternalJobRoleDao jobRoleDao() {
    return jobRoleDao;
  }

  public InternalJobTemplateDao jobTemplateDao() {
    return jobTemplateDao;
  }

  public InternalJobTemplateReferenceDao jobTemplateReferenceDao() {
    return jobTemplateReferenceDao;
  }

  /**
   * The same DAOs under the getter names that the entities and managers use.
   */
  public InternalBaseStepDao getBaseStepDao() {
    return baseStepDao;
  }

  public InternalJobDao getJobDao() {
    return jobDao;
  }

  /**
   * Same instance as getJobDao and jobDao, so entities cached through one of them are the ones
   * returned through the others.
   */
  public InternalJobDao getInternalJobDao() {
    return jobDao;
  }

  public InternalJobPtrDao getJobPtrDao() {
    return jobPtrDao;
  }

  public InternalJobTemplateDao getJobTemplateDao() {
    return jobTemplateDao;
  }

  public InternalJobTemplateReferenceDao getJobTemplateReferenceDao() {
    return jobTemplateReferenceDao;
  }

  public JobFilterLinkDao getJobFilterLinkDao() {
    return jobFilterLinkDao;
  }

  /** JobRequest rows are IssueJobLink rows. */
  public InternalIssueJobLinkDao getJobRequestDao() {
    return issueJobLinkDao;
  }

  public JoinJobTemplateDao getJoinJobTemplateDao() {
    return joinJobTemplateDao;
  }

  /**
   * Stores the entity: inserts it, or replaces the row with the same key.
   */
  public <T> void save(T entity) {
    // The DAO is found from entity.getClass(). For example, save(new CodedCount("a", "b", 1))
    // looks up CodedCount.class and writes through stepClosureEntryDao. A null entity throws
    // NullPointerException, and an unregistered class throws DaoException. The row id that
    // insertOrReplace returns is dropped.
    insertOrReplace(entity);
  }
}
