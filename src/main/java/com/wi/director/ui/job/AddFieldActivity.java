/*
 * Edits one form field and returns it to the caller. onCreate reads a Field2 from the launching
 * intent or from saved state and shows a name input plus a body chosen by the field type. Number
 * fields get either a free-text unit with min/max inputs, or, in measurement-unit mode, category
 * and unit pickers fed by TeamManager; list fields get an editable option list that renderChoices
 * rebuilds. validationWatcher re-checks the inputs after each edit and enables or disables submit.
 * Choice edits write straight into the field's list options, while number constraints are built
 * only in onSubmit.
 */
package com.wi.director.ui.job;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.FieldData;
import app.model.FieldType;
import app.model.ListOptions;
import app.model.NumberConstraints;
import app.model.NumberUnitConstraint;
import app.model.NumberUnitQuantity;

import app.step.Field2;

import app.reference.DescripWrapper;

import app.mapping.NumberFormats;

import app.util2.StringUtils;

import api.error.NumberValue;

import app.dialog.ChoiceDialog;

import app.jobs2.TeamInfoManager;
import app.jobs2.TeamManager;

import com.wi.director.R;
import com.wi.director.thrift.v1.field_data.NumberUnit;
import com.wi.director.ui.common.DirectorBaseFragmentActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Expects the intent extras "field" (required), "isMeasurementUnit", "teamId", optional "fieldPos"
 * and "is_issue". When no field can be found, it shows an error dialog and builds no views.
 */
public class AddFieldActivity extends DirectorBaseFragmentActivity {
    /**
     * Bundle keys for saved state: the field, the free-text unit, the min and max text, and the
     * selected category and unit.
     */
    private static final String KEY_FIELD = "1";
    private static final String KEY_FIELD_UNITS = "2";
    private static final String KEY_FIELD_MIN = "3";
    private static final String KEY_FIELD_MAX = "4";
    private static final String KEY_FIELD_UNITS_CATEGORY = "5";
    private static final String KEY_FIELD_UNITS_TYPE = "6";

    private Field2 field;
    private LinearLayout choiceContainer;
    /**
     * Index of the list option the open context menu refers to; -1 means none is pending, and
     * onContextItemSelected resets it to -1 after a removal.
     */
    private int contextItemPos = -1; //used when ContextMenu is visible
    private TeamManager dataStore = TeamManager.getInstance();
    private Button submitButton;
    private EditText unitsInput;
    private EditText minInput;
    private EditText maxInput;
    private EditText nameInput;
    private String teamId;
    /**
     * True when TeamInfoManager reports expected values enabled for the team; then the min/max
     * inputs are hidden, never validated and never saved or restored.
     */
    private boolean rangeHidden;
    /**
     * Chooses the category/unit picker body over the free-text unit input, together with
     * NumberFormats.hasActiveTemplate(field).
     */
    private boolean measurementUnitMode;

    private NumberUnit selectedUnit;
    private TextView unitsTypeView;
    private TextView unitsCategoryView;
    private NumberUnitQuantity selectedCategory;

    private View.OnClickListener submitListener = this::onSubmit;
    private View.OnClickListener categoryClickListener = this::onCategoryClick;
    private View.OnClickListener unitClickListener = this::onUnitClick;

    /**
     * Recomputes the submit button state from the current inputs. It is attached to the name input
     * and, when shown, to min and max. It is also called directly with null after list edits,
     * which is why its argument is ignored.
     */
    private TextWatcher validationWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        public void onTextChanged(CharSequence s, int start, int before, int count) { }
        @Override
        public void afterTextChanged(Editable ignored) {
            boolean handled = false;
            // A name of only spaces counts as empty, so submit stays disabled for any field type.
            boolean emptyName = nameInput.getText().toString().trim().length() == 0;

            FieldType type = field.getType();

            if (!emptyName) {
                // Types other than Number and the two list types need only a name.
                if (type != FieldType.Number && !isListType(type)) {
                    handled = true;
                } else if (type == FieldType.Number) {
                    // For numbers the result is the negation: submit is enabled unless the shown
                    // range fails hasInvalidRange (which returns true for an acceptable range) or
                    // unit mode has no category. Example: range shown, min "5", max "3", so
                    // hasInvalidRange is false, isNumberValid is true and submit is disabled.
                    handled = !isNumberValid(field, rangeHidden, measurementUnitMode, selectedCategory);
                } else {
                    handled = isListFieldValid(field);
                }
            }

            submitButton.setEnabled(handled);
        }

