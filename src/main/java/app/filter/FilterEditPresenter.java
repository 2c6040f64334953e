/*
 * Runs a screen that creates or edits a saved job or issue filter as a list of typed rows, then
 * writes the rows back as a JobFilter. loadData reads the saved entity by sessionKey on a
 * background task and builds every row there, and each row's constructor reads its starting state
 * from the shared job field. The status row is created before the date-range and sort rows because
 * both read its value while they are built, and changing the status later makes them re-check
 * themselves. save picks a visitor by mode and walks a snapshot of the rows. Each row adds its
 * part to one JobFilter or records a FilterException, and the filter is stored only when no row
 * failed.
 */
package app.filter;

import android.content.Context;
import android.text.TextUtils;

import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.FilterEntity;
import com.wi.director.dao.generated.JobDefinition;
import com.wi.director.dao.generated.PAFilter;

import app.cache.rpc.CommonFilterOpts;
import app.cache.rpc.InputViewHost;
import app.cache.rpc.JobFilter;
import app.cache.rpc.JobFilterIssueOpts;
import app.cache.rpc.JobFilterJobOpts;
import app.cache.rpc.JobFilterOpts;
import app.cache.rpc.JobTimeRange;
import app.cache.rpc.TimeRange;

import app.jobs.JobOrder;
import app.jobs.JobPriority;
import jobs.JobStatus;
import app.jobs.JobType;
import app.jobs.SortField;

import app.jobs2.FilterManager;
import app.jobs2.MetadataManager;
import app.jobs2.TeamInfoManager;
import app.jobs2.TemplateSyncManager;
import app.jobs2.UserManager;

import app.permission.ThemeColors;

import app.template.JobTemplateModular;
import app.template.TemplateFetchResult;

import app.task.TaskExecutor;

import app.util2.StringUtils;
import app.util.TaskStatusUtils;

import app.query.TemplateUnion;

import logger.Cleaner;
import logger.LoggerContext;
import logger.SdkLogger;
import logger.Trace2;
import logger.Tracer;

import metadata.FieldType;
import metadata.MetadataEntry;
import metadata.MetadataValue;

import mvp.BasePresenter;

import query.Author;

import tracking.EventTracker;

import api.error.SelectedListValues;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Rows live in filterItems, and the adapter uses the ordinal of each row's ItemType as its view
 * type. Inner row classes read the presenter's job, mode, codeLib and repositories directly, so
 * they are only meaningful while attached to this presenter.
 */
class FilterEditPresenter extends BasePresenter {
    /**
     * Read through isIssueMode, which switches row labels, which rows exist, the status choices
     * and which saver is used.
     */
    private JobType mode;
    /**
     * Team or project id passed to every repository lookup and written into the saved filter as
     * its team id.
     */
    private final String codeLib;
    /**
     * Key used to look up the filter entity being edited.
     */
    private final String sessionKey;
    private final SdkLogger log = new SdkLogger("FilterEditPresenter");
    private FilterManager repository;
    private final TaskExecutor taskRunner;
    /**
     * Written by the loader task's worker thread and read by row constructors and savers. Null
     * means a new filter is being created.
     */
    private volatile FilterEntity job;
    private List filterItems = new ArrayList();
    /**
     * Saved template-parameter entries, keyed by metadata id and filled from the entity's excluded
     * list. getSavedValue reads it when template is true, which matches the saver, where template
     * rows go into the excluded list.
     */
    private Map jobParameterMap = new HashMap();
    /**
     * Saved job-parameter entries, keyed by metadata id and filled from the entity's selected
     * list. getSavedValue reads it for non-template rows.
     */
    private Map templateParameterMap = new HashMap();
    private final MetadataManager filterRepository;
    private final TemplateSyncManager templateRepository;
    private UserManager planRepository;
    private TeamInfoManager userDirectory;
    private AccountManager accountManager;
    /**
     * Fixed when the presenter is built. It decides whether PLANNED is offered as a status in job
     * mode.
     */
    private final boolean canEdit;
    private EventTracker analyticsTracker;
    private ThemeColors licenseChecker;
    private SortOrderFilter sortOrderFilter;
    private StatusFilter statusFilter;
    /**
     * StatusFilter.clearSelections refreshes every entry here whenever the status changes.
     * loadData appends the start and end rows on each run.
     */
    private List dateRangeFilters = new ArrayList();

    FilterEditPresenter(StatusView2 view, JobType mode, String sessionKey,
                        String codeLib, FilterManager repository,
                        TaskExecutor appRuntimeExecutor, MetadataManager repository2,
                        TemplateSyncManager templateRepository, UserManager integrationRepository,
                        TeamInfoManager fridayRepository, AccountManager accountManager,
                        EventTracker fridayLiveTracker, ThemeColors licenseChecker) {
        super(view);
        this.mode = mode;
        this.codeLib = codeLib;
        this.sessionKey = sessionKey;
        this.repository = repository;
        this.taskRunner = appRuntimeExecutor;
        this.filterRepository = repository2;
        this.templateRepository = templateRepository;
        this.planRepository = integrationRepository;
        this.userDirectory = fridayRepository;
        this.accountManager = accountManager;
        // mode has to be assigned above this line, because isIssueMode reads it.
        this.canEdit = accountManager.canCreate(codeLib, this.isIssueMode());
        this.analyticsTracker = fridayLiveTracker;
        this.licenseChecker = licenseChecker;
    }

    // Converts a millisecond timestamp to seconds, read in GMT.
    private long toEpochSeconds(long time) {
        Date date = new Date(time);
        // Setting a Date and reading getTimeInMillis back gives the same instant in any zone, so
        // the result is simply time / 1000, truncated. For example, 90,500 ms gives 90.
        Calendar cal = Calendar.getInstance(TimeZone
                .getTimeZone("GMT"));
        cal.setTime(date);
        return cal.getTimeInMillis() / 1000;
    }


    /**
     * Casts the loaded entity to PAFilter and converts it to the common options that most rows
     * read their saved state from.
     */
    private CommonFilterOpts getFilter() {
        return TaskStatusUtils.resolveJobItem((PAFilter) this.job);
    }

    /**
     * Returns null once the view is detached, so labels built at that point hold null.
     */
    private String getStringRes(int resId) {
        if (view != null) {
            return (((StatusView2) view))
                    .getString(resId);
        } else return null;
    }

