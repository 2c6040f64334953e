/*
 * Turns job models received from the server into local database rows and keeps each job's
 * dependent records in step with them: steps, documents, users, metadata, ABAC attributes, issue
 * links, deviations, priority definitions, job pointers and template joins. storeJobs handles a
 * batch, building every row in memory and writing new and changed rows together at the end.
 * processJobInternal handles one job and persists it at once, then invalidates its reference
 * cache, links it to a filter, refreshes stale ABAC roles and updates its flag; storeJob calls it
 * directly, while storeJobModular and its wrappers call it under a per-job lock. Both paths share
 * applyJobFields and keep hash codes in job columns (exit code, attempts, max attempts) so that
 * deviations, access rights and templates are only rewritten when they change. removeJobLocally
 * adds ids to a pending set that storeJobs checks, and fetchJobModular pulls one job from the
 * server and stores it through the locked path.
 */
package app.jobs2;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import app.director.database.Account;
import app.director.database.BookRecord;
import app.director.database.DaoSession;
import app.director.database.IssueJobLink;
import app.director.database.JobPointer;
import app.director.database.JoinJobTemplate;
import app.director.database.NamePair;
import app.director.database.StringPair;

import app.jobs.Activity2;
import app.jobs.JobCompletionCode;
import app.jobs.JobDeviationRef;
import app.jobs.JobFetchResult;
import app.jobs.JobModular;
import app.jobs.JobPriority;
import app.jobs.JobSelectOpts;
import app.jobs.JobStats;
import app.jobs.JobType;
import app.jobs.OfflineJobsClient;
import app.jobs.DeviationCode;

import app.completion.CompletionCode;
import app.completion.SourceType;

import app.message.Source;
import app.message.StepPtr;
import app.message.WorkflowStep;

import app.reference.AccessRights;

import app.step.BaseStep;

import app.task.KeyedLocks;
import app.task.TaskExecutor;

import app.template.JobTemplateModular;

import app.util.JobUtils;
import app.util2.StringUtils;

import app.net.NetworkManager;

import app.mapping.RecordMapper;
import app.mapping.RequestFactory;

import endpoints.EndpointProvider;

import event.bus.EventBus;

import logger.LoggerContext;
import logger.SdkLogger;
import logger.ServiceIdentity;
import logger.Trace2;

import metadata.MetadataEntry;

import notice.StepGroupHeaders;

import ui.AbacHelper;
import ui.AbacManager;
import ui.ModularContext;

import tags.TagLookup;

import do_.h_2;

import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.InternalDeviationDao;
import com.wi.director.dao.generated.InternalIssueJobLinkDao;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.dao.generated.InternalJobDao;
import com.wi.director.dao.generated.InternalJobPtrDao;
import com.wi.director.dao.generated.InternalPriorityLevelTeamIdLinkDao;
import com.wi.director.dao.generated.JoinJobTemplateDao;
import com.wi.director.dao.generated.NotificationRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Query;

public abstract class BaseJobManager {
    private static final SdkLogger LOG = new SdkLogger("BaseJobManager");
    protected final DaoSession daoSession;
    protected BaseStepManager jobTracker;
    protected final AccountManager accountManager;
    protected final TeamInfoManager featureChecker;
    protected final TaskExecutor jobSettings;
    protected final JobStore issueCache;
    protected final JobUserManager statsRecorder;
    protected final MetadataEntryManager parameterStore;

    protected final JobReferenceCache fieldValueStore;
    protected final ModularContext resourceRegistry;

    protected final RecordMapper workflowClient;
    protected InternalStepRepository jobPersister;
    protected final EndpointProvider jobApiClient;
    protected TemplateInfoService issueSyncer;

    protected final TemplateSyncManager templateService;
    protected final EventBus eventBus;
    protected final AbacManager paramResolver;
    protected final MetadataManager stepResolver;

    protected ReferenceCache jobSyncQueue;

    protected final InternalJobDao jobDao;
    protected Handler handler;

    /**
     * Hands out one lock object per job id, so two stores of the same job cannot interleave while
     * stores of different jobs still run in parallel.
     */
    private KeyedLocks jobLocks = new KeyedLocks();
    /**
     * Matches the run of digits at the very end of a string; applyJobFields uses it to read a
     * duration out of the lookup id, and compiling it once avoids a recompile per job.
     */
    private Pattern trailingNumberPattern = Pattern.compile("\\d+$");
    /**
     * Serializes findOrCreateJobPtr, so two threads cannot both miss the same pointer and insert
     * it twice.
     */
    private final Object syncLock = new Object();

    protected NetworkManager jobListener;
    protected UserPreferences jobEventLogger;
    /**
     * Ids of jobs deleted by removeJobLocally; every read and write synchronizes on this set
     * itself, because stores may run on several threads.
     */
    private final HashSet deferredJobIds = new HashSet();

    /**
     * These queries are built once with "?" placeholders; each use takes a forCurrentThread copy
     * and sets its parameters, because a greenDAO Query belongs to the thread that built it.
     */
    private final Query jobQuery;
    private final Query priorityLinkQuery;
    private final Query deviationQuery;
    private final Query issueLinkQuery;

