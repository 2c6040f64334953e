/*
 * Shows a paged, searchable list of published, non-archived templates and template sets for one
 * team, and lets the user toggle items into a shared selection. Setup in onActivityCreated reads
 * the arguments, wires the list listeners, and starts two background jobs. One fetches the first
 * page of results; the other loads filter sources and any cached filters. Every search, filter
 * change or refresh replaces currentQuery, and each PagedTemplateQuery keeps its own cursors and
 * accumulated rows. Results that finish after currentQuery has moved on are dropped. The filter
 * screen is reached through request code 1 and talks back through callbacks registered under
 * requestTag.
 */
package com.wi.director.ui.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import abac.AbacAttribute;
import abac.Action;
import abac.EntityType;

import api.error.PageReq;

import app.jobs2.FilterManager;
import app.jobs2.MetadataManager;
import app.jobs2.TeamInfoManager;
import app.mapping.RequestFactory;
import app.net.NetworkErrors;
import app.permission.ThemeColors;
import app.query.FetchRequest;
import app.query.QueryResult;
import app.query.TemplateServiceClient;
import app.query.TemplateSetSelectOpts;
import app.query.TemplateUnion;
import app.query.WhereOptions;
import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;
import app.template.CompletionCode;
import app.template.TemplateOrder;
import app.template.TemplateSelectOpts;
import app.template.TemplateTextSearchArgs;
import app.template.TemplateWhereOpts;
import app.template.WorkItemKind;
import app.util2.StringUtils;
import app.util2.AppInfo;
import app.util2.BitmapLoader;

import endpoints.EndpointProvider;

import event.bus.EventBus;
import event.bus.EventSubscriber;

import logger.SdkLogger;
import logger.LoggerContext;
import logger.Trace2;
import logger.Tracer;

import lombok.SneakyThrows;

import metadata.MetadataEntry;
import metadata.MetadataValue;

import notice.IndexCategoriesClient;
import notice.TeamCategory;

import tracking.EventTrackerBroadcaster;

import anim.HeightAnimation;

import ui.AbacManager;

import formatting.MetadataFormatter;

