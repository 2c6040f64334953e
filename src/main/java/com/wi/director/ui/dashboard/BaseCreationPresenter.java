/*
 * Presenter shared by the job and issue creation screens. It keeps an ordered list of CreationItem
 * rows, a chosen priority level and two metadata maps, and turns them into a JobParams request.
 * Background work runs through the TaskExecutor: loadJob fetches the source job by sourceId,
 * loadJobDataAsync builds rows and metadata from that job or from saved state, and DataLoadTask
 * fills the available metadata lists and sets dataLoaded. submit does nothing until dataLoaded is
 * true. Job creation runs off the calling thread, and its result is posted back through the
 * Handler. Subclasses supply the mode flags, titles and job type that steer canSubmit, refreshView
 * and getItemCount.
 */
package com.wi.director.ui.dashboard;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import app.director.database.BookRecord;
import app.director.database.JobSchedule;
import app.director.database.Profile;
import app.jobs.JobType;
import app.jobs2.JobManager;
import app.jobs2.JobManager.JobParams;
import app.jobs2.JobManager.JobResult;
import app.jobs2.JobReferenceCache;
import app.jobs2.MetadataEntryManager;
import app.jobs2.MetadataManager;
import app.jobs2.TemplateSyncManager;
import app.jobs2.UserManager;
import app.query.TemplateUnion;
import app.reference.AccessRights;
import app.step.SourceTemplateRef;
import app.task.TaskExecutor;
import app.task.TaskExecutor.ExecutorPool;
import app.task.TaskExecutor.MvpTask;
import app.task.TaskExecutor.Priority;
import app.task.TaskExecutor.Task;
import app.template.JobTemplateModular;
import app.util2.StringUtils;
import app.util2.AppInfo;

import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.InternalBaseStep;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.dao.generated.InternalJobTemplate;
import com.wi.director.ui.dashboard.MetadataListActivity.SavedEntries;
import com.wi.director.ui.dashboard.MetadataListActivity.MetadataSource;

import logger.SdkLogger;
import logger.Trace2;
import logger.Tracer;

import mvp.BasePresenter;

import items.CreationItem;

import ui.AbacHelper;
import ui.AbacManager;
import ui.ModularContext;

import session.SessionHolder;
import session.SessionListener;

import views.CreationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * State is written from two sides: doWork bodies assign templates and append to jobMetadata, while
 * success and post-execute callbacks replace items and the metadata maps.
 */
abstract class BaseCreationPresenter extends BasePresenter<CreationView> {
    /**
     * Initialized by calling the overridable createLogger while the superclass is being built, so
     * an override runs before any subclass field is set and must not depend on one.
     */
    protected final SdkLogger logger = createLogger();
    private final JobManager jobRepository;
    private final UserManager templateStore;
    private final TaskExecutor taskRunner;
    private final MetadataEntryManager sourceRepository;
    private final Handler handler;
    private final JobReferenceCache metadataRepository;
    protected final String ownerKey;
    private final ModularContext sourceStore;
    private final AbacManager metadataFilter;
    private final AccountManager accountManager;
    /**
     * Id of the job that loadJob fetches and stores in sourceJob.
     */
    private String sourceId;
    private String jobTitle;
    /**
     * Priority levels for ownerKey, in the order used by getTemplateTitles, so a title index
     * picked in the UI maps directly to an entry here in selectTemplate.
     */
    private List<BookRecord> templates;
    /**
     * Read when createJob runs, not when submit is called, and passed to setIncludeUsers on the
     * request.
     */
    private boolean allowDuplicates;
    /**
     * Null until loadJob succeeds. It stays null when no job was found, and then the queue,
     * metadata and request paths treat the creation as having no source.
     */
    private InternalJob sourceJob;
    /**
     * Replaced by three writers: loadJobDataAsync, DataLoadTask and the metadata screen result
     * (request code 2). Whichever runs last wins.
     */
    private Map<String, String> metadataKeys;
    private Map<String, Object> metadataValues;
    /**
     * Set only by DataLoadTask. It gates submit and is passed to updateStartButton.
     */
    private boolean dataLoaded;
    private BookRecord selectedTemplate;
    /**
     * Rows of the list. List position p maps to index p - 1 in every accessor.
     */
    private ArrayList<CreationItem> items = new ArrayList<>();
    /**
     * Package-visible. DataLoadTask replaces it only with a non-null list, and canSubmit treats
     * any non-empty value as missing input for modes that require metadata.
     */
    List<String> availableJobs;
    private List<String> availableKeys;
    /**
     * Ids of JOB_METADATA referenced by the source job, appended during loadJobDataAsync.
     */
    private ArrayList<String> jobMetadata = new ArrayList<>();