    protected BaseJobManager(DaoSession daoSession, BaseStepManager jobTracker, AccountManager accountManager, TeamInfoManager featureChecker, TaskExecutor jobSettings, JobUserManager statsRecorder, JobStore issueCache, MetadataEntryManager parameterStore, ModularContext resourceRegistry, JobReferenceCache fieldValueStore, RecordMapper workflowClient, EndpointProvider jobApiClient, TemplateInfoService issueSyncer, InternalStepRepository jobPersister, TemplateSyncManager templateService, AbacManager paramResolver, MetadataManager stepResolver, EventBus eventBus, UserPreferences jobEventLogger, Handler handler, ReferenceCache jobSyncQueue, NetworkManager jobListener) {
        super();
        this.daoSession = daoSession;
        this.jobTracker = jobTracker;

        this.accountManager = accountManager;
        this.featureChecker = featureChecker;
        this.jobSettings = jobSettings;

        this.statsRecorder = statsRecorder;
        this.issueCache = issueCache;
        this.parameterStore = parameterStore;
        this.resourceRegistry = resourceRegistry;

        this.fieldValueStore = fieldValueStore;
        this.workflowClient = workflowClient;
        this.jobApiClient = jobApiClient;
        this.issueSyncer = issueSyncer;
        this.jobPersister = jobPersister;
        this.templateService = templateService;

        this.paramResolver = paramResolver;
        this.stepResolver = stepResolver;
        this.eventBus = eventBus;
        this.jobEventLogger = jobEventLogger;
        this.jobListener = jobListener;

        // Cached once, since getJobById and the batch writes in storeJobs use it on every call.
        this.jobDao = daoSession.jobDao();

        // A caller-supplied handler is used as is; otherwise the manager starts its own background
        // looper thread.
        if (handler != null) {
            this.handler = handler;
        }
        else {
            HandlerThread jobHandlerThread = new HandlerThread("BaseJobManager");
            // The thread must be started before getLooper, or there is no looper to bind the
            // Handler to.
            jobHandlerThread.start();
            this.handler = new Handler(jobHandlerThread.getLooper());
        }

        // With no queue supplied, a ReferenceCache is built around this manager;
        // processJobInternal later invalidates entries in it per job id.
        this.jobSyncQueue = (jobSyncQueue != null) ? jobSyncQueue : new ReferenceCache(daoSession, this, statsRecorder, accountManager);

        // Looks a job up by its server id; getJobById uses it only when a primary-key load finds
        // nothing.
        jobQuery = jobDao
            .queryBuilder()
            .where(InternalJobDao.Properties.ServerId.eq("?"))
            .build();

        // Parameter 0 is the priority level name and parameter 1 the id stored as team id;
        // saveStepDefinitions sets both before each lookup.
        priorityLinkQuery = daoSession
            .priorityLevelTeamIdLinkDao()
            .queryBuilder()
            .where(InternalPriorityLevelTeamIdLinkDao.Properties.PriorityLevelId.eq("?"), InternalPriorityLevelTeamIdLinkDao.Properties.TeamId.eq("?"))
            .build();

        deviationQuery = daoSession
            .deviationDao()
            .queryBuilder()
            .where(InternalDeviationDao.Properties.JobId.eq("?"))
            .build();

        // The IsDirty FALSE condition takes parameter slot 0, so the job id sits at slot 1, which
        // is why clearIssueLinks sets index 1.
        issueLinkQuery = daoSession
            .issueJobLinkDao()
            .queryBuilder()
            .where(InternalIssueJobLinkDao.Properties.IsDirty.eq(Boolean.FALSE), InternalIssueJobLinkDao.Properties.JobId.eq("?"))
            .build();
    }

    /**
     * Deletes every deviation row of the job inside one transaction, so the select and the delete
     * see the same rows.
     */
    private void deleteDeviations(String jobId)
    {
        this.daoSession.runInTx(
            new Runnable()
            {
                public void run()
                {
                    Query deleteDeviationsQuery = deviationQuery.forCurrentThread();
                    List deviations = deleteDeviationsQuery
                        .setParameter(0, jobId)
                        .list();

                    daoSession.deviationDao().deleteInTx(deviations);

                }
            }
        );
    }

    /**
     * Returns value unless it is null, then firstValue, then defaultValue; for example (null,
     * "Pump check", "") gives "Pump check" and (null, null, "") gives "".
     */
    private String firstNonNull(String value, String firstValue, String defaultValue)
    {
        value = (value == null) ? ((firstValue == null) ? defaultValue : firstValue) : value;

        return(value);
    }

    /**
     * Flattens a map from deviation code to a list of references into one NotificationRecord per
     * reference; {A:[r1, r2], B:[r3]} yields three records, and any optional field not set on a
     * reference is stored as null.
     */
    private void saveJobDeviations(String jobId, Map deviations)
    {
        final List notificationDeviations = new ArrayList();

        for (Map.Entry entry : (Set<Map.Entry>) deviations.entrySet()) {
            for (JobDeviationRef job : (List<JobDeviationRef>) entry.getValue()) {
                String startReference = (job.isSetDeviationStepFieldId()) ? job.deviationStepFieldId : null;
                String endReference = (job.isSetDeviationStepId()) ? job.deviationStepId : null;
                String deviationId = (job.isSetDeviationId()) ? job.deviationId : null;

                NotificationRecord deviationJob = new NotificationRecord();
                deviationJob.setKind((DeviationCode) entry.getKey());
                deviationJob.setBody(startReference);
                deviationJob.setSender(deviationId);
                deviationJob.setChannel(endReference);
                deviationJob.setExtra(jobId);

                notificationDeviations.add(deviationJob);
            }
        }

        // The old rows are deleted and the new ones inserted in one transaction, so the job's
        // deviations are replaced as a whole and a deviation missing from the new map is gone
        // afterwards; an empty map leaves the job with none.
        this.daoSession.runInTx(
            new Runnable()
            {
                public void run()
                {
                    AbstractDao deviationDao = daoSession.deviationDao();

                    Query deleteJobsQuery = deviationQuery.forCurrentThread();
                    List deviationsList = deleteJobsQuery
                        .setParameter(0, jobId)
                        .list();

                    deviationDao.deleteInTx(deviationsList);

                    if (StringUtils.isNotEmpty(notificationDeviations))
                    {
                        deviationDao.insertOrReplaceInTx(notificationDeviations);
                    }
                }
            });
    }

    /**
     * Stores one job under the lock for its id; any failure inside processJobInternal is logged
     * rather than thrown, so callers get no signal that the store failed.
     */
    public void storeJobModular(JobModular model, String screenId, boolean renewFilterRelation, boolean revalidate)
    {
        try
        {
            // Synchronizing on the object KeyedLocks returns makes concurrent stores of the same
            // id wait for one another.
            synchronized (jobLocks.lock(model.getId()))
            {
                try
                {
                    processJobInternal(model, screenId, renewFilterRelation, revalidate, null);
                }
                catch (Throwable th)
                {
                    LOG.logError(th);
                }
            }
        }
        finally
        {
            // Unlocking in finally releases the key even when processing throws, so a failed store
            // does not block later stores of the same job.
            jobLocks.unlock(model.getId());
        }
    }

