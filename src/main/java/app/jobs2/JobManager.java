/*
 * Keeps a device's jobs in step between a local greenDAO database and the remote jobs service, and
 * lets the app create and edit jobs with or without a connection. Sync goes queryUpdatedJobs →
 * storeActiveJobs: updated jobs are stored in batches, and on a full query local jobs the server
 * no longer lists are pruned. Offline edits (adding templates, template sets and steps) change the
 * stored step tree and record Order or Transaction rows plus document-tracker entries;
 * resolveSyncConflicts later matches those rows against the server copy. cloneStep and
 * createTemplateBaseStep copy step trees with fresh ids, and they feed createJobOffline,
 * duplicateJob and the offline template paths. Shared state is the singleton instance, the active
 * job id guarded by activeJobLock, the syncInProgress flag that lets only one sync run at a time,
 * and prepared queries built once in the constructor. Callers get the manager through getInstance,
 * which runs init on the first call from each thread.
 */
package app.jobs2;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import app.document.Document;

import event.bus.EventBus;

import app.director.database.Account;
import app.director.database.BookRecord;
import app.director.database.ConnectionSettings;
import app.director.database.DaoSession;
import app.director.database.InternalJobUser;
import app.director.database.JobRequest;
import app.director.database.JobSchedule;
import app.director.database.JoinJobTemplate;
import app.director.database.Order;
import app.director.database.PriorityLevel;
import app.director.database.Profile;
import app.director.database.StoredJobDocument;
import app.director.database.Transaction;

import app.model.Action;
import app.model.ConditionUnion;
import app.model.Trigger;

import com.wi.common.BaseApplication;
import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.InternalBaseStep;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.dao.generated.InternalJobDao;
import com.wi.director.dao.generated.InternalPriorityLevelTeamIdLinkDao;
import com.wi.director.dao.generated.InternalTemplateInfo;
import com.wi.director.dao.generated.JobFilterLinkDao;
import com.wi.director.dao.generated.JoinJobTemplateDao;
import com.wi.director.objects.JobExpirationWorker;
import com.wi.director.persistence.JobSync;
import com.wi.director.persistence.SyncService;
import com.wi.director.persistence.db.DatabaseManager;
import com.wi.director.persistence.db.ExecutionDataCleaner;
import com.wi.director.persistence.db.ExecutionDataRepository;
import com.wi.director.persistence.db.MessageHelper;
import com.wi.director.services.JobDownloadService;
import com.wi.director.ui.rn.conditional.data.ConditionalsSyncModule;
import com.wi.director.ui.rn.conditional.presentation.ConditionalsHelper;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import app.rpc.errors.CheckedFailure;
import app.rpc.errors.IoFailure;
import app.rpc.errors.JobLoadError;
import app.rpc.errors.LimitError;
import app.rpc.errors.SerializationError;
import app.rpc.errors.TimeoutError;

import app.jobs.AddUserParams;
import app.jobs.JobDocument;
import app.jobs.JobFetchResult;
import app.jobs.JobModular;
import app.jobs.JobModularParams;
import app.jobs.JobOrder;
import app.jobs.JobQueryResult;
import app.jobs.JobQueryUpdatedResult;
import app.jobs.JobSelectOpts;
import app.jobs.SortField;
import app.jobs.TextContent;
import app.jobs.JobType;
import app.jobs.JobUser;
import app.jobs.JobWhereOpts;
import app.jobs.OfflineJobsClient;
import app.jobs.TemplateOrSetRef;

import app.cache.rpc.JobFilterQueryOpts;
import app.cache.rpc.ServiceClient;

import app.jobrole.RoleKind;

import logger.Cleaner;
import logger.LoggerContext;
import logger.SdkLogger;
import logger.Trace2;
import logger.Tracer;

import app.template.JobTemplateModular;
import app.template.TemplateInfo;

import app.message.Source;

import metadata.MetadataEntry;

import endpoints.EndpointProvider;

import app.net.NetworkManager;
import app.net.RequestErrors;

import formula.DependencyNode;
import formula.FieldReference;
import formula.NodeRef;
import formula.Parameter;

import app.util.FetchOptions;
import app.util.JobUtils;
import app.util2.StringUtils;

import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;

import app.loader.JobStepsLoader;
import items.CreationItem;

import app.step.BaseStep;
import app.step.Field2;
import app.step.Step;
import app.step.StepGroup;
import app.step.StepImpl;
import app.step.StepInfo;
import app.step.StepSource;

import app.team.Team;

import app.util2.FileUtils2;
import app.util2.Optional2;
import app.util2.Triple;

import sync.JobSyncEvent;
import sync.SyncingStateManager;

import query.User;

import app.mapping.ClientFactory;
import app.mapping.RecordMapper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import ui.AbacManager;
import ui.AttributeUtils;
import ui.ModularContext;

import abac.AttributeUpdateResult;
import abac.EntityType;
import abac.MergeMode;

import app.session.ActiveSession;

import tracking.AnalyticsEvent;
import tracking.EventTracker;

import api.error.ErrorCode;
import api.error.PageReq;
import api.error.SystemException;


import app.completion.CompletionCode;

import app.mapping.RequestFactory;

import java.io.File;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * daoSession, accountManager, eventBus, handler, jobDao, jobSyncQueue and getJobById are not
 * declared here, so they come from BaseJobManager. Several fields below keep second references to
 * the same collaborators under other names.
 */
public class JobManager extends BaseJobManager {
    /**
     * The one process-wide manager. init creates it lazily under the class lock and never replaces
     * it afterwards.
     */
    private static JobManager instance;
    private static final SdkLogger LOG = new SdkLogger("JobManager");
    private static final EnumSet<JobModular._Fields> STEP_GROUP_TYPES = EnumSet.of(JobModular._Fields.STEP_GROUP);
    /**
     * Sized from STEP_GROUP_TYPES, which holds one element, and filled by the static block below.
     */
    private static final JobModular._Fields[] STEP_GROUP_ARRAY = new JobModular._Fields[JobManager.STEP_GROUP_TYPES.size()];
    /**
     * Shared selection for list queries. It includes steps, users, labels, completion, attributes,
     * priority and requester, but not templates, last-modified, documents, metadata or links.
     * queryFilteredJobs deep-copies it before adding last-modified, so this shared instance is
     * never changed.
     */
    private static final JobSelectOpts JOB_QUERY_OPTIONS = new JobSelectOpts()
            .withIncludeSteps(true)
            .withIncludeTemplates(false)
            .withIncludeLastModified(false)
            .withIncludeDocuments(false)
            .withIncludeMetadata(false)
            .withIncludeUsers(true)
            .withIncludeLabels(true)
            .withIncludeCompletion(true)
            .withIncludeAttributes(true)
            .withIncludePriority(true)
            .withIncludeLinks(false)
            .withIncludeRequester(true);

    /**
     * Per-thread marker that init has run on the current thread. getInstance calls init whenever
     * this thread's slot is empty, and init sets the slot again. clearThreadInstance empties the
     * slot only, so the next getInstance on that thread passes through the synchronized init and
     * gets the same instance back.
     */
    private static ThreadLocal INSTANCE_HOLDER = new ThreadLocal<>();

    /**
     * Normal and Issue jobs. fetchJobById logs an error when a job of one of these types arrives
     * without a root step.
     */
    private static final List FILTERED_JOB_TYPES = Arrays.asList(new JobType[]{JobType.Normal, JobType.Issue});

    private static String DEFAULT_NAME = "";
    private static String DEFAULT_LABEL = "";

    /**
     * Id of the job the user currently has open, or null. Every write goes through activeJobLock,
     * and so does the read in getActiveJob.
     */
    private String activeJobId;

    /**
     * Kept in a field so the same listener object is the one registered with MessageHelper. When a
     * message arrives for a job, that job's cached loader entry is invalidated.
     */
    private MessageHelper.MessageListener messageListener = jobId -> onJobMessage(jobId);

    private final Object activeJobLock;

    /**
     * Set by compareAndSet in startSyncAsync and fetchShallowJobs, so only one active-jobs query
     * runs at a time. The finally blocks of queryActiveJobs and fetchShallowJobs clear it again.
     */
    private AtomicBoolean syncInProgress;
    /**
     * Only stored by setPaused and returned by isPaused and getPaused. It is a plain field, not
     * volatile.
     */
    private boolean paused;

    private EventTracker analytics;
    private SyncingStateManager syncingStateManager;
    private JobDocumentService roleStore;
    private FastUserManager fastUserManager;
    private TeamManager teamManager;
    /**
     * Some of these names differ from the constructor parameters they hold. stepRepository is the
     * BaseStepManager, stepInfoStore the InternalStepRepository, templateInfoStore the
     * TemplateInfoService, featureSettings the TeamInfoManager and storage the EndpointProvider.
     */
    private final RecordMapper recordMapper;
    private final TemplateSyncManager templateSyncManager;
    private final BaseStepManager stepRepository;
    private final TemplateInfoService templateInfoStore;
    private final InternalStepRepository stepInfoStore;
    private final JobUserManager jobUserManager;
    /**
     * Assigned from the inherited jobDao, not from a constructor argument.
     */
    private final InternalJobDao internalJobDao;
    private final JobStore documentStore;
    private final MetadataEntryManager metadataStore;
    private final ModularContext abacStore;
    private final UserPreferences userPreferences;
    /**
     * Assigned from the inherited jobSyncQueue, not from the JobReferenceCache argument.
     */
    private final ReferenceCache jobsLoader;
    private final NetworkManager connectivity;
    private final TaskExecutor taskExecutor;
    private final EndpointProvider storage;
    private final TeamInfoManager featureSettings;

    static {
        // toArray fills the given array in place because it is exactly the set's size. Static
        // initialisers run in textual order, so the array already exists here.
        JobManager.STEP_GROUP_TYPES.toArray(STEP_GROUP_ARRAY);
    }

    /**
     * Each query is prepared once in the constructor. Callers call forCurrentThread before
     * binding, because a greenDAO Query instance belongs to the thread that built it. Parameter
     * indexes follow the order the conditions were added: main-table conditions first, then those
     * of the join.
     */
    private final Query activeJobsQuery;
    /**
     * The same conditions as activeJobsQuery plus a title-or-lookup-id LIKE pair. That gives
     * indexes 0–2 for type, preview and completion, 3–4 for the two LIKE values, 5 for the filter
     * id and 6 for the user id, which is what searchAllJobs binds.
     */
    private final Query activeJobsSearchQuery;
    private final Query activeIssuesQuery;
    private final Query activeIssuesSearchQuery;
    private final Query incompleteJobsQuery;
    private final Query priorityLevelsQuery;
    private final Query unsyncedJobsQuery;
    private final Query unsyncedTeamJobsQuery;
    private final Query filterLinkQuery;
    private final Query plannedFromIssueQuery;