    BaseCreationPresenter(
            CreationView view,
            Handler handler,
            String ownerKey,
            JobManager jobs,
            JobReferenceCache jobmeta,
            AbacManager metadataFilter,
            String sourceId,
            TaskExecutor taskRunner,
            AccountManager accountManager,
            UserManager templateStore,
            MetadataEntryManager sourceRepository,
            ModularContext sourceStore
    ) {
        super(view);

        this.handler = handler;
        this.ownerKey = ownerKey;
        this.jobRepository = jobs;
        this.metadataRepository = jobmeta;
        this.metadataFilter = metadataFilter;
        this.sourceId = sourceId;
        this.accountManager = accountManager;
        this.templateStore = templateStore;
        this.taskRunner = taskRunner;
        this.sourceRepository = sourceRepository;
        this.sourceStore = sourceStore;
    }

    /**
     * Runs inside doWork, so the lookup happens on a worker thread.
     */
    private void loadTemplates(String team) {
        templates = jobRepository.getPriorityLevels(team);
    }

    /**
     * A single template adds one row. A template set adds one row per member, in set order. An
     * empty set adds nothing and tells the view instead. These rows carry a null key because they
     * do not come from an existing step.
     */
    private void addSelectionFromResult(TemplateUnion what) {
        if (what.isTemplate()) {
            JobTemplateModular template = what.getTemplate();
            items.add(new CreationItem(null, template.getId(), template.getTitle(), referencedMetadata(template), template.internalVersion));
        } else if (what.isTemplateSet()) {
            if (what.getTemplateSet().getTemplatesSize() > 0) {
                for (JobTemplateModular template : what.getTemplateSet().getTemplates()) {
                    items.add(new CreationItem(null, template.getId(), template.getTitle(), referencedMetadata(template), template.getInternalVersion()));
                }
            } else {
                if (view != null) {
                    view.onTemplateSetEmpty();
                }
            }
        }
    }

    private boolean isValidIndex(int pos) {
        return pos >= 0 && pos < items.size();
    }

    /**
     * Progress starts on the calling thread. createJob then runs on the USER pool at ULTRA
     * priority, and its last argument becomes the owner key used for creation.
     */
    private void submitInBackground(final String jobTitle, final List<CreationItem> templates, final Map<String, String> metadata, final Map<String, Object> metadataValues, final BookRecord selectedTemplate, String title) {
        view.startProgress();

        taskRunner.submitWithPriority(() -> createJob(jobTitle, templates, metadata, metadataValues, selectedTemplate, title), ExecutorPool.USER, Priority.ULTRA);
    }

    /**
     * The unchecked cast assumes the JOB_METADATA entry is a collection of strings. Any other type
     * fails with ClassCastException when the copy is made.
     */
    private HashSet<String> referencedMetadata(JobTemplateModular template) {
        // Returns null when there is no template or it has no JOB_METADATA references. Otherwise
        // the JOB_METADATA references are copied into a new set.
        return template != null && template.isSetReferences() && template.getReferences().get(AccessRights.JOB_METADATA) != null
                ? new HashSet<>((Collection<String>) template.getReferences().get(AccessRights.JOB_METADATA))
                : null;
    }

    /**
     * Blocking lookup of the JOB_METADATA ids that one template id references. Callers run it on
     * worker threads or during result handling.
     */
    private Set<String> metadataSetFor(String key) {
        return metadataRepository.getTemplateRefIds(Arrays.asList(key), AccessRights.JOB_METADATA);
    }