    /**
     * Stores a job without a screen id, so processJobInternal writes no filter link; the boolean
     * becomes refreshFields and forces metadata and attribute refresh.
     */
    public void processJobNoFilter(JobModular model, boolean refreshFields) {
        storeJobInFilter(model, null, refreshFields);

    }

    /**
     * Derives the job's flag from its metadata: it stays null unless system metadata is enabled
     * for the team and a tag key is configured, and otherwise is the value TagLookup finds under
     * that key.
     */
    protected void updateJobFlag (JobModular model, InternalJob job)
    {
        Boolean flag = null;

        if (featureChecker.isSystemMetadataEnabled(model.getTeamId()))
        {
            String flagKey = stepResolver.getTagValue(model.getTeamId());

            if (flagKey != null)
            {
                flag = TagLookup.lookupTag(model.getMetadataById(), flagKey);
            }
        }

        // Writes and saves only when the new value differs from the stored one, so an unchanged
        // flag costs no extra database write.
        if (!Objects.equals(flag, job.getPriorityFlag()))
        {
            job.setVisible(flag);
            job.save();
        }
    }

    /**
     * Writes one filter link for the active user; insertOrReplace means storing the same job for
     * the same screen again replaces the row rather than failing.
     */
    void saveFilterLink(String screenId, InternalJob job)
    {
        daoSession
            .jobFilterLinkDao()
            .insertOrReplaceInTx(new Account[] { new Account(null, job.getId(), screenId, accountManager.getActiveUserId()) });
    }

    /**
     * Stores a batch of models and returns every job touched, new and updated together; skipFields
     * leaves applyJobFields out and also forces the metadata and attribute refresh, and rows are
     * written only after the loop, in at most two batch calls.
     */
    public Set storeJobs(List models, String screenId, boolean renewFilterRelation, boolean skipFields, boolean reprocess, boolean forceReprocess)
    {
        InternalJob job;
        Set jobs = new HashSet();
        Set jobsToUpdate = new HashSet();
        Set preferenceLinks = new HashSet();
        Set jobIds = new HashSet();

        for (Iterator modelIterator = models.iterator(); modelIterator.hasNext(); )
        {
            JobModular model = ((JobModular) modelIterator.next());

            String modelId = model.getId();

            // Jobs removed locally are skipped unless reprocess or forceReprocess is set; in that
            // case the pending mark is cleared and the job is stored anew: its row is gone, though
            // the session may hold the copy that a sync running meanwhile wrote to again.
            boolean newJob = isPendingJob(modelId);
            if (newJob)
            {
                if (reprocess || forceReprocess)
                {
                    removePending(modelId);

                }
                else
                {
                    continue;
                }
            }

            // A job that was pending has had its row deleted, so no lookup is made and a fresh
            // InternalJob is built for it.
            job = newJob ? null : getJobById(modelId);

            if (job == null)
            {
                newJob = true;
                job = new InternalJob();

            }

            // Step numbers are assigned before the steps are saved, so the saved steps carry them.
            jobTracker.assignStepNumbers(model.getStepGroup(), modelId);

            jobTracker.saveSteps(model.getId(), model.getStepGroup(), renewFilterRelation);

            if (!skipFields)
            {
                // With no templates the job's current error value is passed back in, so
                // firstNonNull keeps it; otherwise the first template's title is used. All three
                // -1 arguments leave parent id and the three time fields unchanged.
                this.applyJobFields(
                    job,
                    modelId,
                    model.getTitle(),
                    model.getTeamId(),
                    model.getTeam() == null ? null : model.getTeam().getId(),
                    (model.getTemplatesSize() == 0 ? job.getError() : ((JobTemplateModular) model.getTemplates().get(0)).getTitle()),
                    model.getCompletedAt(),
                    -1L,
                    -1L,
                    -1L,
                    model.getIsPreview(), model);

            }

            // Job documents are updated for every model, including ones stored with skipFields.
            issueCache.updateSteps(model.getJobDocuments(), model.getId());

            // Headers without a category clear both message and output, so a category removed on
            // the server does not linger locally.
            if (model.isSetRootHeaders())
            {
                StepGroupHeaders headers = model.getRootHeaders();

                if (headers.hasCategory())
                {
                    job.setMessage(headers.getCategory().getName());
                    job.setOutput(headers.getCategory().getLabel());

                }
                else
                {
                    job.setMessage(null);
                    job.setOutput(null);
                }
            }

            if (model.isSetJobUsers())
            {
                statsRecorder.replaceJobUsers(model.getId(), model.getJobUsers(), null, accountManager.getActiveUserId());

            }

            // Metadata and ABAC attributes are only rewritten for new jobs, with skipFields, or
            // for the on-demand filter; routine updates of known jobs keep what is stored.
            final boolean syncContext = (newJob || skipFields || "filter_on_demand".equals(screenId));

            if (syncContext && model.isSetMetadataById())
            {
                // clearReferenced receives plain key to value pairs, while syncMetadata gets the
                // full entries.
                Map syncFields = new HashMap();

                for (Map.Entry entry : model.getMetadataById().entrySet())
                {
                    syncFields.put((String)entry.getKey(), ((MetadataEntry)entry.getValue()).getValue());
                }

                parameterStore.clearReferenced(syncFields, modelId);
                parameterStore.syncMetadata(modelId, model.getMetadataById(), false);
            }

            if (syncContext && model.isSetAttributes())
            {
                resourceRegistry.saveRoleMap(AbacHelper.toRoleMap(model.getAttributes()), modelId);
                resourceRegistry.saveAttributes(modelId, AbacHelper.toRoleMap(model.getAttributes()), AbacHelper.issueOrJobType(model.getJobType()), false);
            }

            // Links not marked dirty are removed before new ones are saved, so links still waiting
            // to be pushed survive while the rest are replaced by the model's list.
            clearIssueLinks(job.getId());

            if (model.isSetIssueLinks() && saveIssuesIfAny(model.getIssueLinks(), job.getDescription()))
            {
                job.resetAttachments();
            }

            if (model.isSetDeviations())
            {
                if (StringUtils.isNotEmptyMap(model.getDeviations()))
                {
                    // The deviation map's hash code is kept in the exit code column; when a later
                    // sync sends an equal map the hashes match and no rows are rewritten.
                    int hash = model.getDeviations().hashCode();

                    if (hash != job.getExitCode())
                    {
                        saveJobDeviations(model.getId(), model.getDeviations());
                        job.setExitCode(hash);
                    }

                }
                else
                {
                    // An empty but set map resets the stored hash to 0 and deletes all deviations,
                    // so the next non-empty map is written again.
                    job.setExitCode(0);
                    deleteDeviations(model.getId());
                }
            }

            // Runnable is true only when the model sets it and sets it true; an unset value stores
            // false.
            job.setRunnable((model.isSetRunnable() && model.isRunnable()));

            JobCompletionCode completionCode = model.getCompletionCode();
            if (completionCode != null)
            {
                // The completion code is stored with the model's team, a 0 third argument and a
                // source type of ISSUE for issue jobs and JOB for all others.
                CompletionCode schedule = new CompletionCode(completionCode.getId(), model.getTeamId(), 0, completionCode.getName(), (model.getJobType() == JobType.Issue ? SourceType.ISSUE : SourceType.JOB), false);

                job.setSchedule(schedule);
                job.setSource(model.getSource());

            }

            // Subtasks are copied only when the workflow feature is enabled for the job's
            // description value and the model is a workflow job type.
            if (featureChecker.isWorkflowEnabled(job.getDescription()))
            {
                if (JobUtils.isWorkflowJobType(model))
                {
                    job.setSubtasks(model.getSubtasks());

                }
            }

            applyOptionalFields(model, job);

            if (newJob)
            {
                jobs.add(job);

            }
            else
            {
                jobsToUpdate.add(job);
            }

            // With a screen id every job is linked to that screen; without one, the job is linked
            // to the preview or active filter depending on completion.
            if (StringUtils.hasText(screenId))
            {
                preferenceLinks.add(new Account(null, modelId, screenId, accountManager.getActiveUserId()));

            }
            else
            {
                // Cancelled jobs and jobs with a parent get no filter link and are not added to
                // jobIds, so their complete filters are not invalidated either.
                if (job.isCancelled() || job.hasParent())
                {
                    continue;

                }
                else if (job.isCompleted())
                {
                    preferenceLinks.add(new Account(null, job.getId(), "filter_preview", accountManager.getActiveUserId()));
                }
                else
                {
                    preferenceLinks.add(new Account(null, job.getId(), "filter_active", accountManager.getActiveUserId()));
                }

                jobIds.add(job.getId());
            }
        }

        if (StringUtils.isNotEmpty(jobs))
        {
            // New jobs are inserted with insertOrReplace, so a row for the same key written
            // meanwhile by another path is overwritten rather than causing a failure.
            jobDao.insertOrReplaceInTx(jobs);

        }

        if (StringUtils.isNotEmpty(jobsToUpdate))
        {
            jobDao.saveInTx(jobsToUpdate);

        }

        // jobIds is filled only in the no-screen branch, so a batch stored for a screen
        // invalidates no complete filters.
        FilterManager
                .getInstance()
                .invalidateFilters(jobIds, StringUtils.setOf("filter_complete_issue", "filter_complete_job"));

        if (StringUtils.isNotEmpty(preferenceLinks))
        {
            daoSession
                .jobFilterLinkDao()
                .insertOrReplaceInTx(preferenceLinks);
        }

        // Updated jobs are merged into the set of new ones so the caller gets every job the batch
        // touched.
        jobs.addAll(jobsToUpdate);

        return jobs;
    }

