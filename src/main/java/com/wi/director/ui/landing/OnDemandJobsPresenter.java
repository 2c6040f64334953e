/*
 * Presents the on-demand job list: it loads the filter named "filter_on_demand" and turns each job
 * summary into a list item whose state comes from the download state and local cache of the job's
 * templates. It also reacts to template download results posted on the event bus. registerEvents
 * subscribes the download listener to event code 1000 and unregisterEvents removes it, so results
 * arrive only between those calls. A result with status 100 reloads the jobs. Any other result
 * runs a background task that matches the result's model id against each listed job's templates
 * and copies the result's error code onto the matching items.
 */
package com.wi.director.ui.landing;

import android.text.TextUtils;

import app.director.database.JobSummary;
import app.jobs2.FilterManager;
import app.jobs2.JobManager;
import app.jobs2.TeamInfoManager;
import app.jobs2.TemplateSyncManager;
import app.jobs2.UserPreferences;
import app.task.TaskExecutor;

import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.dao.generated.InternalJobTemplate;
import com.wi.director.services.TemplateUnionDownloadService;

import event.bus.EventPublisher;
import event.bus.EventSubscriber;

import sync.JobSyncEvent;
import sync.SyncItem;
import sync.SyncItem.SyncErrorCode;
import sync.SyncItemBase;
import sync.SyncingStateManager;

import ui.AbacManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Relies on fields inherited from FilterPresenter, such as items, jobRepository, taskExecutor,
 * filterStore, searchQuery and viewState, which the methods here read.
 */
public class OnDemandJobsPresenter extends FilterPresenter {

    /**
     * Builds a cache key from a template's name and timeout and reports whether that file is
     * cached; createItem uses it to decide canLoad.
     */
    private final TemplateSyncManager permissionsManager;
    /**
     * Holds the same publisher that was passed to the superclass; it is used only to subscribe and
     * unsubscribe downloadListener on event code 1000.
     */
    private final EventPublisher eventBus2;

    /**
     * Held in one field so that registerEvents and unregisterEvents hand the bus the same listener
     * instance.
     */
    private EventSubscriber downloadListener = (event, data) -> {
        onTemplateUnionDownload(event, data);
    };

    OnDemandJobsPresenter(LoginSwitchView view, JobManager jobRepository, TaskExecutor taskExecutor, FilterManager filterStore,
                          SyncingStateManager multiFileSyncManager, UserPreferences preferences,
                          TemplateSyncManager permissionsManager,
                          AccountManager accountManager,
                          TeamInfoManager teamManager, AbacManager accessManager,
                          EventPublisher eventBus) {
        super(view, jobRepository, taskExecutor, filterStore, multiFileSyncManager, preferences, accountManager, teamManager, accessManager, eventBus);
        this.permissionsManager = permissionsManager;
        this.eventBus2 = eventBus;
    }

    // collects the error state of each job whose templates include the downloaded one
    static void updateMatchingItems(final OnDemandJobsPresenter presenter,
                                    final Map<String, SyncErrorCode> stateMap,
                                    final List filterItems,
                                    final TemplateUnionDownloadService.TemplateDownloadResult result) {
        // Called from the background task's doWork with the presenter passed in explicitly; it
        // only delegates to the instance method.
        presenter.updateItemStates(stateMap, filterItems, result);
    }

    /**
     * Stores the result's error reason under the job id at the first template whose name equals
     * the result's model id. With no match the map is left unchanged. Example: templates A and B
     * with modelId B put jobId mapped to errorReason once.
     */
    private void putTemplateState(final Map<String, SyncErrorCode> stateMap,
                                  final String jobId,
                                  final List<InternalJobTemplate> templates,
                                  final TemplateUnionDownloadService.TemplateDownloadResult result) {
        for (InternalJobTemplate t : templates) {
            if (t.getName().equals(result.modelId)) {
                stateMap.put(jobId, result.errorReason);
                break;
            }
        }
    }

    private void updateItemStates(final Map<String, SyncErrorCode> stateMap,
                                  final List filterItems,
                                  final TemplateUnionDownloadService.TemplateDownloadResult result) {
        // look up the templates of each job and record the error state
        for (FilterItem f : (List<FilterItem>) filterItems) {
            // Only preview items carry a job, so placeholders and any other item types are
            // skipped.
            if (!(f instanceof PreviewItem)) {
                continue;
            }
            JobItem jobItem = (PreviewItem) f;
            // A job missing from the repository, or one with no child templates, adds nothing to
            // the map.
            InternalJob internalJob = jobRepository.findJob(jobItem.getJob().getId());
            if (internalJob != null && !internalJob.getChildJobs().isEmpty()) {
                putTemplateState(stateMap, internalJob.getId(), internalJob.getChildJobs(), result);
            }
        }
    }