    /**
     * Runs on the handler's thread. The trace is ended on every path, including when the view has
     * already gone away, so each trace started in createJob is closed exactly once.
     */
    private void onJobCreated(JobResult result, Trace2 trace) {
        Throwable e = result.getError();
        InternalJob job = result.getJob();

        if (view == null || !view.isAlive()) {
            trace.end();
            return;
        }

        view.stopProgress();

        if (e != null) {
            view.displayErrorDialog(view.getString(R.string.operation_failed), AppInfo.getErrorMessage(e), false);
        } else {
            // On success the view gets the new job id, and the session listener, if any, is told
            // that the lock state changed to true.
            view.onJobCreated(job.getId());

            SessionHolder holder = (SessionHolder) accountManager.getSession();

            if (holder != null) {
                SessionListener listener = holder.listener;

                if (listener != null) {
                    listener.onSessionLockChanged(true);
                }
            }
        }

        trace.end();
    }

    /**
     * Runs on a worker thread. The trace begun here is handed to onJobCreated, which ends it.
     */
    private void createJob(String jobTitle, List<CreationItem> templates, Map<String, String> metadata, Map<String, Object> metadataValues, BookRecord selectedTemplate, String ownerKey) {
        JobParams data = createRequest(jobTitle, templates, metadata, metadataValues, selectedTemplate);
        data.setIncludeUsers(allowDuplicates);
        Trace2 trace = Tracer.startTrace("CreateJob");

        final JobResult sjb = jobRepository.createJob(data, ownerKey, trace);

        // Posting moves view updates off the worker thread onto the handler's thread.
        handler.post(() -> onJobCreated(sjb, trace));
    }

    /**
     * Only direct children of the queue step are examined. Null children, children without an
     * active implementation, and children whose action lacks a source template are skipped. Each
     * kept row stores the child's key, uses the step notes as its title, and looks up metadata by
     * template id.
     */
    private void collectTemplates(InternalBaseStep queue, ArrayList<CreationItem> arrayList) {
        if (queue != null) {
            List<InternalBaseStep> children = queue.loadChildren();

            if (StringUtils.isNotEmpty(children)) {
                for (InternalBaseStep child : children) {
                    if (child != null && child.hasActiveImpl() && child.getStepImplAction().isSetSourceTemplate()) {
                        SourceTemplateRef templateRef = child.getStepImplAction().getSourceTemplate();
                        arrayList.add(new CreationItem(child.getChildrenKey(), templateRef.getId(), child.getNotes(), metadataSetFor(templateRef.getId()), templateRef.getVersion()));
                    }
                }
            }
        }
    }

    /**
     * doWork collects results in task-local fields, and onSuccess publishes them onto the
     * presenter. The priority levels and source-job metadata ids load even when the bundle holds
     * saved rows.
     */
    private void loadJobDataAsync(final Bundle savedInstanceState) {
        taskRunner.executeTask(new MvpTask(view) {
            BookRecord template;
            ArrayList<CreationItem> arrayList = new ArrayList<>();
            Map<String, String> valuesByKey;
            Map<String, Object> metadata;
            boolean restored;

            @Override
            protected void onError(Throwable e) {
                log.error(e);
            }

            @Override
            protected void onSuccess() {
                // Replaces items and metadata maps with what doWork gathered unless they were
                // restored from the bundle. The selected template is always replaced.
                if (!restored) {
                    items = arrayList;
                    metadataKeys = valuesByKey;
                    metadataValues = metadata;
                }
                selectedTemplate = template;

                view.refreshList();
                view.showPriorityPicker();
            }

            @Override
            protected void doWork() {
                // The source job's priority level becomes the preselected template.
                if (sourceJob != null) {
                    template = (BookRecord) sourceJob.getPriorityLevel();
                    Set<String> idset = metadataRepository.getReferencedIds(sourceJob.getId(), AccessRights.JOB_METADATA);

                    if (StringUtils.isNotEmpty(idset)) {
                        jobMetadata.addAll(idset);
                    }
                }

                loadTemplates(ownerKey);

                // Saved rows were already put in place by restoreState, so the queue is not read
                // again and the metadata maps keep their current values.
                if (savedInstanceState != null && savedInstanceState.containsKey("JOB_TEMPLATES")) {
                    restored = true;
                    return;
                }

                if (sourceJob != null) {
                    collectTemplates(sourceJob.getQueue(), arrayList);
                    valuesByKey = sourceRepository.mapByKey(sourceJob.getId());
                    metadata = (Map) sourceStore.getValuesById(sourceJob.getId());
                }
            }
        }, ExecutorPool.USER, Priority.ULTRA);
    }