    /**
     * Deletes the local job and marks its id pending, so storeJobs skips it until it is
     * reprocessed. An unknown id changes nothing and is not marked.
     */
    public void removeJobLocally(String jobId) {
        InternalJob job = this.getJobById(jobId);

        if (job != null)
        {
            daoSession.delete(job);

            synchronized (this.deferredJobIds)
            {
                this.deferredJobIds.add(jobId);
            }
        }
    }

    public Handler getHandler() {
        return this.handler;
    }

    /**
     * Returns null for a null or empty id without touching the database; otherwise tries the
     * primary key first and the server id second.
     */
    public InternalJob getJobById(String id)
    {
        if (TextUtils.isEmpty(id))
        {
            return(null);
        }

        InternalJob job = (InternalJob) jobDao.load(id);

        if (job == null)
        {
            Query getQuery = jobQuery.forCurrentThread();

            getQuery.setParameter(0, id);

            job = ((InternalJob) getQuery.unique());
        }

        return(job);
    }

    /**
     * Returns null when deviation counts are not set, so applyJobFields keeps the stored progress;
     * set counts give their sum with null entries skipped, for example {A:2, B:null, C:5} gives 7,
     * and an empty map gives 0.
     */
    protected Long sumJobCounts(JobModular model) {
        Long progress = null;

        if (model.isDeviationCountsSet())
        {
            Map counts = model.getDeviationCounts();
            progress = Long.valueOf(0L);

            if (StringUtils.isNotEmptyMap(counts))
            {
                Iterator iter = counts.values().iterator();

                while (iter.hasNext())
                {
                    Integer c = ((Integer)iter.next());

                    if (c != null)
                    {
                        progress += c.intValue();
                    }
                }
            }
        }

        return(progress);
    }

    /**
     * Builds a new client on each call, pointed at the provider's jobs URL and carrying the given
     * identity.
     */
    protected OfflineJobsClient createJobsClient(ServiceIdentity identity)
    {
        return RequestFactory.newCallbackClient(this.jobApiClient.getJobsUrl(), identity);
    }

    /**
     * Sets the template pointer from the source pointer and the category name from the priority;
     * resolving the name also stores the priority definition and its link under the team id.
     */
    protected void applyOptionalFields(JobModular model, InternalJob job)
    {
        if (model.isSetSrcPtr())
        {
            job.setTemplate(findOrCreateJobPtr(model.getSrcPtr()));

        }

        if (model.isSetPriority())
        {
            job.setCategoryName(resolveWorkflowName(model.getPriority(), model.getTeamId()));

        }
    }