        // Returns true when the shown range is unacceptable or isUnitValid is true; the caller
        // negates this.
        private boolean isNumberValid(Field2 field, boolean rangeHidden, boolean measurementUnitMode, NumberUnitQuantity selectedCategory) {
            return (!rangeHidden && !hasInvalidRange()) || isUnitValid(field, measurementUnitMode, selectedCategory);
        }

        // True only when the field carries list options and StringUtils.isNotEmpty accepts the
        // options list.
        private boolean isListFieldValid(Field2 field) {
            return field.hasFieldData() && field.getFieldData().hasListOptions() && StringUtils.isNotEmpty(field.getFieldData().getListOptions().getOptions());
        }

        // Returns true when the picker body is in use and no category has been chosen yet.
        private boolean isUnitValid(Field2 field, boolean measurementUnit, NumberUnitQuantity selectedCategory) {
            return (NumberFormats.hasActiveTemplate(field) || measurementUnit) && selectedCategory == null;
        }
    };

    /**
     * List and MultiSelectList share the option-editing body.
     */
    private boolean isListType(FieldType type) {
        return type == FieldType.List || type == FieldType.MultiSelectList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over this intent value when it holds a field, so edits
        // survive recreation.
        field = (Field2) getIntent().getSerializableExtra("field");
        measurementUnitMode = getIntent().getBooleanExtra("isMeasurementUnit", false);

        if (savedInstanceState != null) {
            Field2 loadField = (Field2) savedInstanceState.getSerializable(KEY_FIELD);
            if (loadField != null) {
                field = loadField;
            }
            // Category and unit are restored before setupNumberField runs. loadMeasurementUnit may
            // then replace them from the field's stored constraint.
            selectedCategory = (NumberUnitQuantity) savedInstanceState.get(KEY_FIELD_UNITS_CATEGORY);
            selectedUnit = (NumberUnit) savedInstanceState.get(KEY_FIELD_UNITS_TYPE);
        }

        // Returns before setupViews, so no view fields are bound and onSaveInstanceState stores
        // nothing for a null field.
        if (field == null) {
            displayErrorDialog(getString(R.string.error_str), getString(R.string.operation_failed), true);
            return;
        }

        // Must run before the type-specific setup, which reads nameInput and may enable
        // submitButton.
        setupViews();
        // teamId and rangeHidden are set before the stubs are inflated, because bindRangeInputs
        // hides or wires min/max based on rangeHidden.
        teamId = getIntent().getStringExtra("teamId");
        rangeHidden = TeamInfoManager.getInstance().isExpectedValuesEnabled(teamId);

        FieldType fieldType = field.type;
        if (fieldType == FieldType.Number) {
            setupNumberField();
        } else if (isListType(fieldType)) {
            // The list body is inflated from a ViewStub only for list types, so choiceContainer
            // stays null for other types.
            ViewStub choiceStub = findViewById(R.id.addChoiceFieldStub);
            View choiceBody = choiceStub.inflate();
            choiceContainer = choiceBody.findViewById(R.id.inputChoiceContainer);
            renderChoices();
        }

        getWindow().setBackgroundDrawable(null);
        // The watcher is attached before the stored name is filled in, so setText triggers a
        // validation pass for a field that already has a name.
        nameInput.addTextChangedListener(validationWatcher);
        if (!TextUtils.isEmpty(field.key)) {
            nameInput.setText(field.key);
        }
        // Restored text overwrites what setupNumberStub or loadMeasurementUnit filled in from the
        // field's constraints. unitsInput is only touched in free-text mode, since it exists only
        // there.
        if (savedInstanceState != null) {
            if (!NumberFormats.hasActiveTemplate(field) && !measurementUnitMode) {
                String unlocalizedUnits = savedInstanceState.getString(KEY_FIELD_UNITS);
                if (!TextUtils.isEmpty(unlocalizedUnits)) {
                    unitsInput.setText(unlocalizedUnits);
                }
            }
            if (!rangeHidden) {
                String unlocalizedMin = savedInstanceState.getString(KEY_FIELD_MIN);
                if (!TextUtils.isEmpty(unlocalizedMin)) {
                    minInput.setText(unlocalizedMin);
                }
                String unlocalizedMax = savedInstanceState.getString(KEY_FIELD_MAX);
                if (!TextUtils.isEmpty(unlocalizedMax)) {
                    maxInput.setText(unlocalizedMax);
                }
            }
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void setupNumberField() {
        // Selects the same mode test used in onSubmit, getFieldTitle and saveInstanceValues, so
        // the shown body matches what is saved.
        if (NumberFormats.hasActiveTemplate(field) || measurementUnitMode) {
            setupMeasurementUnitStub(field.getFieldData());
        } else {
            setupNumberStub(field.getFieldData());
        }
    }

    /**
     * The unit picker stays disabled until a category is known, because showUnitDialog reads
     * selectedCategory.getId().
     */
    private void setupMeasurementUnitStub(FieldData fieldData) {
        ViewStub measurementUnitStub = findViewById(R.id.addMeasurementUnitStub);
        View measurementUnitBody = measurementUnitStub.inflate();
        unitsCategoryView = measurementUnitBody.findViewById(R.id.fieldUnitsCategory);
        unitsTypeView = measurementUnitBody.findViewById(R.id.fieldUnitsType);
        bindRangeInputs(measurementUnitBody);
        unitsCategoryView.setOnClickListener(categoryClickListener);
        unitsTypeView.setOnClickListener(unitClickListener);
        unitsTypeView.setEnabled(false);

        // With no stored number constraints, nothing is preloaded and any category or unit
        // restored from the bundle is kept.
        if (fieldData == null || fieldData.getNumberConstraints() == null) {
            return;
        }

         loadMeasurementUnit();
    }

    /**
     * A stored unit id takes precedence: the unit and its category are both looked up from it.
     * Without one, the quantity id is matched against the team's categories. A missing constraint
     * passes null, which matches no category.
     */
    private void loadMeasurementUnit() {
        NumberConstraints numberConstraints = field.fieldData.getNumberConstraints();
        NumberUnitConstraint unitConstraint = numberConstraints.getNumberUnitConstraint();
        String unitId = null;
        boolean isUnitId = false;

        if (unitConstraint != null) {
            if (unitConstraint.isSetUnitId()) {
                unitId = unitConstraint.getUnitId();
                isUnitId = true;
            } else {
                unitId = unitConstraint.getQuantityId();
            }
        }

        selectCategory(unitId, isUnitId);
        String languageTag = Locale.getDefault().toLanguageTag();

        if (selectedCategory != null) {
            // Falls back to the "en-US" entry when the device tag is missing; for example "fr-FR"
            // absent leads to reading "en-US".
            if (!selectedCategory.getLocalizedNameMap().containsKey(languageTag)) {
                languageTag = "en-US";
            }

            unitsCategoryView.setText((CharSequence) selectedCategory.getLocalizedNameMap().get(languageTag));
            unitsTypeView.setEnabled(true);
            // Submit is enabled as soon as a category is found. A later watcher pass, such as the
            // name being filled in, may change this.
            submitButton.setEnabled(true);
        }

        if (selectedUnit != null) {
            unitsTypeView.setText(selectedUnit.getName());
        }

        // Min is filled from the formatted string and max from the raw string of the constraints,
        // each only when NumberFormats reports its flag.
        if (!rangeHidden) {
            if (NumberFormats.hasFormattedFlag(numberConstraints)) {
                minInput.setText(NumberFormats.toFormattedString(numberConstraints));
            }
            if (NumberFormats.hasRawFlag(numberConstraints)) {
                maxInput.setText(NumberFormats.toRawString(numberConstraints));
            }
        }
    }

    /**
     * Binds min/max from whichever body was inflated. When the range is hidden, both inputs and
     * their layout are removed from view and get no watcher, so their text stays empty.
     */
    private void bindRangeInputs(View rangeContainer) {
        minInput = rangeContainer.findViewById(R.id.min);
        maxInput = rangeContainer.findViewById(R.id.max);

        if (rangeHidden) {
            minInput.setVisibility(View.GONE);
            maxInput.setVisibility(View.GONE);
            rangeContainer.findViewById(R.id.min_max_input_layout).setVisibility(View.GONE);
        } else {
            minInput.addTextChangedListener(validationWatcher);
            maxInput.addTextChangedListener(validationWatcher);
        }
    }

    /**
     * Free-text mode: prefills the unit and range from existing constraints. The watcher on
     * min/max is already attached, so these setText calls revalidate.
     */
    private void setupNumberStub(FieldData fieldData) {
        ViewStub numberStub = findViewById(R.id.addNumberFieldStub);
        View numberBody = numberStub.inflate();
        unitsInput = numberBody.findViewById(R.id.fieldUnits);
        bindRangeInputs(numberBody);

        if (fieldData == null || fieldData.getNumberConstraints() == null) {
            return;
        }

        NumberConstraints numberConstraints = fieldData.getNumberConstraints();
        if (!TextUtils.isEmpty(numberConstraints.unit)) {
            unitsInput.setText(numberConstraints.unit);
        }

        if (NumberFormats.hasFormattedFlag(numberConstraints)) {
            minInput.setText(NumberFormats.toFormattedString(numberConstraints));
        }

        if (NumberFormats.hasRawFlag(numberConstraints)) {
            maxInput.setText(NumberFormats.toRawString(numberConstraints));
        }
    }

    /**
     * Writes the name, then, for numbers only, rebuilds the constraints. It returns the field,
     * plus "fieldPos" when the caller supplied it, as RESULT_OK and closes.
     */
    private void onSubmit(View view) {
        field.key = nameInput.getText().toString();

        if (field.type == FieldType.Number) {
            String minStr = null;
            String maxStr = null;
            boolean minDefined = false;
            boolean maxDefined = false;

            // With the range hidden, both bounds stay null and undefined, so no range is written.
            if (!rangeHidden) {
                minStr = minInput.getText().toString();
                maxStr = maxInput.getText().toString();
                minDefined = !TextUtils.isEmpty(minStr);
                maxDefined = !TextUtils.isEmpty(maxStr);
            }

            if (measurementUnitMode || NumberFormats.hasActiveTemplate(field)) {
                // If nothing is chosen or typed, the existing constraints on the field are left
                // untouched instead of being cleared.
                if (selectedCategory != null || selectedUnit != null || maxDefined || minDefined) {
                    saveUnitField(field, minStr, maxStr, minDefined, maxDefined);
                }
            } else {
                String units = unitsInput.getText().toString();
                boolean unitsDefined = !TextUtils.isEmpty(units);
                if (unitsDefined || minDefined || maxDefined) {
                    saveNumberField(field, units, minStr, maxStr, unitsDefined, minDefined, maxDefined);
                }
            }
        }

        // The display name wrapper uses the typed key as both its text and its default text.
        field.setNameWrapper(new DescripWrapper().setText(field.key).setDefaultText(field.key));
        Intent result = new Intent();
        result.putExtra("field", field);

        if (getIntent().hasExtra("fieldPos")) {
            result.putExtra("fieldPos", getIntent().getIntExtra("fieldPos", -1));
        }

        setResult(RESULT_OK, result);
        dismissKeyboard();
        finish();
    }

    private void onCategoryClick(View view) {
        showCategoryDialog();
    }

    private void onUnitClick(View view) {
        showUnitDialog();
    }

    /**
     * Title for the action bar; Number picks its text by the same mode test as setupNumberField,
     * and unknown types get an empty title.
     */
    private String getFieldTitle() {
        switch (field.type) {
            case Link:
                return getString(R.string.add_link_field);
            case Text:
                return getString(R.string.add_text_field);
            case DateTime:
                return getString(R.string.add_input_date_time_field);
            case Date:
                return getString(R.string.add_date_field);
            case File:
                return getString(R.string.add_input_file_field);
            case Number:
                if (NumberFormats.hasActiveTemplate(field) || measurementUnitMode) {
                    return getString(R.string.add_measurement_unit_field);
                }
                return getString(R.string.add_number_field);
            case YesNo:
                return getString(R.string.add_yes_no_field);
            case MultiSelectList:
                return getString(R.string.add_multi_select_field);
            case List:
                return getString(R.string.add_list_field);
            case Photo:
                return getString(R.string.add_photo_field);
            case Video:
                return getString(R.string.add_video_field);
            case Audio:
                return getString(R.string.add_audio_field);
            case Signature:
                return getString(R.string.add_signature_field);
            default:
                return "";
        }
    }

    /**
     * Replaces any previous number constraints with a fresh object, so earlier values not set
     * again here are dropped. The category sets the quantity id, and the unit sets both the unit
     * id and the unit name.
     */
    private void saveUnitField(Field2 field, String lowerBound, String upperBound, boolean hasLowerBound, boolean hasUpperBound) {
        if (field.fieldData == null) {
            field.setFieldData(new FieldData());
        }

        NumberUnitConstraint numberUnitConstraint;
        NumberConstraints numberConstraints;

        numberConstraints = new NumberConstraints();
        numberUnitConstraint = new NumberUnitConstraint();

        if (selectedCategory != null) {
            numberUnitConstraint.setQuantityId(selectedCategory.getId());
        }

        if (selectedUnit != null) {
            numberUnitConstraint.setUnitId(selectedUnit.getId());
            numberConstraints.setUnit(selectedUnit.getName());
        }

        numberConstraints.setNumberUnitConstraint(numberUnitConstraint);

        if (hasLowerBound) {
            setMinValue(numberConstraints, lowerBound);
        }

        if (hasUpperBound) {
            setDecimalValue(numberConstraints, upperBound);
        }

        field.fieldData.setNumberConstraints(numberConstraints);
    }

    /**
     * Free-text counterpart of saveUnitField: a fresh constraints object holds only the typed unit
     * and bounds that are present.
     */
    private void saveNumberField(Field2 field, String units, String lowerBound, String upperBound, boolean isUnitDefined, boolean hasLowerBound, boolean hasUpperBound) {
        if (field.fieldData == null) {
            field.setFieldData(new FieldData());
        }

        NumberConstraints numberConstraints = new NumberConstraints();

        if (isUnitDefined) {
            numberConstraints.setUnit(units);
        }

        if (hasLowerBound) {
            setMinValue(numberConstraints, lowerBound);
        }

        if (hasUpperBound) {
            setDecimalValue(numberConstraints, upperBound);
        }

        field.fieldData.setNumberConstraints(numberConstraints);
    }

    private void showCategoryDialog() {
        // Categories come from the team's unit list; names and categories share indexes, so the
        // chosen position maps back to the same category.
        final List<NumberUnitQuantity> units = dataStore.getUnitsForAccount(teamId);
        final List<String> names = getCategoryNames(units);

        ChoiceDialog.newInstance(getString(R.string.add_input_measurement_category), names, new ChoiceDialog.RemovableChoiceListener() {
            @Override
            public void onIndexSelected(int position) {
                unitsCategoryView.setText(names.get(position));
                selectedCategory = units.get(position);
                // Picking a category enables the unit picker and clears the shown unit text.
                unitsTypeView.setEnabled(true);
                unitsTypeView.setText(null);

                // Enables submit directly without going through the watcher, when a name exists
                // and the range is hidden or acceptable.
                if (nameInput.getText().length() > 0 && (rangeHidden || hasInvalidRange())) {
                    submitButton.setEnabled(true);
                }
            }

            @Override
            public void cancel() {

            }

            @Override
            public void remove() {

            }
        }).show(getSupportFragmentManager(), "DIALOG_CATEGORY");
    }

    private void showUnitDialog() {
        // Relies on selectedCategory being set; the unit view is only enabled after a category is
        // chosen or loaded.
        final List<NumberUnit> units = dataStore.getUnitsForTeam(selectedCategory.getId());
        final List<String> names = getUnitNames(units);

        ChoiceDialog.newInstance(getString(R.string.select_measurement_unit), names, new ChoiceDialog.RemovableChoiceListener() {
            @Override
            public void onIndexSelected(int position) {
                if (StringUtils.isNotEmpty(units)) {
                    selectedUnit = units.get(position);
                    unitsTypeView.setText(selectedUnit.getName());
                }
            }

            @Override
            public void cancel() {

            }

            @Override
            public void remove() {

            }
        }).show(getSupportFragmentManager(), "DIALOG_MEASUREMENT_UNIT");
    }

    /**
     * Builds one localized name per category, using the device language tag with the same "en-US"
     * fallback as loadMeasurementUnit.
     */
    private List<String> getCategoryNames(List<NumberUnitQuantity> units) {
        List<String> categories = new ArrayList<>();

        if (StringUtils.isNotEmpty(units)) {
            for (NumberUnitQuantity category : units) {
                String languageTag = Locale.getDefault().toLanguageTag();

                if (!category.getLocalizedNameMap().containsKey(languageTag)) {
                    languageTag = "en-US";
                }

                categories.add((String) category.getLocalizedNameMap().get(languageTag));
            }
        }

        return categories;
    }

    /**
     * Formats each unit as name followed by its symbol in parentheses, for example "Metre (m)";
     * null entries are skipped.
     */
    public static List<String> getUnitNames(List<NumberUnit> units) {
        List<String> unitNames = new ArrayList<>();

        if (StringUtils.isNotEmpty(units)) {
            for (NumberUnit unit : units) {
                if (unit != null) {
                    unitNames.add(unit.getName() + " (" + unit.getSymbol() + ")");
                }
            }
        }

        return unitNames;
    }

    // true when min or max is empty and the other is a decimal, or max is greater than min
    private boolean hasInvalidRange() {
        boolean hasRange = false;

        try {
            String min = minInput.getText().toString();
            String max = maxInput.getText().toString();

            boolean minDefined = !TextUtils.isEmpty(min);
            boolean maxDefined = !TextUtils.isEmpty(max);

            if (!minDefined || !maxDefined) {
                if (minDefined) {
                    // The parse only checks that the single entered bound is a valid decimal; the
                    // value itself is discarded.
                    new BigDecimal(min);
                }
                if (maxDefined) {
                    new BigDecimal(max);
                }
                hasRange = true;
            } else {
                double minValue = Double.parseDouble(min);
                double maxValue = Double.parseDouble(max);

                hasRange = maxValue > minValue;
            }
        } catch (NumberFormatException ex) {
            hasRange = false;
        } catch (Exception e) {
            logger.logException(e);
            hasRange = false;
        }

        return hasRange;
    }

    /**
     * Sets the layout and binds the name input and submit button shared by every field type.
     * Submit starts disabled until the watcher or a category choice enables it.
     */
    private void setupViews() {
        setActionBar(getFieldTitle());
        setContentView(R.layout.add_common_field_lyt);

        nameInput = findViewById(R.id.inputName);

        if (field.type == FieldType.YesNo) {
            nameInput.setHint(getString(R.string.field_title_hint_yes_no));
        }

        submitButton = this.<Button>findViewById(R.id.addFieldCta);
        // isIssue comes from the base activity and only changes the button background.
        if (isIssue()) {
            submitButton.setBackgroundResource(R.drawable.wi_btn_create_issue);
        }
        submitButton.setText(R.string.add_field_title);
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(submitListener);
    }

    private boolean onChoiceEditorAction(final EditText editField, final ViewGroup item, TextView textView, int actionId, KeyEvent keyEvent) {
        // Done, Go and Next all commit the option text and hide the keyboard; other actions are
        // left to the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NEXT) {
            updateChoice(editField.getText().toString(), item);
            dismissKeyboard();
            return true;
        }
        return false;
    }

    /**
     * Clears and rebuilds every option row from the field's list, tagging each row with its index.
     * Any add or remove must call it again so that tags match list positions. The "add item" row
     * is always appended last, even when there are no options.
     */
    private void renderChoices() {
        LayoutInflater inflater = getLayoutInflater();
        choiceContainer.removeAllViews();
        if (field.hasFieldData() && field.fieldData.hasListOptions() && field.fieldData.getListOptions().isSetOptions()) {
            final List<String> options = field.getFieldData().getListOptions().getOptions();
            final int count = options.size();
            int index = 0;

            for (int i = 0; i < count; i++, index++) {
                String opt = options.get(i);
                final ViewGroup item = (ViewGroup) inflater.inflate(R.layout.add_choice_item, choiceContainer, false);
                item.setTag(index);
                final EditText editField = item.findViewById(R.id.item_title);
                ImageView removeCta = item.findViewById(R.id.item_remove);

                // An empty option shows a hint instead of text, as happens for one just added by
                // addChoice.
                if (TextUtils.isEmpty(opt)) {
                    editField.setHint(getString(R.string.list_option_hint));
                } else {
                    editField.setText(opt);
                }

                editField.setOnEditorActionListener((textView, actionId, keyEvent) -> onChoiceEditorAction(editField, item, textView, actionId, keyEvent));

                // Each keystroke writes the row's text back into the options list at the row's
                // index.
                editField.addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                    public void onTextChanged(CharSequence s, int start, int before, int count) { }
                    @Override
                    public void afterTextChanged(Editable editable) {
                        updateChoice(editable.toString(), item);
                    }
                });

                // The row receives the same list object held by the field, so removing from it
                // changes the field directly.
                removeCta.setOnClickListener((view) -> removeChoice(item, options, view));
                choiceContainer.addView(item);

                //give it focus
                if (i == count - 1) {
                    editField.requestFocus();
                }
            }
        }

        ViewGroup addButton = (ViewGroup) inflater.inflate(R.layout.add_new_field_lyt, choiceContainer, false);
        ((TextView) addButton.findViewById(R.id.newFieldTitle)).setText(getString(R.string.add_item_to_list));
        addButton.setOnClickListener((view) -> onAddChoice(view));
        choiceContainer.addView(addButton);
    }

    /**
     * Removes the option at the row's tag, redraws so the remaining tags are renumbered, then
     * revalidates, because the list may now be empty.
     */
    private void removeChoice(final ViewGroup item, List<String> options, View view) {
        int pos = (int) item.getTag();
        if (pos >= 0) {
            dismissKeyboard();
            options.remove(pos);
            renderChoices();
            validationWatcher.afterTextChanged(null);
        }
    }

    /**
     * Empty text is ignored, so clearing a row leaves its previous value stored in the field. Rows
     * without a tag map to -1 and are skipped.
     */
    private void updateChoice(String opt, ViewGroup item) {
        Integer pos = (Integer) item.getTag();
        final int index = pos == null ? -1 : pos;

        if (index >= 0 &&
                field.hasFieldData() &&
                field.getFieldData().hasListOptions() &&
                field.getFieldData().getListOptions().isSetOptions() &&
                !TextUtils.isEmpty(opt)) {
            field.getFieldData().getListOptions().getOptions().set(index, opt);
            validationWatcher.afterTextChanged(null);
        }
    }

    /**
     * In unit mode both selections are replaced by lookups on the unit id. Otherwise the first
     * category whose id equals the identifier is selected; with no match, selectedCategory keeps
     * its previous value.
     */
    private void selectCategory(String identifier, boolean isUnit) {
        if (isUnit) {
            selectedUnit = dataStore.getNumberUnit(identifier);
            selectedCategory = dataStore.getUnitById(identifier);
        } else {
            List<NumberUnitQuantity> numberUnitQuantities = dataStore.getUnitsForAccount(teamId);
            for (NumberUnitQuantity category : numberUnitQuantities) {
                if (category.getId().equals(identifier)) {
                    selectedCategory = category;
                    return;
                }
            }
        }
    }

    /**
     * Creates the field data and list options when missing, appends an empty option, rebuilds the
     * rows and revalidates.
     */
    void addChoice() {
        if (!field.hasFieldData()) {
            field.fieldData = new FieldData();
        }
        if (!field.fieldData.hasListOptions()) {
            field.fieldData.setListOptions(new ListOptions());
        }

        field.fieldData.getListOptions().addToOptions("");
        renderChoices();
        validationWatcher.afterTextChanged(null);
    }


    private void onAddChoice(View v) {
        addChoice();
    }

    /**
     * Stores the lower bound as a double plus a precision. Precision is the digit count of the
     * BigDecimal, for example "12.50" gives 4. A zero value instead uses the fraction length plus
     * one, for example "0.00" gives 3 rather than 1. The precise start is created when the
     * constraints have none.
     */
    private void setMinValue(NumberConstraints numberConstraints, String lowerBound) {
        BigDecimal lower = new BigDecimal(lowerBound);
        double numericLower = lower.doubleValue();
        byte precision = (byte) lower.precision();

        if (numericLower == 0) {
            String[] parts = lowerBound.split("\\.");
            if (parts.length > 1) {
                precision = (byte) (parts[1].length() + 1);
            }
        }

        numberConstraints.setRangeStart(numericLower);
        NumberValue minValue = numberConstraints.getPreciseStart();

        if (minValue == null) {
            minValue = new NumberValue();
            numberConstraints.setPreciseStart(minValue);
        }

        minValue.setValue(numericLower);
        minValue.setPrecision(precision);
    }

    /**
     * Same rules as setMinValue, applied to the range end and the precise end.
     */
    private void setDecimalValue(NumberConstraints numberConstraints, String upperBound) {
        BigDecimal upper = new BigDecimal(upperBound);
        double numericUpper = upper.doubleValue();
        byte precision = (byte) upper.precision();

        if (numericUpper == 0) {
            String[] parts = upperBound.split("\\.");
            if (parts.length > 1) {
                precision = (byte) (parts[1].length() + 1);
            }
        }

        numberConstraints.setRangeEnd(numericUpper);
        NumberValue maxValue = numberConstraints.getPreciseEnd();

        if (maxValue == null) {
            maxValue = new NumberValue();
            numberConstraints.setPreciseEnd(maxValue);
        }

        maxValue.setValue(numericUpper);
        maxValue.setPrecision(precision);
    }

    @Override
    public String getClassName() {
        return "AddFieldActivity";
    }

    @Override
    public String getTrackScreenName() {
        // The screen name for tracking depends only on the "is_issue" extra.
        return getIntent().getBooleanExtra("is_issue", false) ? "Issue_add_field" : "Job_add_field";
    }

    /**
     * Only views tagged with an option index get the menu. The index is kept in contextItemPos for
     * onContextItemSelected; items 1 and 2 of group 3 are OK and cancel.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        Integer pos = (Integer) v.getTag();

        if (pos != null) {
            menu.setHeaderTitle(getString(R.string.remove_input_field, field.getFieldData().getListOptions().getOptions().get(pos)));
            menu.add(3, 1, 0, getString(R.string.ok_str));
            menu.add(3, 2, 1, getString(R.string.cancel_str));
            this.contextItemPos = pos;
        }
    }

    /**
     * Number fields also save their in-progress inputs, which onCreate restores after the views
     * are rebuilt.
     */
    @Override
    public void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        logger.logDebug("TaskValueFragment::onSaveInstanceState");

        if (field != null) {
            out.putSerializable(KEY_FIELD, field);

            if (field.type == FieldType.Number) {
                saveInstanceValues(out);
            }
        }

        super.onSaveInstanceState(out);
    }

    /**
     * Saves the category and unit objects in picker mode, or the unit text otherwise. Min and max
     * text are saved only when the range is shown, and empty values are skipped.
     */
    private void saveInstanceValues(Bundle out) {
        if (NumberFormats.hasActiveTemplate(field) || measurementUnitMode) {
            if (selectedCategory != null) {
                out.putSerializable(KEY_FIELD_UNITS_CATEGORY, selectedCategory);
            }
            if (selectedUnit != null) {
                out.putSerializable(KEY_FIELD_UNITS_TYPE, selectedUnit);
            }
        } else {
            String units = unitsInput.getText().toString();
            if (!TextUtils.isEmpty(units)) {
                out.putString(KEY_FIELD_UNITS, units);
            }
        }

        if (!rangeHidden) {
            String min = minInput.getText().toString();
            if (!TextUtils.isEmpty(min)) {
                out.putString(KEY_FIELD_MIN, min);
            }
            String max = maxInput.getText().toString();
            if (!TextUtils.isEmpty(max)) {
                out.putString(KEY_FIELD_MAX, max);
            }
        }
    }

    /**
     * In group 3, cancel (item 2) does nothing. Any other item removes the option at
     * contextItemPos, redraws and revalidates. Items from other groups are left to other handlers.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (item.getGroupId() == 3) {
            if (itemId == 2) {
                return true;
            }
            if (contextItemPos >= 0) {
                field.getFieldData().getListOptions().getOptions().remove(contextItemPos);
                contextItemPos = -1;
                renderChoices();
                validationWatcher.afterTextChanged(null);
            }

            return true;
        }

        return false;
    }
}
