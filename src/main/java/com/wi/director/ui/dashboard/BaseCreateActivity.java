/*
 * A base screen for creating a job or issue, built as one RecyclerView list whose rows are a title
 * header, picked templates, an add-template row, optional add-users and priority rows, and a start
 * button. All list content and decisions live in the presenter; the activity builds Intents, binds
 * rows and passes clicks, edits, drags and activity results back to it. The presenter is built
 * from the saved state or the launch extras, and the activity finishes if there is no team id.
 * onCreate sets up the layout and then calls presenter.loadJob. The resulting setupList call
 * builds the adapter and drag helper before the data is refreshed.
 */
package com.wi.director.ui.dashboard;

import app.checklist.InputFieldViews;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.dao.generated.JobDefinition;
import com.wi.director.ui.common.DirectorBaseFragmentActivity;
import com.wi.director.ui.job.JobPropertiesActivity;
import com.wi.director.ui.views.StatusView;

import app.template.WorkItemKind;
import app.util2.StringUtils;

import metadata.MetadataValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.permission.OfflineBanner;

import abac.AbacAttribute;

import app.network.ConnectionState;

import event.bus.EventBus;
import event.bus.EventSubscriber;

import touch.DragStartListener;
import touch.ItemTouchAdapter;
import touch.ItemTouchCallback;
import touch.ItemTouchViewHolder;

import views.CreateView;

/**
 * Subclasses pick the template kinds, title hint, picker screen and concrete presenter; the row
 * layout and navigation are shared here.
 */