    /**
     * Stores one job with no filter renewal and no forced refresh, and without the per-job lock
     * that storeJobModular takes.
     */
    public InternalJob storeJob(JobModular model, String param, Trace2 trace) {
        return this.processJobInternal(model, param, false, false, trace);
    }

    /**
     * Processes and stores one job on the calling thread. Unlike storeJobs, this writes the row
     * immediately, sets the description, invalidates the reference cache, and refreshes ABAC roles
     * when stale.
     */
    public InternalJob processJobInternal(JobModular model, String filter, boolean renewFilterRelation, boolean refreshFields, Trace2 trace)
    {
        boolean newJob = false;
        String jobId = model.getId();
        // Unlike storeJobs, pending ids are not checked here, so a job removed locally is written
        // again.
        InternalJob job = this.getJobById(jobId);

        if (job == null)
        {
            newJob = true;

            job = new InternalJob();
        }

        jobTracker.assignStepNumbers(model.getStepGroup(), jobId);

        jobTracker.saveSteps(model.getId(), model.getStepGroup(), renewFilterRelation);

        // Every field passes through applyJobFields here; there is no skipFields switch on this
        // path.
        this.applyJobFields(
            job,
            jobId,
            model.getTitle(),
            model.getTeamId(),
            model.getTeam() == null ? null : model.getTeam().getId(),
            (model.getTemplatesSize() == 0 ? job.getError() : ((JobTemplateModular) model.getTemplates().get(0)).getTitle()),
            model.getCompletedAt(),
            -1L,
            -1L,
            -1L,
            model.getIsPreview(), model);

        issueCache.updateSteps(model.getJobDocuments(), model.getId());

        if (model.isSetRootHeaders())
        {
            StepGroupHeaders headers = model.getRootHeaders();

            if (headers.hasCategory())
            {
                job.setMessage(headers.getCategory().getName());
                job.setOutput(headers.getCategory().getLabel());

            }
            else
            {
                job.setMessage(null);
                job.setOutput(null);
            }
        }

        if (model.isSetJobUsers())
        {
            statsRecorder.replaceJobUsers(model.getId(), model.getJobUsers(), null, accountManager.getActiveUserId());

        }

        // Refresh metadata and attributes for a new job, a forced refresh or an on-demand fetch
        boolean shouldRefreshContext = newJob || refreshFields || "filter_on_demand".equals(filter);

        if (shouldRefreshContext && model.isSetMetadataById())
        {
            Map syncFields = new HashMap();

            for (Map.Entry entry : model.getMetadataById().entrySet())
            {
                syncFields.put((String)entry.getKey(), ((MetadataEntry)entry.getValue()).getValue());
            }

            parameterStore.clearReferenced(syncFields, jobId);
            parameterStore.syncMetadata(jobId, model.getMetadataById(), false);
        }

        if (shouldRefreshContext && model.isSetAttributes())
        {
            resourceRegistry.saveRoleMap(AbacHelper.toRoleMap(model.getAttributes()), jobId);
            resourceRegistry.saveAttributes(jobId, AbacHelper.toRoleMap(model.getAttributes()), AbacHelper.issueOrJobType(model.getJobType()), false);

        }

        clearIssueLinks(job.getId());

        if (model.isSetIssueLinks() && saveIssuesIfAny(model.getIssueLinks(), job.getDescription()))
        {
            job.resetAttachments();

        }

        if (model.isSetDeviations())
        {
            if (StringUtils.isNotEmptyMap(model.getDeviations()))
            {
                int hash = model.getDeviations().hashCode();

                if (hash != job.getExitCode())
                {
                    saveJobDeviations(model.getId(), model.getDeviations());
                    job.setExitCode(hash);
                }
            }
            else
            {
                job.setExitCode(0);
                deleteDeviations(model.getId());
            }
        }

        job.setRunnable((model.isSetRunnable() && model.isRunnable()));

        JobCompletionCode completion = model.getCompletionCode();

        if (completion != null)
        {
            CompletionCode obj = new CompletionCode(completion.getId(), model.getTeamId(), 0, completion.getName(), (model.getJobType() == JobType.Issue ? SourceType.ISSUE : SourceType.JOB), false);

            job.setSchedule(obj);
            job.setSource(model.getSource());

        }

        // The description is set before the job is saved, and the workflow check and ABAC role
        // refresh below read it.
        job.setDescription(model.getDescription());

        applyOptionalFields(model, job);

        // A new job is inserted through the session while an existing one saves itself; both write
        // immediately, unlike the batched writes in storeJobs.
        if (newJob)
        {
            daoSession.insertOrReplace(job);

        }
        else
        {
            job.save();
        }

        // This check runs after the save, on the stored job rather than on the model's job type as
        // storeJobs does.
        if (featureChecker.isWorkflowEnabled(job.getDescription()))
        {
            if (JobUtils.isWorkflowJob(job))
            {
                job.setSubtasks(model.getSubtasks());

            }
        }

        // Invalidating the cached references for this job makes the next read of them rebuild from
        // the rows just written.
        jobSyncQueue.getOrCreate(jobId).invalidate(jobId);

        if (StringUtils.hasText(filter))
        {
            saveFilterLink(filter, job);

        }

        // Roles are only recomputed when the ABAC data for this job and the active user is stale;
        // on success the time of the resolve is recorded so the next call can skip it.
        if (paramResolver.isStale(jobId, accountManager.getActiveUserId()))
        {
            try
            {
                paramResolver.updateEntityRoles(job, stepResolver.getJobs(job.getDescription(), false));
                jobEventLogger.setLastAbacResolve(jobId, accountManager.getActiveUserId());
            }
            catch (Exception ex)
            {
                // A context is built only when a trace was given; the failure is logged and the
                // job is still returned.
                LoggerContext ctx = (trace != null) ? LoggerContext.ofSpan(trace, true).withJobId(job.getId()) : null;

                LOG.errorWithContext("Unable to resolve parameters for job " + job.getId(), ctx);
            }
        }

        // Runs last and may save the job a second time if its flag changed.
        updateJobFlag(model, job);

        return(job);
    }

    public boolean isPendingJob(String id)
    {
        synchronized (deferredJobIds)
        {
            return deferredJobIds.contains(id);
        }
    }