    /**
     * Builds the whole row list on the USER pool at ULTRA priority. The list is published only in
     * onSuccess, so readers such as getItemCount keep seeing the previous list until the new one
     * is complete.
     */
    private void loadData() {
        ((StatusView2) view).hideRetry();
        taskRunner.executeTask(new TaskExecutor.MvpTask(
                (StatusView2) view) {
            // Task-local list that is swapped into filterItems only on success.
            List items = new ArrayList();
            Map jobParams = new HashMap();

            @Override
            protected void doWork() {
                // Must come first: every row constructor below reads job, and a null result makes
                // each row start from its defaults.
                job = repository.findJobById(sessionKey);
                List templates = new ArrayList();
                if (!isIssueMode()) {
                    if (job != null) {
                        // Template-parameter values are stored in the excluded list (see
                        // TaskFilterSaver.visitValue). toFilterValue sets metadata id to the
                        // definition name, so getSavedValue can find them by def.getName().
                        List<MetadataEntry> excluded = job.getValue().getJobOpts()
                                .getExcludedList();
                        if (excluded != null) {
                            for (MetadataEntry entry : excluded) {
                                jobParameterMap.put(entry.getMetadataId(), entry);
                            }
                        }
                        List<MetadataEntry> selected = job.getValue().getJobOpts()
                                .getSelectedList();
                        if (selected != null) {
                            for (MetadataEntry entry : selected) {
                                templateParameterMap.put(entry.getMetadataId(), entry);
                            }
                        }
                    }
                    List<JobDefinition> metadata = new ArrayList<JobDefinition>();
                    // A failure while loading job definitions is logged and then ends the task in
                    // onError, like the template definitions call below, rather than leaving out
                    // the job parameter rows whose saved values a save would then erase.
                    try {
                        // If this throws, the exception is rethrown after logging, so no rows are
                        // published for this run.
                        metadata = filterRepository.getJobs(
                                codeLib, false);
                        filterRepository.removeArchived(metadata);
                    } catch (Throwable e) {
                        log.logError(e);
                        throw e;
                    }
                    // The header is added only when at least one job definition remains after
                    // archived ones are removed.
                    if (StringUtils.isNotEmpty(metadata)) {
                        templates.add(new SubTitleItem(
                                R.string.filter_job_parameters));
                    }
                    for (JobDefinition def : metadata) {
                        // createItem returns null for categories it has no row for, so those
                        // definitions are skipped.
                        FilterItem item = createItem(def, false);
                        if (item != null)
                            templates.add(item);
                    }
                    // This call has no catch, so a failure goes straight to onError and leaves the
                    // previous rows in place.
                    List<JobDefinition> templateMetadata = filterRepository
                            .getJobTemplates(codeLib, true);
                    templateMetadata = filterRepository
                            .removeArchived(templateMetadata);
                    if (StringUtils.isNotEmpty(templateMetadata)) {
                        templates.add(new SubTitleItem(
                                R.string.filter_template_parameters));
                    }
                    for (JobDefinition def : templateMetadata) {
                        FilterItem item = createItem(def, true);
                        if (item != null)
                            templates.add(item);
                    }
                }
                // Created before the date-range and sort rows, because their constructors call
                // statusFilter.getValue().
                statusFilter = new StatusFilter();
                items.add(new FilterNameItem());
                items.add(new DividerItem(R.string.filter_by_header));

                items.add(new SearchTitleFilter());
                items.add(statusFilter);
                // true builds the start row (created date in issue mode) and false builds the end
                // row (resolution or completed date). Both are kept in dateRangeFilters so a
                // status change can refresh them.
                DateRangeFilter startRangeFilter = new DateRangeFilter(true);
                DateRangeFilter endRangeFilter = new DateRangeFilter(false);
                dateRangeFilters.add(startRangeFilter);
                dateRangeFilters.add(endRangeFilter);
                items.add(startRangeFilter);
                items.add(endRangeFilter);
                items.add(new TemplateFilter());
                items.add(new PlannerFilter());
                // The priority row exists only for issues. That matches IssueFilterSaver, the only
                // saver that stores priorities.
                if (isIssueMode()) {
                    items.add(new PriorityFilter());
                }

                // Metadata rows are placed after the filter-by rows and before the sort section.
                // In issue mode this list is empty.
                if (StringUtils.isNotEmpty(templates)) {
                    items.addAll(templates);
                }

                items.add(new DividerItem(R.string.filter_sort_by));
                // Built after statusFilter, because its constructor reads the status to decide
                // whether descending sort is forced.
                sortOrderFilter = new SortOrderFilter();
                items.add(sortOrderFilter);
            }

            @Override
            protected void onSuccess() {
                jobParameterMap = jobParams;
                filterItems = items;

                ((StatusView2) view).showOffline();
            }

            @Override
            protected void onError(Throwable error) {
                // Only logs, so the screen keeps whatever rows it had before this load.
                log.logError(error);
            }
        }, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.ULTRA);
    }

    boolean hasItems() {
        return StringUtils.isNotEmpty(this.filterItems);
    }

    public String getProjectId() {
        return this.codeLib;
    }

    public int getItemCount() {
        return this.filterItems.size();
    }

    protected boolean isIssueMode() {
        return this.mode.equals(JobType.Issue);
    }

    /**
     * Indexes the currently published list, and throws when index is outside it.
     */
    FilterItem getItem(int index) {
        return (FilterItem) this.filterItems
                .get(index);
    }

    /**
     * Enum ordinals are the view-type numbers, so reordering ItemType constants changes which
     * layout each row gets.
     */
    public int getItemType(int index) {
        return ((FilterItem) this.filterItems
                .get(index)).getItemType().ordinal();
    }

    /**
     * Returns null for a new filter or an entity without a value. Only PriorityFilter reads it.
     */
    protected JobFilterIssueOpts getSavedFilter() {
        if ((this.job != null)
                && (this.job.getValue() != null)) {
            return this.job.getValue().getIssueOpts();
        }
        return null;
    }

    /**
     * template=true reads the map filled from the excluded list, and false reads the one filled
     * from the selected list. Both are keyed by definition name.
     */
    protected MetadataEntry getSavedValue(JobDefinition def, boolean template) {
        return template ? (MetadataEntry) this.jobParameterMap
                .get(def.getName()) : (MetadataEntry) this.templateParameterMap
                .get(def.getName());
    }

    protected void reload() {
        loadData();
    }