    /**
     * The keys must match restoreState and the check in doWork. Because an empty row list is not
     * saved, a later restore finds no JOB_TEMPLATES key and rebuilds rows from the source job.
     */
    void saveState(Bundle outState) {
        if (!TextUtils.isEmpty(jobTitle)) {
            outState.putString("job_title_key", jobTitle);
        }

        if (StringUtils.isNotEmpty(items)) {
            outState.putSerializable("JOB_TEMPLATES", items);
        }
    }

    /**
     * An index at or beyond the end is ignored but the view still refreshes. A negative index is
     * not guarded and fails in List.get.
     */
    void selectTemplate(int which) {
        if (templates != null && which < templates.size()) {
            selectedTemplate = templates.get(which);
        }

        refreshView();
    }

    protected void setJobTitle(String title) {
        this.jobTitle = title;
        refreshView();
    }

    /**
     * Each mode requires its lists to be empty before a direct submit. For example, a presenter
     * that requires metadata and has availableJobs = ["a"] returns false, and submit then opens
     * the properties screen instead.
     */
    protected boolean canSubmit() {
        return (!requiresMetadata() || StringUtils.isEmpty(availableJobs)) && (!isNewCreation() || StringUtils.isEmpty(availableKeys));
    }

    public abstract boolean isNewCreation();

    public abstract boolean requiresMetadata();

    void refreshView() {
        if (view == null || !view.isAlive()) return;

        // True for issue mode with a template selected, or for job mode with none selected. For
        // example, issue mode with selectedTemplate null gives false.
        boolean isTaken = isIssueMode() == (selectedTemplate != null);

        if (view != null) {
            view.updateStartButton(dataLoaded, isTaken, getTitleResId(), !items.isEmpty());
        }
    }

    public void setAllowDuplicates(boolean which) {
        allowDuplicates = which;
    }

    /**
     * Split args hold comma-separated template names. Every match is keyed by name and then added
     * in the order of ids, so unknown ids are dropped. A repeated id adds the same CreationItem
     * object twice. split does not trim, so "a, b" looks up " b".
     */
    protected void addTemplate(InternalJobTemplate template) {
        if (template != null) {
            if (template.isSplitArgs()) {
                String[] ids = template.getArgs().split(",");

                List<InternalJobTemplate> list = TemplateSyncManager.getInstance().findByIds(ids);
                Map<String, CreationItem> map = new HashMap<>();

                for (InternalJobTemplate t : list) {
                    map.put(t.getName(), new CreationItem(null, t.getName(), t.getDescription(), metadataSetFor(t.getName()), t.getTimeout()));
                }

                for (String key : ids) {
                    CreationItem item = map.get(key);

                    if (item != null) {
                        items.add(item);
                    }
                }
            } else {
                items.add(new CreationItem(null, template.getName(), template.getDescription(), metadataSetFor(template.getName()), template.getTimeout()));
            }
        }
    }

    public abstract boolean hasSourcePointer();

    /**
     * A selected priority level is passed as a JobSchedule lambda that exposes only its name.
     * Subclasses extend the result, for example to add a requester.
     */
    protected JobParams createRequest(String jobTitle, List<CreationItem> templates, Map<String, String> metadata, Map<String, Object> metadataValues, BookRecord selectedTemplate) {
        return new JobParams(jobTitle, templates, metadata, metadataValues, getProductType(), ownerKey, selectedTemplate == null ? null : (JobSchedule) selectedTemplate::getName)
                .setSourceJob(sourceJob);
    }

    /**
     * Runs DataLoadTask on the GENERAL pool, which is the only path that sets dataLoaded.
     */
    public void refreshData() {
        taskRunner.executeTask(new DataLoadTask(), ExecutorPool.GENERAL, Priority.HIGH);
    }

    public abstract int getTitleResId();

    protected abstract String resolveSourceId(InternalJob sourceJob);

    String getTemplateTitle() {
        return selectedTemplate == null ? null : selectedTemplate.getTitle();
    }

    protected String getJobTitle() {
        return jobTitle;
    }

    public abstract Class getExecutionActivity();