    // Removes the job's issue links that are not dirty
    protected void clearIssueLinks(String jobId) {
        // Slot 1 holds the job id because slot 0 is taken by the IsDirty FALSE condition built
        // into the query.
        Query deleteQuery = issueLinkQuery.forCurrentThread();

        List issueList = deleteQuery
            .setParameter(1, jobId)
            .list();

        daoSession
                .issueJobLinkDao()
                .deleteInTx(issueList);
    }

    public void removePending(String jobId)
    {
        synchronized (this.deferredJobIds)
        {
            this.deferredJobIds.remove(jobId);
        }
    }

    /**
     * Converts each incoming issue link into an IssueJobLink row, writes them all in one batch,
     * then posts event 300 with the distinct job and step id pairs the links point to.
     */
    protected void saveIssues(List issues, String jobId)
    {
        List issueLinks = new ArrayList();

        Set jobIds = new HashSet();

        for (Iterator iterator = issues.iterator(); iterator.hasNext(); )
        {
            app.jobs.IssueJobLink issue = ((app.jobs.IssueJobLink) iterator.next());

            IssueJobLink jobLink = new IssueJobLink();

            String issueId = issue.getIssueId();

            jobLink.setIssueKey(issueId);
            jobLink.setIssueName(issue.getIssueTitle());
            jobLink.setSortOrder(issue.getIssueCreatedAt());
            jobLink.setIssueId(issue.getIssueCreatorId());
            jobLink.setComment(issue.getLookupId());

            // A missing priority leaves the project key unset and only logs a notice; the link is
            // still saved.
            if (StringUtils.isPresent(issue.getPriority()))
            {
                jobLink.setProjectKey(resolveWorkflowName(issue.getPriority(), jobId));

            }
            else
            {
                LOG.logNotice("Received Issue " + issueId + " missing priority.");

            }

            Source sourcePointer = issue.getSrcPtr();

            jobLink.setJobKey(sourcePointer.getJobId());
            // Each link gets a shared JobPointer row, created on first use, so many links to the
            // same job step share one pointer.
            jobLink.setJobPointer(findOrCreateJobPtr(sourcePointer));
            jobLink.setLocked(false);

            issueLinks.add(jobLink);

            // Falls back to an empty step id when the source has neither a workflow step nor a
            // step pointer; the pair still goes into the event set.
            String stepId = "";

            if (sourcePointer.hasWorkflowStep())
            {
                stepId = sourcePointer.getWorkflowStep().getStepId();

            }
            else if (sourcePointer.hasStepPointer())
            {
                stepId = sourcePointer.getStepPointer().getStepId();

            }

            // A set of pairs removes duplicates, so several issues on the same job step post that
            // pair once.
            jobIds.add(new StringPair(sourcePointer.getJobId(), stepId));
        }

        daoSession
                .issueJobLinkDao()
                .insertOrReplaceInTx(issueLinks);

        if (StringUtils.isNotEmpty(jobIds))
        {
            EventBus.getInstance().post(300, jobIds);

        }
    }

    /**
     * Returns the pointer row for the source's job id and step id, creating it when absent; the
     * lock plus transaction keep the lookup and insert together, and the one-element array carries
     * the result out of the Runnable.
     */
    protected JobPointer findOrCreateJobPtr(final Source source)
    {
        synchronized (syncLock)
        {
            final JobPointer[] jobPointer = new JobPointer[1];

            daoSession.runInTx(
                new Runnable()
                {
                    public void run()
                    {
                        AbstractDao jobPtrDao = daoSession.jobPtrDao();

                        String jobBaseStepId = null;
                        String projectKey = null;
                        boolean isWorkflowStep = false;

                        if (source.hasWorkflowStep())
                        {
                            WorkflowStep workflowStep = source.getWorkflowStep();

                            jobBaseStepId = workflowStep.getStepId();
                            projectKey = workflowStep.getTitle();
                            // Only workflow steps mark a new pointer active; step pointers leave
                            // it false.
                            isWorkflowStep = true;
                        }
                        else if (source.hasStepPointer())
                        {
                            StepPtr stepPointer = source.getStepPointer();

                            jobBaseStepId = stepPointer.getStepId();
                            projectKey = stepPointer.getTitle();
                        }

                        // With no step id, JobBaseStepId.isNull() is used in place of an equality
                        // match.
                        JobPointer jobPtr = (JobPointer) jobPtrDao.queryBuilder()
                            .where(
                                InternalJobPtrDao.Properties.JobId.eq(source.getJobId()),
                                jobBaseStepId == null ? InternalJobPtrDao.Properties.JobBaseStepId.isNull() : InternalJobPtrDao.Properties.JobBaseStepId.eq(jobBaseStepId)
                            )
                            .unique();

                        if (jobPtr != null)
                        {
                            jobPointer[0] = jobPtr;
                        }
                        else
                        {
                            jobPtr = new JobPointer();
                            jobPtr.setCode(source.getJobId());

                            // Only workflow and ad hoc types set a schedule; any other source type
                            // leaves it unset.
                            if (source.getType() == JobType.WorkflowJob.getValue())
                            {
                                jobPtr.setSchedule(JobType.WorkflowJob);
                            }
                            else if (source.getType() == JobType.AdHoc.getValue())
                            {
                                jobPtr.setSchedule(JobType.AdHoc);
                            }

                            // Without a step id the new pointer keeps no project key, description
                            // or active flag.
                            if (jobBaseStepId != null)
                            {
                                jobPtr.setProjectKey(jobBaseStepId);
                                jobPtr.setDescription(projectKey);
                                jobPtr.setActive(isWorkflowStep);
                            }

                            jobPtr.setLabel(source.getLabel());

                            jobPtrDao.insertOrReplace(jobPtr);
                            jobPointer[0] = jobPtr;

                        }
                    }
                });

            return jobPointer[0];
        }
    }

    /**
     * Stores the priority definition and its link under the given id, then returns the priority's
     * name.
     */
    protected String resolveWorkflowName(JobPriority priority, String jobId)
    {
        saveStepDefinitions(jobId, priority);

        return(priority.getName());
    }

