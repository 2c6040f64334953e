/*
 * Shows a job's parameter definitions as editable inputs and hands every edit to FieldPresenter
 * through setItemValue; the presenter calls back through the FieldView methods. setEditable runs
 * renderParams, which walks the presenter's visible definitions and, by category, creates or
 * reuses a text, number, single-select, two-option or multi-select input, kept in inputViews under
 * the definition name. Edits come back through input delegates, picker fragments
 * (onSelectionResult) or a camera scan (onActivityResult), and end in updateParam or clearParam.
 * Typed text and numbers are debounced on a Timer and applied on the main thread. Arguments from
 * newInstance or newCreateJobInstance are read in createPresenter2, onResume subscribes to bus
 * events and loads items, and onPause unsubscribes.
 */
package app.checklist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import event.bus.EventBus;
import event.bus.EventSubscriber;

import com.wi.common.scan.PhoneScannerActivity;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.JobDefinition;
import com.wi.director.ui.common.DirectorBaseFragmentActivity;
import com.wi.director.ui.common.DirectorMvpFragment;
import com.wi.director.ui.dashboard.MetadataListActivity;
import com.wi.director.ui.inputs.ChoiceInput;
import com.wi.director.ui.inputs.InputDelegate;
import com.wi.director.ui.inputs.InputDelegateListener;
import com.wi.director.ui.inputs.InputView;
import com.wi.director.ui.inputs.NumberInputView;
import com.wi.director.ui.inputs.TextInputView;
import com.wi.director.ui.inputs.TwoOptionInputView;
import com.wi.director.ui.job.JobAttributesFragment;
import com.wi.director.ui.job.JobPropertiesActivity;
import com.wi.director.ui.views.StateView;

import metadata.FieldType;
import metadata.MetadataEntry;
import metadata.MetadataValue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import app.documents.MultiSelectFragment;
import app.documents.SelectionResultListener;
import app.documents.SingleSelectFragment;
import app.jobs2.JobManager;
import app.jobs2.JobReferenceCache;
import app.jobs2.MetadataEntryManager;
import app.jobs2.MetadataManager;
import app.jobs2.TeamInfoManager;
import app.jobs2.UserManager;
import app.model.NumberConstraints;
import app.net.NetworkManager;
import app.permission.ThemeColors;
import app.task.ThreadPoolTaskExecutor;
import app.util.ReferenceResolver;
import app.util2.StringUtils;
import app.util2.ToastUtils;
import api.error.SelectedListValues;
import ui.AbacManager;

/**
 * Acts as the FieldView of its FieldPresenter and as the SelectionResultListener of the list
 * pickers it opens; each input it builds is both a child of paramsContainer and an entry in
 * inputViews.
 */
public class JobPropertiesFragment extends DirectorMvpFragment<FieldView, FieldPresenter> implements FieldView, SelectionResultListener {

    private LinearLayout paramsContainer;
    private View attributeHeader;
    private View attributeItem;
    private View paramHeader;
    private View emptyParamsView;
    private TextView messageView;
    private StateView statusView;
    private TextView titleText = null;
    private JobPropertiesActivity jobActivity;
    private MetadataListActivity.DisplayParams displayParams;
    /**
     * Set from the arguments in createPresenter2. jobCompleted is only passed on to the attributes
     * screen; createJob switches create mode on: visible start button, attributes kept off the
     * back stack, and flagged fields stay editable.
     */
    private boolean jobCompleted;
    private boolean createJob;
    /**
     * When true, onResume does not call presenter.loadItems.
     */
    private boolean hideMetadata;
    /**
     * Field whose input last asked for a scan; onActivityResult and applyScannedText write the
     * scan into it. It stays set after the scan and is replaced on the next request.
     */
    private JobDefinition scannedField;
    private ScrollView scrollView;
    /**
     * Maps a definition name to the input view built for it, one view per name; the bind methods
     * reuse an entry instead of adding a second view. Each value is also a child of
     * paramsContainer, so removals must touch both, as renderParams and clearInputViews do.
     */
    private Map inputViews = new HashMap();
    /**
     * Used only for messageView, which updateMessage removes and re-adds many times, so the params
     * are built once in onCreateView.
     */
    private LinearLayout.LayoutParams messageLayoutParams;
    /**
     * One lambda instance, so onPause unsubscribes the exact listener that onResume subscribed.
     */
    EventSubscriber eventListener = (eventType, data) -> JobPropertiesFragment.this.handleBusEvent(eventType, data);
    /**
     * Passed to checkAndRequestPermissions before the scanner opens.
     */
    private static final String[] cameraPermissions = {"android.permission.CAMERA"};

    /**
     * Launches the scanner only when checkAndRequestPermissions returns true for the camera
     * permission. Otherwise nothing starts, but scannedField keeps the field set by
     * onDone. The request code 2002 is the one onActivityResult matches to apply the
     * scan.
     */
    private void startPhoneScanner() {
        // The cast requires the host activity to be a DirectorBaseFragmentActivity.
        if (((DirectorBaseFragmentActivity) getActivity()).checkAndRequestPermissions(true, cameraPermissions)) {
            Intent startScanner = new Intent(getActivity(), PhoneScannerActivity.class);
            startScanner.putExtra("scanner_prompt", getString(R.string.take_scan));
            // The scanner's button gets the same color value that the inputs use for their action
            // buttons.
            startScanner.putExtra("action_button_color", Integer.valueOf(presenter.getCounter()));
            // camera scan request
            startActivityForResult(startScanner, 2002);
        }
    }