import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.JobDefinition;
import com.wi.director.ui.common.DirectorMvpFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AllTemplateFragment extends DirectorMvpFragment
        implements JobTemplateListActivity.TemplateFilterListener {

    /**
     * Set in onActivityCreated and cleared in onDestroy, so code running after onDestroy must not
     * assume it is non-null.
     */
    JobTemplateListActivity activity;
    TemplateSelection.SelectionListener selectionTracker;

    private MetadataListActivity.EditorCallbacks metadataCallbacks;
    private MetadataListActivity.DisplayParams displayParams;
    private ThemeColors themeColors;

    private static SdkLogger logger = new SdkLogger("AllTemplateFragment");
    protected ListView listView;

    private TemplateListAdapter.MixedItemAdapter adapter;
    private String teamId;

    /**
     * Index into includeTypeNames (0 both, 1 templates only, 2 sets only); -1 comes from
     * computeIncludeType when the user may view neither kind.
     */
    private int includeTypeFilter;
    /**
     * Index into templateTypeNames and the includeMode given to PagedTemplateQuery: 0 Job and
     * Issue, 1 Job only, 2 Issue only.
     */
    private int templateTypeFilter;
    private Map metadataFilters;
    private TeamCategory procedureTypeFilter;
    private int defaultIncludeType = 0;
    private int defaultTemplateType = 0;

    private List localTemplates;
    private List remoteTemplates;
    private List includeTypeNames;
    private List templateTypeRows;
    private boolean optionsVisible;
    /**
     * When true, the cached filters loaded in loadLocalTemplates are not applied; opening the
     * filter screen sets it so late cached values cannot overwrite the user's new choice.
     */
    private boolean dontLoadCache = false;

    private String searchText = "";
    /**
     * Per-instance key that ties displayParams to the callbacks registered in onResume, so the
     * filter screen can find this fragment's callbacks.
     */
    private String requestTag = UUID.randomUUID().toString();

    /**
     * Placeholder until the first reset; with includeMode -1 its queries fall back to every type
     * in templateTypes.
     */
    private PagedTemplateQuery currentQuery = new PagedTemplateQuery(null, null, null, -1, -1);

    private View filterStatusContainer;
    private TextView filterStatusView;
    private SwipeRefreshLayout swipeRefreshLayout;

    private TextView noTemplatesMessage;

    @Override
    public String getTrackScreenName() {

        return getScreenName();
    }

    /**
     * Results are sorted by title ascending, then by authored time ascending.
     */
    private static final List sortFields = Arrays.asList(
            new TemplateOrder().setField(CompletionCode.TITLE).setAsc(true),
            new TemplateOrder().setField(CompletionCode.AUTHORED_AT).setAsc(true)
    );

    @Override
    protected boolean requiresPresenter() {

        return false;
    }

    /**
     * Shared select options for every page query; includeTemplates is set from the arguments in
     * onActivityCreated before the first load.
     */
    private final FetchRequest sortOptions = new FetchRequest()
            .setTemplateOpts(new TemplateSelectOpts().
                    setIncludeRootHeaders(true).
                    setIncludeTeam(true).setIncludeRefMap(true)).
            setTemplateSetOpts(new TemplateSetSelectOpts().setIncludeLastPublished(true));

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // Casting here assumes the fragment is only hosted by JobTemplateListActivity; listView
        // and the other views are already bound, because onViewCreated runs before this callback.
        activity = (JobTemplateListActivity) getActivity();
        activity.handleTemplateSelection(this);
        activity.selectTemplateItem(new TemplateSelection.RefreshListener() {

            @Override
            public void onRefresh() {

                adapter.notifyDataSetChanged();
            }
        });


        selectionTracker = activity.getTemplatePresenter();
        teamId = getArguments().getString("extra_team_id");

        WorkItemKind[] templateTypeArgs = (WorkItemKind[]) StringUtils.castArray(
                (Object[]) getArguments().getSerializable("template_type"), WorkItemKind[].class);
        // With no types passed, only Job is queried and the default type index is 1.
        // templateTypeNames stays empty, so appendFilterSummary never prints a template type.
        if (templateTypeArgs == null || templateTypeArgs.length == 0) {
            templateTypes.add(WorkItemKind.Job);
            defaultTemplateType = 1;
        } else {
            Collections.addAll(templateTypes, templateTypeArgs);
            // Names for Job and Issue together, Job only and Issue only are added only when
            // several types are passed and issues are enabled for the team. The default then stays
            // at index 0, both; otherwise it is Issue only (2) without Job among the types, else
            // Job only (1).
            if (templateTypeArgs.length > 1 && TeamInfoManager.getInstance().isIssuesEnabled(teamId)) {
                templateTypeNames.add(0, getString(R.string.job_and_issue));
                templateTypeNames.add(1, getString(R.string.job_only));
                templateTypeNames.add(2, getString(R.string.issue_only));

            } else if (!templateTypes.contains(WorkItemKind.Job)) {
                defaultTemplateType = 2;

            } else {
                defaultTemplateType = 1;
            }

        }

        metadataCallbacks = createMetadataCallbacks();

        sortOptions.getTemplateSetOpts().setIncludeTemplates(getArguments().getBoolean("include_templates", false));
        includeTypeNames = Arrays.asList(
                getString(R.string.template_and_sets),
                getString(R.string.templates_only),
                getString(R.string.sets_only));

        // An explicit include index from the arguments wins. Otherwise, with ABAC on, the index
        // follows the user's view rights; without ABAC it falls back to 0, both.
        int extraType = getArguments().getInt("extra_include_templates_sets", -1);
        if (extraType == -1) {
            if (TeamInfoManager.getInstance().isAbacEnabled(teamId)) {
                includeTypeFilter = computeIncludeType();
            } else {
                includeTypeFilter = defaultIncludeType;
            }

        } else {
            includeTypeFilter = extraType;
        }

        templateTypeFilter = defaultTemplateType;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking an item toggles its id in the shared selection, using the template id
                // or the template set id depending on what the union holds. The list is then
                // redrawn so the checked state updates.
                if (adapter.getItems() == null) {
                    logger.logVerbose("no templates");
                    return;
                }

                TemplateUnion job = (TemplateUnion) adapter.getItems().get(position);
                String itemId;
                if (job.isTemplate()) {
                    itemId = job.getTemplate().getId();
                } else {
                    itemId = job.getTemplateSet().getId();
                }

                if (selectionTracker.isSelected(itemId)) {
                    selectionTracker.removeSelection(itemId);

                } else {
                    selectionTracker.addJob(job);
                }

                adapter.notifyDataSetChanged();

            }

        });

        filterStatusView = (TextView) filterStatusContainer.findViewById(R.id.filterStatusView);
        filterStatusContainer.setVisibility(View.GONE);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            int lastScrollEnd = 0;
            PagedTemplateQuery lastQuery;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                if (totalItemCount == 0) {
                    return;
                }

                // Loads the next page when the last visible row is within 5 of the end. A repeat
                // is allowed only after scrolling more than 5 rows further or after the query
                // changed. For example, with 50 rows, first 40 and 6 visible, 46 >= 45 triggers a
                // load and records 46. A later end of 47 does not load again, because 46 + 5 is
                // not below 47.
                int lastScrollIndex = firstVisibleItem + visibleItemCount;
                if (lastScrollIndex >= (totalItemCount - 5)
                        && (lastScrollEnd + 5 < lastScrollIndex
                        || lastQuery != currentQuery)) {

                    logger.logInfo("Pulling more data: " + firstVisibleItem +
                            ", " + visibleItemCount + ", " + totalItemCount);
                    loadTemplates(false, "MoreTemplates");
                    lastScrollEnd = lastScrollIndex;
                    lastQuery = currentQuery;
                }
            }
        });

        adapter = new TemplateListAdapter.MixedItemAdapter(getContext(), selectionTracker);
        listView.setAdapter(adapter);
        // Paired with unregisterDownloadListener in onDestroy.
        adapter.registerDownloadListener();

        // The spinner only shows progress here; pull-to-refresh is turned off.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setColorSchemeResources(
                R.color.pa_primary, R.color.pa_green_600,
                R.color.pa_orange_600, R.color.pa_red_600);

        // start refreshing and load the data 1 ms later
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {

                loadTemplates(true, "ViewTemplates");
            }
        }, 1);

        loadLocalTemplates();
    }

    private MetadataListActivity.EditorCallbacks createMetadataCallbacks() {

        // Callbacks the filter screen uses to read the current filter state and its selectable
        // sources. The edit notifications are left empty and getValues returns null.
        return new MetadataListActivity.EditorCallbacks() {
            @Override
            public MetadataListActivity.SavedEntries getSavedEntries() {

                // Mirrors the fragment's filter fields, so the filter screen opens with the active
                // filters.
                return new MetadataListActivity.SavedEntries(metadataFilters,
                        procedureTypeFilter, null, null, null, includeTypeFilter, templateTypeFilter);
            }

            @Override
            public MetadataListActivity.DisplayParams resolveDisplayParams(
                    MetadataListActivity.DisplayParams displayParams) {

                return AllTemplateFragment.this.displayParams;
            }

            @Override
            public void onFieldCleared(JobDefinition jobTemplate) {

            }

            @Override
            public void onFieldSet(JobDefinition jobTemplate, MetadataValue imageId) {

            }

            @Override
            public void onAttributeCleared(AbacAttribute attributePermissions) {

            }

            @Override
            public Map getValues() {
                return null;
            }

            @Override
            public void onAttributeSet(AbacAttribute attributePermissions, AbacAttribute newValue) {

            }

            @Override
            public MetadataListActivity.MetadataSource getSource() {

                // The lists come from loadLocalTemplates and may still be null if the filter
                // screen opens before that task finishes.
                return new MetadataListActivity.MetadataSource(localTemplates,
                        remoteTemplates, templateTypeRows, includeTypeNames, templateTypeNames)
                        .setDisplayIndex(defaultIncludeType).setTemplateIndex(defaultTemplateType);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 1: {
                // Request code 1 comes from openFilterScreen. The chosen filters are applied and
                // also cached (saveCache true).
                if (resultCode == Activity.RESULT_OK && data != null
                        && data.hasExtra("extra_metadata_entries")) {
                    applyFilters((MetadataListActivity.SavedEntries)
                            data.getSerializableExtra("extra_metadata_entries"), true);
                }

                break;
            }

            default: {
                super.onActivityResult(requestCode, resultCode, data);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        displayParams = new MetadataListActivity.DisplayParams();
        // Stores requestTag in displayParams, which is passed to the filter screen so it can look
        // up the callbacks registered under the same tag.
        displayParams.setIds(requestTag, null);

        dontLoadCache = getArguments().getBoolean("extra_dont_load_cache");
        themeColors = new ThemeColors(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_all_template, container, false);
    }

    @Override
    public void onDestroy() {

        // The adapter and activity are only created in onActivityCreated, so both are null-checked
        // in case the fragment is destroyed before that ran.
        if (adapter != null) {
            adapter.unregisterDownloadListener();
        }

        if (activity != null) {
            activity.dismissKeyboard();
            activity = null;
        }

        selectionTracker = null;
        // Removes the callbacks registered under requestTag in onResume.
        MetadataListActivity.removeCallbacks(requestTag);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.filter) {
            openFilterScreen();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {

        super.onPause();
        // Unsubscribes the listener that onResume subscribes, so reloads from event 6 only happen
        // while the fragment is resumed.
        EventBus.getInstance().unsubscribe(6, refreshListener);
        activity.dismissKeyboard();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        super.onPrepareOptionsMenu(menu);

        MenuItem filterItem = menu.findItem(R.id.filter);
        // The filter item stays hidden until loadLocalTemplates has delivered the sources the
        // filter screen needs.
        filterItem.setVisible(optionsVisible);

        Drawable drawable = filterItem.getIcon();
        BitmapLoader.tintDrawable(drawable, themeColors.secondaryCColor(), true);
    }

    @Override
    public void onResume() {

        super.onResume();
        EventBus.getInstance().subscribe(6, refreshListener);
        MetadataListActivity.registerCallbacks(requestTag, metadataCallbacks);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(R.id.list);
        filterStatusContainer = view.findViewById(R.id.filterStatusViewContainer);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);
        noTemplatesMessage = (TextView) view.findViewById(R.id.noTemplatesMessage);
    }

    @Override
    public void onFilterChanged(String filterText) {

        // Any search text change starts a new query from the first page.
        searchText = filterText;
        loadTemplates(true, "SearchTemplates");
    }

    @Override
    public String getScreenName() {

        return "AllTemplateFragment";
    }

    /**
     * Only finishes the trace; it does not stop the background work.
     */
    private void cancelTask(Trace2 currentTrace) {

        if (currentTrace != null) {
            currentTrace.finish();
        }

    }

    private void loadLocalTemplates() {

        ThreadPoolTaskExecutor.getInstance().executeTask(new TaskExecutor.Task() {
            MetadataListActivity.SavedEntries cachedEntries;
            List roles;
            List jobTemplates;
            List typeRowsSource = new ArrayList<List>();

            @Override
            protected void runInBackground() {

                MetadataManager metadataManager = MetadataManager.getInstance();
                // All loading here runs off the main thread. A failed category request is logged
                // and leaves typeRowsSource as its empty default list rather than failing the
                // task.
                jobTemplates = metadataManager.getJobTemplates(teamId, false);
                metadataManager.sortMetadata(jobTemplates);

                IndexCategoriesClient client = null;
                try {
                    client = RequestFactory.newCallClient(DirectorApp.getInstance2().getEndpoints().getGroupHeadersUrl());
                    typeRowsSource = client.indexCategories(teamId);

                } catch (Throwable e) {
                    logger.logError(e);
                } finally {
                    RequestFactory.closeQuietly(client);
                }

                if (!dontLoadCache) {
                    // Cached filters are keyed by team and default type index, the same key
                    // applyFilters uses when it saves them.
                    cachedEntries = FilterManager.getInstance().loadCachedMetadata(teamId, defaultTemplateType);
                }

                roles = AbacManager.getInstance().getRoles(teamId);
            }

            @Override
            protected void onPostExecute2() {

                // The result is dropped if the fragment is gone, because it touches the activity
                // and the fragment's fields.
                if (!isAlive()) {
                    return;
                }

                getActivity().invalidateOptionsMenu();
                // A null template or category result keeps the earlier value. Roles are always
                // overwritten, even with null.
                if (jobTemplates != null) {
                    localTemplates = jobTemplates;
                }

                remoteTemplates = roles;

                if (typeRowsSource != null) {
                    templateTypeRows = typeRowsSource;
                }

                // Cached filters are applied without saving them again. The dontLoadCache check is
                // repeated here because the filter screen may have opened while this task ran.
                if (cachedEntries != null && !dontLoadCache) {
                    applyFilters(cachedEntries, false);
                }

                optionsVisible = true;

            }
        }, TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.HIGH);
    }

    private void loadTemplates(final boolean reset, final String tag) {

        // A reset builds a fresh query from the current filters, so paging restarts. Without a
        // reset the next page of the existing query is fetched, as for scrolling and event 6.
        if (reset) {
            currentQuery = new PagedTemplateQuery(searchText, metadataFilters,
                    procedureTypeFilter, includeTypeFilter, templateTypeFilter);
            swipeRefreshLayout.setRefreshing(true);
        }

        // The query is captured so the result can be compared with currentQuery later. A reply for
        // a query that was replaced in the meantime is discarded.
        final PagedTemplateQuery qry = currentQuery;
        ThreadPoolTaskExecutor.getInstance().executeTask(new TaskExecutor.Task() {
            private Throwable error;
            private List rows;
            private Trace2 currentTrace = Tracer.start(tag);

            @Override
            protected void runInBackground() {

                try {
                    qry.loadNextPage(currentTrace);
                    // Copies the rows so the adapter gets its own list while the query keeps
                    // adding to its list on later pages.
                    rows = new ArrayList(qry.rows);
                } catch (Throwable t) {
                    error = t;
                    logger.logErrorWithContext(t, LoggerContext.ofSpan(currentTrace, true));
                }
            }

            @Override
            protected void onPostExecute2() {

                if (!isAlive()) {
                    return;
                }

                if (qry != currentQuery) {
                    return;
                }

                // Only a reset turned the spinner on, so only a reset turns it off; a stale result
                // returns before this point and leaves the spinner to the newer query.
                if (reset) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                if (error != null) {
                    // A transient network error on a visible fragment shows an inline offline
                    // message; any other error opens an error dialog.
                    if (NetworkErrors.isTransientError(error) && isVisible()) {
                        noTemplatesMessage.setVisibility(View.VISIBLE);
                        noTemplatesMessage.setText(R.string.template_list_offline_error_desc);

                    } else {
                        activity.displayErrorDialog(getString(R.string.operation_failed),
                                AppInfo.getErrorMessage(error), false);
                    }

                } else {
                    showTemplates(rows);
                }

                cancelTask(currentTrace);
            }
        }, TaskExecutor.ExecutorPool.NETWORK, TaskExecutor.Priority.HIGH);
    }

    private void showTemplates(List rows) {

        adapter.setItems(rows);

        // For an empty result the message names the search text, procedure type and metadata
        // filters. The include and type indexes are passed as -1, so those parts are left out.
        if (StringUtils.isNullOrEmpty(adapter.getItems())) {
            noTemplatesMessage.setVisibility(View.VISIBLE);

            if (currentQuery != null) {
                // append the filters
                noTemplatesMessage.setText(appendFilterSummary(new StringBuilder(getEmptyMessage()).append(" "),
                        currentQuery.searchText, currentQuery.procedureType, currentQuery.metadataFilters,
                        -1, -1));

            } else {
                noTemplatesMessage.setText(R.string.no_templates_found_msg);
            }
        } else {
            noTemplatesMessage.setVisibility(View.GONE);
        }

    }

    private void applyFilters(MetadataListActivity.SavedEntries savedEntries, boolean saveCache) {

        // Replaces every filter field from the saved entries, updates the status bar, then
        // restarts the query from the first page.
        metadataFilters = savedEntries.metadataValues;
        procedureTypeFilter = savedEntries.teamCategory;
        includeTypeFilter = savedEntries.displayIndex;
        templateTypeFilter = savedEntries.templateIndex;
        updateFilterStatus();
        loadTemplates(true, "FilterTemplates");

        // Only filters chosen on the filter screen are cached; filters restored from the cache
        // pass false.
        if (saveCache) {
            FilterManager.getInstance().cacheMetadataAsync(savedEntries,
                    teamId, defaultTemplateType);
        }
    }

    /**
     * One search with fixed criteria that keeps the rows, counts and page cursors collected so
     * far. loadNextPage builds the page request and fetchPage runs it and merges the reply.
     */
    private final class PagedTemplateQuery {

        private PageReq paging;
        /**
         * Maps a row position to the server's page token for that position, taken from each
         * reply's page info.
         */
        private Map offsets;
        private final String searchText;
        private final Map metadataFilters;
        private TeamCategory procedureType;
        private int includeType;
        private List rows;
        private final int includeMode;
        private int loadedCount = 0;
        /**
         * Starts at Integer.MAX_VALUE so the first loadNextPage always fetches; only a reported
         * total of 0 stops further fetches.
         */
        private int totalCount = Integer.MAX_VALUE;
        private final List metadataValues;

        PagedTemplateQuery(String searchText, Map metadataFilters,
                TeamCategory procedureType, int includeType, int includeMode) {

            this.searchText = searchText;
            this.metadataFilters = metadataFilters;
            // Snapshot of the filter values, sent as the metadata condition of each page.
            this.metadataValues = metadataFilters == null ? null : new ArrayList(metadataFilters.values());
            this.procedureType = procedureType;
            this.includeType = includeType;
            this.includeMode = includeMode;
        }

        private void fetchPage(Trace2 parentTrace) {

            TemplateWhereOpts where = new TemplateWhereOpts()
                    .setTeamId(teamId)
                    .setIsArchived(false)
                    .setTemplateTypes(templateTypes)
                    .setIsPublished(true);
            if (!TextUtils.isEmpty(searchText)) {
                TemplateTextSearchArgs txt = new TemplateTextSearchArgs();
                txt.setQuery(searchText);
                where.setTxt(txt);
            }

            if (!StringUtils.isNullOrEmpty(metadataValues)) {
                where.setMetadata(new ArrayList(metadataValues));
            }

            // paging is prepared by loadNextPage just before this call.
            if (paging != null) {
                where.setPageReq(paging);
            }

            if (procedureType != null && !TextUtils.isEmpty(procedureType.getId())) {
                where.setRootCategoryId(procedureType.getId());
            }

            QueryResult page = queryPage(where, parentTrace);
            // A null reply leaves rows, counts and cursors unchanged.
            if (page == null) {
                return;
            }

            if (rows == null) {
                rows = page.getRows();

            } else {
                rows.addAll(page.getRows());
            }

            loadedCount = page.getPageInfo().getLoadedCount();
            totalCount = page.getPageInfo().getTotalCount();

            // New cursors are merged into the known ones. If a position already has a different
            // token, the whole map is replaced with this reply's cursors and merging stops. For
            // example, with {21: "a"} known and {21: "b", 41: "c"} returned, offsets becomes the
            // returned map.
            if (offsets != null) {
                Set<Map.Entry<Integer, String>> entries = page.getPageInfo().getCursors().entrySet();
                for (Map.Entry<Integer, String> entry : entries) {
                    String remoteOffset = (String) offsets.get(entry.getKey());
                    if (remoteOffset != null && !remoteOffset.equals(entry.getValue())) {
                        offsets = page.getPageInfo().getCursors();
                        return;
                    }

                    offsets.put(entry.getKey(), entry.getValue());
                }

            } else {
                offsets = page.getPageInfo().cursors;
            }
        }

        @SneakyThrows
        private QueryResult queryPage(TemplateWhereOpts where, Trace2 parentTrace) {

            Trace2 currentTrace = null;
            TemplateServiceClient client = null;
            EndpointProvider urls = DirectorApp.getInstance2().getEndpoints();
            try {
                if (parentTrace != null) {
                    // The child trace, if any, is finished in the finally block along with closing
                    // the client.
                    currentTrace = parentTrace.startChild("QueryTemplates");
                }

                client = RequestFactory.newSyncClient(urls.getTemplateSetsUrl(), currentTrace);

                // Maps includeMode to the requested item kinds: 0 both Issue and Job, 1 Job, 2
                // Issue, any other value (such as -1) the types from the arguments. This replaces
                // the types set in fetchPage.
                Set set = new HashSet();
                if (includeMode == 0) {
                    set.add(WorkItemKind.Issue);
                    set.add(WorkItemKind.Job);

                } else if (includeMode == 2) {
                    set.add(WorkItemKind.Issue);

                } else if (includeMode == 1) {
                    set.add(WorkItemKind.Job);

                } else {
                    set = templateTypes;
                }

                where.templateTypes = set;
                // The two flags follow includeType: 0 sets both, 1 sets only the first, 2 sets
                // only the second. -1 leaves both false.
                WhereOptions whereOptions = new WhereOptions(where,
                        includeType == 0 || includeType == 1,
                        includeType == 0 || includeType == 2);
                return client.queryCombined(sortOptions, whereOptions, sortFields);

            } catch (Throwable t) {
                trackingManager.reportError(new EventTrackerBroadcaster.ErrorReport(t)
                        .setSource("err_templateset_query_updated"));
                throw t;

            } finally {
                cancelTask(currentTrace);
                RequestFactory.closeQuietly(client);
            }
        }

        /**
         * Synchronized because the scroll listener, event 6 and a reset load can each run a page
         * load on the network pool for the same query.
         */
        synchronized void loadNextPage(Trace2 parentTrace) {

            if (totalCount == 0) {
                return;
            }

            // Chooses the page start. Without cursors it skips loadedCount rows. With a cursor at
            // loadedCount + 1, it uses that token. Otherwise it takes the nearest cursor below and
            // skips the difference. For example, with loadedCount 20 and cursors at 1 and 11, the
            // token at 11 is used with skip 21 - 11 = 10.
            int newOffset = loadedCount + 1;
            if (paging == null) {
                paging = new PageReq();

            } else {
                // The same PageReq is reused and cleared, so no token or skip from the previous
                // page carries over.
                paging.clear();
            }

            paging.setReverse(false).setCount(true);

            if (offsets == null) {
                paging.setSkip(loadedCount);

            } else {
                String cursor = (String) offsets.get(newOffset);
                if (cursor != null) {
                    paging.setPageToken(cursor);

                } else {
                    // resume from the closest known cursor below the next page
                    int matchCursor = 0;
                    Set<Map.Entry<Integer, String>> entries = offsets.entrySet();
                    for (Map.Entry<Integer, String> entry : entries) {
                        int loadedOffset = entry.getKey();
                        if (loadedOffset < newOffset && loadedOffset > matchCursor) {
                            cursor = entry.getValue();
                            matchCursor = loadedOffset;
                        }

                    }

                    if (cursor == null) {
                        paging.setSkip(loadedCount);

                    } else {
                        paging.setPageToken(cursor);
                        paging.setSkip(newOffset - matchCursor);
                    }
                }

            }

            fetchPage(parentTrace);
        }

    }

    private String getEmptyMessage() {

        // Picks the empty-list text from includeTypeFilter: 0 and 2 have their own strings, and
        // every other value, including 1 and -1, gets the third.
        if (includeTypeFilter == 0) {
            return getString(R.string.no_template_or_sets_found_for_msg);

        } else if (includeTypeFilter == 2) {
            return getString(R.string.no_templates_found_for_msg);

        } else {
            return getString(R.string.no_template_sets_found_for_msg);
        }
    }

    private void updateFilterStatus() {

        // The status bar is shown when any metadata filter, a procedure type, or an include or
        // type index that differs from its default is set. A -1 index never counts as a filter.
        if (!StringUtils.isMapNullOrEmpty(metadataFilters)
                || procedureTypeFilter != null || (includeTypeFilter >= 0 && includeTypeFilter != defaultIncludeType)
                || (templateTypeFilter >= 0 && templateTypeFilter != defaultTemplateType)) {
            filterStatusView.setText(appendFilterSummary(
                    new StringBuilder(getString(R.string.filtered_by)).append(' '),
                    null, procedureTypeFilter, metadataFilters, includeTypeFilter, templateTypeFilter)
                    .toString());

            if (filterStatusContainer.getVisibility() != View.VISIBLE) {
                filterStatusContainer.setVisibility(View.VISIBLE);
                filterStatusContainer.clearAnimation();
                // Grows from 0 to the measured text height and then switches to wrap content.
                // Setting the height to 0 before starting keeps the bar from flashing at full size
                // during the 1000 ms start delay.
                HeightAnimation animation = new HeightAnimation(filterStatusContainer,
                        0, measureFilterStatusHeight());
                animation.setDuration(300);
                animation.setStartOffset(1000);
                animation.setEndHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                filterStatusContainer.getLayoutParams().height = 0;
                animation.startNow();
                filterStatusContainer.startAnimation(animation);
            }

        } else {
            if (filterStatusContainer.getVisibility() == View.VISIBLE) {
                filterStatusContainer.clearAnimation();
                // Shrinks from the current height to 0, pinning the height first so the layout
                // does not jump. The view becomes GONE only at the end, so a later show sees it as
                // hidden and animates it in again.
                HeightAnimation animation = new HeightAnimation(filterStatusContainer,
                        filterStatusContainer.getHeight(), 0);
                animation.setDuration(300);
                animation.setStartOffset(1000);
            filterStatusContainer.getLayoutParams().height = filterStatusContainer.getHeight();
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        filterStatusContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                animation.startNow();
                filterStatusContainer.startAnimation(animation);
            }
        }
    }

    private int measureFilterStatusHeight() {

        // Measures the status text at most screen-wide with unbounded height, which gives the
        // height the grow animation needs before the view has been laid out.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int screenWidth = size.x;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        filterStatusView.measure(widthMeasureSpec, heightMeasureSpec);
        return filterStatusView.getMeasuredHeight();
    }

    /**
     * Appends each non-empty part to the given builder, with ", " between parts. A -1 or
     * out-of-range include or type index is skipped. For example, search "pump" with include index
     * 1 adds "\"pump\", " followed by the display label, ": ", and includeTypeNames.get(1).
     */
    private StringBuilder appendFilterSummary(StringBuilder builder, String searchText,
            TeamCategory procedureType, Map metadataFilters, int includeType, int templateType) {

        boolean append = false;
        if (!TextUtils.isEmpty(searchText)) {
            builder.append("\"").append(searchText).append("\"");
            append = true;
        }

        if (includeType >= 0 && includeType < includeTypeNames.size()) {
            if (append) {
                builder.append(", ");

            } else {
                append = true;
            }

            builder.append(getString(R.string.display)).append(": ").append(includeTypeNames.get(includeType));
        }

        if (templateType >= 0 && templateType < templateTypeNames.size()) {
            if (append) {
                builder.append(", ");

            } else {
                append = true;
            }

            builder.append(getString(R.string.template_type)).append(": ").append(templateTypeNames.get(templateType));
        }

        if (procedureType != null) {
            if (append) {
                builder.append(", ");

            } else {
                append = true;
            }

            TeamCategory category = procedureType;
            builder.append(getString(R.string.procedure_type)).append(": ").append(category.name);
        }

        if (metadataFilters != null) {
            // Metadata entries only appear when MetadataFormatter gives them non-empty text, each
            // as its key, ": " and that text.
            Collection<MetadataEntry> values = metadataFilters.values();
            Iterator<MetadataEntry> iterator = values.iterator();

            while (iterator.hasNext()) {
                MetadataEntry metadata = iterator.next();
                String valueText = MetadataFormatter.format(metadata);

                if (StringUtils.isNotEmpty(valueText)) {
                    if (append) {
                        builder.append(", ");

                    } else {
                        append = true;
                    }

                    builder.append(metadata.key).append(": ").append(valueText);
                }

            }
        }

        return builder;
    }

    private void openFilterScreen() {

        Intent intent = new Intent(getContext(), MetadataListActivity.class);
        // The display params carry requestTag, which the filter screen uses to reach the callbacks
        // registered under that tag; request code 1 is handled in onActivityResult.
        intent.putExtra("extra_display_params", displayParams);
        intent.putExtra("is_issue", activity.isIssue());
        startActivityForResult(intent, 1);
        dontLoadCache = true;
    }

    private int computeIncludeType() {

        // Returns 0 when the user may view both job templates and template sets, 1 for job
        // templates only, 2 for sets only, and -1 for neither.
        int includeKind = -1;
        AbacManager abacManager = AbacManager.getInstance();
        String userId = AccountManager.getInstance().getActiveUserId();
        boolean isAllowedJob = abacManager.isAllowed(userId, Action.VIEW, EntityType.JOB_TEMPLATE, teamId);
        boolean isAllowedSet = abacManager.isAllowed(userId, Action.VIEW, EntityType.TEMPLATE_SET, teamId);
        if (isAllowedJob && isAllowedSet) {
            includeKind = 0;

        } else if (isAllowedJob) {
            includeKind = 1;

        } else if (isAllowedSet) {
            includeKind = 2;
        }

        return includeKind;
    }

    /**
     * Display names for the type indexes; filled only in onActivityCreated when several types are
     * passed and issues are enabled for the team.
     */
    private List templateTypeNames = new ArrayList();
    /**
     * Item kinds from the arguments, or Job alone when none are given; used in every page query's
     * conditions.
     */
    private Set templateTypes = new HashSet();

    private EventSubscriber refreshListener = new EventSubscriber() {

        @Override
        public void onEvent(int eventType, Object payload) {

            // event 6 triggers an online reload of the templates
            if (eventType == 6) {
                // Fetches the next page of the current query without resetting it, appending to
                // the rows already shown.
                loadTemplates(false, "OnlineQueryTemplates");
            }

        }
    };
}