    /**
     * For each non-null priority, writes its definition when missing or changed and adds a link to
     * jobId when none exists; returns the definitions written, or null when none were written or
     * the array is empty.
     */
    public List saveStepDefinitions(String jobId, JobPriority... priorityRef)
    {
        List priorityLevelData = null;

        if (StringUtils.isNotEmptyArray(priorityRef))
        {
            List priorityLevelLinks = new ArrayList();
            AbstractDao defDao = daoSession.priorityLevelDao();

            for (int i = 0; i < priorityRef.length; i++)
            {
                JobPriority priority = priorityRef[i];

                if (priority != null)
                {
                    BookRecord data = (BookRecord) defDao.load(priority.getName());
                    // The priority's hash code is kept in the record's year column; a record is
                    // rewritten only when that stored hash differs.
                    boolean isNew = ((data == null) || data.getYear() != priority.hashCode());

                    if (isNew)
                    {
                        if (data == null)
                        {
                            data = new BookRecord();
                        }

                        data.setTitle(priority.getTitle());
                        data.setRating(priority.getRating());
                        data.setId(priority.id);
                        data.setName(priority.getName());
                        data.setYear(priority.hashCode());

                        if (priorityLevelData == null)
                        {
                            priorityLevelData = new ArrayList();
                        }

                        priorityLevelData.add(data);
                    }

                    // The link check runs against the database only, so links collected earlier in
                    // the same call are not seen by it.
                    Query linkQuery = priorityLinkQuery.forCurrentThread();

                    NamePair obj = (NamePair)linkQuery
                        .setParameter(0, priority.getName())
                        .setParameter(1, jobId)
                        .unique();

                    if (obj == null)
                    {
                        priorityLevelLinks.add(new NamePair(jobId, priority.getName()));
                    }
                }
            }

            if (StringUtils.isNotEmpty(priorityLevelData))
            {
                defDao.insertOrReplaceInTx(priorityLevelData);

            }

            if (!priorityLevelLinks.isEmpty())
            {
                daoSession
                    .priorityLevelTeamIdLinkDao()
                    .insertOrReplaceInTx(priorityLevelLinks);

            }
        }

        return(priorityLevelData);
    }

    /**
     * Fetches one job from the server with deviation counts, deviations, stats and activity,
     * stores it through storeUpdatedJob, and posts event 106 with the job id; failures are logged,
     * not thrown.
     */
    public void fetchJobModular(String jobId, Trace2 trace)
    {
        Trace2 span = (trace != null) ? trace.startSpan("FetchJobStats") : null;

        try
        {
            LoggerContext context = (span != null) ? LoggerContext.ofSpan(span, true).withJobId(jobId) : null;

            JobSelectOpts jobSelectOpts = new JobSelectOpts();

            jobSelectOpts.withIncludeDeviationCounts(true);
            jobSelectOpts.withIncludeDeviations(true);
            jobSelectOpts.withIncludeStats(true);
            jobSelectOpts.withIncludeActivity(true);

            try
            {
                OfflineJobsClient client = createJobsClient(span);

                List jobKey = Arrays.asList(new String[] { jobId });

                Map jobs = client.fetch(jobSelectOpts, jobKey);

                // A null map from the client is ignored without logging; a missing entry or an
                // error entry is logged and nothing is stored.
                if (jobs != null)
                {
                    JobFetchResult result = (JobFetchResult) jobs.get(jobId);

                    if (result == null)
                    {
                        LOG.errorWithContext("Received null JobModular from server for jobId: " + jobId, context);
                    }
                    else if (result.isSetErr())
                    {
                        LOG.logErrorDetails("Error getting JobModular from server for jobId: " + jobId, result.getErr(), null, context);
                    }
                    else
                    {
                        JobModular model = result.getJob();

                        // storeUpdatedJob stores under the per-job lock, so this fetch cannot
                        // interleave with another store of the same job.
                        storeUpdatedJob(model);
                        eventBus.post(106, jobId);

                    }
                }
            }
            catch (h_2 jobException)
            {
                // Only h_2 is caught here; any other exception propagates, though the span is
                // still finished.
                LOG.logErrorWithContext(jobException, context);

            }
        }
        finally
        {
            // The span is finished in every case, including when the fetch throws.
            if (span != null)
            {
                span.finish();
            }
        }
    }