    /**
     * Runs on the NETWORK pool. Validation and persistence both happen in doWork, and the failed
     * flag tells onSuccess whether rows now carry errors.
     */
    void save() {
        taskRunner.executeTask(new TaskExecutor.MvpTask(
                (StatusView2) view) {
            boolean failed;

            @Override
            protected void doWork() {
                // Issue mode stores priority and creator and ignores metadata values. Job mode
                // stores planner and metadata values and ignores priority.
                FilterVisitor v;
                if (isIssueMode()) {
                    v = new IssueFilterSaver();
                } else {
                    v = new TaskFilterSaver();
                }

                // Iterates a snapshot, because onSuccess of a concurrent load can replace
                // filterItems on another thread.
                ArrayList<FilterItem> list = new ArrayList<FilterItem>(
                        filterItems);
                // Every row is visited even after one fails, so each invalid row gets its own
                // error. Nothing is stored while any row failed.
                for (FilterItem item : list) {
                    try {
                        item.accept(v);
                    } catch (FilterException e) {
                        failed = true;
                        item.setError(e);
                    }
                }

                if (!failed) {
                    JobFilter filter = v.buildEntity();
                    // The saver copies the id from job, so a new filter (job null) has no id and
                    // is added. An existing one is updated.
                    if (TextUtils.isEmpty(filter.getId())) {
                        repository.addFilter(filter,
                                isIssueMode() ? JobType.Issue : JobType.Normal,
                                accountManager.getActiveUserId());

                        analyticsTracker.setTag(filter.getId(),
                                (((StatusView2) view))
                                        .getTrackScreenName());
                    } else {
                        repository.updateFilter(filter,
                                isIssueMode() ? JobType.Issue : JobType.Normal,
                                accountManager.getActiveUserId());

                        // For a new filter that has no loaded entity, empty strings are passed in
                        // place of id and name.
                        analyticsTracker.addHeader(
                                job != null ? job.getId() : "",
                                job != null ? job.getName() : "");
                    }
                }
            }

            @Override
            protected void onError(Throwable error) {
                log.logError(error);
                ((StatusView2) view).showFailure(error);
            }

            @Override
            protected void beforeDeliver() {
                (((StatusView2) view))
                        .showEmpty();
            }

            @Override
            protected void onSuccess() {
                // With row errors the rows stay shown with their messages; otherwise the
                // hideOffline path runs.
                if (this.failed) {
                    ((StatusView2) view).hideEmpty();
                } else {
                    ((StatusView2) view).hideOffline();
                }
            }
        }, TaskExecutor.ExecutorPool.NETWORK, TaskExecutor.Priority.ULTRA);
    }

    /**
     * TEXT and NUMBER share TextFilter, with the numeric flag set for NUMBER. Any other category
     * returns null, and callers skip it.
     */
    protected FilterItem createItem(JobDefinition def, boolean templateVar) {
        FilterItem item = null;
        switch (def.getCategory()) {
            case TEXT:
            case NUMBER:
                item = new TextFilter(def,
                        def.getCategory() == FieldType.NUMBER, templateVar);
                break;
            case LIST:
                item = new ListFilter(def, templateVar);
                break;
            case MULTI_SELECT_LIST:
                item = new MultiSelectFilter(def, templateVar);
                break;
        }
        return item;
    }

    public int getFeatureLimit() {
        return this.licenseChecker.secondaryCColor();
    }

    public enum ItemType {
        FILTER_NAME, DIVIDER, DATE_RANGE, STATUS, SORT_ORDER, PLANNER, TEMPLATE, SUB_TITLE, SEARCH_TITLE, METADATA_TEXT, METADATA_SELECT, METADATA_MULTI_SELECT, PRIORITY
    }

    /**
     * Base row. value holds the row's current answer, typed per subclass: String, List, Set,
     * Integer, SortField or JobTimeRange. error is set by save and cleared by setValue. Only
     * DateRangeFilter changes enabled.
     */
    protected abstract static class FilterItem {
        protected boolean enabled = true;

        FilterItem(ItemType type) {
            this.itemType = type;
        }

        public ItemType itemType;

        public ItemType getItemType() {
            return this.itemType;
        }

        protected FilterException error;

        public boolean isEnabled() {
            return this.enabled;
        }

        public abstract int getTitleRes();

        public abstract void accept(FilterVisitor visitor) throws FilterException;

        public void setError(FilterException e) {
            this.error = e;
        }

        public Object value;

        public Object getValue() {
            return this.value;
        }

        boolean hasError() {
            return this.error != null;
        }

        /**
         * Returns the string resource id of the recorded error, or -1 when the row has none.
         */
        int getValueIndex() {
            if (this.error != null) {
                return this.error.getCode();
            }
            return -1;
        }

        /**
         * Any new value clears the previous save error. Values that StringUtils.isValidValue
         * rejects are stored as null.
         */
        public void setValue(Object value) {
            this.error = null;
            if (StringUtils.isValidValue(value)) {
                this.value = value;
            } else {
                this.value = null;
            }
        }
    }

    /**
     * Single- or multi-choice row whose current index lives in selection.
     */
    protected abstract static class OptionFilter extends FilterItem {
        /**
         * This initializer runs inside OptionFilter's constructor, after FilterItem's and before
         * the subclass constructor body. computeSelection therefore cannot use subclass
         * constructor arguments, and any subclass field it assigns must have no initializer, or
         * that initializer would overwrite it afterwards.
         */
        protected int selection = computeSelection();


        public int getSelection() {
            return this.selection;
        }

        public abstract int[] getOptionLabels();

        public List getOptionTexts(Context ctx) {
            int[] labels = this.getOptionLabels();
            List options = new ArrayList();
            for (int label : labels) {
                options.add(ctx.getString(label));
            }
            return options;
        }

        OptionFilter(ItemType type) {
            super(type);
        }

        protected abstract int computeSelection();

        public abstract boolean isMultiSelect();

        /**
         * selection is stored before applySelection runs, because StatusFilter.applySelection
         * reads this.selection rather than its argument.
         */
        void selectItem(int index) {
            this.selection = index;
            applySelection(index);
        }

        protected abstract void applySelection(int index);
    }

    /**
     * labels and rangeTypes are parallel lists: 0 is TODAY, 1 is THIS_WEEK, 2 is FROM_TO. selected
     * is -1 for no choice. Both dates are epoch seconds. startDate maps to the range's toTime and
     * endDate to fromTime, here, in selectOption and in loadDates alike.
     */
    protected class DateRangeFilter extends FilterItem {
        private long startDate;
        private long endDate;
        private List labels = new ArrayList();
        private List rangeTypes = new ArrayList();
        private int selected = -1;

        boolean isStart;

        DateRangeFilter(boolean isStart) {
            super(ItemType.DATE_RANGE);
            this.isStart = isStart;
            labels.add(FilterEditPresenter.this
                    .getStringRes(R.string.filter_opt_today));
            rangeTypes.add(InputViewHost.TODAY);
            labels.add(FilterEditPresenter.this
                    .getStringRes(R.string.filter_opt_this_week));
            rangeTypes.add(InputViewHost.THIS_WEEK);
            labels.add(FilterEditPresenter.this
                    .getStringRes(R.string.filter_opt_date_range));
            rangeTypes.add(InputViewHost.FROM_TO);
            // Reads job and statusFilter, so this row has to be built after both are ready.
            loadDates();
        }

        public List getOptionLabels() {
            return this.labels;
        }

        /**
         * Each pick replaces value with a fresh JobTimeRange. Only FROM_TO gets a TimeRange, built
         * from the current dates. For example, picking 2 gives fromTime = endDate and toTime =
         * startDate; picking 0 leaves the range null.
         */
        public void selectOption(int selected) {
            this.selected = selected;
            if (selected > -1) {
                this.createRange();
                InputViewHost type = (InputViewHost) rangeTypes
                        .get(selected);
                ((JobTimeRange) this.value).setTimeType(type);
                TimeRange range = null;
                if (type.equals(InputViewHost.FROM_TO)) {
                    range = new TimeRange();
                    range.setFromTime(this.endDate);
                    range.setToTime(this.startDate);
                }
                ((JobTimeRange) this.value).setTimeRange(range);
            } else {
                this.value = null;
            }
        }