    private void onTemplateUnionDownload(int event, Object data) {
        // Events other than 1000, and payloads that are not download results, are ignored.
        if (event == 1000
                && data instanceof TemplateUnionDownloadService.TemplateDownloadResult) {
            TemplateUnionDownloadService.TemplateDownloadResult result = (TemplateUnionDownloadService.TemplateDownloadResult) data;
            // Status 100 reloads the whole list; every other status only updates the states of the
            // affected items.
            if (result.status == 100) {
                loadJobs();
            } else {
                downloadTemplateUnion(result);
            }
        }
    }

    private void downloadTemplateUnion(final TemplateUnionDownloadService.TemplateDownloadResult result) {
        // Runs on the GENERAL pool at HIGH priority. The hooks share snapshot and stateByTemplate:
        // doWork reads the snapshot and fills the map, and onSuccess reads the map; onError only
        // logs.
        taskExecutor.executeTask(new TaskExecutor.MvpTask((LoginSwitchView) OnDemandJobsPresenter.this.view) {
            private List snapshot;
            // Maps job id to error code, because putTemplateState stores its entries under job
            // ids.
            private Map<String, SyncErrorCode> stateByTemplate = new HashMap<>();

            @Override
            protected void onPreExecute2() {
                // make a copy of the current list to prevent concurrent modification errors.
                this.snapshot = new ArrayList<>(items);
            }

            @Override
            protected void onError(Throwable e) {
                // The log line names the model id and error reason so a failed update can be
                // traced to its download result.
                log.logDebugWithCause("Error updating template " + result.modelId + " for status " + result.errorReason, e);
            }

            @Override
            protected void onSuccess() {
                // apply the collected states to the current items
                for (FilterItem f : (List<FilterItem>) items) {
                    if (f instanceof PreviewItem) {
                        JobItem p = (PreviewItem)f;
                        String jobId = p.getJob().getId();
                        if (stateByTemplate.containsKey(jobId)) {
                            // Items whose job id was not matched keep their previous state
                            // tracker.
                            p.setStateTracker(stateByTemplate.get(jobId));
                        }
                    }
                }
                ((LoginSwitchView) OnDemandJobsPresenter.this.view).clearPin();
            }

            @Override
            protected void doWork() {
                // update all matches
                updateMatchingItems(OnDemandJobsPresenter.this, stateByTemplate, this.snapshot, result);
            }
        }, TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.HIGH);
    }

    @Override
    public void onSearchStarted(final String query) {
        super.onSearchStarted(query);
        // The superclass handles the search first, then the same query string is handed to
        // startOnDemandJob.
        startOnDemandJob(query);
    }

    @Override
    protected void persistFilter(boolean isAddingResults, boolean forceRefresh) {
        // The next page token is passed only when appending results, so a fresh load sends null
        // and starts from the first page.
        filterStore.loadFilter(getFilterName(),
                isAddingResults ? nextPageToken : null,
                listenerRef,
                searchQuery,
                forceRefresh, 0L);
    }

    @Override
    protected String getFilterName() {
        return "filter_on_demand";
    }