    /**
     * Copies the model's scalar fields onto the job and refreshes its access-right references and
     * template joins when their hash changed; text fields keep their stored value when the new one
     * is null, and negative parentId or time arguments leave their fields unchanged.
     */
    protected InternalJob applyJobFields(InternalJob job, String jobId, String jobTitle, String description, String worker, String error, long parentId, long startTime, long updatedAt, long createdAt, boolean done, JobModular model) {
        job.setJobId(jobId);
        job.setTitle(firstNonNull(jobTitle, job.getTitle(), ""));
        job.setWorker(firstNonNull(worker, job.getWorker(), ""));
        job.setKey(firstNonNull(description, job.getDescription(), ""));
        job.setError(firstNonNull(error, job.getError(), ""));

        BaseStep rootStep = model.getStepGroup();

        if (rootStep != null)
        {
            job.setQueueName(rootStep.getJobBaseStepId());

        }

        // Parent id is never changed on a cancelled job.
        if ((parentId >= 0) && !job.isCancelled())
        {
            job.setParentId(parentId);

        }

        if (startTime >= 0)
        {
            job.setRunStartTime(startTime);

        }

        if (updatedAt >= 0)
        {
            job.setStartTime(updatedAt);

        }

        if (createdAt >= 0)
        {
            job.setUpdatedAt(createdAt);

        }

        long startedAt = 0L;

        Activity2 activity = model.getActivity();

        if (activity != null) {
            startedAt = StringUtils.firstNonZero(activity.getDurationSeconds(), activity.getTimeoutSeconds());

        }

        // lastRun is the model's updated time, or the activity's value when firstNonZero skips it.
        long lastRun = StringUtils.firstNonZero(model.getUpdatedAt(), startedAt);

        // firstNonZero chooses between the stored end time and lastRun scaled by 1000, so a
        // lastRun of 120 contributes 120000.
        job.setVersion(StringUtils.firstNonZero(job.getEndTime(), lastRun * 1000));

        job.setPriority(model.getStartedAt());
        job.setNextRun(model.getCreatedAt());
        job.setLastRun(model.getLastRunAt());
        job.setLastExecuted(model.getUpdatedAt());

        String type = model.getLookupId();
        job.setName(type);

        // Take the trailing number of the lookup id as the duration
        if (StringUtils.hasText(type))
        {
            // A lookup id such as "JOB-42" yields "42" and a duration of 42; an id with no
            // trailing digits leaves the duration unchanged.
            Matcher m = trailingNumberPattern.matcher(type);

            if (m.find())
            {
                type = m.group();

                // A run of digits too long for a long makes parseLong throw; the error is logged
                // and the duration left as it was.
                try
                {
                    job.setDuration(Long.parseLong(type));
                }
                catch (Exception ex)
                {
                    LOG.logError(ex);
                }
            }
        }

        if (model.isSetStats())
        {
            JobStats stats = model.getStats();

            job.setFinishedAt(stats.getFinishedAt());
            job.setStartedAt(stats.getStartedAt());
        }

        job.setLogs(model.getLogs());
        job.setType(model.getJobType());
        job.setLog(model.getLog());
        job.setDone(done);

        // Progress is only overwritten when deviation counts were sent; a null sum keeps the
        // stored value.
        Long progress = this.sumJobCounts(model);

        if (progress != null)
        {
            job.setProgress(progress);

        }

        if (model.getCreatorId() != null)
        {
            job.setNote(model.getCreatorId());
        }

        // Step children take precedence for the summary; templates are summarized only when the
        // root step is missing or has no children.
        if (model.getStepGroup() != null && StringUtils.isNotEmpty(model.getStepGroup().getChildren()))
        {
            job.setTemplatesSummary(JobUtils.summarizeSteps(model.getStepGroup().getChildren()));
        }
        else if (StringUtils.isNotEmpty(model.getTemplates()))
        {
            job.setTemplatesSummary(JobUtils.summarizeTemplates(model.getTemplates()));
        }

        if (model.isSetAccessRights())
        {
            Map accessRightsMap = model.getAccessRights();
            // The access-rights map's hash is kept in the attempts column, and references are
            // saved again only when it differs from the stored one.
            int i = accessRightsMap.hashCode();

            if (i != job.getAttempts())
            {
                Set entrySet = accessRightsMap.entrySet();

                if (!StringUtils.isEmpty(entrySet))
                {
                    for (Iterator linkIter = entrySet.iterator(); linkIter.hasNext(); )
                    {
                        Map.Entry accessRightLink = (Map.Entry)linkIter.next();
                        fieldValueStore.saveReference(
                            model.getId(),
                            (AccessRights) accessRightLink.getKey(),
                            (Set) accessRightLink.getValue()
                        );
                    }
                }

                job.setAttempts(i);
            }
        }

        if (!StringUtils.isEmpty(model.getTemplates())) {
            // The template list's hash is kept in the max attempts column; an empty or missing
            // list skips this block and leaves the stored joins alone.
            int hash = model.getTemplates().hashCode();

            if (hash != job.getMaxAttempts())
            {
                List templates = model.getTemplates();

                final List tmpList = new ArrayList();

                if (StringUtils.isNotEmpty(templates))
                {
                    int sortOrder = 0;

                    for (JobTemplateModular tModel : (List<JobTemplateModular>) templates)
                    {
                        templateService.saveTemplateDetails(tModel, null);
                        // Templates of an ad hoc job are marked on demand and all others are not.
                        templateService.setTemplateOnDemand(tModel.getId(), model.getJobType() == JobType.AdHoc, null);

                        JoinJobTemplate jobTemplate = new JoinJobTemplate();
                        jobTemplate.setJobId(model.getId());

                        String templateId = tModel.getId();
                        jobTemplate.setTemplateId(templateId);
                        // Sort order follows the model's list, starting at 0, so the first
                        // template gets 0 and the third gets 2.
                        jobTemplate.setSortOrder(sortOrder++);

                        tmpList.add(jobTemplate);

                        // A failure to build the cache key or save one template is logged and the
                        // loop goes on, so the remaining templates and the join row are still
                        // written.
                        try
                        {
                            String templateCacheId = templateService.buildCacheKey(templateId, tModel.getInternalVersion());
                            templateService.saveTemplate(tModel, templateCacheId);
                        }
                        catch (Exception ex)
                        {
                            LOG.errorWithCauseMessage("JobId: " + jobId + " templateId: " + templateId, ex);
                        }
                    }
                }

                // The old join rows are deleted and the new ones inserted in one transaction, so
                // readers never see a half-replaced list.
                this.daoSession.runInTx(
                    new Runnable()
                    {
                        public void run()
                        {
                            daoSession
                                .joinJobTemplateDao()
                                .queryBuilder()
                                .where(JoinJobTemplateDao.Properties.JobId.eq(jobId))
                                .buildDelete()
                                .executeDeleteWithoutDetachingEntities();

                            if (!tmpList.isEmpty())
                            {
                                daoSession
                                    .joinJobTemplateDao()
                                    .insertInTx(tmpList);
                            }

                            // Resetting the job's cached child list makes its next read pick up
                            // the joins just written.
                            job.resetChildJobs();
                        }
                    });

                job.setMaxAttempts(hash);
            }
        }

        return(job);
    }

    /**
     * Returns whether any links were written, so callers reset the job's cached attachments only
     * then; a null or empty list writes nothing.
     */
    protected boolean saveIssuesIfAny(List issues, String jobId)
    {
        if (StringUtils.isEmpty(issues))
        {
            return(false);
        }

        saveIssues(issues, jobId);

        return(true);
    }

    /**
     * Stores a job fetched on its own: no screen id, so no filter link, and no forced metadata
     * refresh.
     */
    public void storeUpdatedJob(JobModular model)
    {
        storeJobInFilter(model, null, false);

    }

    /**
     * Despite the name, this runs synchronously on the caller's thread through storeJobModular,
     * without renewing the filter relation.
     */
    public void storeJobInFilter(JobModular model, String screenId, boolean refreshFields)
    {
        this.storeJobModular(model, screenId, false, refreshFields);
    }
}