        private void createRange() {
            this.value = new JobTimeRange();
        }

        /**
         * Only valid after the from-to entry was selected, because value and its TimeRange are
         * null otherwise.
         */
        void setStartDate(long millis) {
            this.startDate = toEpochSeconds(millis);
            ((JobTimeRange) this.value).getTimeRange().setToTime(
                    this.startDate);
        }

        void setEndDate(long millis) {
            this.endDate = toEpochSeconds(millis);
            ((JobTimeRange) this.value).getTimeRange().setFromTime(
                    this.endDate);
        }

        int getSelectedIndex() {
            return this.selected;
        }

        public void refresh() {
            resetDates();

        }

        @Override
        public int getTitleRes() {
            if (isIssueMode()) {
                return isStart ? R.string.filter_opt_created
                        : R.string.filter_opt_resolution_date;
            }
            return isStart ? R.string.filter_opt_start_date
                    : R.string.filter_opt_completed_date;
        }

        @Override
        public void accept(FilterVisitor visitor) {
            visitor.visitDateRange(this);
        }

        /**
         * Both dates start as now in seconds. A saved range sets selected to the matching index
         * and, for FROM_TO, copies its times. resetDates runs on every path, so a status that
         * disables this row clears the saved choice.
         */
        void loadDates() {
            long time = toEpochSeconds(System.currentTimeMillis());
            this.endDate = (this.startDate = time);
            if (job == null) {
                resetDates();
                return;
            }
            CommonFilterOpts state = FilterEditPresenter.this.getFilter();
            if (state == null) {
                resetDates();
                return;
            }
            JobTimeRange range = this.isStart ? state.getStartedTime()
                    : state.getCompletedTime();

            if (range == null)

                resetDates();
            else {
                InputViewHost type = range.getTimeType();
                for (int i = 0; i < this.rangeTypes.size(); i++) {
                    if (type.equals(this.rangeTypes.get(i))) {
                        this.selected = i;
                    }
                }
                TimeRange timeRange = range.getTimeRange();
                if (InputViewHost.FROM_TO.equals(type)) {
                    this.endDate = timeRange.getFromTime();
                    this.startDate = timeRange.getToTime();
                }

                this.setValue(range);
                this.resetDates();
            }
        }

        /**
         * Expects statusFilter to hold a non-empty list. ACTIVE enables only the start row and
         * COMPLETED enables both; for example, PLANNED disables both and clears their selection.
         */
        void resetDates() {
            List statusValues = (List) FilterEditPresenter.this.statusFilter
                    .getValue();
            JobStatus status = (JobStatus) statusValues
                    .get(0);
            if (status == null)
                return;
            boolean enabled = ((status == JobStatus.ACTIVE) && (this.isStart))
                    || (status == JobStatus.COMPLETED);
            this.enabled = enabled;
            if (!enabled)
                this.selectOption(-1);
        }

        long getStartDate() {
            return this.startDate;
        }

        long getEndDate() {
            return this.endDate;
        }

        /**
         * Index 2 is FROM_TO, from the order in which the constructor fills rangeTypes.
         */
        boolean isFromToSelected() {
            return this.selected == 2;
        }

        /**
         * Converts the stored seconds back to milliseconds for date pickers. For example, 90 gives
         * 90,000.
         */
        long getStartDateMillis() {
            return this.startDate * 1000;
        }

        long getEndDateMillis() {
            return this.endDate * 1000;
        }
    }

    /**
     * In issue mode the choices are CREATED_AT, LAST_MODIFIED_AT and COMPLETED_AT. Job mode adds
     * title, planned start and started.
     */
    protected class SortOrderFilter extends FilterItem {
        // True unless the selected status is COMPLETED; sorting by completion date is rejected then.
        private boolean descending;
        private List sortFields = new ArrayList();

        SortOrderFilter() {
            super(ItemType.SORT_ORDER);

            if (!isIssueMode()) {
                sortFields.add(SortField.TITLE);
            }
            sortFields.add(SortField.CREATED_AT);
            if (!isIssueMode()) {
                sortFields.add(SortField.PLANNED_START_AT);
                sortFields.add(SortField.STARTED_AT);
            }
            sortFields.add(SortField.LAST_MODIFIED_AT);

            loadSortDefaults();

            sortFields.add(SortField.COMPLETED_AT);
            // An existing filter takes the field of its first saved order. If it has none, value
            // stays null and visitSortOrder rejects the row with please_select_one.
            if (job != null) {
                List sortOrderList = job.parseConditions();
                if (StringUtils.isNotEmpty(sortOrderList)) {
                    this.value = ((JobOrder) sortOrderList.get(0))
                            .getField();
                }
            } else {
                this.value = SortField.CREATED_AT;
            }

        }

        private void loadSortDefaults() {
            List statusValues = (List) statusFilter.getValue();
            this.descending = StringUtils.isEmpty(statusValues)
                    || (statusValues
                    .get(0) != JobStatus.COMPLETED);
        }

        @Override
        public int getTitleRes() {
            return 0;
        }

        @Override
        public void accept(FilterVisitor visitor) throws FilterException {
            visitor.visitSortOrder(this);
        }

        boolean isDescending() {
            return this.descending;
        }

        /**
         * Called from StatusFilter.applySelection, so the completion-date rule follows each status
         * change.
         */
        public void refreshSortOrder() {
            loadSortDefaults();
        }
    }

    /**
     * value is the list of chosen template ids and text is their titles joined by ", ".
     * templatesById caches templates by id so titles can be found again for ids alone.
     */
    protected class TemplateFilter extends FilterItem {
        Map templatesById = new HashMap();

        String text;

        TemplateFilter() {
            super(ItemType.TEMPLATE);
            value = new ArrayList();

            CommonFilterOpts state = getFilter();
            if (state != null) {
                List<String> templateIds = state
                        .getSourceTemplateIds();
                // Runs on the loader thread, since rows are built in doWork. A fetch failure is
                // logged with the span and leaves value with whatever ids were added before it;
                // the span is closed in every case.
                if (state.isSourceTemplateIdsSet()) {
                    Trace2 span = null;
                    try {
                        span = Tracer
                                .startSpan("DownloadOfflineTemplates");
                        Collection<TemplateFetchResult> list = templateRepository
                                .fetchTemplates(templateIds, span);
                        StringBuilder sb = new StringBuilder();
                        for (TemplateFetchResult r : list) {
                            JobTemplateModular template = r
                                    .getTemplate();
                            ((ArrayList) this.value)
                                    .add(template.getId());

                            appendTemplateName(sb, template);
                        }
                        this.text = sb.toString();
                    } catch (Throwable e) {
                        log.logErrorWithContext(e,
                                LoggerContext.ofSpan(span, true));
                    } finally {
                        Cleaner.close(span);
                    }
                }
            }
        }