public abstract class BaseCreateActivity <V extends BaseCreationPresenter> extends DirectorBaseFragmentActivity<V> implements
        CreateView, EventSubscriber {
    /**
     * The one scrolling list that holds every row of the form, including the header and start
     * button.
     */
    private RecyclerView templateList;
    /**
     * Set only when the header row is bound, so it stays null until the list has laid out row 0.
     */
    private TextView titleInput;
    private CreateAdapter adapter;
    /**
     * The choice view built inside the priority row; it is null until a type 4 view holder is
     * created.
     */
    private View priorityView;
    private TextView priorityLabel;
    private OfflineBanner offlineBanner;
    /**
     * Set once by scheduleFocus and never cleared, so the delayed focus-and-show-keyboard runs
     * only on the first header bind; later onResume calls refocus but hide the keyboard.
     */
    private boolean focusRequested = false;
    private View startButton;
    private ItemTouchHelper itemTouchHelper;
    /**
     * A random key for this screen instance; onCreate registers metadataListener under it,
     * onDestroy removes it, and it is passed to the metadata screen through DisplayParams.setIds.
     */
    private String requestId = UUID.randomUUID().toString();
    /**
     * Callbacks registered with MetadataListActivity under requestId. Only getSource and
     * resolveDisplayParams hand back data: the source comes from presenter.createMetadataListArgs
     * and display params pass through unchanged.
     */
    private MetadataListActivity.EditorCallbacks metadataListener = new MetadataListActivity.EditorCallbacks() {
        @Override
        public void onAttributeSet(AbacAttribute attr, AbacAttribute value) {

        }

        @Override
        public MetadataListActivity.DisplayParams resolveDisplayParams(MetadataListActivity.DisplayParams displayParams) {
            return displayParams;
        }

        @Override
        public MetadataListActivity.SavedEntries getSavedEntries() {
            return null;
        }

        @Override
        public MetadataListActivity.MetadataSource getSource() {
            return presenter.createMetadataListArgs();
        }

        @Override
        public Map getValues() {
            return null;
        }

        @Override
        public void onAttributeCleared(AbacAttribute attr) {

        }

        @Override
        public void onFieldSet(JobDefinition job, MetadataValue value) {

        }

        @Override
        public void onFieldCleared(JobDefinition job) {

        }
    };
    /**
     * Routes the add-users checkbox to presenter.setAllowDuplicates; bindRow attaches it before
     * calling setChecked(true).
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = (compoundButton, b) -> this.onCheckedChanged(compoundButton, b);
    /**
     * Copies every edit of the header title into the presenter, so the presenter always holds the
     * current text without reading the view at submit time.
     */
    private TextWatcher titleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The watcher is only attached once titleInput is set, but the check guards a call
            // that arrives after the field reference changes.
            if (titleInput != null) {
                presenter.setJobTitle(titleInput.getText().toString());
            }
        }
    };

    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        presenter.setAllowDuplicates(isChecked);
    }

    /**
     * Feeds the priority choice view: the choices are the presenter's template titles, and picking
     * one selects that template index in the presenter and then refreshes the label row.
     */
    private InputFieldViews.ChoiceFieldModel priorityListener = new InputFieldViews.ChoiceFieldModel() {

        @Override
        public boolean isClickable() {
            return true;
        }

        @Override
        public String formatValue(Object value) {
            // The passed value is only cast; the displayed text always comes from the presenter's
            // currently selected template title.
            return getTemplateTitle((TextView) value);
        }

        @Override
        public void onChoiceSelected(int position, String templateId) {
            // The position indexes presenter.getTemplateTitles(); the templateId argument is not
            // used.
            presenter.selectTemplate(position);
            showPriorityLabel();
        }

        @Override
        public List getChoices() {
            return presenter.getTemplateTitles();
        }

        @Override
        public FragmentManager getFragmentManager() {
            return getSupportFragmentManager();
        }

        @Override
        public String getTitle() {
            // The dialog title and the empty-field hint use the same string resource.
            return getString(R.string.select_priority_level);
        }

        @Override
        public String getHintText() {
            return getString(R.string.select_priority_level);
        }

        @Override
        public boolean canSelect(View v) {
            return true;
        }

        public String getTemplateTitle(TextView v) {
            return presenter.getTemplateTitle();
        }
    };

    private void onBackClicked(View view) {
        onBackPressed();
    }

    protected abstract WorkItemKind[] getTemplateTypes();

    protected abstract int getTitleHintRes();

    protected abstract Class getListActivityClass();

    @Override
    public void openPropertiesScreen() {
        // The same metadata id list is sent to either target screen as
        // extra_referenced_metadata_ids.
        ArrayList<String> associatedMetadata = (ArrayList<String>) presenter.getAllMetadata();
        Intent intent;
        // Job creation opens the job properties screen with the team id; every other subclass
        // opens the generic metadata list with the presenter's metadata entries and the requestId
        // key.
        if (this instanceof JobCreateActivity) {
            intent = new Intent(this, JobPropertiesActivity.class);
            intent.setAction("action_create_job");
            MetadataListActivity.DisplayParams params = new MetadataListActivity.DisplayParams();
            params.title = getString(presenter.getPropertiesTitleResId());
            params.ctaText = getString(presenter.getStartTitleResId());
            // Both branches build the same display params: five columns, no reset, and the
            // presenter's properties title and start label.
            params.columnCount = 5;
            params.trackScreenName = getTrackScreenName();
            params.allowReset = false;
            intent.putExtra("extra_display_params", params);
            intent.putExtra("extra_job_started", false);
            intent.putExtra("extra_hide_metadata", !presenter.requiresMetadata());
            intent.putExtra("extra_team_id", presenter.getOwnerKey());
            intent.putStringArrayListExtra("extra_referenced_metadata_ids", associatedMetadata);
        } else {
            intent = new Intent(this, MetadataListActivity.class);
            intent.putExtra("extra_metadata_entries", presenter.createMetadataArgs());
            MetadataListActivity.DisplayParams params = new MetadataListActivity.DisplayParams();
            params.title = getString(presenter.getPropertiesTitleResId());
            params.ctaText = getString(presenter.getStartTitleResId());
            params.columnCount = 5;
            params.trackScreenName = getTrackScreenName();
            params.allowReset = false;
            // Passes the same requestId that onCreate registered, which ties this launch to
            // metadataListener.
            params.setIds(requestId, null);
            intent.putExtra("extra_display_params", params);
            intent.putExtra("extra_job_started", false);
            intent.putExtra("extra_hide_metadata", !presenter.requiresMetadata());
            intent.putStringArrayListExtra("extra_referenced_metadata_ids", associatedMetadata);
        }
        // Request code 2 marks the properties screen and code 1 marks the template picker; both
        // results reach presenter.onActivityResult.
        startActivityForResult(intent, 2);
    }

    @Override
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onJobCreated(String jobId) {
        // The presenter picks the execution screen. Finishing here drops the create form from the
        // back stack, so Back from execution does not return to it.
        Intent intent = new Intent(this, presenter.getExecutionActivity());
        intent.putExtra("job_id", jobId);
        startActivity(intent);
        finish();
    }

    private String getCloneJobId(Bundle bundle) {
        return bundle.getString("clone_job_id");
    }

    /**
     * Saved state wins over the launch extras. This works after a restart because
     * onSaveInstanceState copies the launch extras into the bundle.
     */
    @Override
    protected final V createPresenter(Bundle stateToRestore) {
        Bundle bundle = stateToRestore;
        if (bundle == null) {
            if (getIntent() != null) {
                bundle = getIntent().getExtras();
            }
        }
        if (bundle == null) {
            // With no extras at all the screen closes at once. Returning null makes onCreate see
            // no presenter, log it and finish again.
            finish();
            return null;
        }
        // A missing extra_team_id key and a null value are treated alike: the activity finishes
        // and no presenter is built.
        String teamId = bundle.containsKey("extra_team_id") ? bundle.getString("extra_team_id") : null;
        if (teamId == null) {
            finish();
            return null;
        }
        // clone_job_id may be absent, in which case the subclass receives a null id.
        return buildPresenter(teamId, getCloneJobId(bundle));
    }

    protected abstract V buildPresenter(String teamId, String id);

    @Override
    public Map addTrackProperties(Map properties) {
        Map tmp = super.addTrackProperties(properties);
        if (presenter != null) {
            // teamId is only added once a presenter exists, because createPresenter can return
            // null.
            tmp.put("teamId", presenter.getOwnerKey());
        }
        return tmp;
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden after super.finish so it does not stay up over the next screen.
        dismissKeyboard();
    }

    @Override
    public abstract String getTrackScreenName();

    @Override
    public boolean isAlive() {
        return !isActivityDestroyed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter gets the first chance at every result. The base class handles it only when
        // there is no presenter or the presenter returns false.
        if (presenter == null || !presenter.onActivityResult(requestCode,
                resultCode,
                data,
                getTrackScreenName())) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // createPresenter returned null for a missing bundle or team id; the layout is skipped and
        // the activity closes.
        if (presenter == null) {
            logger.logError("Null presenter at onCreate");
            finish();
            return;
        }

        setContentView(R.layout.job_create);

        // Registered before any metadata screen can be opened, and removed in onDestroy so the
        // static registry does not keep this activity.
        MetadataListActivity.registerCallbacks(requestId, metadataListener);

        StatusView offlineBar = this.findViewById(R.id.sv_offline);
        offlineBanner = new OfflineBanner(offlineBar, getApplicationContext());

        this.templateList = findViewById(R.id.jobTemplateList);
        templateList.setHasFixedSize(true);
        templateList.setLayoutManager(new LinearLayoutManager(this));
        // When the header row scrolls back into view the keyboard is hidden, so re-attaching the
        // title field does not leave it open.
        templateList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (view != null && view.getId() == R.id.jobCreateHeader) {
                    dismissKeyboard();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        setupCustomActionBarWithView(getString(presenter.getCreateTitleResId()), view -> onBackClicked(view));
        // loadJob gets the raw saved state, which is null on a fresh start. List setup happens
        // through the presenter's call back into setupList.
        presenter.loadJob(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        MetadataListActivity.removeCallbacks(requestId);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unsubscribes from the same two event ids that onResume subscribes, so events only arrive
        // while the screen is in the foreground.
        EventBus.getInstance().unsubscribeAll(this, 6, 10);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This only applies after scheduleFocus has run once. Returning to the screen restores
        // focus to the title without leaving the keyboard shown.
        if (focusRequested && titleInput != null) {
            titleInput.requestFocus();

            // Forcing the keyboard to be hidden after a delay.
            titleInput.postDelayed(() -> dismissKeyboardIfAlive(), 100);
        }
        EventBus.getInstance().subscribeAll(this, 6, 10);
        // Pushes the current connection state right away, so the banner is correct even if no
        // network event comes while the screen is paused.
        offlineBanner.onStateChanged(DirectorApp.getInstance().getServiceHost().getConnectionState());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            if (getIntent() != null && getIntent().getExtras() != null) {
                // Intent extras such as extra_team_id and clone_job_id are copied first, so
                // createPresenter can rebuild from this bundle alone. The presenter's keys are
                // written after them and replace any duplicates.
                outState.putAll(getIntent().getExtras());
            }
            presenter.saveState(outState);
        }
    }

    private void dismissKeyboardIfAlive() {
        // Guards the delayed post from onResume, which can run after the activity is gone.
        if (isActivityDestroyed()) {
            return;
        }
        dismissKeyboard();
    }

    /** The priority row's label with the chosen priority, as the issue list shows one. */
    private void showPriorityLabel() {
        // A null title shows as an empty bold value rather than the text "null".
        String title = presenter.getTemplateTitle();
        priorityLabel.setText(Html.fromHtml(getString(R.string.label_priority, StringUtils.wrapBold(title == null ? "" : title))));
    }

    @Override
    public void showPriorityPicker() {
        // The priority view only exists once its list row has been created.
        if (priorityView != null) {
            // Rebinds the existing choice view to priorityListener; nothing happens until the
            // priority row has been created.
            InputFieldViews.bindChoiceField(priorityView, priorityListener, false);
        }
    }

    @Override
    public void onTemplateSetEmpty() {
        // Deferred until the activity is resumed, so the error dialog is not shown while the
        // screen is in the background.
        runOnResume(() -> showTemplateSetEmptyError());
    }

    private void showTemplateSetEmptyError() {
        displayErrorDialog(getString(R.string.error_str),
                getString(R.string.template_set_is_empty), false);
    }

    @Override
    public void updateStartButton(boolean enable, boolean templatesAdded,
                                  int stringRes, boolean isPriorityPicked) {
        // startButton is null until the start row is bound; bindRow then calls
        // presenter.refreshView so the state can be applied.
        if (startButton != null) {
            ((TextView) startButton.findViewById(R.id.tv_text)).setText(stringRes);
            startButton.setContentDescription(getString(stringRes));
            // The button is enabled only when all three flags are true. For example enable=true,
            // templatesAdded=true, isPriorityPicked=false leaves it disabled with no spinner.
            startButton.setEnabled(enable && templatesAdded && isPriorityPicked);
            // The spinner follows only the enable flag: enable=false shows it and enable=true
            // hides it, whatever the other two flags are.
            startButton.findViewById(R.id.pb_loading).setVisibility(enable ? View.GONE : View.VISIBLE);
            // The colour is read from the resulting enabled state, so it matches whichever flag
            // disabled the button.
            if (startButton.isEnabled()) {
                startButton.setBackgroundColor(this.customColorWrapper.primaryBColor());
            } else {
                startButton.setBackgroundColor(customColorWrapper.disabledColor());
            }
        }
    }

    @Override
    public void setupList(Bundle savedInstanceState) {
        // The adapter gets a drag starter that forwards to itemTouchHelper. That helper is created
        // a few lines later, before any touch can reach it.
        adapter = new CreateAdapter(viewHolder -> startDrag(viewHolder));
        templateList.setAdapter(adapter);

        // The presenter restores its list state before the touch helper attaches and refreshData
        // runs. restoreAdapterState also notifies the adapter that was just set.
        restoreAdapterState(savedInstanceState);

        ItemTouchCallback callback = new ItemTouchCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(templateList);
        presenter.refreshData();
    }

    private void startDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    private void restoreAdapterState(Bundle savedInstanceState) {
        presenter.restoreState(savedInstanceState);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEvent(int className, Object payload) {
        // Only the two ids subscribed in onResume are handled, and only network state payloads
        // update the banner. Other payloads on those ids are ignored.
        if (className == 6 || className == 10) {
            if (payload instanceof app.net.NetworkManager.NetworkState) {
                offlineBanner.onStateChanged((app.net.NetworkManager.NetworkState) payload);
            }
        }
    }

    /**
     * Presents the presenter's rows and forwards removals, moves and clicks back to it.
     * ItemTouchAdapter lets the ItemTouchCallback swipe-delete and drag-reorder template rows.
     */
    private class CreateAdapter extends RecyclerView.Adapter<CreateAdapter.BaseViewHolder> implements ItemTouchAdapter {
        private final DragStartListener dragStarter;

        CreateAdapter(@NonNull DragStartListener dragStarter) {
            this.dragStarter = dragStarter;
        }

        private void onStartClicked(View v) {
            // The presenter does the job or issue creation; success comes back through
            // onJobCreated.
            presenter.submit(getTrackScreenName());
        }

        private void onAddTemplateClicked(View v) {
            // The picker screen class comes from the subclass. It is opened with multi-select for
            // this subclass's template kinds and this team, and its result arrives with request
            // code 1.
            final Intent intent = new Intent(BaseCreateActivity.this, getListActivityClass());
            intent.putExtra("include_templates", true);
            intent.putExtra("extra_job_params_reference_validation", false);
            intent.putExtra("template_type", getTemplateTypes());
            intent.putExtra("extra_allow_multi_select", true);
            intent.putExtra("extra_dont_load_cache", true);
            intent.putExtra("extra_team_id", presenter.getOwnerKey());
            startActivityForResult(intent, 1);
        }

        private void onRemoveClicked(@NonNull TemplateViewHolder viewHolder, View view) {
            // getAdapterPosition reflects moves made since the bind, so a row dragged to a new
            // place is removed at its current index.
            onItemDismiss(viewHolder.getAdapterPosition());
        }

        private boolean onHandleTouch(@NonNull TemplateViewHolder viewHolder, View v, @NonNull MotionEvent event) {
            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                // Start a drag whenever the handle view it touched
                dragStarter.onStartDrag(viewHolder);
            }
            // Returning false leaves the touch unconsumed, so the handle's other touch handling
            // still runs after the drag starts.
            return false;
        }

        private void requestTitleFocus() {
            if (!isActivityDestroyed() && titleInput != null) {
                titleInput.requestFocus();
                // super.showKeyboard is the outer activity's method, reached from the inner class.
                BaseCreateActivity.super.showKeyboard(titleInput);
            }
        }

        private void scheduleFocus() {
            if (!focusRequested && titleInput != null) {
                focusRequested = true;
                // The 100 ms delay lets the header finish attaching before focus and the keyboard
                // are requested.
                titleInput.postDelayed(() -> requestTitleFocus(), 100);
            }
        }

        void bindRow(@NonNull BaseViewHolder viewHolder, int position) {
            // Binding is chosen by view type, not position. getItemViewType decides which position
            // maps to which type.
            switch (viewHolder.getItemViewType()) {
                case 0: {
                    HeaderViewHolder headerHolder = (HeaderViewHolder) viewHolder;
                    titleInput = headerHolder.titleView;
                    // Removing before adding keeps one watcher on the field when the header is
                    // bound more than once.
                    titleInput.removeTextChangedListener(titleWatcher);
                    titleInput.addTextChangedListener(titleWatcher);
                    String text = presenter.getJobTitle();
                    // The field is only overwritten when the presenter has text. setText fires
                    // titleWatcher, which writes the same text back to the presenter.
                    if (!TextUtils.isEmpty(text)) {
                        titleInput.setText(text);
                    }
                    scheduleFocus();
                    break;
                }
                case 4: {
                    showPriorityLabel();
                    break;
                }
                case 5: {
                    UserViewHolder userViewHolder = (UserViewHolder) viewHolder;
                    userViewHolder.userCheckBox.setOnCheckedChangeListener(checkedChangeListener);
                    // The box is forced checked on every bind. If it was unchecked, the listener
                    // attached just before fires and the presenter gets setAllowDuplicates(true).
                    userViewHolder.userCheckBox.setChecked(true);
                    break;
                }
                case 3: {
                    startButton = viewHolder.itemView.findViewById(R.id.ll_start_button);
                    startButton.setOnClickListener(v -> onStartClicked(v));
                    // Asks the presenter to refresh now that startButton exists; before this,
                    // updateStartButton calls had no button to change.
                    presenter.refreshView();
                    break;
                }
                case 2: {
                    TemplateViewHolder templateViewHolder = (TemplateViewHolder) viewHolder;
                    // Bind add template row
                    templateViewHolder.templateText.setText(R.string.add_template);
                    templateViewHolder.actionIcon.setImageResource(R.drawable.ic_circle_add);
                    // Add-template rows share the template layout but hide the drag handle that
                    // the TemplateViewHolder constructor shows. They are also not draggable
                    // because their type is 2.
                    templateViewHolder.handleIcon.setVisibility(View.GONE);
                    templateViewHolder.templateText.setTextColor(customColorWrapper.primaryBColor());
                    templateViewHolder.actionIcon.setColorFilter(customColorWrapper.primaryBColor());
                    viewHolder.itemView.setOnClickListener(v -> onAddTemplateClicked(v));
                    break;
                }
                default: {
                    TemplateViewHolder templateViewHolder = (TemplateViewHolder) viewHolder;
                    // Bind template
                    templateViewHolder.templateText.setText(presenter.getItemTitle(position));
                    templateViewHolder.actionIcon.setOnClickListener(v -> onRemoveClicked(templateViewHolder, v));
                    templateViewHolder.handleIcon.setOnTouchListener((v, event) -> onHandleTouch(templateViewHolder, v, event));
                    break;
                }
            }
        }


        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BaseViewHolder viewHolder = null;
            // Types 1 and 2 use the same layout. A view type outside 0 to 5 returns null despite
            // the @NonNull contract.
            switch (viewType) {
                case 1:
                case 2:
                    View row = getLayoutInflater().inflate(R.layout.job_create_item, parent, false);
                    viewHolder = new TemplateViewHolder(row);
                    break;
                case 0:
                    View header = getLayoutInflater().inflate(R.layout.job_create_header, parent, false);
                    viewHolder = new HeaderViewHolder(header);
                    break;
                case 4:
                    View view = getLayoutInflater().inflate(R.layout.priority_selector, parent, false);
                    // priorityLabel and priorityView are shared fields, so the latest priority
                    // holder created is the one showPriorityLabel and showPriorityPicker act on.
                    priorityLabel = view.findViewById(R.id.tv_priority);
                    if (view instanceof ViewGroup) {
                        priorityView = InputFieldViews.createChoiceView(getLayoutInflater(), priorityListener, false);
                        View container = (RelativeLayout) priorityView.findViewById(R.id.input_field_container);
                        ViewGroup.LayoutParams params = container.getLayoutParams();
                        if (params instanceof ViewGroup.MarginLayoutParams) {
                            ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
                            container.setLayoutParams(params);
                        }
                        ((ViewGroup) view).addView(priorityView);
                        priorityView.setBackgroundResource(R.drawable.list_item_selector);
                    }
                    viewHolder = new PriorityViewHolder(view);
                    break;
                case 5:
                    View userView = getLayoutInflater().inflate(R.layout.issue_create_add_users, parent, false);
                    viewHolder = new UserViewHolder(userView);
                    break;
                case 3:
                    View startView = getLayoutInflater().inflate(R.layout.layout_start_button, parent, false);
                    viewHolder = new BaseViewHolder(startView);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
            bindRow(viewHolder, position);
        }

        @Override
        public void onItemDismiss(int adapterPosition) {
            // The presenter removes the item first, so getItemCount is already smaller when the
            // removal animation asks for it.
            presenter.removeItem(adapterPosition);
            notifyItemRemoved(adapterPosition);
        }

        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            // The presenter swaps its data before the adapter is told, keeping positions in step
            // during each step of a drag.
            presenter.swapItems(fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public int getItemCount() {
            // The total includes the header, start button and other fixed rows, not just
            // templates.
            return presenter.getItemCount();
        }

        // View types: 0 header, 1 template, 2 add template, 3 start button, 4 priority, 5 add users.
        @Override
        public int getItemViewType(int position) {
            // Rows are counted from both ends. With count=10 in issue mode with a source pointer:
            // 9 is start, 8 priority, 7 add users, 6 add template, and 1 to 5 are templates.
            if (position == 0) {
                return 0;
            }
            int count = getItemCount();
            boolean isIssue = presenter.isIssueMode();
            boolean isPushNotificationEnabled = presenter.hasSourcePointer();

            // The checks run in order, so count-3 becomes add users when both flags are set. In
            // issue mode without a pointer it falls to add template. With count=10 and no issue
            // mode, 9 is start and 8 add template.
            if (position == count - 1) {
                return 3;
            } else if (isIssue && position == (count - 2)) {
                return 4;
            } else if (isIssue && isPushNotificationEnabled && position == count - 3) {
                return 5;
            } else if ((isIssue && isPushNotificationEnabled && position == count - 4)
                    || (isIssue && position == count - 3)
                    || position == count - 2) {
                return 2;
            }
            return 1;
        }

        class BaseViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

            BaseViewHolder(View v) {
                super(v);
            }

            @Override
            public boolean isDraggable() {
                // Only template rows (type 1) can be dragged or swiped, so the header, add row,
                // priority, users and start rows stay fixed.
                return this.getItemViewType() == 1;
            }

            @Override
            public boolean isSwipeable() {
                return this.getItemViewType() == 1;
            }

            @Override
            public void onItemSelected() {
                // The highlight while a row is being dragged or swiped is white, and onItemClear
                // sets a grey background when it is released.
                itemView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.pa_white));
            }

            @Override
            public void onItemClear() {
                itemView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.pa_grey_100));
            }

        }

        class TemplateViewHolder extends BaseViewHolder {
            public final TextView templateText;
            final ImageView actionIcon;
            final ImageView handleIcon;

            TemplateViewHolder(View v) {
                super(v);
                this.templateText = v.findViewById(R.id.job_create_template);
                this.actionIcon = v.findViewById(R.id.add_remove_icon);
                this.handleIcon = v.findViewById(R.id.handle);
                this.templateText.setTextColor(ContextCompat.getColor(BaseCreateActivity.this, R.color.pa_text));
                this.actionIcon.setColorFilter(ContextCompat.getColor(BaseCreateActivity.this, R.color.pa_grey_800));
                // The handle takes the primary brand colour; the add-template bind later recolours
                // the text and icon as well.
                this.handleIcon.setColorFilter(customColorWrapper.primaryBColor());
                this.handleIcon.setVisibility(View.VISIBLE);
            }
        }

        class HeaderViewHolder extends BaseViewHolder {
            final TextView titleView;

            HeaderViewHolder(View v) {
                super(v);
                this.titleView = v.findViewById(R.id.jobCreateTitle);
                // The hint resource comes from the subclass, so each creation type labels the
                // title field differently.
                titleView.setHint(getTitleHintRes());
            }
        }

        private class PriorityViewHolder extends BaseViewHolder {

            PriorityViewHolder(View v) {
                super(v);
            }
        }

        private class UserViewHolder extends BaseViewHolder {
            final AppCompatCheckBox userCheckBox;

            UserViewHolder(View v) {
                super(v);
                // The checkbox listener and its default checked state are set in bindRow, not
                // here.
                this.userCheckBox = v.findViewById(R.id.issue_create_template_add_user_cb);
            }
        }
    }
}