    /**
     * On success sourceJob is replaced and the view is asked to set up its list with the same
     * bundle. On error only progress stops, and sourceJob keeps its previous value.
     */
    public void loadJob(final Bundle bundle) {
        view.startProgress();

        taskRunner.executeTask(new MvpTask(view) {
            InternalJob job;

            @Override
            protected void onError(Throwable e) {
                view.stopProgress();
                log.error(e);
            }

            @Override
            protected void onSuccess() {
                sourceJob = job;

                view.stopProgress();
                view.setupList(bundle);
            }

            @Override
            protected void doWork() {
                job = jobRepository.getJobById(sourceId);
            }
        }, ExecutorPool.USER, Priority.HIGH);
    }

    public abstract JobType getProductType();

    protected SdkLogger createLogger() {
        return new SdkLogger(getClass());
    }

    protected boolean allowsEmptyMetadata() {
        return false;
    }

    public abstract int getPropertiesTitleResId();

    public abstract int getStartTitleResId();

    /**
     * Packs the current metadata maps for the metadata screen, whose result under request code 2
     * writes them back.
     */
    SavedEntries createMetadataArgs() {
        return new SavedEntries(metadataKeys, null, null, metadataValues, null, -1, -1);
    }

    MetadataSource createMetadataListArgs() {
        return new MetadataSource(availableJobs, availableKeys, null, null, null);
    }

    List<String> getTemplateTitles() {
        List<String> titles = new ArrayList<>();

        if (templates != null) {
            for (BookRecord template : templates) {
                titles.add(template.getTitle());
            }
        }

        return titles;
    }

    /**
     * Flattens the metadata ids of every row into one list without removing duplicates. Rows
     * holding {a, b} and {b} give three entries, with b appearing twice.
     */
    public List getAllMetadata() {
        ArrayList result = new ArrayList();

        if (StringUtils.isNotEmpty(items)) {
            for (CreationItem item : items) {
                Set<String> refered = item.getMetadata();

                if (StringUtils.isNotEmpty(refered)) {
                    result.addAll(refered);
                }
            }
        }

        return result;
    }

    /**
     * runInBackground gathers jobs, keys, roles and values into the task's fields, and
     * onPostExecute2 copies them onto the presenter and marks data as loaded.
     */
    private class DataLoadTask extends Task {
        private List<String> filteredItems;
        List<String> jobs;
        Map<String, String> keys;
        private Map<String, Object> values;

        /**
         * With no role keys the metadata is returned unchanged. Otherwise the active user's roles
         * are read from their attributes under ownerKey and merged with the keys. A missing user
         * or missing attributes also returns the metadata unchanged.
         */
        private Map<String, Object> filterMetadata(List<String> keys, Map<String, Object> metadata) {
            if (StringUtils.isEmpty(keys)) {
                return metadata; // all
            } else {
                Profile user = templateStore.findUserById(accountManager.getActiveUserId());

                if (user != null && user.getAttributes() != null) {
                    List<String> roles = (List<String>) user.getAttributes().get(ownerKey);

                    return AbacHelper.mergeRoleGroups(metadata, keys, roles);
                }
            }

            return metadata;
        }

        @Override
        protected void runInBackground() {
            String jobId = resolveSourceId(sourceJob);
            MetadataManager jobMetadataCache = MetadataManager.getInstance();

            // Jobs for the owner come from the shared MetadataManager with archived ones removed.
            jobs = jobMetadataCache.removeArchived(jobMetadataCache.getJobs(ownerKey, false));

            // Keys load only when an id resolved and a source job is present. Otherwise keys stays
            // null.
            if (StringUtils.isNotBlank(jobId) && sourceJob != null) {
                keys = sourceRepository.mapByKey(jobId);
            }

            filteredItems = metadataFilter.getRoles(ownerKey);

            // Values are loaded by the resolved id when there is a source job, or when the
            // subclass allows loading without one. In every other case they go through
            // filterMetadata.
            if (StringUtils.isNotBlank(jobId) && (sourceJob != null || allowsEmptyMetadata())) {
                values = (Map) sourceStore.getValuesById(jobId);
                values = AbacHelper.mergeRoles(values, filteredItems, values);
            } else {
                values = filterMetadata(filteredItems, values);
            }
        }

        @Override
        protected void onPostExecute2() {
            // availableJobs keeps its old value when the lookup returned null.
            if (jobs != null) {
                availableJobs = jobs;
            }

            // Unlike availableJobs, these three fields are overwritten even with null.
            metadataKeys = keys;
            availableKeys = filteredItems;
            metadataValues = values;
            dataLoaded = true;

            refreshView();
        }
    }