        String getTemplateText() {
            return this.text;
        }

        @Override
        public int getTitleRes() {
            return R.string.filter_opt_templates;
        }

        @Override
        public void accept(FilterVisitor visitor) {
            visitor.visitTemplate(this);
        }

        /**
         * Template unions are added first, then the bare ids, whose titles come from
         * templatesById. An id with no cached template is still kept in value but adds no title.
         * For example, union "Pump" plus cached id B "Valve" gives text "Pump, Valve".
         */
        void setTemplates(Collection<TemplateUnion> templates,
                          List<String> ids) {
            ((ArrayList) this.value).clear();
            StringBuilder builder = new StringBuilder();
            if (StringUtils.isNotEmpty(templates)) {
                for (TemplateUnion t : templates) {
                    if (t.isTemplate()) {
                        if (builder.length() != 0) {
                            builder.append(", ");
                        }
                        JobTemplateModular template = t
                                .getTemplate();
                        templatesById.put(template.getId(), template);
                        ((ArrayList) this.value).add(template
                                .getId());

                        builder.append(template.getTitle());
                    }
                }
            }
            if (StringUtils.isNotEmpty(ids)) {
                for (String id : ids) {
                    appendTemplateName(builder,
                            (JobTemplateModular) templatesById.get(id));
                    ((ArrayList) value).add(id);
                }
            }
            text = builder.toString();
        }

        /**
         * Caches the template and adds a separator only when text already exists. A null template
         * adds nothing.
         */
        private void appendTemplateName(StringBuilder sb,
                                        JobTemplateModular template) {
            if (template != null) {
                templatesById.put(template.getId(), template);
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(template.getTitle());
            }
        }
    }

    protected class SearchTitleFilter extends FilterItem {
        SearchTitleFilter() {
            super(ItemType.SEARCH_TITLE);
            CommonFilterOpts state = getFilter();
            if (state != null) {
                setValue(state.getTitle());
            }
        }

        @Override
        public int getTitleRes() {
            return isIssueMode() ? R.string.issues
                    : R.string.filter_opt_title;
        }

        @Override
        public void accept(FilterVisitor visitor) {
            visitor.visitSearchTitle(this);
        }
    }

    /**
     * Single-choice status row. statuses must stay in the same order as getOptionLabels: in issue
     * mode "active" and "resolved" map to ACTIVE and COMPLETED, and job mode with canEdit adds
     * PLANNED.
     */
    protected class StatusFilter extends OptionFilter {
        JobStatus[] statuses;

        StatusFilter() {
            super(ItemType.STATUS);
        }

        /**
         * Re-runs resetDates on each date row, so rows that the new status disables lose their
         * selection.
         */
        private void clearSelections() {
            for (DateRangeFilter dateRangeFilter : (List<DateRangeFilter>) FilterEditPresenter.this.dateRangeFilters)
                dateRangeFilter.refresh();
        }

        @Override
        public boolean isMultiSelect() {
            return false;
        }

        @Override
        public int getTitleRes() {
            return R.string.filter_status;
        }

        @Override
        public void accept(FilterVisitor visitor) throws FilterException {
            visitor.visitStatus(this);
        }

        @Override
        public int[] getOptionLabels() {
            if (isIssueMode()) {
                return (new int[]{R.string.filter_opt_state_active,
                        R.string.filter_opt_state_resolved});
            }
            if (canEdit) {
                return (new int[]{R.string.filter_opt_state_active,
                        R.string.filter_opt_state_completed,
                        R.string.filter_opt_state_planned});
            }
            return (new int[]{R.string.filter_opt_state_active,
                    R.string.filter_opt_state_completed});
        }

        /**
         * Picks the saved first state when it is one of the offered statuses; otherwise it falls
         * back to ACTIVE at index 0. For example, a saved PLANNED in issue mode gives ACTIVE and
         * 0, so the initial selection is never -1.
         */
        @Override
        protected int computeSelection() {
            int selectIdx = -1;
            this.value = new ArrayList();
            if ((isIssueMode()) || (!canEdit)) {
                this.statuses = new JobStatus[]{JobStatus.ACTIVE,
                        JobStatus.COMPLETED};
            } else {
                this.statuses = new JobStatus[]{JobStatus.ACTIVE,
                        JobStatus.COMPLETED, JobStatus.PLANNED};
            }
            CommonFilterOpts state = FilterEditPresenter.this.getFilter();

            if (state != null) {
                List<JobStatus> states = state.getStates();
                if (StringUtils.isNotEmpty(states)) {
                    JobStatus s = (JobStatus) states.get(0);
                    for (int i = 0; i < this.statuses.length; i++) {
                        if (this.statuses[i] == s) {
                            this.value = StringUtils.listOf(new JobStatus[]{s});
                            selectIdx = i;
                            break;
                        }
                    }
                }
            }
            if (StringUtils.isEmpty((Collection) this.value)) {
                this.value = StringUtils
                        .listOf(new JobStatus[]{JobStatus.ACTIVE});
                selectIdx = 0;
            }
            return selectIdx;
        }

        /**
         * Rebuilds the value, then refreshes the sort rule and date rows before asking the view to
         * redraw, so the redraw shows their updated state. Index -1 leaves the list empty, and
         * save rejects that.
         */
        @Override
        protected void applySelection(int index) {
            this.error = null;
            ((List) this.value).clear();
            if (index > -1) {
                ((List) this.value)
                        .add(this.statuses[this.selection]);
            }
            sortOrderFilter.refreshSortOrder();
            clearSelections();

            (((StatusView2) view))
                    .onDataChanged();
        }
    }

    /**
     * Multi-choice flag, but value holds one priority rank as an Integer, with -1 meaning none.
     */
    protected class PriorityFilter extends OptionFilter {
        List priorities;

        PriorityFilter() {
            super(ItemType.PRIORITY);
        }

        @Override
        public boolean isMultiSelect() {
            return true;
        }

        @Override
        public int getTitleRes() {
            return R.string.priority;
        }

        @Override
        public void accept(FilterVisitor visitor) {
            visitor.visitPriority(this);
        }

        @Override
        public int[] getOptionLabels() {
            return new int[0];
        }

        /**
         * Refetches the priority list on every call and keeps it in priorities, which
         * applySelection indexes. That makes this call a precondition for selecting an item.
         */
        @Override
        public List getOptionTexts(Context ctx) {
            priorities = FilterEditPresenter.this.userDirectory
                    .getFields(codeLib);
            if (StringUtils.isEmpty(priorities)) {
                return null;
            }
            List labels = new ArrayList();
            for (JobPriority p : (List<JobPriority>) priorities) {
                labels.add(p.getName());
            }
            return labels;
        }