    /**
     * Builds a multi-select ChoiceInput, adds it to paramsContainer, registers it under the
     * definition name, and wires a delegate that either stores a SelectedListValues or clears the
     * param. Only onOptionSelected, getOptions and onStateChanged do anything; the other callbacks
     * are empty.
     */
    private ChoiceInput createMultiSelectInput(final JobDefinition definition) {
        final ChoiceInput multiSelectInput = new ChoiceInput(getContext());
        multiSelectInput.setMultiSelect(true);
        multiSelectInput.setExpansionOptionCountLimit(5);
        multiSelectInput.setTitle(presenter.buildRequiredLabel(definition.getCommand(), definition.isArchived()));
        multiSelectInput.setSyncEvent(null);
        paramsContainer.addView(multiSelectInput, createInputLayoutParams());
        inputViews.put(definition.getName(), multiSelectInput);
        multiSelectInput.setInputDelegate(new ChoiceInput.ChoiceDelegate() {
            @Override
            public void onValueChanged(Object value) {

            }

            @Override
            public void onReset() {

            }

            @Override
            public void onValueSet(Object value) {

            }

            @Override
            public void onDismiss() {

            }

            @Override
            protected void onOptionSelected(String selectedText) {
                // The input's value is read back as a set and stored whole, so {"A","C"} becomes a
                // SelectedListValues holding A and C. A set for which StringUtils.hasItems is
                // false clears the param.
                Set selectedValues = (Set) multiSelectInput.getValue();
                if (StringUtils.hasItems(selectedValues)) {
                    MetadataValue metadataValue = new MetadataValue();
                    SelectedListValues selectedListValues = new SelectedListValues();
                    selectedListValues.setValues(selectedValues);
                    metadataValue.setSelectedListValues(selectedListValues);
                    updateParam(definition, metadataValue);
                } else {
                    clearParam(definition);
                }
            }

            @Override
            protected List getOptions() {
                // Options exist only when the definition has a payload whose type is set as a
                // list; otherwise the input offers none.
                return definition.hasPayload() && definition.getPayloadType().isSetList() ? definition.getPayloadType().getList().getOptions() : Collections.emptyList();
            }

            @Override
            public void onStateChanged(int state) {
                // Opens the full picker. The preselected values come from the presenter's local
                // changes for this name, not from the input. They fall back to an empty set when
                // no selected-list value is stored.
                MetadataEntry metadataEntry = presenter.getLocalChanges() != null ? (MetadataEntry) presenter.getLocalChanges().get(definition.getName()) : null;
                Set<String> values = metadataEntry != null && metadataEntry.isSetValue() && metadataEntry.getValue().isSelectedListValues() ? metadataEntry.getValue().getSelectedListValues().getValues() : Collections.emptySet();
                List allValues = new ArrayList(definition.hasPayload() && definition.getPayloadType().isSetList() ? definition.getPayloadType().getList().getOptions() : Collections.emptyList());
                // Sorting happens on a copy, so the definition's own option list keeps its order.
                Collections.sort(allValues);
                // The definition name goes to the picker as its key; onSelectionResult matches the
                // key it receives against definition names.
                Fragment selectFragment = MultiSelectFragment.newInstance("", new ArrayList(allValues), new ArrayList(values), definition.getName());
                // The target fragment lets the picker report back here. The false flag keeps the
                // picker off the back stack, as openAttributes does in create mode.
                selectFragment.setTargetFragment(JobPropertiesFragment.this, 0);
                jobActivity.replaceFragment(selectFragment, false);
            }
        });
        return multiSelectInput;
    }

    /**
     * Text input that uses the shared debounced delegate in non-numeric mode; its done action
     * starts a scan for this field.
     */
    private TextInputView createTextInput(final JobDefinition definition) {
        final TextInputView textInput = new TextInputView(getContext());
        textInput.setTitle(presenter.buildRequiredLabel(definition.getCommand(), definition.isArchived()));
        textInput.setSyncEvent(null);
        textInput.setActionButtonColor(presenter.getCounter());
        paramsContainer.addView(textInput, createInputLayoutParams());
        inputViews.put(definition.getName(), textInput);
        textInput.setInputDelegate(createInputDelegate(definition, false));
        return textInput;
    }

    /**
     * Number input whose title shows the range from NumberConstraints. The constraints are the
     * presenter's stored model for this name if there is one, otherwise one built from the payload
     * type. Its delegate parses typed text as a Double.
     */
    private NumberInputView createNumberInput(final JobDefinition definition) {
        final NumberInputView numberInput = new NumberInputView(getContext());
        NumberConstraints existingConstraints = presenter.getViewModel(definition.getName());
        final NumberConstraints constraints = existingConstraints != null ? existingConstraints : presenter.toValueModel(definition.getPayloadType());
        numberInput.setTitleWithRange(definition.getCommand(), constraints, definition.isArchived());
        numberInput.setSyncEvent(null);
        numberInput.setActionButtonColor(presenter.getCounter());
        paramsContainer.addView(numberInput, createInputLayoutParams());
        inputViews.put(definition.getName(), numberInput);
        numberInput.setInputDelegate(createInputDelegate(definition, true));
        return numberInput;
    }