    /**
     * Pulls every collaborator from app-wide singletons. The sync service fills the JobStore slot
     * and the job role cache fills the role store slot.
     */
    public JobManager() {
        this(DatabaseManager.getInstance().getSession(),
                DirectorApp.getInstance().getBaseStepManager(),
                DirectorApp.getInstance().getAccountManager(),
                TeamInfoManager.getInstance(),
                ThreadPoolTaskExecutor.getInstance(),
                JobUserManager.getInstance(),
                DirectorApp.getInstance().getSyncService(),
                MetadataEntryManager.getInstance(),
                ModularContext.getInstance(),
                RecordMapper.fromApp(),
                JobReferenceCache.getInstance(),
                DirectorApp.getInstance().getEventTracker(),
                DirectorApp.getInstance().getEndpointProvider(),
                UserPreferences.getInstance(),
                TemplateSyncManager.getInstance(),
                DirectorApp.getInstance().getNetworkManager(),
                TemplateInfoService.getInstance(),
                InternalStepRepository.getInstance(),
                EventBus.getInstance(),
                DirectorApp.getInstance().getSyncingStateManager(),
                JobRoleCache.getInstance(),
                AbacManager.getInstance(),
                MetadataManager.getInstance(),
                FastUserManager.getInstance(),
                TeamManager.getInstance(),
                DirectorApp.getInstance().getLaunchCount());
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one manager. Each call also
     * marks the calling thread in INSTANCE_HOLDER.
     */
    public static synchronized void init() {
        if (instance == null) {
            instance = new JobManager();
        }
        INSTANCE_HOLDER.set(instance);
    }

    /**
     * The unsynchronized check looks only at this thread's slot. The first call on a thread goes
     * through synchronized init and then reads the shared field. Later calls on that thread return
     * the field directly.
     */
    public static JobManager getInstance() {
        if (INSTANCE_HOLDER.get() == null) {
            init();
        }
        return instance;
    }

    /**
     * Only this thread's marker is removed; the shared instance stays.
     */
    public static void clearThreadInstance() {
        INSTANCE_HOLDER.remove();
    }

    /**
     * Forwards to the protected constructor with no Handler and no ReferenceCache.
     */
    public JobManager(final DaoSession session,
            final BaseStepManager stepManager,
            final AccountManager accountManager,
            final TeamInfoManager teamInfoManager,
            final TaskExecutor taskExecutor,
            final JobUserManager userManager,
            final JobStore documentStore,
            MetadataEntryManager metadataEntryManager,
            ModularContext modularContext,
            final RecordMapper recordMapper,
            final JobReferenceCache jobReferenceCache,
            final EventTracker analytics,
            final EndpointProvider endpointProvider,
            final UserPreferences userPreferences,
            final TemplateSyncManager templateSyncManager,
            final NetworkManager networkManager,
            final TemplateInfoService templateInfoService,
            final InternalStepRepository stepRepository,
            final EventBus eventBus,
            final SyncingStateManager syncingStateManager,
            final JobDocumentService roleStore,
            AbacManager abacManager,
            MetadataManager metadataManager,
            FastUserManager fastUserManager,
            TeamManager teamManager,
            final int launchCount) {
        this(session, stepManager, accountManager, teamInfoManager, taskExecutor, userManager,
                documentStore, metadataEntryManager, modularContext, recordMapper,
                jobReferenceCache, analytics, endpointProvider, userPreferences,
                templateSyncManager, networkManager, templateInfoService, stepRepository, eventBus,
                syncingStateManager, roleStore, abacManager, metadataManager, fastUserManager, teamManager,
                launchCount, null, null);
    }

    protected JobManager(final DaoSession session,
            final BaseStepManager stepManager,
            final AccountManager accountManager,
            final TeamInfoManager teamInfoManager,
            final TaskExecutor taskExecutor,
            final JobUserManager userManager,
            final JobStore documentStore,
            MetadataEntryManager metadataEntryManager,
            ModularContext modularContext,
            final RecordMapper recordMapper,
            final JobReferenceCache jobReferenceCache,
            final EventTracker analytics,
            final EndpointProvider endpointProvider,
            final UserPreferences userPreferences,
            final TemplateSyncManager templateSyncManager,
            final NetworkManager networkManager,
            final TemplateInfoService templateInfoService,
            final InternalStepRepository stepRepository,
            final EventBus eventBus,
            final SyncingStateManager syncingStateManager,
            final JobDocumentService roleStore,
            AbacManager abacManager,
            MetadataManager metadataManager,
            FastUserManager fastUserManager,
            TeamManager teamManager,
            final int launchCount,
            Handler handler,
            ReferenceCache referenceCache) {
        // The superclass gets almost every collaborator. It also supplies the DAO, session,
        // handler and loader cache that the fields below copy out.
        super(session, stepManager, accountManager, teamInfoManager, taskExecutor, userManager,
                documentStore, metadataEntryManager, modularContext, jobReferenceCache,
                recordMapper, endpointProvider, templateInfoService, stepRepository,
                templateSyncManager, abacManager, metadataManager, eventBus, userPreferences,
                handler, referenceCache, networkManager);

        // The lock and the flags are created before the listener is registered and before any work
        // is posted, so neither can see them unset.
        this.activeJobLock = new Object();
        syncInProgress = new AtomicBoolean();
        paused = false;
        this.analytics = analytics;
        this.userPreferences = userPreferences;
        this.syncingStateManager = syncingStateManager;
        this.roleStore = roleStore;
        this.fastUserManager = fastUserManager;
        this.teamManager = teamManager;
        this.recordMapper = recordMapper;
        this.templateSyncManager = templateSyncManager;
        this.stepRepository = stepManager;
        this.templateInfoStore = templateInfoService;
        this.stepInfoStore = stepRepository;
        this.jobUserManager = userManager;
        this.internalJobDao = jobDao;
        this.documentStore = documentStore;
        this.metadataStore = metadataEntryManager;
        this.abacStore = modularContext;
        this.jobsLoader = jobSyncQueue;
        this.connectivity = networkManager;
        this.taskExecutor = taskExecutor;
        this.storage = endpointProvider;
        this.featureSettings = teamInfoManager;
        // The listener stays registered for the life of this manager. Building a second manager
        // would register a second listener.
        MessageHelper.addListener(messageListener);

        // Only while the launch count is below 34 is the old jobs directory deleted on
        // construction. Later launches skip this step.
        if (launchCount < 34) {
            LOG.debug("Deleting old jobs directory");
            endpointProvider.deleteOldJobsDirectory();
        }

        // Active non-issue jobs: not preview, CompletedAt 0, newest message first. The join keeps
        // jobs that have a filter_active link for the user bound later. Account is the filter-link
        // entity here, as addFilterLinkIfMissing shows.
        QueryBuilder qb = internalJobDao.queryBuilder()
                .where(InternalJobDao.Properties.JobType.notEq(JobType.Issue.getValue()),
                        InternalJobDao.Properties.IsPreview.eq(Boolean.FALSE),
                        InternalJobDao.Properties.CompletedAt.eq(0)
                )
                .orderDesc(InternalJobDao.Properties.LastMessageTimestamp);
        // The "?" values are placeholders that callers replace with setParameter. Index 4 is this
        // join's user id, the one getActiveJobs binds.
        qb.join(InternalJobDao.Properties.Id, Account.class, JobFilterLinkDao.Properties.ModularId)
                .where(JobFilterLinkDao.Properties.FilterId.eq("filter_active"),
                        JobFilterLinkDao.Properties.UserId.eq("?"));
        activeJobsQuery = qb.build();

        // whereOr adds to the same builder after activeJobsQuery was built. The earlier query
        // keeps its conditions, and this one gets the extra title-or-lookup condition.
        activeJobsSearchQuery = qb.whereOr(
                InternalJobDao.Properties.Title.like("?"),
                InternalJobDao.Properties.LookupId.like("?")
        ).build();

        // The issue counterpart of the two queries above. It uses the same parameter layout, which
        // is why searchFilteredJobs binds indexes 3, 4 and 6, or 4 alone.
        qb = internalJobDao.queryBuilder()
                .where(InternalJobDao.Properties.JobType.eq(JobType.Issue.getValue()),
                        InternalJobDao.Properties.IsPreview.eq(Boolean.FALSE),
                        InternalJobDao.Properties.CompletedAt.eq(0))
                .orderDesc(InternalJobDao.Properties.LastMessageTimestamp);
        qb.join(InternalJobDao.Properties.Id, Account.class, JobFilterLinkDao.Properties.ModularId)
                .where(JobFilterLinkDao.Properties.FilterId.eq("filter_active"),
                        JobFilterLinkDao.Properties.UserId.eq("?"));
        activeIssuesQuery = qb.build();

        activeIssuesSearchQuery = qb.whereOr(
                InternalJobDao.Properties.Title.like("?"),
                InternalJobDao.Properties.LookupId.like("?")
        ).build();

        // Incomplete non-issue jobs with no filter join and no parameters. getIncompleteJobs uses
        // it when team-scoped issues are off.
        incompleteJobsQuery = internalJobDao.queryBuilder()
                .where(InternalJobDao.Properties.JobType.notEq(JobType.Issue.getValue()),
                        InternalJobDao.Properties.CompletedAt.eq(0)
                ).build();

        // Priority levels linked to a team through the link table. The team id is parameter 0,
        // bound by getPriorityLevels.
        qb = session.priorityLevelDao().queryBuilder();
        qb.join(PriorityLevel.class, InternalPriorityLevelTeamIdLinkDao.Properties.PriorityLevelId)
                .where(InternalPriorityLevelTeamIdLinkDao.Properties.TeamId.eq("?"));
        priorityLevelsQuery = qb.build();

        // distinct drops the duplicate rows that a job with several matching filter links would
        // give in the joined team variant built below.
        qb = internalJobDao.queryBuilder().distinct();
        // Jobs with local changes not yet uploaded, or with a completion change not yet uploaded,
        // oldest start first. The two conditions take indexes 0 and 1.
        qb = qb.whereOr(InternalJobDao.Properties.IsNotSynced.eq(Boolean.TRUE),
                InternalJobDao.Properties.CompleteDirty.eq(Boolean.TRUE)
        ).orderAsc(InternalJobDao.Properties.StartedAt);
        unsyncedJobsQuery = qb.build();

        // The join is added after unsyncedJobsQuery was built, so only the team variant has it.
        // Its condition is index 2, which getUnsyncedJobsQuery binds to the team id.
        qb.join(InternalJobDao.Properties.Id, Account.class, JobFilterLinkDao.Properties.ModularId)
                .where(JobFilterLinkDao.Properties.UserId.eq("?"));
        unsyncedTeamJobsQuery = qb.build();

        // Checks whether a job already has a filter_active link for a user. The job id is index 0
        // and the user id index 1; the filter id is fixed.
        filterLinkQuery = session.getJobFilterLinkDao()
                .queryBuilder()
                .where(JobFilterLinkDao.Properties.ModularId.eq("?"))
                .where(JobFilterLinkDao.Properties.UserId.eq("?"))
                .where(JobFilterLinkDao.Properties.FilterId.eq("filter_active"))
                .build();

        // Non-issue, non-preview jobs matching a lookup id (index 2) and a team id (index 3),
        // newest message first. findPlannedJobFromIssue takes the first row.
        plannedFromIssueQuery = internalJobDao.queryBuilder()
                .where(InternalJobDao.Properties.JobType.notEq(JobType.Issue.getValue()),
                        InternalJobDao.Properties.IsPreview.eq(Boolean.FALSE),
                        InternalJobDao.Properties.LookupId.eq("?"),
                        InternalJobDao.Properties.TeamId.eq("?"))
                .orderDesc(InternalJobDao.Properties.LastMessageTimestamp)
                .build();

        // Posted to the handler so loading active jobs runs after the constructor returns and off
        // the constructor's call stack. It reads the user id and the active-jobs query.
        postOnHandler(() -> loadActiveJobs(accountManager));
    }

    /**
     * Stops up to two traces, skipping nulls. queryActiveJobs passes the child trace first and the
     * parent second.
     */
    private void closeTraces(Trace2 trace, Trace2 trace2) {
        if (trace != null) {
            trace.stop();
        }
        if (trace2 != null) {
            trace2.stop();
        }
    }

    /**
     * Inserts one template step group per id into the job's root, in list order, starting at
     * index; -1 appends. Each inserted group is recorded as an Order and a tracker entry when
     * pending state allows it. Then the whole tree is stored and the root is returned as re-read
     * from the database.
     */
    private BaseStep addTemplatesOffline(String jobId, List<String> ids, int index, String userId)
            throws Throwable {
        InternalJob internalJob = getLocalJob(jobId);
        if (internalJob == null) {
            throw new Throwable(DirectorApp.getInstance().getString(R.string.invalid_job));
        }

        // Builds the full in-memory job. The root's child list below is changed in place and later
        // written back by storeJobModular.
        JobModular jobModular = recordMapper.toFullEntity(internalJob, templateSyncManager, documentStore,
                metadataStore, abacStore, false);
        BaseStep rootStep = jobModular.getRootStep();

        List<Order> addedSteps = new ArrayList<>();

        for (String templateId : ids) {
            // Loaded by template id. Any id that is not cached stops the whole call with an error,
            // and templates inserted before it are never stored because storeJobModular has not
            // run yet.
            JobTemplateModular templateInfo = (JobTemplateModular) templateSyncManager.load(templateId);
            if (templateInfo == null) {
                throw new Throwable(
                        DirectorApp.getInstance().getString(R.string.missing_template_error));
            }

            // Clones the template's step group with fresh step ids under the root and registers
            // the template's new documents for this job.
            BaseStep baseStep = createTemplateStep(jobId, templateInfo, rootStep);
            baseStep.setClientGeneratedIds(true);

            List nextBaseSteps = rootStep.getChildren();

            // Valid positions are -1 and 0 to size. Because index grows by one after each
            // insertion, the next template lands right after the previous one. Example: 3 children
            // and index 1 with two templates puts them at 1 and 2. With index -1 they land at 3
            // and then 4.
            if (index > nextBaseSteps.size() || index < -1) {
                throw new Throwable(DirectorApp.getInstance().getString(R.string.unexpected_value));
            }

            // For -1 the index is moved to the old size before adding, so afterwards it points at
            // the new step and the later previousId and index++ steps work the same way as for an
            // explicit index.
            if (index == -1) {
                index = nextBaseSteps.size();
                nextBaseSteps.add(baseStep);
            } else {
                nextBaseSteps.add(index, baseStep);
            }

            // Id of the sibling just before the new group, or "" when it is first. The Order keeps
            // it so the insertion position can be replayed on the server.
            String previousId = index > 0 ? ((BaseStep) nextBaseSteps.get(index - 1)).getId() : "";
            // Order rows and tracker entries are written only when hasMatchingPendingChanges
            // holds. Otherwise the step is still inserted into the tree.
            if (hasMatchingPendingChanges(internalJob)) {
                addedSteps.add(new Order(templateInfo.getId(), jobId, templateInfo.getInternalVersion(), previousId,
                        baseStep.getId(), System.currentTimeMillis(), userId));

                markOrderUploaded(jobId, baseStep.getId());
            }
            index++;
        }

        // The not-synced flag is set on the loaded entity only when at least one Order was
        // recorded.
        if (!addedSteps.isEmpty()) {
            internalJob.setNotSynced(true);
        }
        // Called even with an empty list.
        templateInfoStore.insertAll(addedSteps);

        storeJobModular(jobModular, null, true, false);

        // Re-reads the job so the returned root carries the ids as stored, not the in-memory copy.
        return recordMapper.mapRecord(getLocalJob(jobId).getRootStep());
    }

    /**
     * Lookup point that subclasses can override. Most local lookups in this class go through it,
     * but findJob(String) and getJob(String) call getJobById directly.
     */
    protected InternalJob getLocalJob(String jobId) {
        return getJobById(jobId);
    }

    /**
     * The stored pointer to the requesting job or step; the pointer row is made on first use.
     */
    private Long getRequesterId(Source requester) {
        return findOrCreateJobPtr(requester).getPointerId();
    }

    /**
     * handler is inherited and is the one passed to the protected constructor.
     */
    private void postOnHandler(Runnable r) {
        handler.post(r);
    }

    /**
     * True only when both sides are non-null and are groups.
     */
    private boolean areGroups(StepImpl source, StepImpl target) {
        return target != null && source != null && target.isGroup() && source.isGroup();
    }

    /**
     * expiresIn is in seconds. Zero or negative schedules nothing. The work is unique per job id
     * with REPLACE, so scheduling again for the same job replaces a pending request. Example:
     * expiresIn 3600 runs JobExpirationWorker with this job id one hour later.
     */
    private void scheduleExpiration(String id, long expiresIn) {
        if (expiresIn <= 0L) {
            return;
        }
        androidx.work.Data inputData = new androidx.work.Data.Builder()
                .putString("jobId", id)
                .build();

        // The casts keep the OneTimeWorkRequest builder type through the chained setters, so the
        // built request can be enqueued as unique work.
        WorkRequest.Builder requestBuilder = (OneTimeWorkRequest.Builder) ((OneTimeWorkRequest.Builder) new OneTimeWorkRequest.Builder(JobExpirationWorker.class)
                .setInputData(inputData))
                .setInitialDelay(expiresIn, TimeUnit.SECONDS);

        WorkManager.getInstance(BaseApplication.getContext()).enqueueUniqueWork(id, androidx.work.ExistingWorkPolicy.REPLACE, (OneTimeWorkRequest) requestBuilder.build());
    }

    /**
     * Walks up through getParentStepId recursively and returns ancestors outermost first, without
     * the step itself. Example: C under B under A, where A has a blank parent, gives [A, B] for C.
     * A missing step anywhere on the chain throws BAD_REQUEST.
     */
    private List<String> getParentStepIds(String stepId) throws SystemException {
        List<String> list = new ArrayList<>();

        InternalBaseStep internalBaseStep = stepRepository.findStepById(stepId);
        if (internalBaseStep == null) {
            String errorMessage = DirectorApp.getInstance().getString(R.string.could_not_find_parent);
            throw new SystemException(ErrorCode.BAD_REQUEST, errorMessage, errorMessage, null, null);
        }

        String parentId = internalBaseStep.getParentStepId(); // the parent's job step id, the key looked up above
        if (StringUtils.isNotBlank(parentId)) {
            list.addAll(getParentStepIds(parentId));
            list.add(parentId);
        }

        return list;
    }

    /**
     * Null when there is no session.
     */
    private String getActiveSessionId() {
        ActiveSession session = accountManager.getSession();
        return session != null ? session.getId() : null;
    }

    /**
     * True when the job's not-synced flag equals whether Order rows exist for it, or equals
     * whether Transaction rows exist. Example: a synced job (false) with no Order rows (false)
     * passes. A not-synced job with neither kind of row fails both tests.
     */
    private boolean hasMatchingPendingChanges(InternalJob internalJob) {
        String jobId = internalJob.getId();
        return internalJob.isNotSynced() == templateInfoStore.hasTemplates(jobId)
                || internalJob.isNotSynced() == stepInfoStore.hasSteps(jobId);
    }

    /**
     * Stores only the fetched job's metadata and access attributes. Callers such as
     * fetchAndSaveJob store the job itself.
     */
    private JobModular fetchAndStoreJob(String jobId, OfflineJobsClient jobsClient) {
        JobModular jobModular = fetchJobModular(jobId, jobsClient);

        if (jobModular != null) {
            storeMetadata(jobModular);
            storeAbacAttributes(jobModular);
        }

        return jobModular;
    }

    /**
     * Updates filter membership first, then either sets the completion fields or clears all four.
     * completeDirty is written in both cases. A missing job is reported to the logger, not thrown.
     */
    private void markJobComplete(String jobId, boolean completed, Optional2 completionDate,
            CompletionCode code, String userId, long completedAt, boolean completeDirty) {
        InternalJob internalJob = getLocalJob(jobId);
        if (internalJob != null) {
            FilterManager.getInstance().updateCompletion(internalJob, completed);

            if (completed) {
                internalJob.setCompletedAt(completedAt);
                if (completionDate.isPresent()) {
                    // The optional completion text is written only when present. When it is
                    // absent, any earlier value is kept.
                    internalJob.setCompletedAtReason((String) completionDate.get());
                }
                internalJob.setCompletionCode(code);
                // The completing user's id goes into the reason-completed column.
                internalJob.setReasonCompleted(userId);
            } else {
                internalJob.setCompletedAt(0L);
                internalJob.setCompletedAtReason(null);
                internalJob.setCompletionCode(null);
                internalJob.setReasonCompleted(null);
            }
            internalJob.setCompleteDirty(completeDirty);

            // update needs an existing row, which getLocalJob has just confirmed.
            daoSession.update(internalJob);

            LOG.info(String.format("markJobComplete-job:job[%s]", jobId));
        } else {
            LOG.reportException(new Exception(
                    String.format("Job Id [%s] doesn't exist in local db", jobId)));
        }
    }

    /**
     * Issues and other job types go to different analytics events. Only non-issues report the job
     * type and preview state.
     */
    private void trackJobCreation(JobType jobType, String id, String action, int stepCount, boolean preview) {
        if (jobType == JobType.Issue) {
            analytics.trackIssueCreated("", id, action, stepCount);
        } else {
            analytics.trackJobCreated("", id, jobType.toString(), action, stepCount, preview);
        }
    }

    /**
     * The local copy is kept only when the server returned the job without error and the current
     * user is one of its users with archivedAt 0. An error result or a missing job also leads to
     * deletion.
     */
    private void deleteJobUnlessActiveUser(Map.Entry<String, JobFetchResult> item) {
        if (!item.getValue().isSetErr() && item.getValue().getJob() != null) {
            String currentUserId = accountManager.getUserId();
            for (JobUser jobUser : (List<JobUser>) item.getValue().getJob().getUsers()) {
                if (jobUser.getUser().getId().equals(currentUserId) && jobUser.getArchivedAt() == 0L) {
                    LOG.info("Skipping deleting job " + item.getKey());
                    return;
                }
            }
            deleteJob(item.getKey());
            return;
        }
        deleteJob(item.getKey());
    }

    /**
     * Asks the server, with users included, about jobs that storeActiveJobs would prune.
     * deleteJobUnlessActiveUser decides each one. A failure part-way through is only logged, so
     * jobs already handled stay deleted and the rest stay in place.
     */
    private void checkJobs(List<String> jobIds, Trace2 parentTrace) {
        OfflineJobsClient jobsClient = null;
        Trace2 trace = null;

        if (parentTrace != null) {
            trace = parentTrace.startChild("CheckJobs");
        }

        try {
            jobsClient = createJobsClient(trace);

            Map<String, JobFetchResult> jobStatusList =
                    jobsClient.fetch(new JobSelectOpts().withIncludeUsers(true), jobIds);

            if (jobStatusList != null) {
                for (Map.Entry<String, JobFetchResult> item : jobStatusList.entrySet()) {
                    deleteJobUnlessActiveUser(item);
                }
            }
        } catch (Throwable th) {
            LOG.error(th, LoggerContext.fromTrace(trace, true));
        } finally {
            ClientFactory.closeQuietly(jobsClient);

            if (trace != null) {
                trace.stop();
            }
        }
    }

    /**
     * Finds local jobs of the given types that are fully synced (IsNotSynced 0 and CompleteDirty
     * 0), not among jobIds, and linked for the current user under any of filterIds, then returns
     * their ids.
     */
    private Collection queryLocalJobIds(Collection jobIds, Set<JobType> typeFilter, Set<String> filterIds) {
        Set<Integer> jobTypes = new HashSet<>();
        for (JobType jobType : typeFilter) {
            jobTypes.add(jobType.getValue());
        }

        QueryBuilder qb = internalJobDao.queryBuilder()
                .where(InternalJobDao.Properties.JobType.in(jobTypes))
                .where(InternalJobDao.Properties.IsNotSynced.eq(0),
                        InternalJobDao.Properties.CompleteDirty.eq(0))
                .where(InternalJobDao.Properties.Id.notIn(jobIds))
                .orderDesc(InternalJobDao.Properties.LastMessageTimestamp);
        qb.join(InternalJobDao.Properties.Id, Account.class, JobFilterLinkDao.Properties.ModularId)
                .where(JobFilterLinkDao.Properties.FilterId.in(filterIds),
                        JobFilterLinkDao.Properties.UserId.eq(accountManager.getUserId()));

        return StringUtils.collectIds(qb.build().list());
    }

    /**
     * Results that are null or carry an error are skipped. An empty user list also leaves the
     * job's local users untouched, because replaceJobUsers runs only when there is at least one
     * user.
     */
    private void saveJobUsers(Map<String, JobFetchResult> jobFetchResultsMap) {
        for (JobFetchResult item : jobFetchResultsMap.values()) {
            if (item != null && !item.isSetErr()) {
                JobModular jobModular = item.getJob();

                List jobUsers = jobModular.getUsers();
                if (StringUtils.hasItems(jobUsers)) {
                    jobUserManager.replaceJobUsers(jobModular.getId(), jobUsers, null, accountManager.getUserId());
                }
            }
        }
    }

    private BaseStep getBaseStep(String stepId) {
        InternalBaseStep internalBaseStep = stepRepository.findStepById(stepId);
        return recordMapper.mapRecord(internalBaseStep);
    }

    /**
     * The job step ids of a duplicated job's steps, keyed by those of the steps they were copied
     * from: the roots, and the step trees of the template refs with a step key (duplicateJob adds
     * one child of the root per template ref, in order).
     */
    private Map<String, String> copiedStepIds(InternalJob baseJob, InternalJob job, List templateRefs) {
        Map<String, String> ids = new HashMap<>();
        BaseStep root = recordMapper.mapRecord(job.getRootStep());
        ids.put(baseJob.getRootStepGroupBaseStepId(), root.getJobBaseStepId());
        int i = 0;
        for (CreationItem template : (List<CreationItem>) templateRefs) {
            // Stops at the copy's last child. A template ref with no matching child at its
            // position is then left out of the map.
            if (i >= root.getChildrenSize()) {
                break;
            }
            BaseStep copy = root.getChildren().get(i++);
            if (StringUtils.isNotBlank(template.getStepKey())) {
                mapStepIds(getBaseStep(template.getStepKey()), copy, ids);
            }
        }
        return ids;
    }

    /**
     * Pairs source and copy children by position and recurses, going only as far as the shorter
     * child list at each level.
     */
    private static void mapStepIds(BaseStep source, BaseStep copy, Map<String, String> ids) {
        ids.put(source.getJobBaseStepId(), copy.getJobBaseStepId());
        for (int i = 0; i < source.getChildrenSize() && i < copy.getChildrenSize(); i++) {
            mapStepIds(source.getChildren().get(i), copy.getChildren().get(i), ids);
        }
    }

    /**
     * The request points at the requester through a pointer row, which getRequesterId creates on
     * first use. It is stored at once with insertOrReplace. The priority is optional.
     */
    private JobRequest createJobRequest(Source source, InternalJob job, JobSchedule priority) {
        JobRequest request = new JobRequest();

        request.setCreatedAt(StringUtils.currentTimestamp());
        request.setJobId(job.getId());
        request.setSourceId(source.getJobId());
        request.setJobPointerId(getRequesterId(source));
        request.setTitle(job.getTitle());
        request.setUserId(accountManager.getUserId());
        request.setTitle(job.getTitle());
        request.setActive(true);
        if (priority != null) {
            request.setPriorityId(priority.getId());
        }

        daoSession.getJobRequestDao().insertOrReplaceInTx(new JobRequest[]{request});

        return request;
    }

    /**
     * True when any ancestor of the step has its own stored offline template or step record.
     * addStep then skips recording a Transaction for the new step.
     */
    private boolean hasDirtyParent(String stepId) throws SystemException {
        List<String> parentList = getParentStepIds(stepId);
        for (String parentStep : parentList) {
            if (templateInfoStore.hasMaterializedStep(parentStep) || stepInfoStore.hasMaterializedStep(parentStep)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs for every job message MessageHelper reports, including those from
     * updateLastReadSequenceId.
     */
    private void onJobMessage(String jobId) {
        jobsLoader.invalidateAll(Collections.singletonList(jobId));
    }

    /**
     * Reads the user's active jobs only when a user id is present. When signed out, an empty list
     * is passed, so the loader is invalidated with nothing.
     */
    private void loadActiveJobs(AccountManager accountManager) {
        List filterIds = StringUtils.isNotBlank(accountManager.getUserId()) ? getActiveJobs() : Collections.emptyList();
        jobsLoader.invalidateJobs(filterIds, getActiveSessionId());
    }

    /**
     * Body of startSyncAsync on the network pool. It collects ids of locally unsynced jobs plus
     * jobs the server reports as updated and hands them all to the download service. The finally
     * clears syncInProgress, pairing with the compareAndSet that let this run start.
     */
    private void queryActiveJobs(String traceName, boolean dirtyOnly) {
        OfflineJobsClient jobsClient = null;
        Trace2 fetchTrace = null;
        List<String> unsyncedJobIds = JobSync.listAllJobIds(false, null);
        // A set, so a job that is both unsynced locally and changed on the server is downloaded
        // once.
        Set<String> modifiedJobIds = new HashSet<>(unsyncedJobIds);
        List<String> modifiedActiveJobIds = new ArrayList<>();
        Trace2 jobTrace = null;
        if (traceName != null) {
            jobTrace = Tracer.start(traceName);
        }
        try {
            if (jobTrace != null) {
                fetchTrace = jobTrace.startChild("QueryActiveJobs");
            }
            jobsClient = createJobsClient(fetchTrace);

            // queryUpdatedJobs also stores the jobs and, on a full query, prunes local ones before
            // the download starts.
            List<JobModular> activeJobs = queryUpdatedJobs(jobsClient, false, dirtyOnly, fetchTrace);
            if (activeJobs != null) {
                for (JobModular job : activeJobs) {
                    modifiedJobIds.add(job.getId());
                    modifiedActiveJobIds.add(job.getId());
                }
            }
            // The download service is started only when at least one id was found.
            if (!StringUtils.isEmpty(modifiedJobIds)) {
                downloadJobs(new ArrayList<>(modifiedJobIds));
            }
        } catch (Throwable th) {
            LOG.error(th, LoggerContext.fromTrace(fetchTrace, true));
        } finally {
            syncInProgress.set(false);
            ClientFactory.closeQuietly(jobsClient);
            closeTraces(fetchTrace, jobTrace);
        }
    }

    /**
     * Repoints a formula field reference at a cloned step. The job step id is set to the
     * baseStepId argument; cloneStep passes the clone's new step id. The step client id changes
     * only when ids are regenerated.
     */
    private void updateFieldReference(FieldReference reference, boolean regenerateIds, String baseStepId,
            String sourceStepId, Map<String, String> newReferenceIds, Map<String, String> newUuids,
            Map<String, String> fieldKeys) {
        reference.setJobBaseStepId(baseStepId);
        if (regenerateIds && reference.isSetStepClientId()) {
            reference.setStepClientId(sourceStepId);
        }
        // fieldId is mapped through the old field client id to the new field id. That map is empty
        // unless ids were regenerated, so otherwise the id is kept. A reference with no fieldId
        // takes one from fieldKeys, which cloneStep keys by field name, looked up with the client
        // id; no match sets null.
        if (reference.isSetFieldId()) {
            String newId = newUuids.get(reference.getFieldClientId());
            if (StringUtils.isNotBlank(newId)) {
                reference.setFieldId(newId);
            }
        } else {
            reference.setFieldId(fieldKeys.get(reference.getFieldClientId()));
        }
        // The client id is rewritten last because both lookups above need the old value.
        if (reference.isSetFieldClientId()) {
            String newId = newReferenceIds.get(reference.getFieldClientId());
            if (StringUtils.isNotBlank(newId)) {
                reference.setFieldClientId(newId);
            }
        }
    }

    /**
     * With useLookupId, the id is first rebuilt as a user-scoped lookup id; if that cannot be
     * built, the given id is used. The job is then fetched and saved, and the stored row is
     * returned. Offline this throws ConnectException; other fetch failures return null.
     */
    public InternalJob fetchJobById(String jobId, boolean useLookupId, String userName, Trace2 parentTrace)
            throws ConnectException, SystemException {
        if (useLookupId) {
            String lookupJobId = buildLookupJobId(jobId, userName);
            if (StringUtils.isNotBlank(lookupJobId)) {
                jobId = lookupJobId;
            }
        }

        JobModular job = fetchAndSaveJob(jobId, parentTrace);
        if (useLookupId && parentTrace != null && job != null) {
            parentTrace.putAttribute("jobId", job.getId());
        }
        // Normal and Issue jobs are expected to arrive with a root step. This is only logged; the
        // job is still returned.
        if (job != null && FILTERED_JOB_TYPES.contains(job.getJobType()) && job.getRootStep() == null) {
            LOG.errorWithMessage("Step group for job " + job.getId() + " is null",
                    new Exception("Step Group null for job " + job.getId()), null,
                    parentTrace != null ? LoggerContext.fromTrace(parentTrace, true).withJobId(job.getId()) : null);
        }

        // Read back by the server's id, which differs from the argument when a lookup id was used.
        return job != null ? getLocalJob(job.getId()) : null;
    }

    /**
     * Clears only when the id matches, so a late clear from a job that was closed does not wipe a
     * newer active job. TextUtils.equals accepts nulls.
     */
    public void clearActiveJob(String jobId) {
        synchronized (activeJobLock) {
            if (TextUtils.equals(jobId, activeJobId)) {
                activeJobId = null;
            }
        }
    }

    /**
     * Fetches the job, which also stores its metadata and attributes, then caches every template
     * it references. Any failure, including being offline, is only logged.
     */
    public void downloadJobTemplates(String jobId, Trace2 trace) {
        try {
            JobModular jobModular = fetchJobFromServer(jobId, trace);
            if (jobModular != null) {
                storeReferencedTemplates(jobModular, trace);
            }
        } catch (Throwable th) {
            LOG.error(th, trace != null ? LoggerContext.fromTrace(trace, true).withJobId(jobId) : null);
        }
    }

    /**
     * Marks each of the job's templates as no longer on demand. It needs the server copy of the
     * job, so offline it only logs.
     */
    protected void removeTemplates(String jobId, Trace2 parentTrace) {
        Trace2 trace = null;
        if (parentTrace != null) {
            trace = parentTrace.startChild("RemoveTemplates");
        }

        try {
            JobModular jobModular = fetchJobFromServer(jobId, trace);
            if (jobModular != null && StringUtils.hasItems(jobModular.getTemplates())) {
                for (JobTemplateModular template : (List<JobTemplateModular>) jobModular.getTemplates()) {
                    templateSyncManager.setTemplateOnDemand(template.getId(), false, trace);
                }
            }
        } catch (Throwable th) {
            LOG.error(th, trace != null ? LoggerContext.fromTrace(trace, true).withJobId(jobId) : null);
        } finally {
            if (trace != null) {
                trace.stop();
            }
        }
    }

    /**
     * One fetch per job, one after another, all under a single child trace.
     */
    protected void downloadTemplates(Set<String> jobIds, Trace2 parentTrace) {
        Trace2 trace = null;
        if (parentTrace != null) {
            trace = parentTrace.startChild("DownloadTemplates");
        }

        for (String jobId : jobIds) {
            downloadJobTemplates(jobId, trace);
        }

        if (trace != null) {
            trace.stop();
        }
    }

    /**
     * The user is removed locally before the server call. If archiving on the server throws, the
     * error is tracked and rethrown, but the local removal stays. Local-only users never reach the
     * server. Returns the job's remaining users.
     */
    public List removeJobUser(String jobId, InternalJobUser jobUser, Trace2 parentTrace) {
        OfflineJobsClient jobsClient = null;
        Trace2 trace = null;
        if (parentTrace != null) {
            trace = parentTrace.startChild("RemoveJobUser");
        }
        try {
            jobUserManager.removeUser(jobUser);
            if (!jobUser.isLocalOnly()) {
                jobsClient = createJobsClient(parentTrace);
                jobsClient.archiveUser(jobId, jobUser.getUserId(), jobUser.getRoleId());
            }
            return jobUserManager.listByJob(jobId);
        } catch (Throwable th) {
            analytics.trackError(new AnalyticsEvent.ErrorReport(th).withCode("err_remove_user").withJobId(jobId));
            LOG.error(th, LoggerContext.fromTrace(trace, true));
            throw th;
        } finally {
            ClientFactory.closeQuietly(jobsClient);
            Cleaner.end(trace);
        }
    }

    /**
     * An empty set returns before any trace or client is made. Offline, the client is created and
     * closed but nothing is fetched.
     */
    public void fetchJobUsers(Set<String> jobIds, Trace2 parentTrace) {
        if (jobIds.isEmpty()) {
            return;
        }
        OfflineJobsClient jobsClient = null;
        Trace2 trace = null;
        if (parentTrace != null) {
            trace = parentTrace.startChild("FetchJobUsers");
        }
        JobSelectOpts whatToFetch = new JobSelectOpts();
        whatToFetch.withIncludeUsers(true);
        whatToFetch.withIncludeUserRoles(true);
        try {
            if (false) {
                throw (do_.h_2) null;
            }
            jobsClient = createJobsClient(trace);
            if (connectivity.isConnected()) {
                Map<String, JobFetchResult> jobModulars = jobsClient.fetch(whatToFetch,
                        new ArrayList<>(jobIds));
                if (jobModulars != null) {
                    saveJobUsers(jobModulars);
                }
            }
        } catch (do_.h_2 e) {
            LOG.error(e, LoggerContext.fromTrace(trace, true));
        } finally {
            if (jobsClient != null) {
                ClientFactory.closeQuietly(jobsClient);
            }
            if (trace != null) {
                trace.stop();
            }
        }
    }

    /**
     * Deletes every filter link of this job for the current user, whatever the filter.
     */
    public void removeJobFilterLinks(String jobId) {
        AbstractDao filterLinkDao = daoSession.getJobFilterLinkDao();
        filterLinkDao.deleteInTx(filterLinkDao.queryBuilder()
                .where(JobFilterLinkDao.Properties.ModularId.eq(jobId))
                .where(JobFilterLinkDao.Properties.UserId.eq(accountManager.getUserId()))
                .list());
    }

    /**
     * Returns a copy without jobs that are both locked and unassigned (unassignedAt above 0). Each
     * removed job loses its filter links, and event 12 is posted with its id. The input list is
     * not changed. Null or empty input gives a new empty list.
     */
    public List<JobModular> filterLockedJobs(List<JobModular> jobs) {
        if (StringUtils.isEmpty(jobs)) {
            return new ArrayList<>();
        }
        List<JobModular> jobsToReturn = new ArrayList<>(jobs);
        FilterManager filterManager = FilterManager.getInstance();
        Iterator<JobModular> iterator = jobsToReturn.listIterator();
        while (iterator.hasNext()) {
            JobModular job = iterator.next();
            if (job.isLocked() && job.getUnassignedAt() > 0L) {
                filterManager.deleteLinksForJob(job.getId());
                eventBus.post(12, job.getId());
                iterator.remove();
            }
        }
        return jobsToReturn;
    }

    /**
     * Deletes the given jobs locally unless they still have unsynced changes.
     *
     * @return ids of all unsynced jobs
     */
    public List<String> deleteUnsyncedJobs(Set<String> jobIds) {
        // Read once before any deletion. The whole list is returned, not only the ids that were
        // passed in.
        List<String> unsyncedIds = JobSync.listAllJobIds(false, null);

        List<String> dirtyJobIds = new ArrayList<>();
        if (StringUtils.hasItems(jobIds)) {
            for (String id : jobIds) {
                // contains on a list is a linear scan per id.
                if (!unsyncedIds.contains(id)) {
                    deleteJob(id);
                    continue;
                }
                dirtyJobIds.add(id);
            }
            String toDeleteLogMessage = "Jobs to be deleted: " + jobIds.toString();
            LOG.notice(dirtyJobIds.isEmpty() ? toDeleteLogMessage
                    : toDeleteLogMessage + " and Jobs that were not deleted: "
                            + dirtyJobIds.toString());
        }
        return unsyncedIds;
    }

    /**
     * Same shape as filterLockedJobs. Jobs that are completed and removed (removedAt above 0) are
     * dropped, and event 14 is posted for each.
     */
    public List<JobModular> filterCompletedJobs(List<JobModular> jobs) {
        if (StringUtils.isEmpty(jobs)) {
            return new ArrayList<>();
        }
        List<JobModular> jobsToReturn = new ArrayList<>(jobs);
        FilterManager filterManager = FilterManager.getInstance();
        Iterator<JobModular> iterator = jobsToReturn.listIterator();
        while (iterator.hasNext()) {
            JobModular job = iterator.next();
            if (job.isCompleted() && job.getRemovedAt() > 0L) {
                filterManager.deleteLinksForJob(job.getId());
                eventBus.post(14, job.getId());
                iterator.remove();
            }
        }
        return jobsToReturn;
    }

    /**
     * The server inserts the template into the started job and returns the whole job, which is
     * stored. The new root is returned. Failures are tracked with the job type and rethrown. The
     * client and trace are closed in every case.
     */
    public BaseStep addTemplate(String jobId, String templateId, int index, JobType type, Trace2 parentTrace) {
        Trace2 trace = Cleaner.startChild(parentTrace, "AddTemplate");
        OfflineJobsClient client = null;
        BaseStep baseStep;

        try {
            client = createJobsClient(trace);

            JobModular jobModular = client.addTemplatesToStartedJob(jobId,
                    Collections.singletonList(templateId), index);
            storeUpdatedJob(jobModular);
            baseStep = jobModular.getRootStep();
        } catch (Throwable t) {
            analytics.trackError(new AnalyticsEvent.ErrorReport(t).withJobId(jobId).withCode("err_add_template")
                    .withJobType(type));
            LOG.logThrowable(t);
            throw t;
        } finally {
            ClientFactory.closeQuietly(client);
            Cleaner.end(trace);
        }

        return baseStep;
    }

    /**
     * Ids of local jobs absent from the given list; see queryLocalJobIds for the full condition.
     */
    public Set getLocalJobIds(List<JobModular> jobs, Set<JobType> typeFilter, Set<String> filterIds) {
        Collection jobIds = new ArrayList<String>();
        for (JobModular job : jobs) {
            jobIds.add(job.getId());
        }

        return new HashSet<>(queryLocalJobIds(jobIds, typeFilter, filterIds));
    }

    /**
     * Flattens every step of the server's tree by id. Each stored offline step record whose step
     * appears there with matching content is deleted, because the server already has it. A
     * different step under the same id is only warned about. A step missing from the server keeps
     * its record. Returns whether anything was deleted.
     */
    protected boolean removeMatchingStepInfos(BaseStep rootStep, List<StepInfo> localCopies, String jobId) {
        Map<String, BaseStep> localSteps = flattenSteps(rootStep);
        boolean deleted = false;
        for (StepInfo localCopy : localCopies) {
            BaseStep localBaseStep = localCopy.getMaterializedStep();
            String baseStepId = localBaseStep.getId();
            if (localSteps.containsKey(baseStepId)) {
                if (stepsMatch(localSteps.get(baseStepId), localBaseStep)) {
                    LOG.notice("Deleting StepInfo for jobBaseStepId: " + baseStepId + String
                            .format(" JobId: [%s]", jobId));
                    stepInfoStore.deleteStep(jobId, localCopy.getMaterializedStep().getId());
                    deleted = true;
                    continue;
                }
                LOG.warn("Different steps with same jobBaseStepId: " + baseStepId + String
                        .format(" JobId: [%s]", jobId));
            }
        }
        return deleted;
    }

    /**
     * Online counterpart of addTemplateSetOffline: the server inserts the set and returns the
     * whole job, which is stored.
     */
    public BaseStep addTemplateSet(String jobId, String templateSetId, int index, Trace2 parentTrace) {
        Trace2 trace = Cleaner.startChild(parentTrace, "AddTemplateSet");
        OfflineJobsClient client = null;
        BaseStep baseStep;
        try {
            client = createJobsClient(trace);

            JobModular jobModular = client.addTemplateSet(jobId, templateSetId, index);
            storeUpdatedJob(jobModular);
            baseStep = jobModular.getRootStep();
        } catch (Throwable t) {
            analytics.trackError(new AnalyticsEvent.ErrorReport(t).withCode("err_add_template_set").withJobId(jobId));
            LOG.logThrowable(t);
            throw t;
        } finally {
            ClientFactory.closeQuietly(client);
            Cleaner.end(trace);
        }

        return baseStep;
    }

    /**
     * Compares only the root's direct children, where offline-added template groups sit. A
     * matching group's template record is deleted; a mismatch under the same id is kept and warned
     * about.
     */
    protected boolean removeMatchingTemplateInfos(BaseStep rootStep, List<TemplateInfo> localCopies, String jobId) {
        Map<String, BaseStep> localSteps = getChildSteps(rootStep);
        boolean deleted = false;
        for (TemplateInfo localCopy : localCopies) {
            BaseStep localBaseStep = localCopy.getMaterializedSteps();
            String templateStepId = localBaseStep.getId();
            if (localSteps.containsKey(templateStepId)) {
                LOG.debug("Match found. Offline added templateJobBaseStepId: " + templateStepId);
                BaseStep baseStep = localSteps.get(templateStepId);
                if (baseStep != null && groupStepsMatch(baseStep, localBaseStep)) {
                    LOG.notice("Deleting templateInfo for templateJobBaseStepId: " + templateStepId
                            + String.format(" JobId: [%s]", jobId));
                    templateInfoStore.deleteByStep(jobId, templateStepId);
                    deleted = true;
                    continue;
                }
                LOG.warn("Different template steps with same jobBaseStepId: " + localBaseStep.getId()
                        + String.format(" JobId: [%s]", jobId));
            }
        }
        return deleted;
    }

    /**
     * Adds a copy of baseStep under the step whose lookup key is stepId. The parent is merged into
     * the job's root, and the whole tree is saved. The copy is then read back to confirm its
     * parent, and a Transaction is recorded for upload. Returns the reloaded root.
     */
    public BaseStep addStep(String jobId, String stepId, BaseStep baseStep, int index, String creator)
            throws SystemException {
        InternalJob job = getLocalJob(jobId);
        if (job == null) {
            String errorMessage = DirectorApp.getInstance().getString(R.string.unknown_job);
            throw new SystemException(ErrorCode.BAD_REQUEST, errorMessage, errorMessage, null, null);
        }

        InternalBaseStep internalBaseStep = stepRepository.findStepById(stepId);
        if (internalBaseStep == null) {
            String errorMessage = DirectorApp.getInstance().getString(R.string.could_not_find_parent);
            throw new SystemException(ErrorCode.BAD_REQUEST, errorMessage, errorMessage, null, null);
        }

        // Works on a copy, so the caller's step object is not given the parent fields set below.
        baseStep = new BaseStep(baseStep);
        // parentId takes the parent row's group id, while parentJobBaseStepId takes the lookup key
        // that was passed in.
        baseStep.parentId = internalBaseStep.getGroupId();
        baseStep.parentJobBaseStepId = stepId;

        BaseStep parentStep = recordMapper.mapRecord(internalBaseStep);

        List nextBaseSteps = parentStep.getChildren();
        // With existing children, an index up to size is accepted and -1 appends. Example: 2
        // children and index 2 appends, while index 3 fails. With no children, index is ignored
        // and the step becomes child 0.
        if (StringUtils.hasItems(nextBaseSteps)) {
            if (nextBaseSteps.size() < index) {
                String errorMessage = DirectorApp.getInstance().getString(R.string.could_not_find_parent);
                throw new SystemException(ErrorCode.BAD_REQUEST, errorMessage, errorMessage, null, null);
            }
            if (index == -1) {
                nextBaseSteps.add(baseStep);
                index = nextBaseSteps.size() - 1;
            } else {
                nextBaseSteps.add(index, baseStep);
            }
        } else {
            nextBaseSteps = new ArrayList<>();
            nextBaseSteps.add(baseStep);
            index = 0;
        }

        parentStep.setChildren(nextBaseSteps);

        // Id of the sibling before the new step, or "" when it is first. The Transaction uses it
        // to replay the position.
        String previousId = index > 0 ? ((BaseStep) nextBaseSteps.get(index - 1)).getId() : "";

        InternalBaseStep jobRootStep = job.getRootStep();
        if (jobRootStep == null) {
            String errorMessage = DirectorApp.getInstance().getString(R.string.could_not_find_parent);
            throw new SystemException(ErrorCode.BAD_REQUEST, errorMessage, errorMessage, null, null);
        }

        BaseStep jobRoot = recordMapper.mapRecord(jobRootStep);
        // moveStep returns the root with the changed parent merged in. assignJob runs before
        // saveSteps so every step in the tree carries this job's ids when written.
        BaseStep mergedRoot = stepRepository.moveStep(jobRoot, parentStep, recordMapper);
        stepRepository.assignJob(mergedRoot, jobId);
        stepRepository.saveSteps(jobId, mergedRoot, true);

        // Read back by the new step's id. The step must exist and sit under the expected parent,
        // otherwise the call fails even though the tree was already saved.
        InternalBaseStep internalStep = stepRepository.findStepById(baseStep.getId());
        if (internalStep == null || !internalStep.getParentId().equals(parentStep.getId())) {
            String errorMessage = DirectorApp.getInstance().getString(R.string.could_not_find_parent);
            throw new SystemException(ErrorCode.BAD_REQUEST, errorMessage, errorMessage, null, null);
        }

        // No Transaction is recorded when an ancestor already has its own offline record.
        if (hasMatchingPendingChanges(job) && !hasDirtyParent(internalStep.getJobBaseStepId())) {
            Transaction transaction = new Transaction(stepId, previousId,
                    baseStep.getId(), jobId, System.currentTimeMillis(), creator);
            stepInfoStore.insert(transaction);

            markOrderPendingUpload(jobId, transaction.getStepId());
            job.setNotSynced(true);
        }

        // Re-read so the returned tree shows the stored ids.
        return recordMapper.mapRecord(getLocalJob(jobId).getRootStep());
    }

    /**
     * Rewrites the job's stored root tree with job ids reassigned. A missing job, root row or
     * mapped root returns quietly.
     */
    public void refreshJobRoot(String jobId) {
        InternalJob job = getLocalJob(jobId);
        if (job == null) {
            return;
        }

        InternalBaseStep internalJobRoot = job.getRootStep();
        if (internalJobRoot == null) {
            return;
        }

        BaseStep jobRoot = recordMapper.mapRecord(internalJobRoot);
        if (jobRoot == null) {
            return;
        }

        stepRepository.assignJob(jobRoot, jobId);
        stepRepository.saveSteps(jobId, jobRoot, true);
    }

    /**
     * Runs after an upload failed. It fetches the server copy, drops local offline records the
     * server already has, and records template orders for server groups not known locally. If any
     * of that changed something, the event state becomes 1 and sync restarts for the job;
     * otherwise the local records are marked failed.
     */
    public void resolveSyncConflicts(String jobId, List<TemplateInfo> localTemplateInfos,
            List<StepInfo> localStepInfos, SystemException exception,
            JobSyncEvent event, OfflineJobsClient client, Trace2 trace) {
        // A client is created only when none was passed, and only that one is closed. A borrowed
        // client stays open for the caller.
        OfflineJobsClient ownClient = client == null ? createJobsClient(trace) : null;
        JobModular jobModular;
        try {
            jobModular = fetchJobModular(jobId, client == null ? ownClient : client);
        } finally {
            ClientFactory.closeQuietly(ownClient);
        }
        if (jobModular != null) {
            BaseStep rootStep = jobModular.getRootStep();
            if (rootStep != null) {
                boolean templatesDeleted = removeMatchingTemplateInfos(rootStep, localTemplateInfos, jobId);
                boolean stepsDeleted = removeMatchingStepInfos(rootStep, localStepInfos, jobId);

                boolean templateInfosCreated;
                // If the local job cannot be rebuilt, the step is treated as creating nothing, and
                // the outcome rests on the two deletions above.
                try {
                    InternalJob internalJob = getLocalJob(jobId);
                    JobModular localJob = recordMapper.toFullEntity(internalJob, templateSyncManager,
                            documentStore, metadataStore, abacStore, true);
                    templateInfosCreated = createMissingTemplateInfos(rootStep, localJob.getRootStep(),
                            localJob.getId(), accountManager.getUserId());
                } catch (Throwable t) {
                    LOG.warn("Unable to create local job: " + jobId + " . Skipping the "
                            + "checkAndCreateMissingTemplateInfo");
                    templateInfosCreated = false;
                }

                // Any change restarts sync and skips markStepsFailed. A missing server job or
                // root, or no change at all, falls through to mark the records failed.
                if (templatesDeleted || stepsDeleted || templateInfosCreated) {
                    event.setState(1);
                    SyncService.startSyncService(jobId, true, true, true, false);
                    return;
                }
            }
        }

        JobSync.markStepsFailed(exception, localTemplateInfos, localStepInfos, event);
    }

    public BaseStep addTemplateOffline(String jobId, String templateId, int index, String userId)
            throws Throwable {
        return addTemplatesOffline(jobId, Arrays.asList(new String[]{templateId}), index, userId);
    }

    /**
     * Offline, this throws ConnectException before any request. Connectivity errors and
     * SystemException are rethrown; other failures are tracked and turn into a null result. The
     * caller's trace is left open.
     */
    public JobModular fetchJobFromServer(String jobId, Trace2 parentTrace) throws ConnectException, SystemException {
        OfflineJobsClient jobsClient = null;
        Trace2 fetchJobTrace = null;
        try {
            if (false) {
                throw (SystemException) null;
            }
            // The child trace starts before the client so the client's requests are recorded under
            // it. The finally closes both.
            fetchJobTrace = Cleaner.startChild(parentTrace, "FetchJob");
            jobsClient = createJobsClient(fetchJobTrace);

            // Checked after the client exists, so the finally still closes it.
            if (!connectivity.isConnected()) {
                throw new ConnectException();
            }

            return fetchAndStoreJob(jobId, jobsClient);
        } catch (SystemException se) {
            analytics.trackError(new AnalyticsEvent.ErrorReport(se).withCode("err_job_fetch").withJobId(jobId));
            throw se;
        } catch (Exception e) {
            // Connectivity errors are rethrown without being tracked. Any other failure is
            // tracked, the finally runs, and null is returned.
            if (RequestErrors.isConnectivityError(e)) {
                throw e;
            }
            analytics.trackError(new AnalyticsEvent.ErrorReport(e).withCode("err_job_fetch").withJobId(jobId));
        } finally {
            ClientFactory.closeQuietly(jobsClient);
            Cleaner.end(fetchJobTrace);
        }

        return null;
    }

    /**
     * Paged server query for completed jobs of the given types, latest completion first, with an
     * optional title filter. Query failures are tracked and turned into SerializationError.
     */
    public JobQueryResult queryCompletedJobs(PageReq cursor, String titleToFilter,
            Set<JobType> allowedJobTypes, Trace2 parentTrace) {
        OfflineJobsClient jobsClient = null;
        Trace2 trace = null;
        if (parentTrace != null) {
            trace = parentTrace.startChild("QueryCompletedJobs");
        }

        JobWhereOpts whichToFetch = new JobWhereOpts();
        whichToFetch.setPageReq(cursor);
        whichToFetch.setIsComplete(true);
        whichToFetch.setArchivedOnly(false);
        whichToFetch.setJobTypes(allowedJobTypes);
        if (StringUtils.isNotBlank(titleToFilter)) {
            whichToFetch.setTxt(new TextContent(titleToFilter));
        }

        JobOrder order = new JobOrder();
        order.setAscending(false);
        order.setSort(SortField.COMPLETED_AT);
        try {
            if (false) {
                throw (do_.h_2) null;
            }
            jobsClient = createJobsClient(trace);
            return jobsClient.query(JOB_QUERY_OPTIONS, whichToFetch,
                    StringUtils.listOf(new JobOrder[]{order}));
        } catch (do_.h_2 te) {
            analytics.trackError(new AnalyticsEvent.ErrorReport(te).withCode("err_job_query"));
            throw new SerializationError("Error in complete job query");
        } finally {
            ClientFactory.closeQuietly(jobsClient);
            if (trace != null) {
                trace.stop();
            }
        }
    }

    /**
     * The set's template ids are stored as one comma-separated string. Example: "a,b" becomes
     * ["a","b"], and both are inserted in that order from index by addTemplatesOffline.
     */
    public BaseStep addTemplateSetOffline(String jobId, String templateSetId, int index, String userId)
            throws Throwable {
        InternalTemplateInfo setInfo = (InternalTemplateInfo) templateSyncManager.findTemplate(templateSetId);

        if (setInfo == null) {
            throw new Throwable(DirectorApp.getInstance().getString(R.string.missing_template_error));
        }

        String[] templateIds = setInfo.getTemplateIds().split(",");
        if (StringUtils.isEmptyArray(templateIds)) {
            throw new Throwable(DirectorApp.getInstance().getString(R.string.template_set_is_empty));
        }

        BaseStep baseStep = addTemplatesOffline(jobId, Arrays.asList(templateIds), index, userId);
        if (baseStep == null) {
            throw new Throwable(
                    DirectorApp.getInstance().getString(R.string.general_unknown_error_body));
        }
        return baseStep;
    }

    /**
     * The null check outside the lock only decides whether to log. The value returned is read
     * under the lock and may differ from the one just checked.
     */
    public String getActiveJob() {
        if (activeJobId == null) {
            LOG.debug("getActiveJob activeJob is null");
        }
        synchronized (activeJobLock) {
            return activeJobId;
        }
    }

    /**
     * Queries a saved filter on the job-filter service, not the jobs service. Only jobs modified
     * since filterDateModified are returned, with the shared selection plus last-modified, and an
     * optional title.
     */
    public JobQueryResult queryFilteredJobs(PageReq cursor, String filterName, long filterDateModified,
            String filterId) {
        JobSelectOpts whatToFetch = JobManager.JOB_QUERY_OPTIONS.deepCopy();
        whatToFetch.withIncludeLastModified(true);

        JobFilterQueryOpts opts = new JobFilterQueryOpts();
        opts.setModifiedSince(filterDateModified);
        opts.setSelectOpts(whatToFetch);
        if (!TextUtils.isEmpty(filterName)) {
            opts.setTitle(filterName);
        }
        opts.setPageReq(cursor);

        ServiceClient client = null;
        try {
            if (false) {
                throw (do_.h_2) null;
            }
            client = createFilterClient();

            return client.query(filterId, opts);
        } catch (do_.h_2 e) {
            analytics.trackError(new AnalyticsEvent.ErrorReport(e).withCode("err_job_filter_query"));
            throw new SerializationError("Error in custom job query");
        } finally {
            ClientFactory.closeQuietly(client);
        }
    }

    /**
     * Runs the active-issues queries. Example: "pump" is bound as "%pump%" to the title and
     * lookup-id slots 3 and 4, and the user id to 6. Without search text only slot 4, the user id,
     * is bound.
     */
    public List searchFilteredJobs(final String search) {
        Query query;

        if (!TextUtils.isEmpty(search)) {
            String wildcard = "%" + search + "%";
            query = activeIssuesSearchQuery.forCurrentThread()
                    .setParameter(3, wildcard)
                    .setParameter(4, wildcard)
                    .setParameter(6, accountManager.getUserId());
        } else {
            query = activeIssuesQuery.forCurrentThread().setParameter(4, accountManager.getUserId());
        }

        return query.list();
    }

    /**
     * Paged server query for ad-hoc jobs assigned to the user that are not preview, not locked and
     * modified since the given time, sorted by title. It includes templates, schedule, roles,
     * users and metadata.
     */
    public JobQueryResult queryOnDemandJobs(PageReq cursor, String title, long filterDateModified,
            Trace2 parentTrace) {
        OfflineJobsClient jobsClient = null;
        Trace2 trace = null;
        if (parentTrace != null) {
            trace = parentTrace.startChild("QueryOnDemandJobs");
        }

        JobSelectOpts whatToFetch = new JobSelectOpts()
                .withIncludeTemplates(true)
                .withIncludeLastModified(true)
                .withIncludeSchedule(true)
                .withIncludeAttributes(true)
                .withIncludeRoles(true)
                .withIncludeUsers(true)
                .withIncludeUserRoles(true)
                .withIncludeMetadata(true);
        JobWhereOpts whichToFetch = new JobWhereOpts();
        whichToFetch.setPageReq(cursor);
        whichToFetch.setModifiedSinceTime(filterDateModified);
        whichToFetch.setJobTypes(StringUtils.setOf(new JobType[]{JobType.AdHoc}));
        whichToFetch.setAssignedToMe(true);
        whichToFetch.setIsPreview(false);
        whichToFetch.setLocked(false);
        if (StringUtils.isNotBlank(title)) {
            whichToFetch.setTxt(new TextContent(title));
        }

        JobOrder order = new JobOrder();
        order.setSort(SortField.TITLE);
        try {
            if (false) {
                throw (do_.h_2) null;
            }
            jobsClient = createJobsClient(trace);

            return jobsClient.query(whatToFetch, whichToFetch,
                    StringUtils.listOf(new JobOrder[]{order}));
        } catch (do_.h_2 e) {
            analytics.trackError(new AnalyticsEvent.ErrorReport(e).withCode("err_job_query").withJobType(JobType.AdHoc));
            throw new SerializationError("Error in on-demand job query");
        } finally {
            ClientFactory.closeQuietly(jobsClient);
            if (trace != null) {
                trace.stop();
            }
        }
    }

    /**
     * Archives on the server first. The local filter links are removed only if that succeeded,
     * because failures are rethrown.
     */
    public void archiveJob(String jobId) {
        OfflineJobsClient client = null;
        try {
            client = createJobsClient(null);
            client.archive(jobId);
        } catch (Throwable t) {
            analytics.trackError(new AnalyticsEvent.ErrorReport(t).withCode("err_archive_job").withJobId(jobId));
            throw t;
        } finally {
            ClientFactory.closeQuietly(client);
        }

        removeJobFilterLinks(jobId);
    }

    /**
     * Index 4 is the joined filter link's user id (see activeJobsQuery).
     */
    public List getActiveJobs() {
        return activeJobsQuery.forCurrentThread()
                .setParameter(4, accountManager.getUserId())
                .list();
    }

    /**
     * An empty search returns all active jobs without a LIKE.
     */
    public List searchAllJobs(final String search) {
        if (TextUtils.isEmpty(search)) {
            return getActiveJobs();
        }

        String wildcard = "%" + search + "%";
        return activeJobsSearchQuery.forCurrentThread()
                .setParameter(3, wildcard)
                .setParameter(4, wildcard)
                .setParameter(6, accountManager.getUserId())
                .list();
    }

    /**
     * Only not yet started, incomplete, non-archived Normal and recurring jobs assigned to the user
     * are returned, sorted by title ascending.
     */
    public JobQueryResult queryPlannedJobs(PageReq cursor, String titleToFilter, Trace2 parentTrace) {
        OfflineJobsClient jobsClient = null;
        Trace2 trace = null;
        if (parentTrace != null) {
            trace = parentTrace.startChild("QueryPlannedJobs");
        }

        // Steps, schedule and roles are included, but not templates or last-modified.
        JobSelectOpts whatToFetch = new JobSelectOpts()
                .withIncludeSteps(true)
                .withIncludeTemplates(false)
                .withIncludeLastModified(false)
                .withIncludeSchedule(true)
                .withIncludeRoles(true);
        JobWhereOpts whichToFetch = new JobWhereOpts();
        whichToFetch.setIsPreview(false);
        whichToFetch.setArchivedOnly(false);
        whichToFetch.setIsComplete(false);
        whichToFetch.setIsStarted(false);
        whichToFetch.setAssignedToMe(true);
        whichToFetch.setPageReq(cursor);
        whichToFetch.setJobTypes(StringUtils.setOf(new JobType[]{JobType.Normal, JobType.Recurring,
                JobType.RecurringWithError}));
        if (StringUtils.isNotBlank(titleToFilter)) {
            whichToFetch.setTxt(new TextContent(titleToFilter));
        }

        JobOrder order = new JobOrder();
        order.setSort(SortField.TITLE);
        order.setAscending(true);
        try {
            if (false) {
                throw (do_.h_2) null;
            }
            jobsClient = createJobsClient(trace);

            return jobsClient.query(whatToFetch, whichToFetch,
                    StringUtils.listOf(new JobOrder[]{order}));
        } catch (do_.h_2 te) {
            analytics.trackError(new AnalyticsEvent.ErrorReport(te).withCode("err_job_query"));
            throw new SerializationError("Error in planned job query");
        } finally {
            ClientFactory.closeQuietly(jobsClient);
            if (trace != null) {
                trace.stop();
            }
        }
    }

    /**
     * Different sizes fail at once. Otherwise every new field must find an old field with the same
     * key, name and type. Old fields sharing a key collapse to the last one, so e.g. old [k:A,
     * k:B] against new [k:B, x:C] fails on x.
     */
    protected boolean fieldsMatch(List<Field2> oldFields, List<Field2> newFields) {
        if (oldFields.size() != newFields.size()) {
            return false;
        } else {
            Map<String, Field2> oldFieldMap = new HashMap<>();

            for (int i = 0; i < oldFields.size(); ++i) {
                Field2 field = oldFields.get(i);
                oldFieldMap.put(field.getKey(), field);
            }

            for (Field2 newField : newFields) {
                Field2 oldField = oldFieldMap.get(newField.getKey());
                if (oldField == null || !newField.getName().equals(oldField.getName())
                        || !newField.getType().equals(oldField.getType())) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Local jobs of any type whose team is in the list.
     */
    public List getJobsByTeam(List<String> teamIds) {
        return internalJobDao.queryBuilder()
                .where(InternalJobDao.Properties.TeamId.in(teamIds)).build()
                .list();
    }

    /**
     * Both steps must be groups that agree on whether they come from a template. Template groups
     * need children on both sides, and the new group may not have more children than the old. A
     * non-template new group with no children matches. Otherwise every new child must exist in the
     * old group by id and match it. Example: old {a,b,c} and new {a,b} with matching content is
     * true; new {a,d} is false.
     */
    protected boolean groupStepsMatch(BaseStep oldBaseStep, BaseStep newBaseStep) {
        StepImpl newBaseStepInfo = newBaseStep.getImpl();
        StepImpl oldBaseStepInfo = oldBaseStep.getImpl();

        if (!areGroups(oldBaseStepInfo, newBaseStepInfo)) {
            return false;
        }

        StepGroup oldGroup = oldBaseStepInfo.getGroup();
        StepGroup newGroup = newBaseStepInfo.getGroup();

        if (oldGroup.isSetSourceTemplate() != newGroup.isSetSourceTemplate()) {
            return false;
        }

        boolean isTemplate = oldGroup.isSetSourceTemplate() && newGroup.isSetSourceTemplate();

        Map<String, BaseStep> oldTemplateSteps = getChildSteps(oldBaseStep);
        Map<String, BaseStep> newTemplateSteps = getChildSteps(newBaseStep);
        int newTemplateStepCount = newTemplateSteps.values().size();
        int oldTemplateStepCount = oldTemplateSteps.values().size();

        if ((isTemplate && (newTemplateStepCount == 0 || oldTemplateStepCount == 0))
                || newTemplateStepCount > oldTemplateStepCount) {
            return false;
        }

        if (!isTemplate && newTemplateStepCount == 0) {
            return true;
        }

        Set<String> matchedTemplateSteps = new HashSet<>();

        for (BaseStep newTemplateStep : newTemplateSteps.values()) {
            String newTemplateStepId = newTemplateStep.getId();
            if (oldTemplateSteps.containsKey(newTemplateStepId)) {
                if (stepsMatch(oldTemplateSteps.get(newTemplateStepId), newTemplateStep)) {
                    matchedTemplateSteps.add(newTemplateStepId);
                } else {
                    return false;
                }
            }
        }
        return matchedTemplateSteps.containsAll(newTemplateSteps.keySet());
    }

    /**
     * Any earlier active job is replaced without a check.
     */
    public void setActiveJob(String jobId) {
        synchronized (activeJobLock) {
            activeJobId = jobId;
        }
    }

    /**
     * Groups go to groupStepsMatch. Two plain steps must agree on step type, title, description,
     * client id and fields. A group against a plain step, or a step with no impl, does not match.
     */
    protected boolean stepsMatch(BaseStep oldBaseStep, BaseStep newBaseStep) {
        StepImpl newBaseStepInfo = newBaseStep.getImpl();
        StepImpl oldBaseStepInfo = oldBaseStep.getImpl();

        if (newBaseStepInfo == null || oldBaseStepInfo == null) {
            return false;
        }

        if (!newBaseStepInfo.isGroup() || !oldBaseStepInfo.isGroup()) {
            if (newBaseStepInfo.isStep() && oldBaseStepInfo.isStep()) {
                Step newStepInfo = newBaseStepInfo.getStep();
                Step oldStepInfo = oldBaseStepInfo.getStep();
                if (!newStepInfo.getStepType().equals(oldStepInfo.getStepType())
                        || !newBaseStep.getTitle().equals(oldBaseStep.getTitle())
                        || !Objects.equals(newBaseStep.getDescrip(), oldBaseStep.getDescrip())
                        || !Objects.equals(newBaseStep.getClientId(), oldBaseStep.getClientId())) {
                    return false;
                }

                return fieldsMatch(oldStepInfo.getStepFields(), newStepInfo.getStepFields());
            }
        } else {
            return groupStepsMatch(oldBaseStep, newBaseStep);
        }

        return false;
    }

    /**
     * Writes only the flag. A missing job is reported to the logger, not thrown.
     */
    public void setCompleteDirty(String jobId, boolean completeDirty) {
        InternalJob internalJob = getLocalJob(jobId);
        if (internalJob != null) {
            internalJob.setCompleteDirty(completeDirty);

            daoSession.update(internalJob);
        } else {
            LOG.reportException(new Exception(
                    String.format("Job Id [%s] doesn't exist in local db", jobId)));
        }
    }

    /**
     * True only when the job lists templates and each is cached at its listed version. A job with
     * no templates counts as unresolved, so storeOnDemandJobs still downloads templates for it.
     */
    protected boolean areTemplatesResolved(JobModular jobModular) {
        if (StringUtils.hasItems(jobModular.getTemplates())) {
            for (JobTemplateModular template : (List<JobTemplateModular>) jobModular.getTemplates()) {
                String key = templateSyncManager.buildCacheKey(template.getId(), template.getInternalVersion());
                if (!templateSyncManager.hasCachedFile(key)) {
                    return false;
                }
            }
            return true;
        }

        return false;
    }

    /**
     * Without a team, every locally dirty job is returned. With a team, the joined variant binds
     * the team id to its index 2.
     */
    protected Query getUnsyncedJobsQuery(String teamId) {
        if (StringUtils.isBlank(teamId)) {
            return unsyncedJobsQuery.forCurrentThread();
        }

        return unsyncedTeamJobsQuery.forCurrentThread()
                .setParameter(2, teamId);
    }

    public void setPaused(boolean isPaused) {
        paused = isPaused;
    }

    /**
     * Invalidates the four lists for the dirty ids and deletes those ids unless they have unsynced
     * changes. Then the jobs are stored in batches. On a full query it goes on to prune local
     * incomplete jobs the server did not return. unsyncedJobIds lists the ids that still have
     * local changes.
     */
    void storeActiveJobs(List<JobModular> jobs, Set<String> dirtyIds, boolean dirtyOnly,
            boolean lookupPending, Trace2 trace) {
        FilterManager filterManager = FilterManager.getInstance();
        filterManager.invalidateFilters(dirtyIds, StringUtils.listOf(new String[]{"filter_active",
                "filter_complete_issue", "filter_complete_job", "filter_preview"}));
        List<String> unsyncedJobIds = deleteUnsyncedJobs(dirtyIds);

        Iterator<JobModular> it = jobs.iterator();
        Set<String> jobIds = new HashSet<>();

        boolean first = true;
        int count = 0;
        List<JobModular> jobSubset = new ArrayList<>();
        // Jobs are stored in batches of 25
        while (it.hasNext()) {
            jobSubset.add(it.next());
            count++;
            // count reaching jobs.size() flushes the last partial batch. Example: 60 jobs are
            // stored as 25, 25 and 10. An empty list never enters the loop, so the reset below
            // does not run; queryUpdatedJobs resets for that case itself.
            if (jobSubset.size() >= 25 || count >= jobs.size()) {
                jobIds.addAll(storeJobs(jobSubset, null, false, false, dirtyOnly, lookupPending));
                if (first) {
                    // The user's active-job list is reset once, after the first batch is stored,
                    // so earlier ids are dropped only when new ones exist.
                    userPreferences.resetActiveJobs(accountManager.getUserId());
                    first = false;
                }
                // Posted after every batch so the active list can refresh while later batches are
                // still being stored.
                eventBus.post(119, "filter_active");
                jobSubset = new ArrayList<>();
            }
        }

        // Ids of every job stored above. These are kept and become the user's active job ids.
        Collection jobsNotToDelete = StringUtils.collectIds(jobIds);
        List<String> activeJobIds = new ArrayList<>(jobsNotToDelete);
        jobsLoader.invalidateAll(jobsNotToDelete);
        userPreferences.setActiveJobIds(accountManager.getUserId(), activeJobIds);

        // An incremental query returns only jobs changed since the watermark, so a job missing
        // from it is not gone and nothing is pruned.
        if (dirtyOnly) {
            return;
        }

        List<String> jobsToCheck = new ArrayList<>();
        for (InternalJob job : (List<InternalJob>) getIncompleteJobs()) {
            // Only incomplete, fully synced jobs the server did not return are candidates.
            if (job.getCompletedAt() == 0L && !jobsNotToDelete.contains(job.getId())
                    && !job.isNotSynced()) {
                // Another user of this device (a fast user switch) still has the job in a list,
                // where this user's query does not report it.
                if (daoSession.getJobFilterLinkDao().queryBuilder()
                        .where(JobFilterLinkDao.Properties.ModularId.eq(job.getId()),
                                JobFilterLinkDao.Properties.UserId.notEq(accountManager.getUserId()))
                        .count() > 0) {
                    continue;
                }
                List jobFilters = filterManager.getFilters(job.getId());
                // A job of one of the user's teams that still has some filter link is kept.
                if (accountManager.getTeamIds().contains(job.getTeamId()) && StringUtils.hasItems(jobFilters)) {
                    continue;
                }
                if (StringUtils.hasItems(jobFilters)) {
                    // Jobs still listed as planned or on-demand are kept; those lists are synced
                    // separately.
                    boolean shouldIgnore = false;
                    for (Account filterLink : (List<Account>) jobFilters) {
                        if ("filter_planned".equals(filterLink.getFilterId())
                                || "filter_on_demand".equals(filterLink.getFilterId())) {
                            shouldIgnore = true;
                        }
                    }
                    if (shouldIgnore) {
                        continue;
                    }
                }
                LOG.info("Deleting job " + job.getTitle());
                // Locked jobs are checked against the server before being deleted
                if (job.getLockedBy() != null) {
                    jobsToCheck.add(job.getId());
                    continue;
                }
                // A job still in the unsynced list is kept so local changes are not lost.
                if (!unsyncedJobIds.contains(job.getId())) {
                    deleteJob(job.getId());
                } else {
                    LOG.info("Skippoing deleting job " + job.getTitle() + " since it is dirty");
                }
            }
        }
        if (StringUtils.hasItems(jobsToCheck)) {
            checkJobs(jobsToCheck, trace);
        }

        eventBus.post(119, "filter_active");
    }

    /**
     * Client for the job-filter endpoint used by queryFilteredJobs.
     */
    protected ServiceClient createFilterClient() {
        return RequestFactory.newRecordClient(storage.getJobFiltersUrl());
    }

    /**
     * Returns an empty list when another sync holds syncInProgress, and null when the query threw.
     * The method is synchronized, and the flag also blocks startSyncAsync while this runs.
     */
    public synchronized List<JobModular> fetchShallowJobs(boolean dirtyOnly, boolean lookupPending,
            Trace2 parentTrace) {
        if (!syncInProgress.compareAndSet(false, true)) {
            return new ArrayList<>();
        }

        List<JobModular> jobModulars = null;
        OfflineJobsClient jobsClient = null;
        Trace2 trace = null;
        if (parentTrace != null) {
            trace = parentTrace.startChild("QueryShallowJobs");
        }
        try {
            jobsClient = createJobsClient(trace);
            jobModulars = queryUpdatedJobs(jobsClient, lookupPending, dirtyOnly, trace);
        } catch (Throwable th) {
            LOG.error(th, LoggerContext.fromTrace(trace, true));
        } finally {
            syncInProgress.set(false);
            ClientFactory.closeQuietly(jobsClient);
            if (trace != null) {
                trace.stop();
            }
        }
        return jobModulars;
    }

    /**
     * Saves each on-demand job, tracking the newest update time. Unassigned jobs are collected for
     * deletion, and jobs whose templates are not cached for download. The watermark moves only
     * when every job saved without error, so a failed job is fetched again next time. Example:
     * stored 100, jobs at 120 and 150, no error: 150 is saved.
     */
    public void storeOnDemandJobs(List<JobModular> jobModulars, Set<String> dirtyFilterIds, Trace2 trace) {
        List<String> onDemandJobIdsToDelete = new ArrayList<>();
        long lastModified = userPreferences.getLastOnDemandJobUpdated(accountManager.getUserId());
        Set<String> onDemandJobIdsForRef = new HashSet<>();
        boolean hasError = false;
        for (JobModular job : jobModulars) {
            try {
                if (job.getUpdateInfo() != null && job.getUpdateInfo().getTimestamp() > lastModified) {
                    lastModified = job.getUpdateInfo().getTimestamp();
                }
                if (job.getUnassignedAt() > 0L) {
                    onDemandJobIdsToDelete.add(job.getId());
                    continue;
                }
                saveOnDemandJob(job, trace);
                if (!areTemplatesResolved(job)) {
                    onDemandJobIdsForRef.add(job.getId());
                }
            } catch (Exception e) {
                LOG.error(e, LoggerContext.fromTrace(trace, true));
                hasError = true;
            }
        }
        FilterManager.getInstance().invalidateFilters(dirtyFilterIds,
                StringUtils.listOf(new String[]{"filter_on_demand"}));
        // The dirty filter ids are passed as job ids, so those without unsynced changes are
        // deleted.
        deleteUnsyncedJobs(dirtyFilterIds);

        if (!hasError) {
            userPreferences.setLastOnDemandJobUpdated(accountManager.getUserId(), lastModified);
        }

        if (StringUtils.hasItems(onDemandJobIdsToDelete)) {
            // Each unassigned job loses its row, its templates' on-demand mark and its filter
            // links.
            for (String jobId : onDemandJobIdsToDelete) {
                deleteJob(jobId);
                removeTemplates(jobId, trace);
                removeJobFilterLinks(jobId);
            }
        }
        if (!onDemandJobIdsForRef.isEmpty()) {
            downloadTemplates(onDemandJobIdsForRef, trace);
        }
        // The refresh event is posted only when something arrived, was invalidated or was deleted.
        if (StringUtils.hasItems(jobModulars) || StringUtils.hasItems(dirtyFilterIds)
                || StringUtils.hasItems(onDemandJobIdsToDelete)) {
            eventBus.post(119, "filter_on_demand");
        }
    }

    /**
     * Direct children only, keyed by id; on a repeated id the later child wins.
     */
    protected Map<String, BaseStep> getChildSteps(BaseStep group) {
        Map<String, BaseStep> result = new HashMap<>();

        for (BaseStep item : (List<BaseStep>) group.getChildren()) {
            result.put(item.getId(), item);
        }

        return result;
    }

    /**
     * Fetches one job with the default options. A missing result gives null. A result carrying an
     * error rethrows that error unchecked. Conditional data for the job's team is fetched before
     * the job is returned.
     */
    protected JobModular fetchJobModular(String jobId, OfflineJobsClient jobsClient) {
        try {
            Map<String, JobFetchResult> jobFetchResultsMap =
                    jobsClient.fetch(FetchOptions.DEFAULT, Arrays.asList(new String[]{jobId}));
            if (jobFetchResultsMap != null) {
                JobFetchResult jobFetchResult = jobFetchResultsMap.get(jobId);

                if (jobFetchResult == null) {
                    return null;
                }

                if (jobFetchResult.isSetErr()) {
                    throw jobFetchResult.getErr();
                }
                ConditionalsHelper.fetchConditionalData(accountManager.getTeamId(),
                        Collections.singletonList(jobFetchResult.getJob()));
                return jobFetchResult.getJob();
            }
            return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Recurses depth first and puts the group itself last, so on an id clash the group's entry
     * wins over a descendant's.
     */
    protected Map<String, BaseStep> flattenSteps(BaseStep group) {
        Map<String, BaseStep> result = new HashMap<>();

        if (StringUtils.hasItems(group.getChildren())) {
            for (BaseStep child : (List<BaseStep>) group.getChildren()) {
                result.putAll(flattenSteps(child));
            }
        }

        result.put(group.getId(), group);

        return result;
    }

    /**
     * Online, the server instantiates the on-demand job; two attempts are made, and the new job is
     * stored in the active list. Otherwise, or if both attempts fail, a Normal job is built
     * offline from the cached templates, with the on-demand job's roles and users copied. Returns
     * the new job's id.
     */
    public String startInstantJob(String jobId, Trace2 trace) throws CheckedFailure, SystemException {
        InternalJob job = getLocalJob(jobId);

        if (job == null) {
            LOG.warnWithContext("cannot find instant job with jobId: " + jobId,
                    LoggerContext.fromTrace(trace, true));
            throw new TimeoutError(DirectorApp.getInstance().getString(R.string.invalid_job));
        }

        List templateInfos = getJobTemplateInfos(jobId);

        if (connectivity.isConnected()) {
            JobModular jm = null;
            int retryCount = 0;
            // Example: success on the second try leaves retryCount at 1; two failures leave it at
            // 2, and the offline path follows.
            while (retryCount < 2) {
                OfflineJobsClient client = null;
                try {
                    client = createJobsClient(trace);
                    jm = client.instantiateAdHocJob(jobId);
                } catch (Throwable t) {
                    LOG.error(t, LoggerContext.fromTrace(trace, true));
                } finally {
                    ClientFactory.closeQuietly(client);
                }
                if (jm != null) {
                    break;
                }
                retryCount++;
            }
            if (retryCount > 0) {
                LOG.infoWithContext("Instant job start took " + retryCount + " retries",
                        LoggerContext.fromTrace(trace, true));
            }
            if (jm == null) {
                LOG.warnWithContext("Instant job through online flow failed for JobId: " + jobId
                        + ". Trying offline flow now.", LoggerContext.fromTrace(trace, true));
            } else {
                storeJobInFilter(jm, "filter_active", false);
                String newOnDemandJobId = jm.getId();
                analytics.trackJobCreated(newOnDemandJobId, "", JobType.AdHoc.name(), "Jobs_on_demand_list",
                        StringUtils.hasItems(templateInfos) ? templateInfos.size() : 0,
                        JobUtils.isPreview(job));
                return newOnDemandJobId;
            }
        }

        List<String> templateIds = new ArrayList<>();
        for (InternalTemplateInfo templateInfo : (List<InternalTemplateInfo>) templateInfos) {
            // Templates that carry references cannot be instantiated offline, so the call fails
            // with IoFailure.
            if (StringUtils.hasItems(templateInfo.getReferences())) {
                LOG.warnWithContext("On-demand job: " + jobId + " has references, quitting offline flow.",
                        LoggerContext.fromTrace(trace, true));
                throw new IoFailure(
                        DirectorApp.getInstance().getString(R.string.ref_ondemand_offline_not_available));
            }
            templateIds.add(templateSyncManager.buildCacheKey(templateInfo.getTemplateId(),
                    templateInfo.getVersion()));
        }

        String teamId = job.getTeamId();
        // An AdHoc source makes createJobOffline skip the creator role and set only the requester
        // pointer.
        Source source = new Source().setJobId(jobId).setType(JobType.AdHoc.getValue());
        // Metadata and attributes come from the on-demand job. Its id is the source id, so its
        // documents are linked as existing documents.
        InternalJob offlineJob = createJobOffline(templateIds, teamId, job.getTitle(),
                this.metadataStore.mapByKey(jobId), abacStore.getValuesById(jobId), JobType.Normal, source,
                null, jobId, job.getExpiresIn(), job.getTimeLimit());
        if (offlineJob == null || TextUtils.isEmpty(offlineJob.getId())) {
            LOG.warnWithContext("Instant job through offline flow failed for JobId: " + jobId,
                    LoggerContext.fromTrace(trace, true));
            throw new LimitError(
                    DirectorApp.getInstance().getString(R.string.instant_job_cannot_be_created));
        }

        User user = accountManager.createPostLoginInfo();
        List<String> roleIds = job.getRoleIds();
        // The current user is added once for each of the on-demand job's roles that the role store
        // knows.
        for (String roleId : roleIds) {
            ConnectionSettings role = roleStore.getRole(roleId);
            if (role != null) {
                jobUserManager.ensureJobUser(offlineJob.getId(), user, role, true, accountManager.getUserId());
            }
        }
        List jobUsers = jobUserManager.listByJob(jobId);
        if (StringUtils.hasItems(jobUsers)) {
            for (InternalJobUser jobUser : (List<InternalJobUser>) jobUsers) {
                if (jobUser == null) {
                    LOG.warnWithContext("Instant job has null InternalJobUser for JobId: " + jobId,
                            LoggerContext.fromTrace(trace, true));
                    continue;
                }
                // The current user holding one of those roles was added above and is skipped.
                if (!StringUtils.isEmpty(roleIds) && jobUser.getUserId().equals(user.getId())
                        && roleIds.contains(jobUser.getRoleId())) {
                    continue;
                }
                Profile profile = jobUser.getProfile();
                if (profile != null) {
                    User jobUserProfile = recordMapper.toColorValue(profile);
                    jobUserManager.ensureJobUser(offlineJob.getId(), jobUserProfile, jobUser.getRole(), true,
                            accountManager.getUserId());
                    continue;
                }
                LOG.warnWithContext("Instant job has null InternalUser for JobId: " + jobId,
                        LoggerContext.fromTrace(trace, true));
            }
        }

        // Labels are set on the returned entity after the row was inserted.
        offlineJob.setLabels(job.getLabels());

        analytics.trackOfflineJobCreated(offlineJob.getId(), "Jobs_on_demand_list",
                StringUtils.hasItems(templateInfos) ? templateInfos.size() : 0, JobUtils.isPreview(offlineJob));
        return offlineJob.getId();
    }

    /**
     * The server call must succeed before the local filter links are removed. Failures propagate
     * without being tracked.
     */
    public void removeJob(String jobId) {
        OfflineJobsClient client = createJobsClient(null);
        try {
            client.leaveJob(jobId);
        } finally {
            ClientFactory.closeQuietly(client);
        }
        removeJobFilterLinks(jobId);
    }

    public void startJob(String jobId) {
        OfflineJobsClient client = createJobsClient(null);
        try {
            client.start(jobId);
        } finally {
            ClientFactory.closeQuietly(client);
        }
    }

    /**
     * A dirty-only query starts from the stored watermark; a full query starts at 0. The watermark
     * only moves forward. Completed-and-removed and locked-and-unassigned jobs are dropped, and
     * the rest are stored through storeActiveJobs. Synchronized, so two queries never overlap on
     * one manager.
     */
    public synchronized List<JobModular> queryUpdatedJobs(final OfflineJobsClient jobsClient,
            boolean lookupPending, boolean dirtyOnly, Trace2 trace) throws SystemException {
        long lastModified;
        if (dirtyOnly) {
            lastModified = userPreferences.getLastJobQueryUpdated(accountManager.getUserId());
        } else {
            lastModified = 0L;
        }

        Set<JobType> jobTypes = StringUtils.setOf(new JobType[]{
                JobType.Normal,
                JobType.Recurring,
                JobType.RecurringWithError,
                JobType.Issue});

        JobQueryUpdatedResult queryResult;
        try {
            if (false) {
                throw (SystemException) null;
            }
            queryResult = jobsClient.queryUpdated(JOB_QUERY_OPTIONS, lastModified, jobTypes);
            // Stored only when the server's value is newer, so the watermark never goes backwards.
            if (queryResult != null && queryResult.lastModified > lastModified) {
                userPreferences.setLastJobQueryUpdated(accountManager.getUserId(), queryResult.lastModified);
            }
        } catch (SystemException ee) {
            analytics.trackError(new AnalyticsEvent.ErrorReport(ee).withCode("err_query_updated"));
            throw ee;
        }

        List<JobModular> jobs;
        if (queryResult != null && queryResult.getJobs() != null) {
            // The copies from the two filters replace the server list. The filters also delete
            // links and post events for the jobs they drop.
            jobs = Optional.of(queryResult)
                    .map(JobQueryUpdatedResult::getJobs)
                    .map(this::filterCompletedJobs)
                    .map(this::filterLockedJobs)
                    .orElse(Collections.emptyList());
            Set<String> dirtyIds = new HashSet<>(queryResult.getDirtyIds());
            // On a full query, local jobs of these types that the server did not return are added
            // to the dirty ids, so storeActiveJobs deletes them unless they have unsynced changes.
            if (lastModified == 0L) {
                dirtyIds.addAll(getLocalJobIds(jobs, jobTypes,
                        StringUtils.setOf(new String[]{"filter_active", "filter_preview"})));
            }
            if (StringUtils.isEmpty(jobs)) {
                userPreferences.resetActiveJobs(accountManager.getUserId());
            }
            updateJobsLoader(jobs);
            storeActiveJobs(jobs, dirtyIds, dirtyOnly, lookupPending, trace);
        } else {
            jobs = new ArrayList<>();
        }
        return jobs;
    }

    /**
     * Returns the newest matching job by last message, or null.
     */
    public InternalJob findPlannedJobFromIssue(final String lookupId, final String scopeId) {
        List jobsPlannedFromIssue = plannedFromIssueQuery.forCurrentThread()
                .setParameter(2, lookupId)
                .setParameter(3, scopeId)
                .list();

        return StringUtils.hasItems(jobsPlannedFromIssue) ? (InternalJob) jobsPlannedFromIssue.get(0) : null;
    }

    /**
     * Returns at once while another sync holds the flag. queryActiveJobs clears the flag when it
     * finishes.
     */
    public void startSyncAsync(final boolean dirtyOnly, final String traceName) {
        if (!syncInProgress.compareAndSet(false, true)) {
            return;
        }

        taskExecutor.submit(() -> queryActiveJobs(traceName, dirtyOnly), TaskExecutor.ExecutorPool.NETWORK);
    }

    public void syncJob(String jobId, boolean shouldUploadJobRole, boolean shouldUploadJobLinks,
            boolean upload, boolean ignoreUnupdatedJob) throws Throwable {
        JobSync.syncJob(jobId, shouldUploadJobRole, shouldUploadJobLinks, upload, ignoreUnupdatedJob, null);
    }

    /**
     * With useLookupId the identifier is a lookup id and userName is bound as the team value.
     * Otherwise the identifier is a job id.
     */
    public InternalJob findJob(String identifier, boolean useLookupId, String userName) {
        return useLookupId ? findPlannedJobFromIssue(identifier, userName) : getLocalJob(identifier);
    }

    void downloadJobs(ArrayList<String> jobIds) {
        JobDownloadService.startDownload(jobIds, "tag_full_download");
    }

    /**
     * A missing job throws TimeoutError. The job can be started unless one of its restricted roles
     * is hidden from the user's email; no restricted roles means true.
     */
    public boolean canStartInstantJob(String jobId) {
        InternalJob internalJob = getLocalJob(jobId);
        if (internalJob == null) {
            LOG.warn("Invalid instant job with jobId: " + jobId);
            throw new TimeoutError(DirectorApp.getInstance().getString(R.string.invalid_job));
        }
        List<String> roleIds = internalJob.getRoleIds();
        List roles = roleStore.fetchRestrictedRoles(roleIds);
        if (!roles.isEmpty()) {
            for (ConnectionSettings role : (List<ConnectionSettings>) roles) {
                if (!roleStore.isVisibleTo(accountManager.getEmail(), role)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Example: job id "X-42" splits to ["X","42"], and a user lookup id "u7" gives "u7-j-42". An
     * id with no dash or more than one dash, or a blank user lookup id, gives null, and
     * fetchJobById then keeps the given id.
     */
    protected String buildLookupJobId(String jobId, String userName) {
        String userLookupId = teamManager.getUserLookupId(daoSession, userName);
        String[] jobIdSplit = jobId.split("-");
        String jobIdLookupId = jobIdSplit.length == 2 ? jobIdSplit[1] : null;
        return StringUtils.isNotBlank(userLookupId) && StringUtils.isNotBlank(jobIdLookupId)
                ? userLookupId + "-j-" + jobIdLookupId : null;
    }

    /**
     * Re-fetches an on-demand job. If it was unassigned, it is deleted with its links. Otherwise
     * it is saved and its templates are cached. Failures are only logged.
     */
    public void syncOnDemandTemplates(String jobId, Trace2 parentTrace) {
        Trace2 trace = null;
        if (parentTrace != null) {
            trace = parentTrace.startChild("SyncOdjTemplates");
        }
        try {
            JobModular jobModular = fetchJobFromServer(jobId, trace);
            if (jobModular != null) {
                if (jobModular.getUnassignedAt() > 0L) {
                    String jobModularId = jobModular.getId();
                    if (StringUtils.isNotBlank(jobModularId)) {
                        deleteJob(jobModularId);
                        removeJobFilterLinks(jobModularId);
                    }
                } else {
                    saveOnDemandJob(jobModular, trace);
                    downloadJobTemplates(jobId, trace);
                }
            }
        } catch (Throwable th) {
            LOG.error(th, trace != null ? LoggerContext.fromTrace(trace, true).withJobId(jobId) : null);
        } finally {
            if (trace != null) {
                trace.stop();
            }
        }
    }

    public JobStepsLoader getStepsLoader(String id) {
        return jobsLoader.getOrCreate(id);
    }

    /**
     * Descends one level of child step ids per call until a level has none.
     */
    protected void resolveDependentSteps(String jobId, Set<String> stepIds) {
        Set result = stepInfoStore.getChildStepIds(jobId, stepIds);
        if (StringUtils.hasItems(result)) {
            resolveDependentSteps(jobId, result);
        }
    }

    /**
     * Ids of local jobs that have unsynced or completion changes, optionally limited by team; they
     * are also logged through JobSync.
     */
    public Set<String> listJobIds(final String teamId, boolean lookupPending, Trace2 trace) {
        List toUpload = getUnsyncedJobsQuery(teamId).list();

        Set<String> jobIds = new HashSet<>();

        for (InternalJob job : (List<InternalJob>) toUpload) {
            jobIds.add(job.getId());
        }

        JobSync.logJobs(jobIds, lookupPending, "not synced", true, true, teamId, trace);

        return jobIds;
    }

    /**
     * Template details are saved before the template is marked on demand.
     */
    protected void syncTemplateDependencies(List<JobTemplateModular> templates, Trace2 trace) {
        for (JobTemplateModular template : templates) {
            templateSyncManager.saveTemplateDetails(template, Boolean.FALSE);
            templateSyncManager.setTemplateOnDemand(template.getId(), true, trace);
        }
    }

    /**
     * Walks the server's root children in order. A child known locally that has a template record
     * either matches, and its record is deleted, or is warned about. A child that is neither known
     * nor recorded gets a new Order from its group's source, and its dependent steps are resolved.
     * Returns whether any Order was made.
     */
    protected boolean createMissingTemplateInfos(BaseStep rootStep, BaseStep serverRoot, String jobId,
            String userId) {
        List<BaseStep> serverSteps = serverRoot.getChildren();
        Map<String, BaseStep> existingSteps = getChildSteps(rootStep);

        boolean created = false;
        String previousId = "";
        for (BaseStep baseStep : serverSteps) {
            String baseStepId = baseStep.getId();
            boolean hasTemplateInfo = templateInfoStore.findByStep(jobId, baseStepId);
            boolean sameTemplateStepId = existingSteps.containsKey(baseStepId);
            if (sameTemplateStepId && hasTemplateInfo) {
                if (groupStepsMatch(existingSteps.get(baseStepId), baseStep)) {
                    LOG.trace("Clearing JobTemplateModular for duplicate templates. " + String
                            .format(" JobId: [%s]", jobId) + String
                            .format(" TemplateJobBaseStepId: [%s]", baseStepId));
                    templateInfoStore.deleteByStep(jobId, baseStepId);
                } else {
                    LOG.warn("Unequal templates with same templateJobBaseStepId. " + String
                            .format(" JobId: [%s]", jobId) + String
                            .format(" TemplateJobBaseStepId: [%s]", baseStepId));
                }
            } else if (!sameTemplateStepId && !hasTemplateInfo) {
                // Assumes the server child is a group with a source.
                StepSource stepSource = baseStep.getImpl().getGroup().getSource();

                Order order = new Order(stepSource.getTemplateId(), jobId, stepSource.getVersion(), previousId,
                        baseStepId, System.currentTimeMillis(), userId);

                templateInfoStore.save(order);
                Set<String> baseStepIds = new HashSet<>();
                baseStepIds.add(baseStepId);
                resolveDependentSteps(jobId, baseStepIds);
                created = true;
            } else {
                LOG.debug("No resolution needed for templateJobBaseStepId: " + String
                        .format(" JobId: [%s]", jobId) + String
                        .format(" TemplateJobBaseStepId: [%s]", baseStepId));
            }
            // Tracks the previous server child so a new Order keeps the server's order.
            previousId = baseStepId;
        }

        return created;
    }

    /**
     * 0 for a job that is not stored locally.
     */
    public long getLastMessageSequenceId(String jobId) {
        InternalJob job = getLocalJob(jobId);
        return job == null ? 0L : job.getLastMessageSequenceId();
    }

    protected void storeAbacAttributes(JobModular jobModular) {
        if (jobModular.hasAbacAttributes()) {
            abacStore.saveAttributes(jobModular.getId(), AttributeUtils.toAttributeMap(jobModular.getAbacAttributes()),
                    AttributeUtils.toEntityType(jobModular.getJobType()), false);
        }
    }

    public long getLastSequenceId(String jobId) {
        InternalJob job = getLocalJob(jobId);
        return job == null ? 0L : job.getLastSequenceId();
    }

    /**
     * Sends the attributes and stores whatever the server returned, even when it also reported an
     * error. A rejection posts event 116 with the job id and message. Returns the attributes map
     * first and the error, or null, second.
     */
    public Pair updateAbacAttributes(String jobId, Map update, EntityType entityType, Trace2 parentTrace) {
        Trace2 trace = null;
        if (parentTrace != null) {
            trace = parentTrace.startChild("UpdateAbacAttributes");
        }

        OfflineJobsClient client = null;
        Pair results;
        try {
            client = createJobsClient(trace);
            results = sendAbacAttributes(jobId, update, client);
            Map attributes = (Map) results.first;
            SystemException error = (SystemException) results.second;

            abacStore.saveAttributes(jobId, attributes, entityType, false);

            if (error != null && error.getErrorCode() == ErrorCode.ATTRIBUTE_UPDATE_REJECTED) {
                eventBus.post(116, new Triple(EntityType.JOB, jobId, error.getMessage()));
            }
        } catch (Throwable th) {
            analytics.trackError(new AnalyticsEvent.ErrorReport(th).withCode("app_err_update_attr_rest").withJobId(jobId));
            throw th;
        } finally {
            ClientFactory.closeQuietly(client);
            closeTraces(trace, null);
        }

        return results;
    }

    /**
     * CLOBBER merge mode. An error that is not a SystemException is dropped and comes back as
     * null.
     */
    public Pair sendAbacAttributes(String jobId, Map update, OfflineJobsClient client) {
        AttributeUpdateResult results = client.updateAttributesRestricted(jobId,
                new ArrayList<>(update.values()), MergeMode.CLOBBER);

        SystemException error = results.getErr() instanceof SystemException
                ? (SystemException) results.getErr() : null;

        return new Pair<>(AttributeUtils.toAttributeMap(results.getAttributes()), error);
    }

    /**
     * With team-scoped issues, this builds a fresh query each call, keeping jobs with a filter
     * link whose user id is not among the user's team ids, plus incomplete non-issues. Otherwise
     * the prepared query is used.
     */
    List getIncompleteJobs() {
        if (featureSettings.isTeamScopedIssues()) {
            Set teamIds = accountManager.getTeamIds();

            QueryBuilder qb = internalJobDao.queryBuilder();
            qb.join(InternalJobDao.Properties.Id, Account.class, JobFilterLinkDao.Properties.ModularId)
                    .where(JobFilterLinkDao.Properties.UserId.notIn(teamIds));
            qb.where(InternalJobDao.Properties.JobType.notEq(JobType.Issue.getValue()));
            qb.where(InternalJobDao.Properties.CompletedAt.eq(0));

            return qb.list();
        }
        return incompleteJobsQuery.forCurrentThread().list();
    }

    /**
     * The issue is marked accepted and its not-synced flag is cleared, then insertOrReplace writes
     * the row. A null job is ignored.
     */
    public void markIssueAccepted(InternalJob job, String userId) {
        if (job == null) {
            return;
        }
        job.setAcceptedBy(userId);
        job.setNotSynced(false);
        daoSession.insertOrReplace(job);
    }

    /**
     * False when the job has no linked templates, or when any linked template is missing from the
     * cache at its stored version.
     */
    public boolean areAllTemplatesAvailable(InternalJob internalJob) {
        List internalTemplateInfos = getJobTemplateInfos(internalJob.getId());

        if (StringUtils.isEmpty(internalTemplateInfos)) {
            return false;
        }

        for (InternalTemplateInfo templateInfo : (List<InternalTemplateInfo>) internalTemplateInfos) {
            String key = templateSyncManager.buildCacheKey(templateInfo.getTemplateId(), templateInfo.getVersion());
            if (!templateSyncManager.hasCachedFile(key)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Looks the job up locally, by lookup id or job id. It fetches from the server when the job is
     * missing or has no root. Any failure, including being offline, is logged and rethrown as
     * JobLoadError with the original message.
     */
    public InternalJob getJob(String identifier, boolean useLookupId, String userName, Trace2 trace) {
        LoggerContext loggerContext = trace == null ? null : LoggerContext.fromTrace(trace, true);

        if (!useLookupId && trace != null) {
            trace.putAttribute("jobId", identifier);
            loggerContext.withJobId(identifier);
        }
        try {
            InternalJob internalJob = findJob(identifier, useLookupId, userName);

            boolean isJobLocalMissing = internalJob == null || internalJob.getRootStep() == null;
            if (useLookupId && trace != null && internalJob != null) {
                trace.putAttribute("jobId", internalJob.getId());
                loggerContext.withJobId(internalJob.getId());
            }

            return isJobLocalMissing ? fetchJobById(identifier, useLookupId, userName, trace) : internalJob;
        } catch (Throwable th) {
            LOG.error(th, loggerContext);
            throw new JobLoadError(th.getMessage());
        }
    }

    /**
     * @return true if the job was found and its last read message sequence id was raised
     */
    public boolean updateLastReadSequenceId(String jobId, long lastMessageReadSeqId) {
        final InternalJob internalJob = getLocalJob(jobId);
        // The read pointer only moves forward; an equal or lower value changes nothing and returns
        // false.
        if (internalJob != null && internalJob.getLastMessageReadSequenceId() < lastMessageReadSeqId) {
            internalJob.setLastMessageReadSequenceId(lastMessageReadSeqId);
            daoSession.update(internalJob);
            // Listeners include this manager's own, which invalidates the job's loader entry.
            MessageHelper.notifyListeners(jobId);
            LOG.info(String.format("updateLastMessageReadSequenceId:job[%s] seq[%s]", jobId,
                    Long.valueOf(lastMessageReadSeqId)));
            return true;
        }
        if (internalJob == null) {
            LOG.reportException(new Exception(
                    String.format("Job Id [%s] doesn't exist in local db", jobId)));
        }
        return false;
    }

    /**
     * Builds a new local job from baseJob under a fresh UUID. Team, type and scheduling fields are
     * copied from baseJob. The metadata, attributes and optional priority given here are stored.
     * One step group per template ref goes under a copied root. The job is flagged not synced,
     * linked to the user's active list and given copies of baseJob's users.
     */
    public InternalJob duplicateJob(final InternalJob baseJob, final String title, final Map metadata,
            final Map attributes, final List templateRefs, JobSchedule priority)
            throws CheckedFailure, SystemException {
        if (baseJob == null) {
            throw new IllegalArgumentException("Not found");
        }

        if (StringUtils.isEmpty(templateRefs)) {
            throw new IllegalArgumentException(
                    DirectorApp.getInstance().getString(R.string.no_templates_error));
        }

        String jobId = UUID.randomUUID().toString();
        final InternalJob job = new InternalJob();
        job.setId(jobId);
        job.setTitle(title);
        job.setCompletedAt(0L);
        job.setCreatedAt(StringUtils.currentTimestamp());
        job.setUpdatedAt(job.getCreatedAt());
        job.setStartedAt(job.getCreatedAt());
        job.setTeamId(baseJob.getTeamId());
        job.setRecurring(baseJob.isRecurring());
        job.setRecurrenceRule(baseJob.getRecurrenceRule());
        job.setCreatorId(baseJob.getCreatorId());
        job.setTeamName(baseJob.getTeamName());
        job.setJobType(baseJob.getJobType());
        job.setRequesterId(baseJob.getRequesterId());
        job.setLookupId(baseJob.getLookupId());
        job.setPriorityLevelId(baseJob.getPriorityLevelId());

        if (StringUtils.hasEntries(metadata)) {
            Map remainingItems = new HashMap<>(metadata);
            Map derivedItems = new HashMap<>();

            // Referenced metadata entries are moved to their own map and synced with the false
            // flag; the rest are synced with true.
            Iterator iterator = remainingItems.values().iterator();
            while (iterator.hasNext()) {
                MetadataEntry item = (MetadataEntry) iterator.next();
                if (item.isReferenced()) {
                    derivedItems.put(item.getMetadataId(), item);
                    iterator.remove();
                }
            }
            metadataStore.syncMetadata(jobId, remainingItems, true);
            metadataStore.syncMetadata(jobId, derivedItems, false);
        }

        abacStore.saveAttributes(job.getId(), attributes, AttributeUtils.toEntityType(job.getJobType()), true);

        if (priority != null) {
            job.setPriorityLevelId(priority.getId());
        }
        // A new lookup id and the current user as creator replace the values copied from baseJob
        // above.
        job.setLookupId(JobUtils.getLookupId(job.getJobType() == JobType.Issue, BaseApplication.getContext()));
        job.setCreatorId(accountManager.getUserId());
        BaseStep baseStep = recordMapper.mapRecord(baseJob.getRootStep());
        // The root gets a new step id, and its children are replaced below, so no step of
        // baseJob's tree is reused.
        baseStep.setId(UUID.randomUUID().toString());
        // assignJob gives the new root a job step id of its own.
        baseStep.setJobBaseStepId(null);

        List<BaseStep> templateSteps = new ArrayList<>();
        HashSet<String> newTemplateStepIds = new HashSet<>();
        documentStore.linkStep(baseJob.getId(), jobId);
        for (CreationItem template : (List<CreationItem>) templateRefs) {
            JoinJobTemplate joinJobTemplate = new JoinJobTemplate();
            joinJobTemplate.setJobId(job.getId());
            joinJobTemplate.setTemplateId(template.getTemplateId());
            // One template link per ref, written immediately, even for refs whose steps cannot be
            // built below.
            daoSession.getJoinJobTemplateDao().insertOrReplace(joinJobTemplate);

            BaseStep templateBaseStep;
            if (StringUtils.isNotBlank(template.getStepKey())) {
                // With a step key, the existing step tree is cloned with new step ids but its
                // field ids kept.
                templateBaseStep = cloneStep(getBaseStep(template.getStepKey()), false);
                templateBaseStep.setParentId(baseStep.getId());
            } else {
                templateBaseStep = null;
            }

            // Without a step key, the step group comes from the template manager, and that
            // template is saved to the cache under its versioned key. A ref whose template is not
            // found adds no step.
            if (templateBaseStep == null) {
                JobTemplateModular createdTemplate = (JobTemplateModular) this.templateSyncManager.get(
                        template.getTemplateId(), false);
                if (createdTemplate != null) {
                    templateBaseStep = createTemplateBaseStep(newTemplateStepIds, new ArrayList<>(),
                            createdTemplate, baseStep);
                    TemplateSyncManager templateSync = this.templateSyncManager;
                    templateSync.saveTemplate(createdTemplate,
                            templateSync.buildCacheKey(createdTemplate.getId(), createdTemplate.getInternalVersion()));
                    this.templateSyncManager.saveTemplateDetails(createdTemplate, null);
                }
            }

            if (templateBaseStep != null) {
                templateSteps.add(templateBaseStep);
            }
        }

        baseStep.setChildren(templateSteps);
        stepRepository.assignJob(baseStep, jobId);
        stepRepository.saveSteps(jobId, baseStep, true);
        job.setRootStepId(baseStep.getJobBaseStepId());
        job.setTemplateName(baseJob.getTemplateName());
        job.setNotes(baseJob.getNotes());
        job.setTags(baseJob.getTags());
        job.setAcceptedBy(null);
        job.setNotSynced(true);
        // Points at the first job in a chain of copies. Example: duplicating J1 gives J2 with
        // original J1, and duplicating J2 gives J3 with original J1 as well.
        job.setOriginalJobId(TextUtils.isEmpty(baseJob.getOriginalJobId()) ? baseJob.getId()
                : baseJob.getOriginalJobId());
        job.setLastMessageTimestamp(System.currentTimeMillis());
        job.setNotSynced(true);

        // The row is inserted before the filter link, users and document tracker are created for
        // it.
        daoSession.insert(job);
        addFilterLinkIfMissing(job.getId(), accountManager.getUserId());
        jobUserManager.copyJobUsers(baseJob.getId(), jobId, accountManager.getUserId());
        createDocumentTracker(jobId);

        return job;
    }

    /**
     * Index 0 is the joined team id.
     */
    public List getPriorityLevels(String teamId) {
        return priorityLevelsQuery.forCurrentThread().setParameter(0, teamId).list();
    }

    /**
     * Sequence id and timestamp are each raised only when the new value is higher. The row is
     * still updated every time.
     */
    public void updateLastMessageSequenceId(String jobId, long lastMessageSeqId, long lastMessageTimestamp) {
        InternalJob internalJob = getLocalJob(jobId);
        if (internalJob == null) {
            LOG.reportException(new Exception(
                    String.format("Job Id [%s] doesn't exist in local db", jobId)));
            return;
        }
        if (internalJob.getLastMessageSequenceId() < lastMessageSeqId) {
            internalJob.setLastMessageSequenceId(lastMessageSeqId);
        }
        if (internalJob.getLastMessageTimestamp() < lastMessageTimestamp) {
            internalJob.setLastMessageTimestamp(lastMessageTimestamp);
        }
        daoSession.update(internalJob);
        LOG.info(String.format("updateLastMessageSequenceId:job[%s] seq[%s]", jobId,
                Long.valueOf(lastMessageSeqId)));
    }

    /**
     * Adds, at index in the job's root, a fresh copy of an existing template group. The template
     * version is taken from that group. The versioned cache key is tried first, then the template
     * id, whose version must match. The Order and tracker entry are recorded only when pending
     * state allows. Returns the in-memory root.
     */
    public BaseStep addReferencedTemplate(String jobId, String templateId, String stepId, int index,
            String userId) throws Throwable {
        InternalJob job = getLocalJob(jobId);
        if (job == null) {
            throw new Throwable(DirectorApp.getInstance().getString(R.string.invalid_job));
        }

        InternalBaseStep internalBaseStep = stepRepository.findStepById(stepId);
        if (internalBaseStep == null) {
            throw new Throwable(DirectorApp.getInstance()
                    .getString(R.string.duplicate_job_with_datasheet_reference_offline_error_title));
        }

        BaseStep referencedStep = recordMapper.mapRecord(internalBaseStep);
        if (referencedStep == null || !referencedStep.impl.isGroup()
                || !referencedStep.impl.getGroup().isSetSourceTemplate()) {
            String errorMessage = DirectorApp.getInstance().getString(R.string.unknown_template);
            throw new SystemException(ErrorCode.BAD_REQUEST, errorMessage, errorMessage, null, null);
        }

        int version = referencedStep.impl.getGroup().sourceTemplate.getVersion();
        String templateKey = templateSyncManager.buildCacheKey(templateId, version);
        JobTemplateModular template = (JobTemplateModular) templateSyncManager.load(templateKey);
        if (template == null) {
            template = (JobTemplateModular) templateSyncManager.load(templateId);
            // The fallback load by template id is accepted only at the same version as the
            // referenced group.
            if (template == null || version != template.getInternalVersion()) {
                throw new Throwable(DirectorApp.getInstance().getString(R.string.missing_template_error));
            }
        }

        JobModular jobModular = recordMapper.toFullEntity(job, templateSyncManager, documentStore,
                metadataStore, abacStore, false);
        BaseStep newStep = cloneStep(referencedStep, false);
        newStep.setClientGeneratedIds(true);
        // The loaded template object's step group is replaced with the new copy.
        template.setStepGroup(newStep);

        List nextBaseSteps = jobModular.getRootStep().getChildren();
        // Valid positions are -1 and 0 to size; -1 appends and then points index at the new step
        // for previousId.
        if (index > nextBaseSteps.size() || index < -1) {
            throw new Throwable(DirectorApp.getInstance().getString(R.string.unexpected_value));
        }
        if (index == -1) {
            nextBaseSteps.add(newStep);
            index = nextBaseSteps.size() - 1;
        } else {
            nextBaseSteps.add(index, newStep);
        }

        String previousId = index > 0 ? ((BaseStep) nextBaseSteps.get(index - 1)).getId() : "";
        if (hasMatchingPendingChanges(job)) {
            Order order = new Order(templateId, jobId, template.getInternalVersion(), previousId, newStep.getId(),
                    System.currentTimeMillis(), userId);
            templateInfoStore.save(order);
            markOrderUploaded(jobId, newStep.getId());
        }
        // Unlike addTemplatesOffline, the job is flagged not synced and saved even when no Order
        // was recorded.
        job.setNotSynced(true);
        internalJobDao.save(job);
        storeJobModular(jobModular, null, true, false);
        return jobModular.getRootStep();
    }

    protected String getString(int resId) {
        return DirectorApp.getInstance().getString(resId);
    }

    public void updateLastSequenceId(String jobId, long lastSeqId) {
        InternalJob internalJob = getLocalJob(jobId);
        if (internalJob != null && internalJob.getLastSequenceId() < lastSeqId) {
            internalJob.setLastSequenceId(lastSeqId);
            daoSession.update(internalJob);
            LOG.info(String.format("updateLastSequenceId-job:job[%s] seq[%s]", jobId, Long.valueOf(lastSeqId)));
        } else if (internalJob == null) {
            LOG.reportException(new Exception(
                    String.format("Job Id [%s] doesn't exist in local db", jobId)));
        }
    }

    /**
     * The server copies an existing template group in the job to index and returns the whole job,
     * which is stored. Failures are tracked and rethrown.
     */
    public BaseStep cloneTemplate(String jobId, String stepId, int index, Trace2 parentTrace) {
        Trace2 trace = Cleaner.startChild(parentTrace, "CloneTemplate");
        OfflineJobsClient client = null;
        BaseStep baseStep;
        try {
            client = createJobsClient(trace);
            JobModular jobModular = client.cloneTemplate(jobId, stepId, index);
            storeUpdatedJob(jobModular);
            baseStep = jobModular.getRootStep();
        } catch (Throwable t) {
            analytics.trackError(new AnalyticsEvent.ErrorReport(t).withCode("err_clone_template").withJobId(jobId));
            LOG.logThrowable(t);
            throw t;
        } finally {
            ClientFactory.closeQuietly(client);
            Cleaner.end(trace);
        }
        return baseStep;
    }

    /**
     * Templates linked to the job, in the join table's SortOrder column order.
     */
    public List getJobTemplateInfos(String jobId) {
        QueryBuilder qb = daoSession.jobTemplateDao().queryBuilder();
        qb.join(JoinJobTemplate.class, JoinJobTemplateDao.Properties.TemplateId)
                .where(JoinJobTemplateDao.Properties.JobId.eq(jobId));
        qb.orderRaw(JoinJobTemplateDao.Properties.SortOrder.columnName);
        return qb.list();
    }

    protected void storeMetadata(JobModular jobModular) {
        if (jobModular.hasMetadata()) {
            metadataStore.syncMetadata(jobModular.getId(), jobModular.getMetadata(), false);
        }
    }

    /**
     * Adds a filter_active link for the user only when none exists. The check and the insert are
     * separate steps.
     */
    public void addFilterLinkIfMissing(String jobId, String userId) {
        if (StringUtils.hasItems(filterLinkQuery.forCurrentThread().setParameter(0, jobId).setParameter(1, userId).list())) {
            return;
        }
        AbstractDao filterLinkDao = daoSession.getJobFilterLinkDao();
        Account filterLink = new Account();
        filterLink.setUserId(userId);
        filterLink.setModularId(jobId);
        filterLink.setFilterId("filter_active");
        filterLinkDao.insert(filterLink);
    }

    public Map updateMetadata(String jobId, Map metadata, List removed, OfflineJobsClient client) {
        return client.updateMetadata(jobId, metadata, removed);
    }

    /**
     * Fails with BAD_REQUEST unless the copy is a group with a source template. The template's
     * documents are registered for the job as newly created.
     */
    protected BaseStep createTemplateStep(String jobId, JobTemplateModular template, BaseStep parentStep)
            throws CheckedFailure, SystemException {
        HashSet<String> newTemplateStepIds = new HashSet<>();
        List<Document> createdDocuments = new ArrayList<>();
        BaseStep templateBaseStep = createTemplateBaseStep(newTemplateStepIds, createdDocuments, template, parentStep);
        if (!templateBaseStep.impl.isGroup() || !templateBaseStep.impl.getGroup().isSetSourceTemplate()) {
            String errorMessage = DirectorApp.getInstance().getString(R.string.unknown_template);
            throw new SystemException(ErrorCode.BAD_REQUEST, errorMessage, errorMessage, null, null);
        }
        List<JobDocument> jobDocuments = new ArrayList<>();
        for (Document document : createdDocuments) {
            jobDocuments.add(new JobDocument(true, document));
        }
        documentStore.updateSteps(jobDocuments, jobId);
        return templateBaseStep;
    }

    /**
     * Stored without a filter id.
     */
    public InternalJob saveJob(JobModular jobModular, Trace2 trace) {
        return storeJob(jobModular, null, trace);
    }

    /**
     * Records the server's id of a local job, which the server now knows, and writes the row at
     * once, so that getJobById finds the job by that id.
     */
    public void setServerId(InternalJob job, String serverId) {
        job.setServerId(serverId);
        job.setNotSynced(false);
        internalJobDao.save(job);
    }

    /**
     * Stores the job the server returned for a local job, under the local id.
     */
    public InternalJob updateJob(JobModular jobModular) {
        return saveJob(JobUtils.sanitizeRecord(jobModular), null);
    }

    /**
     * For each template, details are saved and it is marked on demand, then the template is
     * written to the cache under its id-and-version key.
     */
    protected void storeReferencedTemplates(JobModular jobModular, Trace2 trace) {
        if (!jobModular.getTemplates().isEmpty()) {
            syncTemplateDependencies(jobModular.getTemplates(), trace);
            for (JobTemplateModular template : (List<JobTemplateModular>) jobModular.getTemplates()) {
                TemplateSyncManager templateSync = this.templateSyncManager;
                templateSync.saveTemplate(template, templateSync.buildCacheKey(template.getId(), template.getInternalVersion()));
            }
        }
    }

    /**
     * Copies the template's step group with new step ids but the same field ids, attaches it to
     * parentStep and stamps the template's id, version, title and revision as its source.
     * Documents are added once across calls that share the id set. Example: two templates sharing
     * document D add D once.
     */
    public BaseStep createTemplateBaseStep(Set<String> newTemplateStepIds, List<Document> createdDocuments,
            JobTemplateModular template, BaseStep parentStep) throws CheckedFailure {
        if (template == null || !template.isSetStepGroup()) {
            throw new CheckedFailure(
                    DirectorApp.getInstance().getString(R.string.missing_template_error));
        }

        BaseStep templateBaseStep = cloneStep(template.getStepGroup(), false);
        templateBaseStep.setParentId(parentStep.getId());
        templateBaseStep.setParentJobBaseStepId(parentStep.getJobBaseStepId());
        templateBaseStep.impl.getGroup().setSource(new StepSource()
                .setTemplateId(template.getId())
                .setVersion(template.getInternalVersion())
                .setName(template.getTitle())
                .setRevision(template.getPublishedVersion()));

        if (template.isSetDocuments()) {
            for (Document document : (List<Document>) template.getDocuments()) {
                if (!newTemplateStepIds.contains(document.id)) {
                    createdDocuments.add(document);
                    newTemplateStepIds.add(document.id);
                }
            }
        }

        return templateBaseStep;
    }

    /**
     * Failures are logged and swallowed, so one bad job does not stop the caller's loop.
     */
    protected void saveOnDemandJob(JobModular job, Trace2 trace) {
        try {
            storeJob(job, "filter_on_demand", trace);
        } catch (Throwable e) {
            LOG.error(e, trace != null ? LoggerContext.fromTrace(trace, true).withJobId(job.getId()) : null);
        }
    }

    /**
     * @return true if the user is still an active user of the job
     */
    public boolean isUserInJob(JobModular job, String userId) {
        for (JobUser jobUser : (List<JobUser>) job.getUsers()) {
            if (jobUser.getUser().getId().equals(userId) && jobUser.getArchivedAt() == 0L) {
                return true;
            }
        }
        return false;
    }

    public boolean isCompleted(String jobId) {
        InternalJob job = getLocalJob(jobId);
        return job != null && job.getCompletedAt() != 0L;
    }

    /**
     * Uses the locally stored job users, where removedAt 0 means active.
     */
    public boolean isUserActiveOnJob(String jobId, String userId) {
        for (InternalJobUser jobUser : (List<InternalJobUser>) jobUserManager.listByJob(jobId)) {
            if (jobUser.getUserId().equals(userId) && jobUser.getRemovedAt() == 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Three paths. With a base job and templates, duplicate it offline. With a connection, create
     * it on the server. Otherwise create it offline from cached templates. Errors are returned in
     * JobResult rather than thrown, and a result can hold both a job and an error.
     */
    public JobResult createJob(final JobParams request, final String action, final Trace2 trace) {
        String title = request.title;
        List templateRefs = request.templates;
        Map metadata = request.metadata;
        Map attributes = request.attributes;
        JobType jobType = request.jobType;
        String teamId = request.teamId;
        InternalJob baseJob = request.baseJob;

        LoggerContext loggerContext = LoggerContext.fromTrace(trace, true);
        Throwable result = null;
        InternalJob job = null;
        OfflineJobsClient jobsClient = null;
        if (baseJob != null && StringUtils.hasItems(templateRefs)) {
            try {
                job = duplicateJob(baseJob, title, metadata, attributes, templateRefs, request.priority);
                // Execution data is copied using the map from each old job step id to its copy.
                ExecutionDataRepository.copyExecutionData(daoSession, job.getId(), baseJob.getId(),
                        copiedStepIds(baseJob, getLocalJob(job.getId()), templateRefs));
                ConditionalsSyncModule.onFetchConditionalDataEvent(job.getTeamId(),
                        Collections.singletonList(job.getId()));
            } catch (Throwable th) {
                result = th;
                LOG.error(th, loggerContext);
            }
        } else if (connectivity.isConnected()) {
            // Online creation sends only template ids; the versions on the refs are not used.
            List<TemplateOrSetRef> templatePlanItems = templateRefs == null
                    ? new ArrayList<>()
                    : new ArrayList<>(templateRefs.size());
            List<String> planIds = new ArrayList<>();
            try {
                jobsClient = createJobsClient(trace);

                JobModularParams jobParams = new JobModularParams();
                jobParams.title = title;
                if (templateRefs != null) {
                    for (CreationItem template : (List<CreationItem>) templateRefs) {
                        TemplateOrSetRef item = new TemplateOrSetRef();
                        item.setTemplateId(template.getTemplateId());
                        planIds.add(template.getTemplateId());
                        templatePlanItems.add(item);
                    }
                }

                jobParams.setTemplateRefs(templatePlanItems);
                jobParams.setSrc(request.requester);

                // Copies the requester job's users that have a profile, a role id and a user id.
                // includeUsers needs a requester.
                if (request.includeUsers) {
                    List jobUsers = jobUserManager.listByJob(request.requester.getJobId());
                    List<AddUserParams> userParams = new ArrayList<>();
                    if (StringUtils.hasItems(jobUsers)) {
                        for (InternalJobUser user : (List<InternalJobUser>) jobUsers) {
                            if (user != null) {
                                AddUserParams param = new AddUserParams();
                                Profile profile = user.getProfile();
                                if (profile != null && !StringUtils.isBlank(user.getRoleId())
                                        && !StringUtils.isBlank(user.getUserId())) {
                                    param.setUserProfileId(profile.getId());
                                    param.setUserId(user.getUserId());
                                    param.setJobRoleId(user.getRoleId());
                                    userParams.add(param);
                                }
                            }
                        }
                        if (StringUtils.hasItems(userParams)) {
                            jobParams.setUsers(userParams);
                        }
                    }
                }

                jobParams.setTyp(jobType);
                // The priority row is loaded from the database and mapped for the request; without
                // a priority, null is mapped.
                jobParams.setPriority(recordMapper.toOwner(request.priority == null ? null
                        : (BookRecord) daoSession.priorityLevelDao().load(request.priority.getId())));
                jobParams.setTeamId(teamId);

                if (StringUtils.hasEntries(metadata)) {
                    jobParams.setMetadataEntries(new ArrayList<>(metadata.values()));
                }
                if (StringUtils.hasEntries(attributes)) {
                    jobParams.setAttributes(new ArrayList<>(attributes.values()));
                }

                // A base job without templates is sent to the server as the job to duplicate.
                if (baseJob != null) {
                    jobParams.setDupJobId(baseJob.getId());
                }

                JobModular jm = jobsClient.createModular(jobParams);
                // The created job is stored in the active list first, so getLocalJob finds it just
                // below.
                storeJobInFilter(jm, "filter_active", false);
                String jobId = jm.getId();

                job = getLocalJob(jobId);
                trackJobCreation(request.jobType, jobId, action,
                        templateRefs != null ? templateRefs.size() : 0,
                        JobUtils.isPreview(job));

                // Failing to initialise execution data or to sync is recorded as the result's
                // error, but the created job is still returned.
                try {
                    ExecutionDataRepository.initExecutionData(daoSession, jobId);
                    syncJob(jobId, false, true, true, true);
                } catch (Throwable t) {
                    LOG.error(t, loggerContext);
                    result = t;
                }
            } catch (Throwable th) {
                result = th;
                LOG.error(th, loggerContext);
            } finally {
                ClientFactory.closeQuietly(jobsClient);
            }
        } else {
            try {
                // Offline creation loads each template from the cache at the ref's version.
                List<String> templateKeys = new ArrayList<>(templateRefs.size());
                for (CreationItem template : (List<CreationItem>) templateRefs) {
                    templateKeys.add(templateSyncManager.buildCacheKey(template.getTemplateId(),
                            template.getVersion()));
                }

                job = createJobOffline(templateKeys, teamId, title, metadata, attributes, jobType,
                        request.requester, request.priority, action, 0L, 0L);

                if (request.includeUsers) {
                    List jobUsers = jobUserManager.listByJob(request.requester.getJobId());
                    if (StringUtils.hasItems(jobUsers)) {
                        for (InternalJobUser user : (List<InternalJobUser>) jobUsers) {
                            // Copied users get new ids and need a profile and a role.
                            if (user != null && user.getProfile() != null && user.getRole() != null) {
                                jobUserManager.upsert(UUID.randomUUID().toString(), job.getId(),
                                        user.getUserId(), user.getRole().getId(), 0L, true, 0,
                                        accountManager.getUserId());
                            }
                        }
                    }
                }

                int templateCount;
                if (StringUtils.hasItems(templateRefs)) {
                    templateCount = templateRefs.size();
                } else {
                    templateCount = 0;
                }

                if (job.getJobType() == JobType.Issue) {
                    analytics.trackOfflineIssueCreated(job.getId(), teamId, action, templateCount);
                } else {
                    analytics.trackOfflineJobCreated(job.getId(), action, templateCount, JobUtils.isPreview(job));
                }
            } catch (Throwable t) {
                result = t;
                LOG.logThrowable(t);
            }
        }

        return new JobResult(result, job);
    }

    /**
     * True only for a stored job that is completed, with no pending changes and no pending
     * completion upload.
     */
    public boolean isCompletedAndSynced(String jobId) {
        InternalJob job = getLocalJob(jobId);
        return job != null && job.getCompletedAt() != 0L && !job.isNotSynced() && !job.isCompleteDirty();
    }

    /**
     * insertOrReplace, so linking the same template twice does not add a second row.
     */
    public void linkTemplates(final String jobId, final List<JobTemplateModular> templates) {
        for (JobTemplateModular template : templates) {
            JoinJobTemplate joinJobTemplate = new JoinJobTemplate();
            joinJobTemplate.setJobId(jobId);
            joinJobTemplate.setTemplateId(template.getId());

            daoSession.getJoinJobTemplateDao().insertOrReplace(joinJobTemplate);
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean getPaused() {
        return isPaused();
    }

    /**
     * findJob(String) and getJob(String) call getJobById directly and skip any getLocalJob
     * override.
     */
    public InternalJob findJob(String jobId) {
        return getJobById(jobId);
    }

    public InternalJob getJob(String jobId) {
        return getJobById(jobId);
    }

    public InternalJob getOrCreateJob(String identifier, boolean useLookupId, String userName, Trace2 trace) {
        return getJob(identifier, useLookupId, userName, trace);
    }

    public void downloadJob(String jobId, Trace2 trace) {
        downloadJobTemplates(jobId, trace);
    }

    public List getAllJobs() {
        return getActiveJobs();
    }

    public String getCurrentJob() {
        return getActiveJob();
    }

    public JobStepsLoader getJobSyncState(String jobId) {
        return getStepsLoader(jobId);
    }

    /**
     * Validates the input, then builds a root group holding one copied step group per cached
     * template. The new documents and the source's existing documents are linked, the creator role
     * and requester are set, and the job is inserted as not synced, with expiry work scheduled
     * when expiresIn is positive.
     */
    public InternalJob createJobOffline(List<String> templateKeys, String teamId, String title,
            Map metadata, Map attributes, JobType jobType, Source requester, JobSchedule priority,
            String sourceId, long expiresIn, long timeLimit)
            throws CheckedFailure, SystemException {
        if (StringUtils.isEmpty(templateKeys)) {
            throw new IllegalArgumentException(getString(R.string.no_templates_error));
        }

        // An issue cannot be created without a priority.
        if (jobType == JobType.Issue && priority == null) {
            throw new IllegalArgumentException(getString(R.string.no_priority));
        }

        // The team must be stored locally; otherwise the call fails before anything is written.
        Team config = (Team) teamManager.get(teamId, false);
        if (config == null) {
            throw new IllegalArgumentException();
        }

        String jobId = UUID.randomUUID().toString();
        final InternalJob job = new InternalJob();
        job.setId(jobId);

        BaseStep baseStep = new BaseStep()
                .setDescrip(new ArrayList<>())
                .setId(UUID.randomUUID().toString())
                .setTitle(title)
                .setImpl(new StepImpl().setGroup(new StepGroup()))
                .setChildren(new ArrayList<>());

        List<JobTemplateModular> templates = new ArrayList<>(templateKeys.size());
        List<Document> createdDocuments = new ArrayList<>();
        HashSet<String> newTemplateStepIds = new HashSet<>();

        for (String templateKey : templateKeys) {
            // A key missing from the cache gives null, which createTemplateBaseStep rejects with
            // CheckedFailure. Metadata is not yet written at that point.
            JobTemplateModular template = (JobTemplateModular) templateSyncManager.load(templateKey);

            BaseStep templateBaseStep = createTemplateBaseStep(newTemplateStepIds, createdDocuments, template, baseStep);
            templates.add(template);
            baseStep.getChildren().add(templateBaseStep);
        }
        List<JobDocument> jobDocuments = new ArrayList<>();

        for (Document document : createdDocuments) {
            jobDocuments.add(new JobDocument(true, document));
        }
        // Documents already attached to sourceId are linked to the new job as existing rather than
        // created.
        for (Document document : (List<Document>) documentStore.getJobSteps(sourceId)) {
            jobDocuments.add(new JobDocument(false, document));
        }

        job.setJobType(jobType);
        job.setTitle(title);
        job.setTeamId(teamId);
        job.setTeamName(config.getName());
        job.setCompletedAt(0L);
        job.setCreatedAt(StringUtils.currentTimestamp());
        job.setUpdatedAt(job.getCreatedAt());
        job.setExpiresIn(expiresIn);
        job.setTimeLimit(timeLimit);
        job.setRecurring(false);
        job.setRecurrenceRule("");
        job.setStartedAt(job.getCreatedAt());

        String currentUserId = accountManager.getUserId();
        job.setCreatorId(currentUserId);

        metadataStore.syncMetadata(jobId, metadata, true);
        abacStore.saveAttributes(jobId, attributes, AttributeUtils.toEntityType(jobType), true);

        job.setPriorityLevelId(priority == null ? null : priority.getId());
        job.setLookupId(JobUtils.getLookupId(jobType == JobType.Issue, BaseApplication.getContext()));
        // The team id is written again from the stored team.
        job.setTeamId(config.getId());

        stepRepository.assignJob(baseStep, jobId);
        stepRepository.saveSteps(job.getId(), baseStep, false);
        // assignJob above has given the root its job step id.
        job.setRootStepId(baseStep.getJobBaseStepId());

        documentStore.updateSteps(jobDocuments, jobId);
        linkTemplates(jobId, templates);

        job.setCreatorId(currentUserId);

        // On-demand requests get their creator role elsewhere
        if (requester == null || requester.type != JobType.AdHoc.getValue()) {
            ConnectionSettings creatorRole = roleStore.findRole(teamId,
                    jobType == JobType.Issue ? RoleKind.ISSUE_CREATOR : RoleKind.JOB_CREATOR);

            if (creatorRole != null) {
                jobUserManager.upsert(UUID.randomUUID().toString(), jobId, currentUserId,
                        creatorRole.getId(), 0L, true, 0, currentUserId);
            } else {
                LOG.warn("JobRole for creator is null: " + jobId);
            }
        }

        // An AdHoc requester gets only a requester pointer. A Normal job requesting an issue gets
        // both a pointer and a JobRequest. Other cases get a JobRequest only.
        if (requester != null) {
            if (requester.type == JobType.AdHoc.getValue()) {
                job.setRequesterId(getRequesterId(requester));
            } else if (jobType == JobType.Issue && requester.type == JobType.Normal.getValue()) {
                job.setRequesterId(getRequesterId(requester));
                createJobRequest(requester, job, priority);
            } else {
                createJobRequest(requester, job, priority);
            }
        }

        // The template name comes from the first template; templateKeys was checked non-empty above.
        job.setTemplateName(templates.get(0).getTitle());
        job.setLastMessageTimestamp(System.currentTimeMillis());
        job.setNotSynced(true);

        // The filter link is added before the row is inserted.
        addFilterLinkIfMissing(job.getId(), accountManager.getUserId());
        daoSession.insert(job);
        createDocumentTracker(job.getId());

        scheduleExpiration(job.getId(), job.getExpiresIn());

        return job;
    }

    /**
     * Adds an offline step entry for the step to the job's document tracker.
     */
    protected void markOrderPendingUpload(String jobId, String stepId) {
        syncingStateManager.getEntry(jobId).getDocumentTracker().getOrCreateOfflineStep(0, true, stepId);
    }

    /**
     * Reads the syncing state manager from the app instance, not from the field.
     */
    public void createDocumentTracker(String jobId) {
        DirectorApp.getInstance().getSyncingStateManager().getEntry(jobId).getDocumentTracker().create(0, true);
    }

    /**
     * Adds an offline template entry for the template step to the job's document tracker.
     */
    protected void markOrderUploaded(String jobId, String stepId) {
        syncingStateManager.getEntry(jobId).getDocumentTracker().getOrCreateOfflineTemplate(0, true, stepId);
    }

    /**
     * Deep clones a step tree, giving every step a new id and, when requested, new field and
     * trigger ids; field references are remapped to the new ids.
     */
    public BaseStep cloneStep(BaseStep template, boolean regenerateIds) {
        // The copy constructor gives a new step object; the child list and fields are then
        // rewritten below.
        BaseStep baseStep = new BaseStep(template);

        if (regenerateIds) {
            baseStep.clientId = UUID.randomUUID().toString();
        }

        // Once set on the source, the client-generated flag stays on every copy.
        baseStep.setClientGeneratedIds(template.isClientGeneratedIds() || regenerateIds);

        String newBaseStepId = UUID.randomUUID().toString();
        baseStep.setId(newBaseStepId);
        // The clone is a step of its own in the job, so it gets its own job step id (the key of
        // its row) too; keeping the source's would overwrite the source's row.
        baseStep.setJobBaseStepId(UUID.randomUUID().toString());

        // A null child list becomes empty, so the loop and later saves see a list.
        if (baseStep.children == null) {
            baseStep.children = new ArrayList<>();
        }

        int size = baseStep.getChildrenSize();

        List<BaseStep> nextBaseSteps = baseStep.getChildren();
        // Each child is copied with the same setting, attached to this copy's new ids, and stored
        // back at the same position.
        for (int i = 0; i < size; ++i) {
            BaseStep nextBaseStep = cloneStep(nextBaseSteps.get(i), regenerateIds);
            nextBaseStep.setParentId(newBaseStepId);
            nextBaseStep.setParentJobBaseStepId(baseStep.getJobBaseStepId());
            nextBaseSteps.set(i, nextBaseStep);
        }

        if (baseStep.getImpl().isStep() && baseStep.getImpl().getStep().isSetStepFields()) {
            Map<String, String> newUuids = new HashMap<>();
            Map<String, String> newReferenceIds = new HashMap<>();
            Map<String, String> fieldKeys = new HashMap<>();

            for (Field2 field : (List<Field2>) baseStep.getImpl().getStep().getStepFields()) {
                // fieldKeys maps each field name to its key; updateFieldReference looks it up for
                // references that have no field id.
                fieldKeys.put(field.getName(), field.getKey());
                // Example: a field with client id c1 gets id i2 and client id c2; newUuids then
                // maps c1 to i2 and newReferenceIds maps c1 to c2.
                if (regenerateIds) {
                    field.id = UUID.randomUUID().toString();
                    String oldId = field.clientId;
                    field.clientId = UUID.randomUUID().toString();
                    newUuids.put(oldId, field.id);
                    newReferenceIds.put(oldId, field.clientId);
                }
            }

            for (Field2 field : (List<Field2>) baseStep.getImpl().getStep().getStepFields()) {
                // With new ids, every trigger gets one, as do its condition of whichever kind is
                // set and its message or notification actions.
                if (regenerateIds && field.hasTriggers()) {
                    for (Trigger trigger : (List<Trigger>) field.getTriggers()) {
                        trigger.setId(UUID.randomUUID().toString());
                        if (trigger.isConditionSet()) {
                            ConditionUnion condition = trigger.getCondition();
                            if (condition.isListCondition()) {
                                condition.getListCondition().setId(UUID.randomUUID().toString());
                            } else if (condition.isMultiListCondition()) {
                                condition.getMultiListCondition().setId(UUID.randomUUID().toString());
                            } else if (condition.isTextCondition()) {
                                condition.getTextCondition().setId(UUID.randomUUID().toString());
                            } else if (condition.isLinkCondition()) {
                                condition.getLinkCondition().setId(UUID.randomUUID().toString());
                            } else if (condition.isDateRangeCondition()) {
                                condition.getDateRangeCondition().setId(UUID.randomUUID().toString());
                            } else if (condition.isNumberRangeCondition()) {
                                condition.getNumberRangeCondition().setId(UUID.randomUUID().toString());
                            }
                        }
                        if (trigger.isActionsSet()) {
                            for (Action action : (List<Action>) trigger.getActions()) {
                                if (action.isSetMessageAction()) {
                                    action.getMessageAction().setMessageId(UUID.randomUUID().toString());
                                    continue;
                                }
                                if (action.isSetNotificationAction()) {
                                    action.getNotificationAction().setId(UUID.randomUUID().toString());
                                }
                            }
                        }
                    }
                }
                // Only the formula root's direct children are checked for field references; deeper
                // nodes are left as they are.
                if (field.hasFormula() && field.getFormula().hasRoot()) {
                    DependencyNode root = field.getFormula().getRoot();
                    if (root.hasChildren()) {
                        for (DependencyNode node : (List<DependencyNode>) root.getChildren()) {
                            if (node.hasContent()) {
                                NodeRef ref = node.getContent();
                                if (ref.isSetFieldRef()) {
                                    updateFieldReference(ref.getFieldRef(), regenerateIds, newBaseStepId,
                                            baseStep.getClientId(), newReferenceIds, newUuids, fieldKeys);
                                }
                            }
                        }
                    }
                }
                if (field.hasFormula() && field.getFormula().hasParameters()) {
                    for (Parameter param : (List<Parameter>) field.getFormula().getParameters()) {
                        if (param.hasFieldReference()) {
                            updateFieldReference(param.getFieldReference(), regenerateIds, newBaseStepId,
                                    baseStep.getClientId(), newReferenceIds, newUuids, fieldKeys);
                        }
                    }
                }
            }
        }
        return baseStep;
    }

    /**
     * Undoes the local changes recorded under the given stepId value. Steps it added are removed
     * from the root and from their parents, and their records deleted. Execution data, pending
     * work, files, messages and access attributes are reverted. The job's flags are then
     * recomputed from the records left.
     */
    public void clearJobCache(String jobId, String stepId) throws SystemException {
        removeRootSteps(templateInfoStore.userIdsForTemplate(jobId, stepId), jobId);
        removeStepsFromParents(stepInfoStore.getStepIdMap(jobId, stepId), jobId);

        templateInfoStore.deleteForUser(jobId, stepId);
        stepInfoStore.deleteUserSteps(jobId, stepId);

        // Read after the deletions, so they reflect only records that remain.
        boolean hasTemplateInfos = templateInfoStore.hasTemplates(jobId);
        boolean hasOrders = stepInfoStore.hasSteps(jobId);

        ExecutionDataCleaner.revertJob(daoSession, jobId, accountManager.getUserId());
        JobWorkTracker.cancel(jobId);

        List jobDocuments = documentStore.listStepsByUser(jobId, stepId);
        for (StoredJobDocument jobDocument : (List<StoredJobDocument>) jobDocuments) {
            FileUtils2.delete(new File(this.storage.getFilePath(jobDocument.getFileId())));
        }
        documentStore.removeSteps(jobDocuments, jobId);

        MessageHelper.deleteForSender(daoSession, jobId, stepId);

        jobUserManager.markDirtyForJob(jobId, stepId);
        metadataStore.markDirty(jobId, stepId);
        abacStore.revert(jobId);

        InternalJob updatedJob = getLocalJob(jobId);

        if (updatedJob != null) {
            // The last sequence id is reset to 0 for the job.
            updatedJob.setLastSequenceId(0L);

            // Each flag can only be lowered here, and only when no template or step records
            // remain.
            if (updatedJob.isNotSynced()) {
                updatedJob.setNotSynced(hasOrders || hasTemplateInfos);
            }
            if (updatedJob.isCompleteDirty()) {
                updatedJob.setCompleteDirty(hasOrders || hasTemplateInfos);
            }

            internalJobDao.save(updatedJob);
        }
    }

    /**
     * stepParents maps each step id to its parent's id. For each parent, every child whose id is
     * in the map is dropped. The parent is merged into the root and saved. Nothing happens for a
     * missing job or an empty map.
     */
    protected void removeStepsFromParents(Map stepParents, String jobId) throws SystemException {
        Set<String> removeFromParents = new HashSet<>(stepParents.values());
        Set<String> removeBaseSteps = new HashSet<>(stepParents.keySet());

        InternalJob job = getLocalJob(jobId);

        if (job != null && !removeBaseSteps.isEmpty() && !removeFromParents.isEmpty()) {
            for (String parentId : removeFromParents) {
                InternalBaseStep parent = stepRepository.findStepById(parentId);
                BaseStep baseParent = recordMapper.mapRecord(parent);

                List children = baseParent.getChildren();
                Iterator iterator = children.iterator();
                while (iterator.hasNext()) {
                    if (removeBaseSteps.contains(((BaseStep) iterator.next()).getId())) {
                        iterator.remove();
                    }
                }

                baseParent.setChildren(children);

                InternalBaseStep jobRoot = job.getRootStep();
                BaseStep localRoot = recordMapper.mapRecord(jobRoot);
                BaseStep mergedRoot = stepRepository.moveStep(localRoot, baseParent, recordMapper);
                stepRepository.saveSteps(jobId, mergedRoot, true);
            }
        }
    }

    public BaseStep getJobRootStep(String jobId) {
        InternalJob job = getLocalJob(jobId);
        if (job == null) {
            return null;
        }
        return recordMapper.mapRecord(job.getRootStep());
    }

    /**
     * Only the root's direct children are checked; matching ones are dropped and the job is stored
     * again.
     */
    protected void removeRootSteps(Set<String> removeBaseSteps, String jobId) {
        InternalJob rootJob = getLocalJob(jobId);
        if (!removeBaseSteps.isEmpty() && rootJob != null) {
            JobModular rootJobModular = recordMapper.toFullEntity(rootJob, templateSyncManager, documentStore,
                    metadataStore, abacStore, false);

            Iterator iterator = rootJobModular.getRootStep().getChildren().iterator();
            while (iterator.hasNext()) {
                if (removeBaseSteps.contains(((BaseStep) iterator.next()).getId())) {
                    iterator.remove();
                }
            }

            storeJobModular(rootJobModular, null, true, false);
        }
    }

    public void completeJob(String jobId, Optional2 completionDate, CompletionCode code, String userId,
            long completedAt, boolean completeDirty) {
        markJobComplete(jobId, true, completionDate, code, userId, completedAt, completeDirty);
    }

    /**
     * Removes the job row, its messages, its execution data and its conditional blocks.
     */
    public void deleteJob(String jobId) {
        removeJobLocally(jobId);
        MessageHelper.deleteMessages(daoSession, jobId);
        ExecutionDataCleaner.deleteJob(daoSession, jobId);
        ConditionalsSyncModule.onDeleteConditionalBlocks(Collections.singletonList(jobId));
    }

    public void markJobIncomplete(String jobId, Optional2 completionDate, boolean completeDirty) {
        markJobComplete(jobId, false, completionDate, null, null, 0L, completeDirty);
    }

    /**
     * Bulk delete of job rows only. Messages and execution data stay, and cached entities are not
     * detached from the session.
     */
    public void deleteJobs(Set<String> jobIds) {
        internalJobDao.queryBuilder()
                .where(InternalJobDao.Properties.Id.in(jobIds))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * Drops the job from every list and posts event 14 without touching the job row.
     */
    public void unassignCompletedJob(String jobId) {
        FilterManager.getInstance().deleteLinksForJob(jobId);
        eventBus.post(14, jobId);
    }

    /**
     * The job is saved only when the fetch returned one; offline the ConnectException propagates.
     */
    public JobModular fetchAndSaveJob(String jobId, Trace2 trace) throws ConnectException, SystemException {
        JobModular jm = fetchJobFromServer(jobId, trace);
        if (jm != null) {
            saveJob(jm, trace);
        }
        return jm;
    }

    /**
     * Invalidates the loader entries of the given jobs for the current session, which may be null.
     */
    protected void updateJobsLoader(List<JobModular> jobs) {
        jobsLoader.invalidateEntries(jobs, getActiveSessionId());
    }

    /**
     * T is inferred as RuntimeException at the call site, so a checked throwable leaves without a
     * throws clause. The cast is unchecked, so the original throwable propagates unchanged. The
     * return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The constructor takes the required fields, and the chained setters add the source job, the
     * requester and user copying. createJob reads the package-private fields directly.
     */
    public static class JobParams {
        InternalJob baseJob;
        Source requester;
        boolean includeUsers;
        String title;
        List templates;
        Map metadata;
        Map attributes;
        JobType jobType;
        String teamId;
        JobSchedule priority;

        public JobParams(String title, List templates, Map metadata, Map attributes, JobType jobType,
                String teamId, JobSchedule priority) {
            this.title = title;
            this.templates = templates;
            this.metadata = metadata;
            this.attributes = attributes;
            this.jobType = jobType;
            this.teamId = teamId;
            this.priority = priority;
        }

        public JobParams setIncludeUsers(boolean includeUsers) {
            this.includeUsers = includeUsers;
            return this;
        }

        public JobParams setSourceJob(InternalJob baseJob) {
            this.baseJob = baseJob;
            return this;
        }

        public JobParams setRequester(Source requester) {
            this.requester = requester;
            return this;
        }
    }

    /**
     * error and job can both be set, for example when online creation succeeded but the first sync
     * failed.
     */
    public static class JobResult {
        private Throwable error;
        private InternalJob job;

        JobResult(Throwable error, InternalJob job) {
            this.error = error;
            this.job = job;
        }

        public InternalJob getJob() {
            return job;
        }

        public Throwable getError() {
            return error;
        }
    }

    public static class TemplateStepRef {
        final String templateId;
        final String stepId;

        public TemplateStepRef(String templateId, String stepId) {
            this.templateId = templateId;
            this.stepId = stepId;
        }

        public String getStepId() {
            return stepId;
        }
    }
}