    @Override
    protected FilterItem createItem(JobSummary jobDetail) {
        // NullJob summaries become placeholder items, with no state or template checks.
        if (jobDetail instanceof NullJob) {
            return ((FilterItem) new PlaceholderItem());
        }

        // A job missing from the repository, or one without child templates, takes the else branch
        // below: it is loadable with NoTemplatesAvailable.
        InternalJob individual = jobRepository.findJob(jobDetail.getId());
        SyncItem.SyncErrorCode currentState = null;

        // check on the status of the templates to determine the state of the job
        Set<String> failedTemplates = new HashSet<>();
        boolean canLoad = true;
        if (individual != null && !individual.getChildJobs().isEmpty()) {
            // Starts false and becomes true only if at least one template's cached file is
            // missing.
            canLoad = false;
            // Holds the download entries for this job, looked up by template name.
            JobSyncEvent jobEvent = viewState.getOrCreateJob(individual.getId());
            // count templates found in each state
            Map<Integer, Integer> templateCountsByState = new HashMap<>();
            // count templates found for each error state
            Map<SyncItem.SyncErrorCode, Integer> templateCountsByErrorType = new HashMap<>();
            for (InternalJobTemplate it : (List<InternalJobTemplate>) individual.getChildJobs()) {
                SyncItemBase jobDownload = jobEvent.findDownloadFile(it.getName());
                // Templates without a download entry are not counted, but they still take part in
                // the cache check below.
                if (jobDownload != null) {
                    // no entry yet means a count of zero
                    Integer currentCount = templateCountsByState.get(jobDownload.getState());
                    if (currentCount == null) {
                        currentCount = 0;
                    }
                    templateCountsByState.put(jobDownload.getState(), currentCount + 1);

                    // if in error, add to the count of errors
                    if (jobDownload.getState() == 2) {
                        SyncErrorCode errorState = jobDownload.getError();
                        Integer errorCount = templateCountsByErrorType.get(errorState);
                        if (errorCount == null) {
                            errorCount = 0;
                        }
                        templateCountsByErrorType.put(errorState, errorCount + 1);
                        // templates that failed to download or have an unknown error are collected
                        if (errorState == null
                            || errorState == SyncItem.SyncErrorCode.TemplateDownloadFailed
                            || errorState == SyncItem.SyncErrorCode.Unknown) {
                            // These names go to the item as its failed-template set.
                            failedTemplates.add(it.getName());
                        }
                    }
                }
                // if at least one template is not cached on the device, the state has to be determined
                String templateKey = permissionsManager.buildCacheKey(it.getName(), it.getTimeout());
                if (!permissionsManager.hasCachedFile(templateKey)) {
                    canLoad = true;
                }
            }

            if (individual.getChildJobs().isEmpty()) {
                canLoad = true;
            }

            // finally determine error state
            if (canLoad) {
                // When any template is in state 2, IncorrectPermissions outranks
                // NoTemplatesAvailable and any other mix yields TemplateDownloadFailed. Example:
                // codes Unknown, IncorrectPermissions and Unknown give IncorrectPermissions.
                // Without any state 2 entries the result is TemplateDownloadInProgress either way.
                // When every template is cached, canLoad stays false and currentState stays null.
                if (templateCountsByState.get(2) != null
                    && templateCountsByState.get(2) > 0) {
                    if (templateCountsByErrorType.get(SyncItem.SyncErrorCode.IncorrectPermissions) != null
                            && templateCountsByErrorType.get(SyncItem.SyncErrorCode.IncorrectPermissions) > 0) {
                        currentState = SyncItem.SyncErrorCode.IncorrectPermissions;
                    } else if (templateCountsByErrorType.get(SyncItem.SyncErrorCode.NoTemplatesAvailable) != null
                            && templateCountsByErrorType.get(SyncItem.SyncErrorCode.NoTemplatesAvailable) > 0){
                        currentState = SyncItem.SyncErrorCode.NoTemplatesAvailable;
                    }else{
                        currentState = SyncItem.SyncErrorCode.TemplateDownloadFailed;
                    }
                } else if (templateCountsByState.get(1) != null
                        && templateCountsByState.get(1) > 0) {
                    // if at least one template is still pending, consider all templates to be pending
                    currentState = SyncItem.SyncErrorCode.TemplateDownloadInProgress;
                } else {
                    // if both the count of pending and error templates were zero, consider the state to be in progress
                    currentState = SyncItem.SyncErrorCode.TemplateDownloadInProgress;
                }
            }
        } else {
            // job not found or has no templates
            canLoad = true;
            currentState = SyncItem.SyncErrorCode.NoTemplatesAvailable;
        }
        // currentState may be null here when every template is cached.
        return (FilterItem) new PreviewItem(jobDetail, canLoad, currentState, failedTemplates);
    }

    @Override
    public String getCustomFilterKey() {
        return "Jobs_on_demand_list";
    }

    @Override
    protected void unregisterEvents() {
        super.unregisterEvents();
        // Removes the same listener instance that registerEvents added.
        eventBus2.unsubscribe(1000, this.downloadListener);
    }

    @Override
    protected void registerEvents() {
        super.registerEvents();
        eventBus2.subscribe(1000, this.downloadListener);
    }

    @Override
    protected List fetchJobs() {
        // When isPendingChanges reports true, placeholder items are returned instead of querying
        // the filter store.
        if (isPendingChanges()) {
            return placeholderItems();
        }
        // A null or empty query lists all jobs; any other query goes to the store's search.
        return TextUtils.isEmpty(this.searchQuery) ? this.filterStore.getAllJobs() : filterStore.searchJobs(searchQuery);
    }

    @Override
    protected void showItems(List filterItems) {
        super.showItems(filterItems);
    }
}
