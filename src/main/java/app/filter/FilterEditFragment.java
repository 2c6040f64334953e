/*
 * Edits a job or issue filter as a RecyclerView list whose rows all come from FilterEditPresenter.
 * The adapter asks the presenter for the count, row type and item at each position, builds one
 * view holder per ItemType, and each holder writes user edits straight back into the bound
 * FilterItem object. The presenter drives screen state through the StatusView2 callbacks here:
 * progress, failure, data changed and leaving the screen. The fragment passes save requests from
 * the options menu to the presenter. Between onResume and onPause it listens on event bus code 6;
 * each event updates a sticky offline banner and rebuilds the menu, where Save shows only when
 * connected and the presenter has items.
 */
package app.filter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.ui.common.DirectorMvpFragment;
import com.wi.director.ui.dashboard.JobTemplateListActivity;
import com.wi.director.ui.dashboard.TemplateSelection;
import com.wi.director.ui.filtermanager.FilterManagerActivity;
import com.wi.director.ui.views.DialogOption;
import com.wi.director.ui.views.StatusView;

import app.jobs.JobType;
import app.jobs.SortField;

import app.template.WorkItemKind;

import app.filter.FilterEditPresenter.DateRangeFilter;
import app.filter.FilterEditPresenter.FilterItem;
import app.filter.FilterEditPresenter.FilterNameItem;
import app.filter.FilterEditPresenter.ItemType;
import app.filter.FilterEditPresenter.ListFilter;
import app.filter.FilterEditPresenter.MultiSelectFilter;
import app.filter.FilterEditPresenter.OptionFilter;
import app.filter.FilterEditPresenter.SortOrderFilter;
import app.filter.FilterEditPresenter.TemplateFilter;
import app.filter.FilterEditPresenter.TextFilter;

import event.bus.EventBus;
import event.bus.EventSubscriber;

import app.dialog.ChoiceDialog;
import app.dialog.DatePickerDialog2;
import app.jobs2.FilterManager;
import app.jobs2.MetadataManager;
import app.jobs2.TeamInfoManager;
import app.jobs2.TeamManager;
import app.jobs2.TemplateSyncManager;
import app.jobs2.UserManager;
import app.net.NetworkErrors;
import app.permission.ThemeColors;
import recycler.BaseViewHolder;
import app.task.ThreadPoolTaskExecutor;
import app.util2.ViewUtils;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Acts as its own StatusView2, so the presenter built in createPresenter2 receives this fragment
 * and calls the view methods below to report loading, failures and data changes.
 */
public class FilterEditFragment extends DirectorMvpFragment<StatusView2, FilterEditPresenter> implements StatusView2 {
    /**
     * Kept in a field so that the very same listener object reaches both subscribe in onResume and
     * unsubscribe in onPause.
     */
    private EventSubscriber eventListener;
    private ProgressBar progressBar;

    private RecyclerView recyclerView;
    private FilterAdapter adapter;
    /**
     * Month abbreviation plus two-digit day, so in an English locale 5 March shows as "Mar 05";
     * onCreate sets this format's time zone to UTC, so millis are rendered by their UTC calendar
     * day rather than the device's.
     */
    private DateFormat dateFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
    /**
     * State sets for a two-entry ColorStateList: index 0 matches unchecked (a negative attribute
     * means the state is absent) and index 1 matches checked, in that order, matching the color
     * array built in SortOrderViewHolder.
     */
    private final int[][] checkedStates = new int[][]{
            new int[]{-android.R.attr.state_checked},
            new int[]{android.R.attr.state_checked}
    };

    /**
     * The last TemplateViewHolder the adapter created, so onActivityResult can hand a picker
     * result to it; while no TEMPLATE row has been created it stays null and a result is simply
     * dropped.
     */
    private FilterAdapter.TemplateViewHolder templateItem;
    /**
     * Offline banner, looked up in onViewCreated and made sticky there; updateOfflineState reads
     * it, so updateUi needs the view to exist first.
     */
    private StatusView statusView;

    /**
     * Builds the listener once per fragment instance rather than on each resume, so the reference
     * unsubscribed in onPause is the one subscribed in onResume.
     */
    public FilterEditFragment() {
        eventListener = (what, arg) -> onFilterEvent(what, arg);
    }