    /**
     * Single-select version of createMultiSelectInput: the stored value is one list value rather
     * than a set.
     */
    private ChoiceInput createSingleSelectInput(final JobDefinition definition) {
        final ChoiceInput singleSelectInput = new ChoiceInput(getContext());
        singleSelectInput.setMultiSelect(false);
        singleSelectInput.setExpansionOptionCountLimit(5);
        singleSelectInput.setTitle(presenter.buildRequiredLabel(definition.getCommand(), definition.isArchived()));
        singleSelectInput.setSyncEvent(null);
        paramsContainer.addView(singleSelectInput, createInputLayoutParams());
        inputViews.put(definition.getName(), singleSelectInput);
        singleSelectInput.setInputDelegate(new ChoiceInput.ChoiceDelegate() {
            @Override
            public void onValueChanged(Object value) {

            }

            @Override
            public void onReset() {

            }

            @Override
            public void onValueSet(Object value) {

            }

            @Override
            public void onDismiss() {

            }

            @Override
            protected void onOptionSelected(String selectedText) {
                // Only the first element of the input's set is kept, so {"B"} sets list value B;
                // an empty or null set clears the param.
                Set selectedValues = (Set) singleSelectInput.getValue();
                if (selectedValues != null && !selectedValues.isEmpty()) {
                    String selectedValue = (String) selectedValues.iterator().next();
                    MetadataValue metadataValue = new MetadataValue();
                    metadataValue.setListValue(selectedValue);
                    updateParam(definition, metadataValue);
                } else {
                    clearParam(definition);
                }
            }

            @Override
            protected List getOptions() {
                // Unlike the multi-select version, this checks the list for null rather than using
                // isSetList.
                return definition.getPayloadType() != null && definition.getPayloadType().getList() != null ? definition.getPayloadType().getList().getOptions() : Collections.emptyList();
            }

            @Override
            public void onStateChanged(int state) {
                // The preselection comes from the input's current value, not from local changes,
                // and is null when nothing is chosen.
                Set selectedValues = (Set) singleSelectInput.getValue();
                String value = selectedValues != null && !selectedValues.isEmpty() ? (String) selectedValues.iterator().next() : null;
                List allValues = new ArrayList(definition.getPayloadType() != null && definition.getPayloadType().getList() != null ? definition.getPayloadType().getList().getOptions() : Collections.emptyList());
                Collections.sort(allValues);
                // Uses the same key and target as the multi-select picker; the result returns
                // through onSelectionResult.
                Fragment selectFragment = SingleSelectFragment.newInstance(value, new ArrayList(allValues), definition.getName(), "");
                selectFragment.setTargetFragment(JobPropertiesFragment.this, 0);
                jobActivity.replaceFragment(selectFragment, false);
            }
        });
        return singleSelectInput;
    }

    /**
     * Delegate shared by text and number inputs. Each instance owns its own timer, so debouncing
     * is per field; isNumericInput selects Double parsing over plain text.
     */
    private InputDelegateListener createInputDelegate(JobDefinition definition, boolean isNumericInput) {
        return new InputDelegateListener() {
            // Timer of the pending delayed write; a new one is made on every change.
            private Timer timer;

            @Override
            public boolean isActionEnabled(int state) {

                return false;
            }

            @Override
            public void onDone() {
                // Recorded before the scan starts, so the result can be matched to this field.
                scannedField = definition;
                startPhoneScanner();
            }

            @Override
            public void onReset() {

            }

            @Override
            public void onValueSet(Object value) {

            }

            @Override
            public void onStateChanged(int state) {

            }

            @Override
            public void onValueChanged(Object value) {
                // Cancelling the old timer drops its pending write. Typing 1, 12, 123 in quick
                // succession leaves only 123, applied 500 ms after the last change.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                MetadataValue newValue = null;
                // Empty text leaves newValue null, which DelayedValueTask turns into clearParam.
                if (StringUtils.isNotEmpty(value.toString())) {
                    newValue = new MetadataValue();
                    if (isNumericInput) {
                        try {
                            // For example, "4.5" is stored as 4.5.
                            Double numberValue = Double.valueOf(value.toString());
                            newValue.setNumber(numberValue);
                        } catch (NumberFormatException e) {
                            // Text that is not yet a number, such as "-" or ".", clears the param.
                            newValue = null;
                        }
                    } else {
                        newValue.setText(value.toString());
                    }
                }
                // debounce: apply the value once typing pauses
                timer.schedule(new DelayedValueTask(definition, newValue, timer), 500L);
            }

            @Override
            public void onDismiss() {

            }
        };
    }