        /**
         * Uses its own fetch of the list. For example, saved priorities [3] with ranks [1, 3, 5]
         * gives value 3 and index 1; no match leaves value at -1.
         */
        @Override
        protected int computeSelection() {
            int selected = -1;
            List priorityList = FilterEditPresenter.this.userDirectory
                    .getFields(codeLib);
            JobFilterIssueOpts state = FilterEditPresenter.this.getSavedFilter();
            if ((state != null)
                    && (StringUtils.isNotEmpty(state
                    .getPriorities()))
                    && (StringUtils.isNotEmpty(priorityList))) {
                int value = ((Integer) state.getPriorities()
                        .get(0)).intValue();
                for (int i = 0; i < priorityList.size(); i++) {
                    if (value == ((JobPriority) priorityList.get(i))
                            .getRank()) {
                        this.value = Integer.valueOf(value);
                        selected = i;
                        break;
                    }
                }
            }
            if (this.value == null) {
                this.value = Integer.valueOf(-1);
            }
            return selected;
        }

        /**
         * Needs an index within the list from the last getOptionTexts call.
         */
        @Override
        protected void applySelection(int index) {
            this.value = ((JobPriority) this.priorities.get(index))
                    .getRank();
        }
    }

    /**
     * value is the chosen user's id: the creator in issue mode, the planner in job mode. labels
     * use the display name, or the name when it is empty.
     */
    protected class PlannerFilter extends OptionFilter {
        List planners;
        List labels;

        PlannerFilter() {
            super(ItemType.PLANNER);
        }

        @Override
        public boolean isMultiSelect() {
            return true;
        }

        @Override
        public int getTitleRes() {
            return isIssueMode() ? R.string.issue_creator
                    : R.string.filter_opt_job_planner;
        }

        @Override
        public void accept(FilterVisitor visitor) {
            visitor.visitPlanner(this);
        }

        @Override
        public int[] getOptionLabels() {
            return new int[0];
        }

        @Override
        public List getOptionTexts(Context ctx) {
            return this.labels;
        }

        @Override
        protected int computeSelection() {
            int selectIndex = -1;
            this.labels = new ArrayList();

            if (job != null) {
                this.value = (isIssueMode() ? job.getValue()
                        .getIssueOpts().getCreatorId()
                        : job.getValue().getJobOpts().getPlannerId());
            }

            this.planners = FilterEditPresenter.this.planRepository
                    .searchUsersByName(codeLib);
            // There is no break here, so if several users share the saved id the last one's index
            // is selected.
            for (int i = 0; i < this.planners.size(); i++) {
                Author user = (Author) this.planners.get(i);
                if (user.getId().equals(this.value)) {
                    selectIndex = i;
                }
                this.labels.add(TextUtils.isEmpty(user.getDisplayName()) ? user
                        .getName() : user.getDisplayName());
            }
            return selectIndex;
        }

        @Override
        protected void applySelection(int index) {
            if (index > -1)
                this.value = ((Author) this.planners.get(index))
                        .getId();
            else
                this.value = null;
        }
    }

    /**
     * Section header with an empty accept, so it adds nothing to the saved filter.
     */
    protected static class SubTitleItem extends FilterItem {
        private final int titleRes;

        SubTitleItem(int titleRes) {
            super(ItemType.SUB_TITLE);
            this.titleRes = titleRes;
        }

        @Override
        public int getTitleRes() {
            return this.titleRes;
        }

        @Override
        public void accept(FilterVisitor visitor) {
        }
    }

    /**
     * Visual separator that, like SubTitleItem, is skipped by every visitor.
     */
    protected static class DividerItem extends FilterItem {
        private int titleRes;

        DividerItem(int titleRes) {
            super(ItemType.DIVIDER);
            this.titleRes = titleRes;
        }

        @Override
        public int getTitleRes() {
            return this.titleRes;
        }

        @Override
        public void accept(FilterVisitor visitor) {
        }
    }

    /**
     * Starts from the saved name. visitName trims it and rejects empty input with
     * filter_name_required.
     */
    protected class FilterNameItem extends FilterItem {
        FilterNameItem() {
            super(ItemType.FILTER_NAME);
            if (job != null)
                this.value = job.getName();
        }

        @Override
        public int getTitleRes() {
            return R.string.filter_name;
        }

        @Override
        public void accept(FilterVisitor visitor) throws FilterException {
            visitor.visitName(this);
        }
    }

    /**
     * Free-text or numeric metadata row whose value is kept as a String. The key comes from the
     * definition's command and the metadata id from its name.
     */
    protected class TextFilter extends FilterItem implements FilterValueSource {
        private final JobDefinition definition;
        private final boolean numeric;
        private final boolean isTemplate;

        TextFilter(JobDefinition definition, boolean numeric, boolean isTemplate) {
            super(ItemType.METADATA_TEXT);
            this.definition = definition;
            this.isTemplate = isTemplate;
            MetadataEntry entry = FilterEditPresenter.this.getSavedValue(
                    definition, isTemplate);
            if ((entry != null) && (entry.isSetValue())) {
                MetadataValue value = entry.getValue();
                // Whole numbers are shown without a fraction. For example, 12.0 shows "12", while
                // 12.5 uses the default formatting and shows "12.5".
                if (numeric) {
                    double number = value.getNumber();
                    if (number == ((long) number))
                        this.value = String.format(Locale.US, "%d",
                                new Object[]{Long.valueOf((long) number)});
                    else
                        this.value = String.format("%s", new Object[]{Double
                                .valueOf(number)});
                } else {
                    this.value = value.getText();
                }
            }
            this.numeric = numeric;
        }

        @Override
        public int getTitleRes() {
            return 0;
        }

        @Override
        public void accept(FilterVisitor visitor) {
            visitor.visitValue(this);
        }

        public String getJobKey() {
            return this.definition.getCommand();
        }

        public boolean isFreshValues() {
            return this.numeric;
        }

        /**
         * Returns null for blank text, so that parameter is left out of the filter. Numeric text
         * that Double.valueOf cannot parse throws NumberFormatException, which is not a
         * FilterException, so it ends the save task in onError.
         */
        @Override
        public MetadataEntry toFilterValue() {
            MetadataEntry entry = null;
            if (StringUtils.hasText((CharSequence) this.value)) {
                entry = new MetadataEntry();
                if (this.numeric) {
                    entry.setValue(MetadataValue
                            .ofNumber(Double
                                    .valueOf((String) this.value)));
                } else {
                    entry.setValue(MetadataValue
                            .ofText((String) this.value));
                }
                entry.setKey(this.definition.getCommand());
                entry.setMetadataId(this.definition.getName());
            }
            return entry;
        }

        @Override
        public boolean isTemplate() {
            return this.isTemplate;
        }
    }

    /**
     * Single-choice metadata row whose options come from the definition's list payload, or an
     * empty list.
     */
    protected class ListFilter extends FilterItem implements FilterValueSource {
        private final JobDefinition definition;
        private final List options;
        private int selectedIndex = -1;
        private final boolean isTemplate;