    public String getOwnerKey() {
        return ownerKey;
    }

    /**
     * Adds three fixed rows to the item rows, plus one in issue mode, plus one more when a source
     * pointer exists. For example, 2 items give 5 in job mode and 7 in issue mode with a pointer.
     */
    int getItemCount() {
        int count = items.size() + 3;

        if (isIssueMode()) {
            count++;

            if (hasSourcePointer()) {
                count++;
            }
        }

        return count;
    }

    String getItemTitle(int pos) {
        // Item rows start one position after the list's first row.
        int index = pos - 1;
        // Positions outside the item rows yield an empty title.
        return isValidIndex(index) ? items.get(index).getTitle() : "";
    }

    public abstract int getCreateTitleResId();

    public abstract boolean isIssueMode();

    /**
     * Handles request code 1 (template picker) and code 2 (metadata screen) and returns true for
     * both, whatever the result code. Any other code returns false so the caller can handle it.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data, String ownerKey) {
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK && data != null && data.getSerializableExtra("result_job_template_select") != null) {
                    applyResult((TemplateSelection) data.getSerializableExtra("result_job_template_select"));
                }

                break;

            case 2:
                if (resultCode == RESULT_OK && data != null) {
                    SavedEntries t = (SavedEntries) data.getSerializableExtra("extra_metadata_entries");

                    // The metadata screen's edits replace both maps, overriding whatever
                    // DataLoadTask or loadJobDataAsync stored.
                    metadataKeys = t.getMetadataValues(); // store back
                    metadataValues = t.getAttributeValues(); // store

                    // When the screen's call-to-action flag is set, creation starts immediately,
                    // without the dataLoaded and canSubmit checks that submit applies.
                    if (data.getBooleanExtra("extra_result_cta_button", false)) {
                        submitInBackground(jobTitle != null ? jobTitle.trim() : null, items, metadataKeys, metadataValues, selectedTemplate, ownerKey);
                    }
                }

                break;

            default:
                return false;
        }

        return true;
    }

    /**
     * Plain templates are appended before template unions, so within one result they appear first
     * in the list.
     */
    protected void applyResult(TemplateSelection selection) {
        for (InternalJobTemplate jobTemplate : (Collection<InternalJobTemplate>) selection.getTemplates()) {
            addTemplate(jobTemplate);
        }

        for (TemplateUnion jobs : (Collection<TemplateUnion>) selection.getJobs()) {
            addSelectionFromResult(jobs);
        }

        if (view != null) {
            refreshView();
            view.refreshList();
        }
    }

    /**
     * A null title becomes an empty string before trimming. While data is still loading the call
     * does nothing, and when canSubmit is false the properties screen opens so the missing input
     * can be entered.
     */
    void submit(String ownerKey) {
        String title = getJobTitle();
        if (title == null) title = "";
        if (dataLoaded) {
            if (canSubmit()) {
                submitInBackground(title.trim(), items, metadataKeys, metadataValues, selectedTemplate, ownerKey);
            } else {
                view.openPropertiesScreen();
            }
        }
    }

    /**
     * The position is shifted by one to an item index, and out-of-range positions are ignored. The
     * view refreshes regardless, because the start button depends on whether any items exist.
     */
    void removeItem(int position) {
        int pos = position - 1;

        if (isValidIndex(pos)) {
            items.remove(pos);
        }

        refreshView();
    }

    /**
     * The swap only happens when both shifted indexes are valid. No view refresh follows.
     */
    void swapItems(int pos1, int pos2) {
        int a = pos1 - 1;
        int b = pos2 - 1;

        if (isValidIndex(a) && isValidIndex(b)) {
            java.util.Collections.swap(items, a, b);
        }
    }

    /**
     * A null bundle skips restoring but still starts loadJobDataAsync. A JOB_TEMPLATES key holding
     * null leaves an empty list rather than null. Restoring the title also triggers refreshView.
     */
    protected void restoreState(Bundle b) {
        if (b != null) {
            if (b.containsKey("JOB_TEMPLATES") && (items = (ArrayList<CreationItem>) b.getSerializable("JOB_TEMPLATES")) == null) {
                items = new ArrayList<>();
            }

            if (b.containsKey("job_title_key")) {
                setJobTitle(b.getString("job_title_key"));
            }
        }

        loadJobDataAsync(b);
    }
}