    /**
     * Packs the three inputs into the arguments Bundle under the keys that createPresenter2 reads
     * back; passing them as arguments rather than fields lets the framework recreate the fragment
     * with the same values.
     */
    public static FilterEditFragment newInstance(String filterId, JobType filterType, String teamId) {

        Bundle args = new Bundle();
        args.putString("FILTER_ID", filterId);
        args.putSerializable("JOB_TYPE", filterType);
        args.putString("teamId", teamId);
        FilterEditFragment fragment = new FilterEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reacts only to event code 6, the code registered in onResume; the event argument goes
     * through NetworkErrors.isRetryableResult and that boolean is used as the has-network flag for
     * updateUi.
     */
    private void onFilterEvent(int what, Object arg) {
        if (what == 6) {
            updateUi(NetworkErrors.isRetryableResult(arg));
        }
    }

    /**
     * Offline shows the offline message with a wifi-off icon, a white tint and a grey color;
     * online calls dismissAfter with zero delay so the banner goes away at once.
     */
    private void updateOfflineState(boolean hasNetwork) {
        if (!hasNetwork) {
            statusView.setDrawableTint(R.color.pa_white);
            statusView.showHtmlMessage(getString(R.string.offline_functionality_disabled),
                    R.drawable.ic_wifi_off, R.color.pa_grey_800);
        } else {
            statusView.dismissAfter(0L);
        }
    }

    /**
     * Only starts the host activity's progress indicator; hideEmpty is the call that stops it
     * again.
     */
    @Override
    public void showEmpty() {
        getFilterActivity().startProgress();
    }

    /**
     * Stops the activity progress and redraws every row, since all rows are read from the
     * presenter on demand.
     */
    @Override
    public void hideEmpty() {
        getFilterActivity().stopProgress();
        adapter.notifyDataSetChanged();

    }

    @Override
    protected boolean requiresPresenter() {
        return true;
    }

    /**
     * Reads back the keys written by newInstance and wires the presenter to the shared manager
     * singletons; getArguments is used without a null check, so the fragment has to be created
     * through newInstance.
     */
    @Override
    protected FilterEditPresenter createPresenter2() {
        Bundle bundle = getArguments();
        JobType jobType = (JobType) bundle.getSerializable("JOB_TYPE");
        String filterId = bundle.getString("FILTER_ID");
        String teamId = bundle.getString("teamId");
        MetadataManager metadataManager = MetadataManager.getInstance();
        return new FilterEditPresenter(this, jobType, filterId, teamId,
                FilterManager.getInstance(), ThreadPoolTaskExecutor.getInstance(),
                metadataManager, TemplateSyncManager.getInstance(),
                UserManager.getInstance(), TeamInfoManager.getInstance(),
                AccountManager.getInstance(),
                DirectorApp.getInstance2().getAnalyticsTracker(),
                new ThemeColors(getActivity()));
    }

    /**
     * Casts the host activity; the screen works only inside FilterManagerActivity, and any other
     * host throws ClassCastException on the first progress or error call.
     */
    public FilterManagerActivity getFilterActivity() {
        return (FilterManagerActivity) getActivity();
    }

    /**
     * The adapter keeps no copy of the data, so a full notify is enough to show whatever the
     * presenter now holds.
     */
    @Override
    public void onDataChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Refreshes the banner, then forces onCreateOptionsMenu to run again so Save visibility is
     * recomputed from the current connection state.
     */
    void updateUi(boolean hasNetwork) {
        updateOfflineState(hasNetwork);
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Switches to the loading layout: spinner visible, list gone; showOffline performs the reverse
     * switch.
     */
    @Override
    public void hideRetry() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public String getTrackScreenName() {
        return "Job_filter_edit";
    }

    /**
     * Errors are shown by the host activity's dialog, not inside this fragment.
     */
    @Override
    public void showFailure(Throwable throwable) {
        getFilterActivity().displayErrorDialog(throwable);
    }

    /**
     * Handles only request code 123, sent by openTemplatePicker; a cancelled result, null data or
     * a missing extra leaves the current template selection untouched, and every other code goes
     * to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getSerializableExtra("result_job_template_select") != null) {
                TemplateSelection selection = (TemplateSelection) data.getSerializableExtra("result_job_template_select");
                if (templateItem != null) {
                    templateItem.onTemplatesSelected(selection.getJobs(), selection.getMembers());
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Enables the options menu and pins the date format to UTC before any row can be bound in
     * onViewCreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Colors the Save title with the color int from presenter.getFeatureLimit and shows Save only
     * when the service host is connected and presenter.hasItems is true; updateUi and showOffline
     * call invalidateOptionsMenu to re-run this.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_filter_edit, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_save);
        // Colors the save title
        SpannableStringBuilder SS = new SpannableStringBuilder(menuItem.getTitle().toString());
        SS.setSpan(new ForegroundColorSpan(presenter.getFeatureLimit()), 0, SS.length(), 0); // 0 = Start Index, SS.length() = End Index
        menuItem.setTitle(SS);

        menuItem.setVisible(DirectorApp.getInstance2().getServiceHost().isConnected() && presenter.hasItems());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filter_edit, container, false);
    }

    /**
     * Save hands off to presenter.save and then hides the keyboard; the call falls through to
     * super for every item, Save included.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_save) {
            presenter.save();
            ViewUtils.hideKeyboard(getView());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops connectivity events while the fragment is not resumed, so banner and menu updates
     * never run for a paused screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getInstance().unsubscribe(6, eventListener);
    }


    /**
     * Applies the current connection state before subscribing, so the banner is right even if no
     * event arrives, and later changes come through onFilterEvent.
     */
    @Override
    public void onResume() {
        super.onResume();
        final boolean hasNetwork = DirectorApp.getInstance2().getServiceHost().isConnected();
        updateUi(hasNetwork);
        EventBus.getInstance().subscribe(6, eventListener);
    }

    /**
     * Creates the adapter before presenter.reload, because presenter callbacks such as hideEmpty,
     * onDataChanged and showOffline call adapter.notifyDataSetChanged.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.pb_loading);
        recyclerView = view.findViewById(R.id.rv_edit_options);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FilterAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the start of a drag hides the keyboard; settling and idle states after a
                // fling do not trigger it again.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Hide keyboard on scroll
                    ViewUtils.hideKeyboard(recyclerView);
                }
            }
        });
        presenter.reload();
        statusView = view.findViewById(R.id.sv_offline);
        statusView.setSticky(true);
    }


    @Override
    public String getScreenName() {
        return "FilterEditFragment";
    }

    /**
     * Shows the list and hides the spinner, the reverse of hideRetry, then redraws rows and
     * rebuilds the menu so Save reflects presenter.hasItems.
     */
    @Override
    public void showOffline() {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Stops progress and pops the fragment back stack, leaving this screen.
     */
    @Override
    public void hideOffline() {
        getFilterActivity().stopProgress();
        getFragmentManager().popBackStack();
    }

    /**
     * Holds no data of its own: count, row type and item all come from the presenter per position,
     * so notifyDataSetChanged is enough to reflect any presenter change.
     */
    private class FilterAdapter extends RecyclerView.Adapter {
        /**
         * Created with the adapter in onViewCreated, when the fragment already has a context.
         */
        private LayoutInflater inflater = LayoutInflater.from(getContext());

        /**
         * Calls bindFilter directly with the presenter's item at this position, not the holders'
         * bind(Object) overrides.
         */
        public void bindItem(BaseItemViewHolder itemHolder, int position) {
            FilterItem item = presenter.getItem(position);
            itemHolder.bindFilter(item);
        }

        @Override
        public BaseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type is an ItemType ordinal, as returned by getItemViewType through
            // presenter.getItemType, so the enum order must match what the presenter returns; a
            // value outside the enum's range throws ArrayIndexOutOfBoundsException.
            ItemType itemType = ItemType.values()[viewType];
            switch (itemType) {
                case FILTER_NAME:
                    return new FilterNameViewHolder(parent);
                case DIVIDER:
                    return new DividerViewHolder(parent);
                case DATE_RANGE:
                    return new DateRangeViewHolder(parent);
                case SORT_ORDER:
                    return new SortOrderViewHolder(parent);
                case STATUS:
                    return new StatusViewHolder(parent);
                case PLANNER:
                    return new AssigneeViewHolder(parent);
                case PRIORITY:
                    return new PriorityViewHolder(parent);
                case TEMPLATE:
                    // Only the newest template holder is remembered; a holder created earlier for
                    // another position is no longer reachable from onActivityResult.
                    templateItem = new TemplateViewHolder(parent);
                    return templateItem;
                case SUB_TITLE:
                    return new SubTitleViewHolder(parent);
                case SEARCH_TITLE:
                    return new SearchTitleViewHolder(parent);
                case METADATA_TEXT:
                    return new MetadataTextViewHolder(parent);
                case METADATA_SELECT:
                    return new MetadataSelectViewHolder(parent);
                case METADATA_MULTI_SELECT:
                    return new MetadataMultiSelectViewHolder(parent);
            }
            // Any ItemType without a case above returns null.
            return null;
        }

        @Override
        public int getItemCount() {
            return presenter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return presenter.getItemType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BaseItemViewHolder item = (BaseItemViewHolder) holder;
            bindItem(item, position);
        }

        /**
         * Shared binding of label, error text and the DialogOption error flag; subclasses assign
         * dialogOption in their constructors after super, and most of them call super.bindFilter
         * before their own binding.
         */
        abstract class BaseItemViewHolder extends BaseViewHolder {
            TextView label;
            private TextView errorView;
            /**
             * Null unless a subclass constructor assigns it; bindFilter then skips the error flag.
             */
            DialogOption dialogOption;

            BaseItemViewHolder(View itemView) {
                super(itemView);
                // Layouts without tv_label or tv_error leave those fields null, and bindFilter
                // checks both before use.
                if (itemView != null) {
                    label = itemView.findViewById(R.id.tv_label);
                    errorView = itemView.findViewById(R.id.tv_error);
                }
            }

            public void bindFilter(FilterItem item) {
                if (item == null) {
                    return;
                }
                if (label != null) {
                    // A title resource of 0 or less is skipped, so the label keeps whatever text
                    // it already had.
                    if (item.getTitleRes() > 0) {
                        label.setText(item.getTitleRes());
                    }
                }
                // Error display follows item.hasError: the error view shows text from the resource
                // returned by getValueIndex and becomes visible, otherwise it is cleared and GONE,
                // so a recycled holder doesn't keep an earlier item's error.
                if (errorView != null) {
                    if (item.hasError()) {
                        errorView.setText(item.getValueIndex());
                        errorView.setVisibility(View.VISIBLE);
                    } else {
                        errorView.setText(null);
                        errorView.setVisibility(View.GONE);
                    }
                }
                if (dialogOption != null) {
                    dialogOption.setHasError(item.hasError());
                }
            }


        }

        /**
         * Shows the chosen templates as one label and opens JobTemplateListActivity on tap; the
         * picker's result returns through the fragment's onActivityResult into
         * onTemplatesSelected.
         */
        private class TemplateViewHolder extends BaseItemViewHolder {
            private TemplateFilter selection;

            TemplateViewHolder(ViewGroup parent) {
                super(inflater.inflate(R.layout.item_template, parent, false));
                dialogOption = itemView.findViewById(R.id.do_options);
                // Loads templates from disk while the holder is built; any exception is reported
                // through the screen tracker and replaced by an empty list, so the row is still
                // created.
                try {
                    templates = TeamManager.getInstance().loadAllFromDisk();
                } catch (Exception e) {
                    screenTracker.trackError(e);
                    templates = new ArrayList();
                }
            }

            List templates;

            @Override
            public void bind(@NonNull Object item) {
                bindFilter((FilterItem) item);
            }

            @Override
            public void bindFilter(FilterItem item) {
                super.bindFilter(item);
                // Items that are not a TemplateFilter keep the previous selection, label and click
                // listener.
                if (item instanceof TemplateFilter) {
                    selection = (TemplateFilter) item;
                    updateLabel();
                    dialogOption.setOnClickListener(this::openTemplatePicker);
                }
            }


            /**
             * Opens the picker in multi-select mode with the current value preselected, for the
             * presenter's project, limited to Issue templates in issue mode or Job templates
             * otherwise; the value is cast to Serializable, which throws if it isn't one, and
             * request code 123 must match onActivityResult.
             */
            private void openTemplatePicker(View view) {
                Intent intent = new Intent(getActivity(), JobTemplateListActivity.class);
                intent.putExtra("extra_show_offline_tab", false);
                intent.putExtra("extra_allow_multi_select", true);
                intent.putExtra("extra_job_params_reference_validation", false);
                intent.putExtra("extra_include_templates_sets", 1);
                intent.putExtra("extra_preselected", (Serializable) selection.getValue());
                intent.putExtra("extra_team_id", presenter.getProjectId());
                WorkItemKind[] types = presenter.isIssueMode() ? new WorkItemKind[]{WorkItemKind.Issue} : new WorkItemKind[]{WorkItemKind.Job};
                intent.putExtra("template_type", types);
                startActivityForResult(intent, 123);
            }

            /**
             * Ignored until a TemplateFilter has been bound; otherwise writes both collections
             * into the filter and refreshes the label from it.
             */
            void onTemplatesSelected(Collection jobs, List members) {
                if (selection == null) return;
                selection.setTemplates(jobs, members);
                updateLabel();
            }

            /**
             * Null or empty template text shows the All string, so an empty selection reads as All
             * rather than a blank option.
             */
            void updateLabel() {
                String strJobs = selection.getTemplateText();
                if (TextUtils.isEmpty(strJobs)) {
                    dialogOption.setText(R.string.All);
                } else {
                    dialogOption.setText(strJobs);
                }
            }

        }

        /**
         * Does not call super.bindFilter, so the shared label and error view are left alone; the
         * error is shown on the EditText instead.
         */
        private class FilterNameViewHolder extends BaseItemViewHolder {
            private TextWatcher textWatcher;
            private final EditText editText;

            FilterNameViewHolder(ViewGroup parent) {
                super(inflater.inflate(R.layout.item_filter_name, parent, false));
                editText = itemView.findViewById(R.id.et_text);
            }

            @Override
            public void bind(@NonNull Object item) {
                bindFilter((FilterItem) item);
            }

            @Override
            public void bindFilter(FilterItem item) {
                if (item instanceof FilterNameItem) {
                    final FilterNameItem filterNameItem = (FilterNameItem) item;

                    // The previous watcher must be removed before setText, otherwise setting the
                    // text would run that watcher and write this item's value into the item bound
                    // before it.
                    if (textWatcher != null) {
                        editText.removeTextChangedListener(textWatcher);
                    }
                    // The value is cast to CharSequence; a null value leaves the field empty.
                    editText.setText((CharSequence) filterNameItem.getValue());
                    if (filterNameItem.hasError()) {
                        // getValueIndex is used as the string resource for the inline error.
                        editText.setError(getString(filterNameItem.getValueIndex()));
                    }
                    // A fresh watcher bound to this item stores every edit as a plain String back
                    // into the item.
                    textWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            filterNameItem.setValue(s.toString());
                        }
                    };
                    editText.addTextChangedListener(textWatcher);
                }
            }
        }

        /**
         * Maps SortField values to radio buttons in both directions: selectSortOption checks the
         * button for the stored field, and onSortChanged writes the checked button's field back
         * into the item.
         */
        private class SortOrderViewHolder extends BaseItemViewHolder {
            private final RadioGroup sortGroup;
            private final AppCompatRadioButton completeButton;
            private final AppCompatRadioButton titleButton;
            private final AppCompatRadioButton lookupButton;
            private final AppCompatRadioButton plannedButton;

            SortOrderViewHolder(@NonNull ViewGroup parent) {
                super(inflater.inflate(R.layout.item_sort_order, parent, false));
                // The same grey is used for both entries of checkedStates, so the button tint
                // stays the same whether a button is checked or not.
                int color = ContextCompat.getColor(getActivity(), R.color.pa_grey_800);
                final ColorStateList colorStateList = new ColorStateList(checkedStates, new int[]{color, color});
                sortGroup = itemView.findViewById(R.id.rg_sort_order);
                completeButton = itemView.findViewById(R.id.rb_complete);
                CompoundButtonCompat.setButtonTintList(completeButton, colorStateList);
                lookupButton = itemView.findViewById(R.id.rb_lookup);
                CompoundButtonCompat.setButtonTintList(lookupButton, colorStateList);
                plannedButton = itemView.findViewById(R.id.rb_planned);
                CompoundButtonCompat.setButtonTintList(plannedButton, colorStateList);
                titleButton = itemView.findViewById(R.id.rb_title);
                CompoundButtonCompat.setButtonTintList(titleButton, colorStateList);
                final CompoundButton createdButton = itemView.findViewById(R.id.rb_created);
                CompoundButtonCompat.setButtonTintList(createdButton, colorStateList);
                final CompoundButton activityButton = itemView.findViewById(R.id.rb_last_activity);
                CompoundButtonCompat.setButtonTintList(activityButton, colorStateList);
                final CompoundButton startButton = itemView.findViewById(R.id.rb_start);
                CompoundButtonCompat.setButtonTintList(startButton, colorStateList);

                // In issue mode the completed-date button is relabeled as resolution date, yet it
                // still maps to COMPLETED_AT in both mapping methods.
                if (presenter.isIssueMode()) {
                    completeButton.setText(R.string.filter_opt_resolution_date);
                }
            }

            @Override
            public void bind(@NonNull Object item) {
                bindFilter((FilterItem) item);
            }

            @Override
            public void bindFilter(FilterItem item) {
                super.bindFilter(item);
                if (item instanceof SortOrderFilter) {
                    final SortOrderFilter sortOrderItem = (SortOrderFilter) item;
                    SortField field = (SortField) sortOrderItem.getValue();
                    // The completed-date option is enabled only while the sort is ascending.
                    completeButton.setEnabled(!sortOrderItem.isDescending());
                    int lookupText = presenter.isIssueMode() ? R.string.filter_opt_lookup_issue : R.string.filter_opt_lookup;
                    lookupButton.setText(lookupText);
                    // Selects the stored field first and only after that installs the listener for
                    // this item.
                    selectSortOption(field);
                    hideUnsupportedOptions();
                    sortGroup.setOnCheckedChangeListener((radioGroup, i) -> onSortChanged(sortOrderItem, radioGroup, i));
                }
            }

            /**
             * In issue mode the planned-start and title buttons are hidden; in job mode their
             * visibility is left as inflated.
             */
            private void hideUnsupportedOptions() {
                if (presenter.isIssueMode()) {
                    plannedButton.setVisibility(View.GONE);
                    titleButton.setVisibility(View.GONE);
                }
            }

            /**
             * A null field leaves the group's current check; for example STARTED_AT checks
             * rb_start, while a field without a case keeps checkedId at -1 and nothing is checked,
             * since resource ids are positive.
             */
            void selectSortOption(SortField field) {
                if (field == null) return;
                int checkedId = -1;
                switch (field) {
                    case TITLE:
                        checkedId = R.id.rb_title;
                        break;
                    case CREATED_AT:
                        checkedId = R.id.rb_created;
                        break;
                    case COMPLETED_AT:
                        checkedId = R.id.rb_complete;
                        break;
                    case LAST_MODIFIED_AT:
                        checkedId = R.id.rb_last_activity;
                        break;
                    case PLANNED_START_AT:
                        checkedId = R.id.rb_planned;
                        break;
                    case STARTED_AT:
                        checkedId = R.id.rb_start;
                        break;
                    case LOOKUP_ID:
                        checkedId = R.id.rb_lookup;
                        break;
                }
                if (checkedId > 0) {
                    sortGroup.check(checkedId);
                }
            }

            /**
             * Translates the checked button id back into a SortField; an id matching no case, such
             * as -1 when the group is cleared, stores null in the item.
             */
            private static void onSortChanged(SortOrderFilter item, RadioGroup radioGroup, int id) {
                SortField value = null;
                switch (id) {
                    case R.id.rb_title:
                        value = SortField.TITLE;
                        break;
                    case R.id.rb_created:
                        value = SortField.CREATED_AT;
                        break;
                    case R.id.rb_complete:
                        value = SortField.COMPLETED_AT;
                        break;
                    case R.id.rb_last_activity:
                        value = SortField.LAST_MODIFIED_AT;
                        break;
                    case R.id.rb_planned:
                        value = SortField.PLANNED_START_AT;
                        break;
                    case R.id.rb_start:
                        value = SortField.STARTED_AT;
                        break;
                    case R.id.rb_lookup:
                        value = SortField.LOOKUP_ID;
                        break;

                }
                item.setValue(value);
            }
        }

        /**
         * Besides the base label handling, writes the item's title resource into its own title
         * view.
         */
        private class SubTitleViewHolder extends BaseItemViewHolder {
            private final TextView titleView;

            SubTitleViewHolder(@NonNull ViewGroup parent) {
                super(inflater.inflate(R.layout.item_sub_title, parent, false));
                titleView = itemView.findViewById(R.id.tv_title);
            }

            @Override
            public void bind(@NonNull Object item) {
                bindFilter((FilterItem) item);
            }

            @Override
            public void bindFilter(FilterItem item) {
                super.bindFilter(item);
                titleView.setText(item.getTitleRes());
            }
        }

        /**
         * Combines a single-choice selector of range options with two tappable dates; the start
         * and end fields and the "to" text appear only while the filter reports its from-to option
         * as selected.
         */
        private class DateRangeViewHolder extends BaseItemViewHolder {
            private final TextView startDateView;
            private final TextView endDateView;
            private final RelativeLayout endLayout;
            private final RelativeLayout startLayout;
            private final TextView toView;


            DateRangeViewHolder(ViewGroup parent) {
                super(inflater.inflate(R.layout.item_date_range, parent, false));
                dialogOption = itemView.findViewById(R.id.s_date_type);
                startDateView = itemView.findViewById(R.id.tv_start_date);
                endDateView = itemView.findViewById(R.id.tv_end_date);
                startLayout = itemView.findViewById(R.id.ll_start);
                endLayout = itemView.findViewById(R.id.ll_end);
                toView = itemView.findViewById(R.id.tv_to);
            }

            @Override
            public void bind(@NonNull Object item) {
                bindFilter((FilterItem) item);
            }

            @Override
            public void bindFilter(FilterItem item) {
                super.bindFilter(item);
                if (item instanceof DateRangeFilter) {
                    final DateRangeFilter day = (DateRangeFilter) item;
                    // Visibility is set from the item on every bind, because a recycled holder
                    // would otherwise keep the previous item's visibility.
                    setRangeVisible(day.isFromToSelected());
                    showDate(day.getStartDateMillis(), startDateView);
                    showDate(day.getEndDateMillis(), endDateView);
                    // Both listeners capture this bind's item and replace any listener set by an
                    // earlier bind.
                    startDateView.setOnClickListener(v -> pickStartDate(day, v));
                    endDateView.setOnClickListener(v -> pickEndDate(day, v));
                    dialogOption.setEnabled(day.isEnabled());
                    // The trailing arguments line up with OptionViewHolder's call to the same
                    // method: not clearable, a title resource of -1 and not multi-select.
                    dialogOption.showSingleChoice(getFragmentManager(), getString(item.getTitleRes()),
                            day.getOptionLabels(), day.getSelectedIndex(), new ChoiceDialog.RemovableChoiceListener() {
                                @Override
                                public void onIndexSelected(int index) {
                                    // Selecting an option re-reads isFromToSelected right away, so
                                    // the date fields appear or vanish without a rebind.
                                    day.selectOption(index);
                                    setRangeVisible(day.isFromToSelected());
                                }

                                @Override
                                public void cancel() {
                                }

                                @Override
                                public void remove() {
                                    // Clearing stores index -1 and hides the range directly rather
                                    // than asking the filter.
                                    day.selectOption(-1);
                                    setRangeVisible(false);
                                }

                            }, false, -1, false);
                }
            }

            void setRangeVisible(boolean visible) {
                int visibility = visible ? View.VISIBLE : View.GONE;
                endLayout.setVisibility(visibility);
                startLayout.setVisibility(visibility);
                toView.setVisibility(visibility);
            }

            /**
             * Today, judged in the device's time zone by DateUtils.isToday, shows the today
             * string; any other value goes through the UTC format, so 0 millis shows as "Jan 01"
             * in an English locale.
             */
            void showDate(long time, TextView textView) {
                final String formatted;
                if (DateUtils.isToday(time)) {
                    formatted = getString(R.string.filter_opt_today);
                } else {
                    formatted = dateFormat.format(new Date(time));
                }
                textView.setText(formatted);
            }

            /**
             * Caps the picker at the current end date when that is above 0, so the start cannot be
             * picked after the end; the chosen date is stored and shown through setStartDate.
             */
            private void pickStartDate(final DateRangeFilter day, View v) {
                DatePickerDialog2 dialog = new DatePickerDialog2();
                final long endDate = day.getEndDate();
                if (endDate > 0) {
                    dialog.setMaxDate(endDate);
                }
                dialog.setSelectedDate(day.getStartDate());
                dialog.setListener(date -> setStartDate(day, date));
                dialog.show(getFragmentManager(), null);
            }

            /**
             * Updates the item and the visible text together, so the row matches the filter
             * without a rebind.
             */
            private void setStartDate(DateRangeFilter day, long date) {
                day.setStartDate(date);
                showDate(date, startDateView);
            }

            /**
             * Mirror of pickStartDate: a start date above 0 becomes the picker's minimum, so the
             * end cannot come before the start.
             */
            private void pickEndDate(final DateRangeFilter day, View v) {
                DatePickerDialog2 dialog = new DatePickerDialog2();
                final long startDate = day.getStartDate();
                if (startDate > 0) {
                    dialog.setMinDate(startDate);
                }
                dialog.setSelectedDate(day.getEndDate());
                dialog.setListener(date -> setEndDate(day, date));
                dialog.show(getFragmentManager(), null);
            }

            private void setEndDate(DateRangeFilter day, long date) {
                day.setEndDate(date);
                showDate(date, endDateView);
            }
        }

        /**
         * Skips the base binding and only shows the item's title resource as text.
         */
        private class DividerViewHolder extends BaseItemViewHolder {
            private TextView dateView;

            DividerViewHolder(@NonNull ViewGroup parent) {
                super(inflater.inflate(R.layout.item_date_divider_filter, parent, false));
                dateView = itemView.findViewById(R.id.tv_date);

            }

            @Override
            public void bind(@NonNull Object item) {
                bindFilter((FilterItem) item);
            }

            @Override
            public void bindFilter(FilterItem item) {
                dateView.setText(item.getTitleRes());
            }


        }

        /**
         * Keeps OptionViewHolder's defaults: not clearable and title resource 0.
         */
        private class StatusViewHolder extends OptionViewHolder {

            StatusViewHolder(@NonNull ViewGroup parent) {
                super(parent);
            }

        }

        /**
         * Puts a 15dp user icon at the start of the option and keeps the existing end drawable,
         * index 2 of getCompoundDrawables, with 10dp padding between; this row is clearable and
         * passes all_users as its title resource.
         */
        private class AssigneeViewHolder extends OptionViewHolder {

            AssigneeViewHolder(@NonNull ViewGroup parent) {
                super(parent);
                Drawable assignees = ContextCompat.getDrawable(getContext(), R.drawable.ic_user);
                final int size = ViewUtils.dpToPx(getContext(), 15f);
                // setCompoundDrawables uses each drawable's own bounds, so the icon is sized
                // before being set.
                assignees.setBounds(0, 0, size, size);
                final Drawable arrow = dialogOption.getCompoundDrawables()[2];

                dialogOption.setCompoundDrawables(assignees, null, arrow, null);
                dialogOption.setCompoundDrawablePadding(ViewUtils.dpToPx(getContext(), 10f));
            }

            @Override
            int getTitleResId() {
                return R.string.all_users;
            }

            @Override
            boolean isClearable() {
                return true;
            }
        }

        /**
         * Keeps OptionViewHolder's defaults: not clearable and title resource 0.
         */
        private class PriorityViewHolder extends OptionViewHolder {

            PriorityViewHolder(@NonNull ViewGroup parent) {
                super(parent);
            }

        }

        /**
         * Single-choice row for OptionFilter items; subclasses change only isClearable and
         * getTitleResId, which are passed on to the chooser.
         */
        private abstract class OptionViewHolder extends BaseItemViewHolder {

            OptionViewHolder(@NonNull ViewGroup parent) {
                super(inflater.inflate(R.layout.item_status, parent, false));
                dialogOption = itemView.findViewById(R.id.do_options);
            }

            @Override
            public void bind(@NonNull Object item) {
                bindFilter((FilterItem) item);
            }

            @Override
            public void bindFilter(FilterItem item) {
                super.bindFilter(item);
                if (item instanceof OptionFilter) {
                    final OptionFilter optionItem = (OptionFilter) item;
                    // A disabled filter disables the option and installs no chooser; an enabled
                    // one gets a chooser with the item's option texts, current selection and
                    // multi-select flag.
                    if (optionItem.isEnabled()) {
                        dialogOption.setEnabled(true);
                        dialogOption.showSingleChoice(getFragmentManager(), getString(item.getTitleRes()),
                                optionItem.getOptionTexts(getContext()), optionItem.getSelection(),
                                createPickerListener(optionItem), isClearable(), getTitleResId(),
                                optionItem.isMultiSelect());
                    } else {
                        dialogOption.setEnabled(false);
                    }
                }
            }

            /**
             * Default title resource of 0 for the chooser; AssigneeViewHolder overrides it.
             */
            int getTitleResId() {
                return 0;
            }

            /**
             * Default of not clearable; AssigneeViewHolder is the one subclass that overrides it.
             */
            boolean isClearable() {
                return false;
            }

            /**
             * Selecting writes the index into the item, removing writes -1, and cancel leaves the
             * item unchanged.
             */
            ChoiceDialog.RemovableChoiceListener createPickerListener(final OptionFilter optionItem) {
                return new ChoiceDialog.RemovableChoiceListener() {
                    @Override
                    public void onIndexSelected(int index) {
                        optionItem.selectItem(index);
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void remove() {
                        optionItem.selectItem(-1);
                    }
                };
            }
        }

        /**
         * Row for a ListFilter, titled by its metadata key string instead of a resource; removing
         * calls clearSelection rather than selecting -1.
         */
        private class MetadataSelectViewHolder extends BaseItemViewHolder {

            MetadataSelectViewHolder(@NonNull ViewGroup parent) {
                super(inflater.inflate(R.layout.item_status, parent, false));
                dialogOption = itemView.findViewById(R.id.do_options);
            }

            @Override
            public void bind(@NonNull Object item) {
                bindFilter((FilterItem) item);
            }

            @Override
            public void bindFilter(FilterItem item) {
                super.bindFilter(item);
                if (item instanceof ListFilter) {
                    final ListFilter listItem = (ListFilter) item;
                    dialogOption.showSingleChoice(getFragmentManager(), listItem.getJobKey(),
                            listItem.getOptionList(), listItem.getSelectedIndex(),
                            createListListener(listItem), false, 0, true);
                    // Replaces any label text from the base bind with the metadata key.
                    label.setText(listItem.getJobKey());
                }
            }

            /**
             * Selecting stores the chosen index through selectIndex, removing clears the
             * selection, and cancel leaves the item unchanged.
             */
            ChoiceDialog.RemovableChoiceListener createListListener(final ListFilter optionItem) {
                return new ChoiceDialog.RemovableChoiceListener() {
                    @Override
                    public void onIndexSelected(int index) {
                        optionItem.selectIndex(index);
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void remove() {
                        optionItem.clearSelection();
                    }
                };
            }
        }

        /**
         * Multi-choice row titled by the item's metadata key; the flags returned by the dialog are
         * passed to setSelectedFlags.
         */
        private class MetadataMultiSelectViewHolder extends BaseItemViewHolder {

            MetadataMultiSelectViewHolder(@NonNull ViewGroup parent) {
                super(inflater.inflate(R.layout.item_status, parent, false));
                dialogOption = itemView.findViewById(R.id.do_options);
            }

            @Override
            public void bind(@NonNull Object item) {
                bindFilter((FilterItem) item);
            }

            @Override
            public void bindFilter(FilterItem item) {
                super.bindFilter(item);
                if (item instanceof MultiSelectFilter) {
                    final MultiSelectFilter multiItem = (MultiSelectFilter) item;
                    label.setText(multiItem.getJobKey());
                    // Converts the option list into a String array for the dialog, with one
                    // selected flag per option from getSelectedFlags.
                    dialogOption.showMultiChoice(getFragmentManager(), multiItem.getJobKey(),
                            (String[]) multiItem.getOptionList().toArray(new String[0]), multiItem.getSelectedFlags(),
                            flags -> onSelectionChanged(multiItem, flags));
                }
            }

            private static void onSelectionChanged(MultiSelectFilter multiItem, boolean[] flags) {
                multiItem.setSelectedFlags(flags);
            }

        }

        /**
         * Free-text row whose edits go straight into item.setValue as strings; each subclass
         * supplies its own hint.
         */
        private abstract class TextSearchViewHolder extends BaseItemViewHolder {

            private EditText editText;
            private TextWatcher textWatcher;

            TextSearchViewHolder(@NonNull ViewGroup parent) {
                super(inflater.inflate(R.layout.item_search_title, parent, false));
                editText = itemView.findViewById(R.id.et_text);
                editText.setHint(R.string.hint_enter_text);
            }

            @Override
            public void bind(@NonNull Object item) {
                bindFilter((FilterItem) item);
            }

            @Override
            public void bindFilter(FilterItem item) {
                super.bindFilter(item);
                Object value = item.getValue();
                // A hint resource of 0 or less keeps the generic enter-text hint set in the
                // constructor.
                int hintResId = getHintRes();
                if (hintResId > 0) {
                    editText.setHint(hintResId);
                }
                // Removed before setText so that setting this item's text doesn't run the old
                // watcher and write into the previous item.
                if (textWatcher != null) {
                    editText.removeTextChangedListener(textWatcher);
                }
                // When the value is null, setText is skipped and the field keeps its current text.
                if (value != null) {
                    editText.setText(value.toString());
                }
                // A new watcher captures this bind's item, so typing updates only the item
                // currently shown.
                textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        item.setValue(s.toString());
                    }
                };
                editText.addTextChangedListener(textWatcher);
            }

            abstract int getHintRes();
        }

        /**
         * Text search row whose hint follows the presenter's mode.
         */
        private class SearchTitleViewHolder extends TextSearchViewHolder {

            SearchTitleViewHolder(@NonNull ViewGroup parent) {
                super(parent);
            }

            @Override
            int getHintRes() {
                // Issue mode shows the issue hint, job mode the job hint.
                return presenter.isIssueMode() ? R.string.filter_issue_hint : R.string.filter_job_hint;
            }
        }

        /**
         * Does not call super.bindFilter; it sets the label to the metadata key itself and picks
         * the keyboard type per item.
         */
        private class MetadataTextViewHolder extends BaseItemViewHolder {
            private final EditText editText;
            private TextWatcher textWatcher;

            MetadataTextViewHolder(@NonNull ViewGroup parent) {
                super(inflater.inflate(R.layout.item_search_title, parent, false));
                editText = itemView.findViewById(R.id.et_text);
                editText.setHint(R.string.hint_enter_text);
            }

            @Override
            public void bind(@NonNull Object item) {
                bindFilter((FilterItem) item);
            }

            @Override
            public void bindFilter(FilterItem item) {
                if (item instanceof TextFilter) {
                    final TextFilter textFilter = (TextFilter) item;
                    String value = (String) textFilter.getValue();
                    // The old watcher goes first so that setText below doesn't write this value
                    // into the previously bound filter.
                    if (textWatcher != null) {
                        editText.removeTextChangedListener(textWatcher);
                    }
                    // Null or empty values clear the field, so a recycled row doesn't show another
                    // item's text.
                    if (TextUtils.isEmpty(value)) {
                        editText.setText(null);
                    } else {
                        editText.setText(value);
                    }
                    label.setText(textFilter.getJobKey());
                    // When isFreshValues is true the field takes signed decimal numbers, such as
                    // -2.5; otherwise it takes plain text.
                    if (textFilter.isFreshValues()) {
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
                                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    } else {
                        editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    // Stores each edit back into this TextFilter as a String, including an empty
                    // string when the field is cleared.
                    textWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            textFilter.setValue(s.toString());
                        }
                    };
                    editText.addTextChangedListener(textWatcher);
                }
            }
        }
    }
}