        ListFilter(JobDefinition definition, boolean isTemplate) {
            super(ItemType.METADATA_SELECT);
            this.definition = definition;
            this.isTemplate = isTemplate;
            this.options = ((definition.hasPayload()) && (definition
                    .getPayloadType().isSetList())) ? definition
                    .getPayloadType().getList().getOptions()
                    : new ArrayList();

            MetadataEntry entry = FilterEditPresenter.this.getSavedValue(
                    definition, isTemplate);
            // value is assigned inside the condition, so a saved value is kept even when it
            // matches no option. In that case selectedIndex stays -1. For example, "B" with
            // options [A, B] gives index 1.
            if ((entry != null)
                    && (entry.getValue() != null)
                    && (StringUtils.hasText((CharSequence) (this.value = entry
                    .getValue().getListValue())))) {
                for (int i = 0; i < this.options.size(); i++)
                    if (((String) this.value).equals(this.options.get(i)))
                        this.selectedIndex = i;
            }
        }

        @Override
        public int getTitleRes() {
            return 0;
        }

        @Override
        public void accept(FilterVisitor visitor) {
            visitor.visitValue(this);
        }

        public List getOptionList() {
            return this.options;
        }

        public int getSelectedIndex() {
            return this.selectedIndex;
        }

        public String getJobKey() {
            return this.definition.getCommand();
        }

        void clearSelection() {
            this.value = null;
            this.selectedIndex = -1;
        }

        /**
         * Throws for an index outside the option list.
         */
        void selectIndex(int index) {
            this.value = this.options.get(index);
            this.selectedIndex = index;
        }

        @Override
        public MetadataEntry toFilterValue() {
            if (StringUtils.hasText((CharSequence) this.value)) {
                MetadataEntry entry = new MetadataEntry();
                entry.setKey(this.definition.getCommand());
                entry.setMetadataId(this.definition.getName());
                entry.setValue(MetadataValue
                        .ofListValue((String) this.value));
                return entry;
            }
            return null;
        }

        @Override
        public boolean isTemplate() {
            return this.isTemplate;
        }
    }

    /**
     * Multi-choice metadata row. value is a HashSet of chosen option strings, and selectedFlags is
     * parallel to options but stays null until a saved entry has at least one value.
     */
    protected class MultiSelectFilter extends FilterItem implements FilterValueSource {
        private final JobDefinition definition;
        private final List options;
        private boolean[] selectedFlags;
        private boolean isTemplate;

        MultiSelectFilter(JobDefinition definition, boolean isTemplate) {
            super(ItemType.METADATA_MULTI_SELECT);
            this.definition = definition;
            this.options = ((definition.hasPayload()) && (definition
                    .getPayloadType().isSetList())) ? definition
                    .getPayloadType().getList().getOptions()
                    : new ArrayList();
            this.isTemplate = isTemplate;
            MetadataEntry entry = FilterEditPresenter.this.getSavedValue(
                    definition, isTemplate);
            this.value = new HashSet();
            if ((entry != null) && (this.options != null)) {
                MetadataValue metadataValue = entry.getValue();
                if ((metadataValue == null)
                        || (metadataValue.getSelectedListValues() == null)
                        || (StringUtils.isEmpty(metadataValue
                        .getSelectedListValues().getValues())))
                    return;
                Set flags = metadataValue.getSelectedListValues()
                        .getValues();

                this.selectedFlags = new boolean[this.options.size()];

                // Saved values that are no longer among the options are dropped.
                for (int i = 0; i < this.options.size(); i++) {
                    if (flags.contains(this.options.get(i))) {
                        this.selectedFlags[i] = true;
                        ((Set) this.value).add((String) this.options
                                .get(i));
                    }
                }
            }
        }

        @Override
        public int getTitleRes() {
            return 0;
        }

        @Override
        public void accept(FilterVisitor visitor) {
            visitor.visitValue(this);
        }

        public List getOptionList() {
            return this.options;
        }

        public boolean[] getSelectedFlags() {
            return this.selectedFlags;
        }

        public String getJobKey() {
            return this.definition.getCommand();
        }

        /**
         * flags must be no longer than the option list, because each true index is looked up in
         * options.
         */
        void setSelectedFlags(boolean[] flags) {
            ((Set) this.value).clear();
            for (int i = 0; i < flags.length; i++)
                if (flags[i])
                    ((Set) this.value).add((String) this.options
                            .get(i));
        }

        /**
         * An empty selection returns null, so the parameter is left out of the saved filter.
         */
        @Override
        public MetadataEntry toFilterValue() {
            if (StringUtils.isNotEmpty((Collection) this.value)) {
                MetadataEntry entry = new MetadataEntry();
                entry.setKey(this.definition.getCommand());
                entry.setMetadataId(this.definition.getName());
                SelectedListValues values = new SelectedListValues();
                values.setValues((Set) this.value);
                entry.setValue(MetadataValue
                        .ofSelectedListValues(values));
                return entry;
            }
            return null;
        }

        @Override
        public boolean isTemplate() {
            return this.isTemplate;
        }
    }

    /**
     * Job-mode saver. The job options share the same CommonFilterOpts instance, so values added
     * later by common rows still reach the filter. position comes from job.getKind() for an
     * existing filter and is -1 for a new one.
     */
    protected class TaskFilterSaver extends FilterSaver {
        JobFilterJobOpts taskOpts;

        TaskFilterSaver() {
            super();
            JobFilterOpts opts = new JobFilterOpts();
            this.taskOpts = new JobFilterJobOpts();
            this.taskOpts.setCommonOpts(this.commonOpts);
            opts.setJobOpts(this.taskOpts);
            this.jobFilter.setOpts(opts);
            if (job != null) {
                this.jobFilter.setId(job.getId());
                this.jobFilter.setPosition(job.getKind());
            } else {
                this.jobFilter.setPosition(-1);
            }
        }

        @Override
        public void visitPriority(FilterEditPresenter.PriorityFilter f) {
        }

        @Override
        public void visitPlanner(FilterEditPresenter.PlannerFilter f) {
            this.taskOpts.setPlannerId((String) f.getValue());
        }

        @Override
        public JobFilter buildEntity() {
            return this.jobFilter;
        }

        /**
         * Template rows go to the excluded list and other rows to the selected list, mirroring how
         * loadData splits them back into the two maps.
         */
        @Override
        public void visitValue(FilterEditPresenter.FilterValueSource valueSource) {
            MetadataEntry entry = valueSource.toFilterValue();
            if (entry != null) {
                List filterValues = valueSource.isTemplate() ? getExcludedList()
                        : getSelectedList();
                filterValues.add(entry);
            }
        }

        /**
         * The list is created and attached on first use, so a filter without metadata values
         * leaves it null.
         */
        List getSelectedList() {
            List selects = this.taskOpts.getSelectedList();
            if (selects == null) {
                selects = new ArrayList();
                this.taskOpts.setSelectedList(selects);
            }
            return selects;
        }