    /**
     * Two-option input for a list with compact options: option 0 is the left side and option 1 the
     * right. The options list is captured once and reused by the delegate.
     */
    private TwoOptionInputView createTwoOptionInput(final JobDefinition definition) {
        final TwoOptionInputView twoOptionInput = new TwoOptionInputView(getContext());
        twoOptionInput.setTitle(definition.getCommand());
        twoOptionInput.setSyncEvent(null);
        final List options = definition.getPayloadType() != null && definition.getPayloadType().getList() != null ? definition.getPayloadType().getList().getOptions() : Collections.emptyList();
        twoOptionInput.setLeftText((String) options.get(0));
        twoOptionInput.setRightText((String) options.get(1));
        paramsContainer.addView(twoOptionInput, createInputLayoutParams());
        inputViews.put(definition.getName(), twoOptionInput);
        twoOptionInput.setInputDelegate(new InputDelegate() {
            @Override
            public boolean isActionEnabled(int value) {
                return false;
            }

            @Override
            public void onValueSet(Object value) {

            }

            @Override
            public void onStateChanged(int state) {

            }

            @Override
            public void onReset() {

            }

            @Override
            public void onValueChanged(Object value) {
                // A side maps to its option, LEFT to options[0] and RIGHT to options[1]. Any value
                // that is not a side, such as null, clears the param.
                if (value instanceof TwoOptionInputView.OptionSide) {
                    String newValue = null;
                    MetadataValue metadataValue = new MetadataValue();
                    if (value == TwoOptionInputView.OptionSide.LEFT) {
                        newValue = (String) options.get(0);
                    } else if (value == TwoOptionInputView.OptionSide.RIGHT) {
                        newValue = (String) options.get(1);
                    }
                    metadataValue.setListValue(newValue);
                    updateParam(definition, metadataValue);
                } else {
                    clearParam(definition);
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        twoOptionInput.setActionButtonColor(presenter.getCounter());

        return twoOptionInput;
    }

    /**
     * Makes a new LayoutParams for each input: full width, wrapped height, side and top margins
     * from dimens, and no bottom margin.
     */
    private LinearLayout.LayoutParams createInputLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) getResources().getDimension(R.dimen.job_properties_input_side_margin),
                (int) getResources().getDimension(R.dimen.job_properties_input_top_margin),
                (int) getResources().getDimension(R.dimen.job_properties_input_side_margin),
                0);
        return params;
    }

    /**
     * Handles results from the attributes fragment (request 2003). Code 3003 reloads items through
     * presenter.loadItems(true, ...). Code 3004 carries a Map under extra_job_creation_attributes,
     * which becomes the presenter's resolved items. Other codes are ignored.
     */
    private void onJobParamsResult(int resultCode, Intent data) {
        if (resultCode == 3003) {
            presenter.loadItems(true, displayParams.showAll);
        } else if (resultCode == 3004 && data.hasExtra("extra_job_creation_attributes")
                && data.getSerializableExtra("extra_job_creation_attributes") instanceof Map) {
            HashMap resolvedAttributes = (HashMap) data.getSerializableExtra("extra_job_creation_attributes");
            presenter.setResolvedItems(resolvedAttributes);
        }
    }

    /**
     * Bus events are ignored unless the fragment is alive and its display params are set. Type 6
     * refreshes the status message. Types 106 and 110 act only when the payload equals this job's
     * item key: 106 sets the title text to displayParams.jobTitle, and 110 reloads items with a
     * false first flag.
     */
    private void handleBusEvent(int eventType, Object data) {
        if (isAlive() && displayParams != null) {
            switch (eventType) {
                case 6:
                    updateMessage();
                    break;
                case 106:
                    if (titleText != null && data instanceof String && data.equals(presenter.getItemKey())) {
                        titleText.setText(displayParams.jobTitle);
                    }
                    break;
                case 110:
                    if (data instanceof String && data.equals(presenter.getItemKey())) {
                        presenter.loadItems(false, displayParams.showAll);
                    }
            }
        }
    }

    /**
     * Start button handler, wired only in create mode; it asks the presenter to reloadAll.
     */
    private void onStartJobClick(View view) {
        presenter.reloadAll();
    }

    private void onAttributesClick(View view) {
        openAttributes();
    }

    /**
     * In create mode, opens a create instance of the attributes screen with the resolved items and
     * keeps it off the back stack. Otherwise it opens the screen for the existing job key and adds
     * it to the back stack. Both target this fragment with request code 2003.
     */
    private void openAttributes() {
        Fragment fragment;
        boolean addToBackStack;
        if (createJob) {
            fragment = JobAttributesFragment.newCreateInstance(presenter.getFormId(), presenter.getResolvedItems());
            addToBackStack = false;
        } else {
            fragment = JobAttributesFragment.newInstance(jobCompleted, presenter.getItemKey(), presenter.getFormId());
            addToBackStack = true;
        }
        fragment.setTargetFragment(this, 2003);
        jobActivity.replaceFragment(fragment, addToBackStack);
    }

    /**
     * Builds the arguments for an existing job. extra_create_job is not set, so createPresenter2
     * reads it as false, and hideMetadata stays false.
     */
    public static JobPropertiesFragment newInstance(MetadataListActivity.DisplayParams displayParams, boolean jobStarted, boolean jobCompleted, String key, String teamId) {
        JobPropertiesFragment fragment = new JobPropertiesFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_display_params", displayParams);
        bundle.putBoolean("extra_job_started", jobStarted);
        bundle.putBoolean("extra_job_completed", jobCompleted);
        bundle.putString("extra_job_id", key);
        bundle.putString("extra_team_id", teamId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the arguments for creating a job: started is false and create mode is on. Referenced
     * ids are added only when there are any, so createPresenter2 may read them as null.
     */
    public static JobPropertiesFragment newCreateJobInstance(MetadataListActivity.DisplayParams displayParams, String teamId, List referencedEntryIds, boolean hideMetadata) {
        JobPropertiesFragment fragment = new JobPropertiesFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_display_params", displayParams);
        bundle.putBoolean("extra_create_job", true);
        bundle.putBoolean("extra_job_started", false);
        bundle.putBoolean("extra_hide_metadata", hideMetadata);
        bundle.putString("extra_team_id", teamId);
        if (StringUtils.hasItems(referencedEntryIds)) {
            bundle.putStringArrayList("extra_referenced_metadata_ids", new ArrayList(referencedEntryIds));
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Rebuilds the params area from presenter.getVisibleItems. Definitions that pass shouldShow
     * are bound to new or reused inputs from the local changes. The rest lose their view from both
     * paramsContainer and inputViews. With no visible items every input is removed and the empty
     * view is shown. The message is refreshed last.
     */
    private void renderParams(boolean editable) {
        updateHeaders(editable);
        List<JobDefinition> rawDefinitions = presenter.getVisibleItems();
        if (!rawDefinitions.isEmpty()) {
            // Hidden again on each non-empty render, because an earlier empty render may have
            // shown it.
            emptyParamsView.setVisibility(View.GONE);
            Map changes = presenter.getLocalChanges();
            for (JobDefinition definition : rawDefinitions) {
                if (presenter.shouldShow(displayParams.showAll, definition)) {
                    bindParam(definition, changes);
                } else {
                    View fieldView = (View) inputViews.get(definition.getName());
                    if (fieldView != null) {
                        paramsContainer.removeView(fieldView);
                        inputViews.remove(definition.getName());
                    }
                }
            }
        } else {
            clearInputViews();
            emptyParamsView.setVisibility(View.VISIBLE);
        }
        updateMessage();
    }

    /**
     * Removes every registered input from the container, then empties the map so later binds
     * create fresh inputs.
     */
    private void clearInputViews() {
        Collection views = inputViews.values();
        for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
            View inputView = (View) iterator.next();
            paramsContainer.removeView(inputView);
        }
        inputViews.clear();
    }

    /**
     * Clearing a param is setItemValue with null.
     */
    private void clearParam(JobDefinition definition) {
        presenter.setItemValue(definition, null);
    }

    /**
     * The attributes header and row appear only when editable, and then the row opens the
     * attributes screen. The params header title is set either way.
     */
    private void updateHeaders(boolean editable) {
        if (editable) {
            attributeHeader.setVisibility(View.VISIBLE);
            ((TextView) attributeHeader.findViewById(R.id.tv_header_title)).setText(R.string.attributes);
            attributeItem.setVisibility(View.VISIBLE);
            attributeItem.setOnClickListener(view -> JobPropertiesFragment.this.onAttributesClick(view));
        } else {
            attributeHeader.setVisibility(View.GONE);
            attributeItem.setVisibility(View.GONE);
        }
        ((TextView) paramHeader.findViewById(R.id.tv_header_title)).setText(R.string.parameters);
    }

    /**
     * Reuses or creates the single-select input, then shows the stored value as a one-element set,
     * so "A" becomes {"A"}. Null or empty text shows no selection.
     */
    private void bindSingleSelect(JobDefinition definition, String value) {
        ChoiceInput input;
        if (inputViews.containsKey(definition.getName())) {
            input = (ChoiceInput) inputViews.get(definition.getName());
        } else {
            input = createSingleSelectInput(definition);
        }
        Set set = null;
        if (StringUtils.isNotEmpty(value)) {
            HashSet strings = new HashSet();
            strings.add(value);
            set = strings;
        }
        input.setValue(set);
        if (displayParams.readOnly) {
            input.setState(5);
        }
    }

    /**
     * Every edit path here ends in this method or in clearParam.
     */
    private void updateParam(JobDefinition definition, MetadataValue newValue) {
        presenter.setItemValue(definition, newValue);
    }

    /**
     * Shows the stored selected-list values; any other kind of stored value, or no entry, shows
     * null.
     */
    private void bindMultiSelect(JobDefinition definition, MetadataEntry metadataEntry) {
        ChoiceInput input;
        if (inputViews.containsKey(definition.getName())) {
            input = (ChoiceInput) inputViews.get(definition.getName());
        } else {
            input = createMultiSelectInput(definition);
        }
        Set<String> values = null;
        if (metadataEntry != null && metadataEntry.isSetValue() && metadataEntry.getValue().isSelectedListValues()) {
            values = metadataEntry.getValue().getSelectedListValues().getValues();
        }
        input.setValue(values);
        if (displayParams.readOnly) {
            input.setState(5);
        }
    }

    /**
     * Shows the stored Double as a BigDecimal without trailing zeros, so 3.0 appears as 3.
     */
    private void bindNumber(JobDefinition definition, MetadataEntry metadataEntry) {
        NumberInputView input;
        if (inputViews.containsKey(definition.getName())) {
            input = (NumberInputView) inputViews.get(definition.getName());
        } else {
            input = createNumberInput(definition);
        }
        BigDecimal entryData = metadataEntry != null && metadataEntry.isSetValue() && metadataEntry.getValue().isNumber() ? BigDecimal.valueOf(metadataEntry.getValue().getNumber()).stripTrailingZeros() : null;
        input.setValue(entryData);
        // Mode 5 is applied when read-only, or when not creating a job and the name is flagged
        // through presenter.setFlagged. In create mode, flagged fields stay editable.
        if (displayParams.readOnly || !createJob && presenter.isFlagged(definition.getName())) {
            input.setInputMode(5);
        }
    }

    /**
     * Writes scan text into scannedField. Text fields take it as it is; other fields, which
     * onActivityResult limits to numbers, parse it as a double. A parse failure shows a toast and
     * returns before the presenter is updated, so "12a" changes nothing while "12.5" sets 12.5.
     */
    private void applyScannedText(String scanContent) {
        View inputView = (View) inputViews.get(scannedField.getName());
        MetadataValue newValue = new MetadataValue();
        if (scannedField.getCategory() == FieldType.TEXT) {
            newValue.setText(scanContent);
            ((TextInputView) inputView).setValue(scanContent);
        } else {
            try {
                double scannedNumber = Double.parseDouble(scanContent);
                newValue.setNumber(scannedNumber);
                ((NumberInputView) inputView).setValue(BigDecimal.valueOf(scannedNumber));
            } catch (Exception e) {
                ToastUtils.showToastDuration(getString(R.string.input_not_numeric), Toast.LENGTH_SHORT);
                return;
            }
        }
        updateParam(scannedField, newValue);
    }

    /**
     * Text version of bindNumber, with the same locking rule.
     */
    private void bindText(JobDefinition definition, MetadataEntry metadataEntry) {
        TextInputView input;
        if (inputViews.containsKey(definition.getName())) {
            input = (TextInputView) inputViews.get(definition.getName());
        } else {
            input = createTextInput(definition);
        }
        String entryData = metadataEntry != null && metadataEntry.isSetValue() && metadataEntry.getValue().isText() ? metadataEntry.getValue().getText() : null;
        input.setValue(entryData);
        if (displayParams.readOnly || !createJob && presenter.isFlagged(definition.getName())) {
            input.setInputMode(5);
        }
    }

    /**
     * Only a stored list value is passed on; presenter.isCompactOptions chooses between the
     * two-option control and the single-select input.
     */
    private void bindList(JobDefinition definition, MetadataEntry metadataEntry) {
        String entryValue = null;
        if (metadataEntry != null && metadataEntry.isSetValue() && metadataEntry.getValue().isListValue()) {
            entryValue = metadataEntry.getValue().getListValue();
        }
        if (presenter.isCompactOptions(definition)) {
            bindTwoOption(definition, entryValue);
        } else {
            bindSingleSelect(definition, entryValue);
        }
    }

    /**
     * Maps the stored value back to a side: a match with option 0 gives LEFT, a match with option
     * 1 gives RIGHT, and anything else, or null, leaves no side selected.
     */
    private void bindTwoOption(JobDefinition definition, String entryValue) {
        TwoOptionInputView input;
        if (inputViews.containsKey(definition.getName())) {
            input = (TwoOptionInputView) inputViews.get(definition.getName());
        } else {
            input = createTwoOptionInput(definition);
        }
        List values = definition.getPayloadType() != null && definition.getPayloadType().isSetList() ? definition.getPayloadType().getList().getOptions() : Collections.emptyList();
        TwoOptionInputView.OptionSide enumValue = null;
        if (entryValue != null) {
            if (entryValue.equals(values.get(0))) {
                enumValue = TwoOptionInputView.OptionSide.LEFT;
            } else if (entryValue.equals(values.get(1))) {
                enumValue = TwoOptionInputView.OptionSide.RIGHT;
            }
        }
        input.setValue(enumValue);
        if (displayParams.readOnly) {
            input.setOptionIndex(5);
        }
    }

    /**
     * Looks up the local change by definition name and dispatches on category; a category outside
     * these four binds no input.
     */
    private void bindParam(JobDefinition definition, Map changes) {
        MetadataEntry metadataEntry = null;
        if (changes != null) {
            metadataEntry = (MetadataEntry) changes.get(definition.getName());
        }
        switch (definition.getCategory()) {
            case TEXT:
                bindText(definition, metadataEntry);
                break;
            case NUMBER:
                bindNumber(definition, metadataEntry);
                break;
            case LIST:
                bindList(definition, metadataEntry);
                break;
            case MULTI_SELECT_LIST:
                bindMultiSelect(definition, metadataEntry);
                break;
        }
    }

    /**
     * Rebuilds the single status message, removing it first so it is never added twice. With
     * visible items, an executor gets the online message at the end of the container (index -1).
     * When offline, the offline message goes at index 0 whether or not the user is an executor. An
     * online non-executor, or no visible items, gets no message.
     */
    private void updateMessage() {
        int status = -1;
        int index = -1;
        paramsContainer.removeView(messageView);
        if (StringUtils.hasItems(presenter.getVisibleItems())) {
            if (presenter.isExecutor()) {
                status = R.string.job_parameters_online_message;
            }
            // the offline message replaces the online one and goes on top
            if (!presenter.isOnline()) {
                status = R.string.job_parameters_offline_message;
                index = 0;
            }
            if (status != -1) {
                messageView.setText(status);
                paramsContainer.addView(messageView, index, messageLayoutParams);
            }
        }
    }

    /**
     * Puts picker results into the list input so it shows what was stored. Only list and
     * multi-select fields that have a registered view are touched.
     */
    private void syncSelection(JobDefinition definition, Set selectedValues) {
        FieldType type = definition.getCategory();
        if ((type == FieldType.LIST || type == FieldType.MULTI_SELECT_LIST) && inputViews.containsKey(definition.getName())) {
            ((ChoiceInput) inputViews.get(definition.getName())).setValue(selectedValues);
        }
    }

    /**
     * Returns the local changes and resolved items to the calling activity as SavedEntries with
     * RESULT_OK, then finishes that activity.
     */
    @Override
    public void showLoaded() {
        Map rawItems = presenter.getResolvedItems();
        MetadataListActivity.SavedEntries section = new MetadataListActivity.SavedEntries(presenter.getLocalChanges(), null, null, rawItems, null, -1, -1);
        Intent intent = new Intent();
        intent.putExtra("extra_metadata_entries", section);
        intent.putExtra("extra_result_cta_button", true);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Reads the arguments and builds the presenter from the shared manager instances. Missing
     * arguments or a missing team id throw; missing display params fall back to defaults. The
     * fields set here are read later by onViewCreated, onResume and the bind methods.
     */
    @Override
    public FieldPresenter createPresenter2() {
        Bundle args = getArguments();
        if (args == null) {
            throw new NullPointerException("getArguments() is null");
        }
        displayParams = (MetadataListActivity.DisplayParams) args.getParcelable("extra_display_params");
        if (displayParams == null) {
            displayParams = new MetadataListActivity.DisplayParams();
        }
        String title = displayParams.title;
        if (StringUtils.isNotEmpty(title)) {
            getActivity().setTitle(title);
        }
        // Defaults to true when the key is absent.
        boolean started = args.getBoolean("extra_job_started", true);
        jobCompleted = args.getBoolean("extra_job_completed", false);
        createJob = args.getBoolean("extra_create_job", false);
        hideMetadata = args.getBoolean("extra_hide_metadata", false);
        String itemKey = args.getString("extra_job_id", null);
        String teamId = args.getString("extra_team_id", null);
        if (teamId == null) {
            throw new NullPointerException("TeamId is null");
        }
        List<String> referencedIds = args.getStringArrayList("extra_referenced_metadata_ids");
        FieldPresenter presenter = new FieldPresenter(
                this,
                MetadataManager.getInstance(),
                MetadataEntryManager.getInstance(),
                AccountManager.getInstance(),
                JobReferenceCache.getInstance(),
                ReferenceResolver.getInstance(),
                ThreadPoolTaskExecutor.getInstance(),
                JobManager.getInstance(),
                NetworkManager.getInstance(),
                AbacManager.getInstance(),
                TeamInfoManager.getInstance(),
                UserManager.getInstance(),
                new ThemeColors(getActivity()),
                itemKey,
                teamId,
                started,
                createJob);
        // The referenced ids are null when newInstance was used or newCreateJobInstance received
        // none.
        presenter.setFlagged(referencedIds);
        return presenter;
    }

    /**
     * statusView is null until onViewCreated, so a call before then does nothing.
     */
    @Override
    public void showLoading() {
        if (statusView != null) {
            statusView.setState2(1, true, true);
            statusView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The answer comes from the presenter's flagged keys, which were given the referenced ids in
     * createPresenter2.
     */
    public boolean canStartJob() {
        return presenter.hasFlaggedKeys();
    }

    @Override
    public void hideLoading() {
        if (statusView != null) {
            statusView.setState2(3, true, false);
            statusView.setVisibility(View.GONE);
        }
    }

    /**
     * Handles picker results. It finds the raw item whose name equals itemKey, stores the result,
     * and syncs the input. A LIST field takes the first value of the set; a multi-select field
     * takes the whole set. Only the first matching definition is used.
     */
    @Override
    public void onSelectionResult(Set values, Object itemKey) {
        List<JobDefinition> definitions = presenter.getRawItems();
        for (final JobDefinition definition : definitions) {
            if (itemKey.equals(definition.getName())) {
                MetadataValue newValue = new MetadataValue();
                if (definition.getCategory() == FieldType.LIST) {
                    newValue.setListValue((String) values.iterator().next());
                } else if (definition.getCategory() == FieldType.MULTI_SELECT_LIST) {
                    SelectedListValues selectedListValues = new SelectedListValues();
                    selectedListValues.setValues(values);
                    newValue.setSelectedListValues(selectedListValues);
                }
                updateParam(definition, newValue);
                syncSelection(definition, values);
                break;
            }
        }
    }

    @Override
    public void showProgress() {
        showLoading2();
    }

    @Override
    public void hideProgress() {
        hideProgress2();
    }

    @Override
    public String getRefKey() {
        return getString(R.string.ref_values_are_required);
    }

    /**
     * Scrolls the field's input into view and, if it is an InputView, shows the message as its
     * error. A name with no input does nothing.
     */
    @Override
    public void showMissingRef(String fieldName, String message) {
        if (StringUtils.hasEntries(inputViews)) {
            View inputField = (View) inputViews.get(fieldName);
            if (inputField != null) {
                Rect bounds = new Rect();
                inputField.getHitRect(bounds);
                scrollView.requestChildRectangleOnScreen(inputField, bounds, true);
                if (inputField instanceof InputView) {
                    InputView fieldInput = (InputView) inputField;
                    fieldInput.setError(message);
                }
            }
        }
    }

    @Override
    public String getTrackScreenName() {
        return "JobPropertiesFragment";
    }

    @Override
    public void showError(Throwable e) {
        showThrowableErrorDialog(e);
    }

    /**
     * Request 2002 applies a scan only when it succeeded, a field is waiting, that field still has
     * an input, and the field is text or number; an empty scan is dropped. Request 2003 goes to
     * onJobParamsResult, and any other request goes to the base class.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2002:
                if ((resultCode == Activity.RESULT_OK)
                        && (scannedField != null)
                        && inputViews.containsKey(scannedField.getName())
                        && ((scannedField.getCategory() == FieldType.TEXT)
                        || (scannedField.getCategory() == FieldType.NUMBER))) {
                    String scanContent = data.getStringExtra("scanned_content");
                    if (TextUtils.isEmpty(scanContent)) {
                        return;
                    }
                    applyScannedText(scanContent);
                }
                break;
            case 2003:
                onJobParamsResult(resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * jobActivity stays null when the host is not a JobPropertiesActivity; onResume,
     * openAttributes and the pickers call it.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        if (getActivity() instanceof JobPropertiesActivity) {
            jobActivity = (JobPropertiesActivity) getActivity();
        }
    }

    /**
     * messageView is inflated without being attached, so updateMessage can add and remove it. Its
     * params get side margins plus equal top and bottom margins.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        messageView = (TextView) inflater.inflate(R.layout.job_parameters_message, container, false);
        messageLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageLayoutParams.setMargins((int) getResources().getDimension(R.dimen.job_properties_input_side_margin), (int) getResources().getDimension(R.dimen.job_parameters_message_top_and_bottom_margin),
                (int) getResources().getDimension(R.dimen.job_properties_input_side_margin), (int) getResources().getDimension(R.dimen.job_parameters_message_top_and_bottom_margin));
        return inflater.inflate(R.layout.job_properties_fragment, container, false);
    }

    /**
     * The inputs belonged to the destroyed view tree, so the map is emptied and the next render
     * builds new inputs in the new container.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        inputViews.clear();
    }

    /**
     * Unsubscribes the three event types that onResume subscribed, so bus events reach
     * handleBusEvent only while resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getInstance().unsubscribe(110, eventListener);
        EventBus.getInstance().unsubscribe(106, eventListener);
        EventBus.getInstance().unsubscribe(6, eventListener);
        hideProgress2();
    }

    /**
     * Loads items on every resume unless hideMetadata is set. The first flag is true for an
     * existing job and false in create mode.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getInstance().subscribe(110, eventListener);
        EventBus.getInstance().subscribe(106, eventListener);
        EventBus.getInstance().subscribe(6, eventListener);
        if (!hideMetadata) {
            presenter.loadItems(!createJob, displayParams.showAll);
        }
        jobActivity.refreshSyncStatus(true);
    }

    /**
     * Finds the layout views. The start button gets the presenter's color and optional custom
     * text, but it is shown and clickable only in create mode.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        paramsContainer = (LinearLayout) view.findViewById(R.id.job_params_container);
        attributeHeader = view.findViewById(R.id.job_attribute_header);
        attributeItem = view.findViewById(R.id.job_attribute_item);
        paramHeader = view.findViewById(R.id.job_param_header);
        emptyParamsView = view.findViewById(R.id.empty_job_params);
        statusView = (StateView) paramHeader.findViewById(R.id.sv_status);
        Button ctaButton = (Button) view.findViewById(R.id.start_job_button);
        ctaButton.setBackgroundColor(presenter.getCounter());
        scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        if (displayParams != null && StringUtils.isNotEmpty(displayParams.ctaText)) {
            ctaButton.setText(displayParams.ctaText);
        }
        if (createJob) {
            ctaButton.setVisibility(View.VISIBLE);
            ctaButton.setOnClickListener(button -> JobPropertiesFragment.this.onStartJobClick(button));
        }
    }

    @Override
    public String getScreenName() {
        return "JobPropertiesFragment";
    }

    @Override
    protected boolean requiresPresenter() {
        return true;
    }

    /**
     * Re-renders all params; the flag controls whether the attributes header and row are shown.
     */
    @Override
    public void setEditable(boolean isEditable) {
        renderParams(isEditable);
    }

    /**
     * Delayed write of one debounced value: a null value clears the param, any other value is
     * stored.
     */
    private class DelayedValueTask extends TimerTask {
        private JobDefinition definition;
        private MetadataValue value;
        private Timer timer;

        DelayedValueTask(JobDefinition definition, MetadataValue value, Timer timer) {
            this.definition = definition;
            this.value = value;
            this.timer = timer;
        }

        @Override
        public void run() {
            // The Timer runs this task on its own thread, so the presenter update is posted to the
            // main looper, where the views live.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (value == null) {
                    clearParam(definition);
                } else {
                    updateParam(definition, value);
                }
            });
            // the value is handed on, so the timer's thread can end
            timer.cancel();
        }
    }
}