        List getExcludedList() {
            List selects = this.taskOpts.getExcludedList();
            if (selects == null) {
                selects = new ArrayList();
                this.taskOpts.setExcludedList(selects);
            }
            return selects;
        }
    }

    /**
     * Issue-mode saver. It stores priority and creator, and its empty visitValue ignores metadata
     * rows.
     */
    protected class IssueFilterSaver extends FilterSaver {
        JobFilterIssueOpts issueOpts;

        IssueFilterSaver() {
            super();
            JobFilterOpts opts = new JobFilterOpts();
            this.issueOpts = new JobFilterIssueOpts();
            this.issueOpts.setOpts(this.commonOpts);
            opts.setIssueOpts(this.issueOpts);
            this.jobFilter.setOpts(opts);
            if (job != null) {
                this.jobFilter.setId(job.getId());
                this.jobFilter.setPosition(job.getKind());
            } else {
                this.jobFilter.setPosition(-1);
            }
        }

        @Override
        public void visitValue(FilterEditPresenter.FilterValueSource valueSource) {
        }

        @Override
        public void visitPriority(FilterEditPresenter.PriorityFilter f) {
            Integer priority = (Integer) f.getValue();
            // Only ranks above -1 are stored, so "none" leaves priorities unset.
            if ((priority != null) && (priority.intValue() > -1))
                this.issueOpts.setPriorities(StringUtils
                        .listOf(new Integer[]{priority}));
        }

        @Override
        public void visitPlanner(FilterEditPresenter.PlannerFilter f) {
            this.issueOpts.setCreatorId((String) f.getValue());
        }
    }

    /**
     * Shared saver logic: it fills commonOpts and the JobFilter's name and order, and tags the
     * options with codeLib as team id.
     */
    protected abstract class FilterSaver implements FilterVisitor {
        JobFilter jobFilter = new JobFilter();
        CommonFilterOpts commonOpts;

        FilterSaver() {
            this.commonOpts = new CommonFilterOpts();
            this.commonOpts.setTeamId(codeLib);
        }

        @Override
        public void visitTemplate(FilterEditPresenter.TemplateFilter f) {
            List value = (List) f.getValue();
            if (StringUtils.isNotEmpty(value)) {
                this.commonOpts.setSourceTemplateIds(value);
            }
        }

        @Override
        public void visitStatus(FilterEditPresenter.StatusFilter f) throws FilterException {
            List states = (List) f.getValue();
            // An empty status list fails the row with please_select_one, and nothing is saved.
            if (!StringUtils.isNotEmpty(states))
                throw new FilterException(R.string.please_select_one);
            this.commonOpts.setStates(states);
        }

        @Override
        public JobFilter buildEntity() {
            return this.jobFilter;
        }

        @Override
        public void visitSearchTitle(FilterEditPresenter.SearchTitleFilter f) {
            this.commonOpts.setTitle((String) f.getValue());
        }

        @Override
        public void visitDateRange(FilterEditPresenter.DateRangeFilter filter) {
            // A row with no choice adds nothing.
            if (filter.getSelectedIndex() < 0)
                return;
            // The index is mapped through InputViewHost's declaration order, so it only matches
            // when that order follows rangeTypes in the DateRangeFilter constructor.
            InputViewHost type = InputViewHost.values()[filter
                    .getSelectedIndex()];
            JobTimeRange value = (JobTimeRange) filter.getValue();
            value.setTimeType(type);
            if (type == InputViewHost.FROM_TO) {
                TimeRange range = value.getTimeRange();
                long time = toEpochSeconds(System.currentTimeMillis());
                // FROM_TO bounds that were never set (0) are filled with the current time in
                // seconds.
                if (range.getToTime() == 0L)
                    range.setToTime(time);
                if (range.getFromTime() == 0L) {
                    range.setFromTime(time);
                }
            }
            if (filter.isStart)
                this.commonOpts.setStartedTime(value);
            else
                this.commonOpts.setCompletedTime(value);
        }

        @Override
        public void visitName(FilterEditPresenter.FilterNameItem f) throws FilterException {
            String val = (String) f.getValue();
            if (val != null) {
                val = val.trim();
            }
            if (TextUtils.isEmpty(val)) {
                throw new FilterException(R.string.filter_name_required);
            }
            this.jobFilter.setName(val);
        }

        @Override
        public void visitSortOrder(FilterEditPresenter.SortOrderFilter f)
                throws FilterException {
            SortField field = (SortField) f.getValue();
            if (field == null)
                throw new FilterException(R.string.please_select_one);
            // COMPLETED_AT is accepted only when the status is COMPLETED. For example, ACTIVE
            // makes isDescending true, so the row fails with invalid_option.
            if ((field == SortField.COMPLETED_AT) && (f.isDescending())) {
                throw new FilterException(R.string.invalid_option);
            }
            List list = new ArrayList();
            JobOrder order = new JobOrder();
            order.setField(field);
            // Every date field sorts newest first and TITLE sorts ascending. The saved order
            // always holds exactly one entry.
            switch (field) {
                case PLANNED_START_AT:
                case STARTED_AT:
                case COMPLETED_AT:
                case CREATED_AT:
                case LAST_MODIFIED_AT:
                    order.setAsc(false);
                    break;
                case TITLE:
                default:
                    order.setAsc(true);
            }

            list.add(order);
            this.jobFilter.setOrder(list);
        }
    }

    /**
     * code is a string resource id that the failing row shows through getValueIndex.
     */
    protected static class FilterException extends Exception {
        int code;

        FilterException(int code) {
            this.code = code;
        }

        int getCode() {
            return this.code;
        }
    }

    /**
     * Implemented by the three metadata rows. toFilterValue returns null when the row has no
     * value, and isTemplate picks the list the entry goes into.
     */
    interface FilterValueSource {
        MetadataEntry toFilterValue();

        boolean isTemplate();
    }

    /**
     * One callback per row kind, plus buildEntity. The methods that throw turn invalid input into
     * row errors and block the save.
     */
    protected interface FilterVisitor {
        void visitStatus(FilterEditPresenter.StatusFilter filter)
                throws FilterException;

        void visitSortOrder(FilterEditPresenter.SortOrderFilter filter)
                throws FilterException;

        void visitPlanner(FilterEditPresenter.PlannerFilter filter);

        void visitTemplate(FilterEditPresenter.TemplateFilter filter);

        void visitDateRange(FilterEditPresenter.DateRangeFilter filter);

        void visitName(FilterEditPresenter.FilterNameItem item) throws FilterException;

        void visitPriority(FilterEditPresenter.PriorityFilter filter);

        JobFilter buildEntity();

        void visitValue(FilterEditPresenter.FilterValueSource source);

        void visitSearchTitle(FilterEditPresenter.SearchTitleFilter filter);
    }
}
