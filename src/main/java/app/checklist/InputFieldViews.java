/*
 * Builds the Android views for checklist form fields (headers, single-choice, multi-select, text
 * and number inputs) and binds them to abstract FieldModel delegates that supply values,
 * editability and validation. Each create method inflates a layout and hands it to the matching
 * bind method, which wires listeners and runs an initial validation. Validation results come back
 * through callbacks (NoticeCallback, createNoticeCallback, createNumberValidator) that split
 * problems into error text shown under the field and notices rendered into a list. The text and
 * number binders keep the last bound model in the view's delegate_tag, so they only replace
 * listeners when the model changes. The model's edited flag stops a rebind from overwriting what
 * the user is typing, and refreshLockState recomputes the action button and lock icon after
 * binding and after typing-time validation.
 */
package app.checklist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;

import abac.AbacAttribute;

import app.dialog.ChoiceDialog;
import app.dialog.MultiChoiceBuilder;
import app.mapping.NumberFormats;
import app.model.FieldType;
import app.model.NumberConstraints;
import app.permission.ThemeColors;
import app.util2.StringUtils;
import app.util.TextChangedListener;

import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.dao.generated.JobDefinition;
import com.wi.director.ui.inputs.FieldInputValidator;
import com.wi.director.ui.inputs.InputProblem;
import com.wi.director.ui.inputs.NoticeListRenderer;
import com.wi.director.ui.job.BaseExecutionActivity;
import com.wi.director.ui.views.MultiSelectPicker;
import com.wi.director.ui.views.SingleWatcherText;

import logger.SdkLogger;

import metadata.MetadataEntry;
import metadata.MetadataValue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ui.AbacHelper;

/**
 * Builds and binds the common views for displaying and editing fields through delegate models.
 */
public abstract class InputFieldViews {

    /**
     * Single logger shared by all static helpers; getLogger exposes it, and it records failures
     * from showing the choice dialog and from parsing numbers in validateRange.
     */
    private static final SdkLogger LOG = new SdkLogger(InputFieldViews.class.getSimpleName());

    /**
     * Carries only the required flag; bindHeader appends a red " *" to the header text when it is
     * true.
     */
    public static class HeaderOptions {
        final boolean required;

        public HeaderOptions(boolean required) {
            this.required = required;
        }
    }

    /**
     * Delegate handed to MultiSelectPicker through setDelegate in bindMultiSelect; bindMultiSelect
     * also passes the getSelected result to validate as the value. By default the selection cannot
     * be cleared.
     */
    public static abstract class MultiSelectFieldModel extends FieldModel {

        public abstract String getTitle();

        public abstract List getItems();

        public abstract Set getSelected();

        public abstract MultiChoiceBuilder.SelectionCallback getSelectionCallback();

        public abstract void refresh();

        @Override
        public abstract boolean isClickable();

        @Override
        public abstract boolean isEditable();

        public boolean canClear() {
            return false;
        }

    }

    /**
     * Multi-select backed by a job definition and its metadata entry: the title is the job's
     * command, the items are the job's set-list payload options, and the selection is read from
     * the metadata value.
     */
    public static abstract class TaskFieldModel extends MultiSelectFieldModel {

        private final JobDefinition job;
        private final MetadataEntry metadata;

        protected TaskFieldModel(JobDefinition job, MetadataEntry metadata) {
            this.job = job;
            this.metadata = metadata;
        }

        @Override
        public boolean isRequired() {
            // Required exactly when job.isArchived() returns true.
            return job.isArchived();
        }

        @Override
        public List getItems() {
            // Options come from the payload list only when the job has a payload whose type is a
            // set list; otherwise a new empty list is returned, so callers never get null here.
            return job.hasPayload() && job.getPayloadType().isSetList()
                    ? job.getPayloadType().getList().getOptions() : new ArrayList<>();
        }

        @Override
        public Set getSelected() {
            // Returns null, not an empty set, when there is no metadata entry, no value, or the
            // value is not a selected-list value.
            if (metadata != null) {
                MetadataValue value = metadata.getValue();
                if (value != null && value.isSelectedListValues()) {
                    return value.getSelectedListValues().getValues();
                }
            }
            return null;
        }

        @Override
        public String getTitle() {
            return job.getCommand();
        }
    }

    /**
     * Multi-select whose items are the names of the primary attribute's values and whose current
     * selection is the names of the fallback attribute's values; never required.
     */
    public static abstract class ReferenceFieldModel extends MultiSelectFieldModel {

        private final AbacAttribute attribute;
        private final AbacAttribute fallback;

        protected ReferenceFieldModel(AbacAttribute attribute, AbacAttribute fallback) {
            this.attribute = attribute;
            this.fallback = fallback;
        }

        @Override
        public boolean isRequired() {
            return false;
        }

        @Override
        public List getItems() {
            return AbacHelper.collectNames(attribute.getValues());
        }

        @Override
        public Set getSelected() {
            // Null when there is no fallback attribute or it has no values list; otherwise the
            // names go into a new HashSet, so duplicate names collapse into one entry.
            if (fallback != null) {
                List fv = fallback.getValues();
                if (fv != null)
                    return new HashSet<>(AbacHelper.collectNames(fv));
            }
            return null;
        }

        @Override
        public String getTitle() {
            return attribute.getLabel();
        }
    }

    /**
     * Delegate for a single-choice field that bindChoiceField shows through a ChoiceDialog; the
     * dialog reports positions that index into getChoices. By default it is editable, allows
     * removal and is not searchable.
     */
    public static abstract class ChoiceFieldModel extends FieldModel {

        public abstract List getChoices();

        public boolean isRemoveEnabled() {
            return true;
        }

        public abstract FragmentManager getFragmentManager();

        public abstract void onChoiceSelected(int index, String value);

        public abstract boolean canSelect(View view);

        public abstract String getTitle();

        @Override
        public boolean isEditable() {
            return true;
        }

        public void onRemoved() {

        }

        public boolean isSearchable() {
            return false;
        }

        /**
         * Placeholder shown by bindChoiceField when formatValue returns empty. The dialog's remove
         * action resets the text with the fixed choice hint string, not through this method.
         */
        public String getHintText() {
            return InputFieldViews.getHintText(R.string.input_field_choice_hint);
        }
    }

    public static abstract class PlainTextFieldModel extends TextFieldModel {
    }

    /**
     * Numeric text field. isStrict and getConstraints decide the header label and whether range
     * checks run; the error flag is set by showError and clearError and read by applyStyle to
     * choose the error background.
     */
    public static abstract class NumberFieldModel extends TextFieldModel {

        private boolean error = false;

        public abstract boolean isStrict();

        public abstract NumberConstraints getConstraints();

        /**
         * When true, createNumberView uses the shorter range hint (strict only) instead of the
         * units label.
         */
        public boolean isCompactView() {
            return false;
        }

        public void setError(boolean show) {
            error = show;
        }

        public boolean isError() {
            return error;
        }
    }

    /**
     * Free-text base whose edited flag keeps a rebind from replacing text the user is still
     * typing.
     */
    public static abstract class TextFieldModel extends FieldModel {

        /**
         * Read directly by bindTextField and bindNumberField to decide whether the view text may
         * be refreshed from the model.
         */
        protected boolean edited; // Set while the user is editing; cleared when focus leaves.

        /**
         * The input is ignored; only the flag is set. Callers are the text watchers, numeric
         * validation callbacks and the number field's focus-loss handler.
         */
        public void markEdited(CharSequence input) {
            edited = true;
        }

        public abstract String getValue();

        public abstract String getActionText();

        public abstract void onLockClick(View v, TextView input);

        public void onViewClicked(View v) {
        }

        /**
         * Returns the model value unless the field has focus and has been edited, in which case it
         * returns what is on screen. Example: focused, edited, screen "12", model "10" gives "12";
         * unfocused gives "10".
         */
        public String getDisplayText(TextView target) {
            return (!target.hasFocus() || !edited) ? getValue() : target.getText().toString();
        }

        @Override
        public void onFocusChanged(View v, boolean hasFocus) {
            // Clearing on focus loss lets the next bind refresh the text from the model again.
            if (!hasFocus)
                edited = false;
        }
    }

    /**
     * Base delegate for every field view. The flagged and dirty flags live here and drive the lock
     * icon in refreshLockState; all other hooks default to "no notices, not locked, not required,
     * applicable".
     */
    public static abstract class FieldModel {
        private boolean flagged = false;
        private boolean dirty = false;

        public abstract boolean isEditable();

        /**
         * When false, NoticeCallback and the numeric validation callback do nothing at all, so
         * neither error text nor notices are shown.
         */
        public boolean hasNotices() {
            return false;
        }

        public boolean canLongClick() {
            return false;
        }

        public void setFlagged(boolean flagged) {
            this.flagged = flagged;
        }

        public void setDirty(boolean dirty) {
            this.dirty = dirty;
        }

        public boolean isLocked() {
            return false;
        }

        public void onFocusChanged(View v, boolean hasFocus) {

        }

        public abstract boolean isClickable();

        public boolean isRequired() {
            return false;
        }

        public boolean isDirty() {
            return dirty;
        }

        public boolean isNotApplicable() {
            return false;
        }

        /**
         * The choice binder passes the input TextView as target; an empty result makes it show the
         * hint text in grey.
         */
        public abstract String formatValue(Object target);

        public Object getTagValue() {
            return null;
        }

        public Validator getLinkedType() {
            return null;
        }

        public boolean isFlagged() {
            return flagged;
        }

        /**
         * Subclasses override this to report problems through the callback. This default reports
         * no problems by calling back immediately, before validate returns.
         */
        public void validate(Context context, Object value, boolean isTyping, FieldInputValidator.ValidationCallback callback) {
            getLinkedType();
            // Default: Always passes.
            callback.onResult(null);
        }
    }

    /**
     * Member-less type returned by getLinkedType.
     */
    public interface Validator {
    }

    /**
     * Wraps the required flag in HeaderOptions and builds the header.
     */
    public static View createHeaderViewFromFlag(LayoutInflater inflater, String header, boolean required, int id, boolean flagged) {
        View view = createHeaderView(new HeaderOptions(required), inflater, header, id, flagged);
        return view;
    }

    /**
     * Inflated with no parent, so layout params come from whatever container adds the view later.
     * The id is applied only when positive; 0 or negative keeps the layout's own id.
     */
    public static View createHeaderView(HeaderOptions options, LayoutInflater inflater, String header, int id, boolean flagged) {
        View view = inflater.inflate(R.layout.general_item_header, null);
        bindHeader(options, header, view, flagged);
        if (id > 0) {
            view.setId(id);
        }
        return view;
    }

    public static View createFieldViewDefault(LayoutInflater inflater, String header, FieldModel model, boolean flagged) {
        return createFieldView(inflater, header, model, 0, flagged);
    }

    /**
     * Produces only a header view; a null model is treated as not required.
     */
    public static View createFieldView(LayoutInflater inflater, String header, FieldModel model, int id, boolean flagged) {
        return createHeaderViewFromFlag(inflater, header, model != null && model.isRequired(), id, flagged);
    }

    /**
     * Adds a bounds/units suffix to the header. The formatted flag is treated as the minimum and
     * the raw flag as the maximum, matching validateRange.
     */
    public static String appendUnits(String header, NumberConstraints constraints, boolean isStrict) {
        // The suffix is added when a label is set, or when the field is strict and any bound flag
        // is set; a non-strict field with bounds but no label keeps the bare header.
        if (constraints != null && (isStrict && NumberFormats.hasAnyFlag(constraints) || NumberFormats.hasLabel(constraints))) {
            StringBuilder sb = new StringBuilder(header).append(" ");
            String units = getUnitsText(constraints);
            // Precedence is both bounds, then minimum only, then maximum only, then units alone.
            // Example: strict, minimum 0, maximum 10, unit "kg" gives the header, a space, then
            // the between string filled with "0", "10", "kg". A non-strict field with a label
            // always takes the units-only branch.
            if (isStrict && NumberFormats.hasFormattedFlag(constraints) && NumberFormats.hasRawFlag(constraints))
                sb.append(getFormattedString(R.string.ei_field_number_between, NumberFormats.toFormattedString(constraints),
                        NumberFormats.toRawString(constraints), units));
            else if (isStrict && NumberFormats.hasFormattedFlag(constraints))
                sb.append(getFormattedString(R.string.input_field_number_greater, NumberFormats.toFormattedString(constraints), units));
            else if (isStrict && NumberFormats.hasRawFlag(constraints))
                sb.append(getFormattedString(R.string.input_field_number_less, NumberFormats.toRawString(constraints), units));
            else
                sb.append(getFormattedString(R.string.ei_number_input_units, units));
            // The builder starts with header plus a space, so the suffix is always separated from
            // the original text.
            header = sb.toString();
        }
        return header;
    }

    /**
     * Never returns null, so the format strings can always take the unit argument.
     */
    protected static String getUnitsText(NumberConstraints constraints) {
        // If there is no unit specified, this should show an empty string.
        return constraints.getUnit() == null ? "" : constraints.getUnit();
    }

    /**
     * Compact variant of appendUnits: it ignores strictness and leaves out units.
     */
    public static String appendRangeHint(String label, NumberConstraints constraints) {
        if (constraints != null && (NumberFormats.hasAnyFlag(constraints) || NumberFormats.hasLabel(constraints))) {
            String rangeText = "";
            if (NumberFormats.hasFormattedFlag(constraints) && NumberFormats.hasRawFlag(constraints)) {
                rangeText = getFormattedString(R.string.weak_measurement_field_number_between,
                        NumberFormats.toFormattedString(constraints), NumberFormats.toRawString(constraints));
            } else if (NumberFormats.hasFormattedFlag(constraints)) {
                rangeText = getFormattedString(R.string.weak_measurement_field_number_greater, NumberFormats.toFormattedString(constraints));
            } else if (NumberFormats.hasRawFlag(constraints)) {
                rangeText = getFormattedString(R.string.weak_measurement_field_number_less, NumberFormats.toRawString(constraints));
            }
            // With only a label and no bound flags, rangeText stays empty and the label is
            // returned unchanged.
            if (!TextUtils.isEmpty(rangeText)) {
                label += " " + rangeText;
            }
        }
        return label;
    }

    public static View createChoiceView(LayoutInflater inflater, ChoiceFieldModel model, boolean flagged) {
        // Inflated without a parent; the caller adds it to a container.
        View view = inflater.inflate(R.layout.input_field_generic, null);
        bindChoiceField(view, model, flagged);
        return view;
    }

    public static View createMultiSelectView(LayoutInflater inflater, MultiSelectFieldModel model, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the caller still
        // adds the view.
        View view = inflater.inflate(R.layout.input_field_multi_select, parent, false);
        bindMultiSelect(view, model);
        return view;
    }

    /**
     * Validation callback for plain text fields: error-type problems become the text under the
     * field and the error background, and notice-type problems are rendered into the notices
     * layout.
     */
    protected static class NoticeCallback implements FieldInputValidator.ValidationCallback {
        protected TextView errorView;
        protected RelativeLayout container;
        protected LinearLayout noticesLayout;
        protected FieldModel model;

        public NoticeCallback(TextView errorView, LinearLayout noticesLayout, RelativeLayout container, FieldModel model) {
            this.errorView = errorView;
            this.noticesLayout = noticesLayout;
            this.container = container;
            this.model = model;
        }

        @Override
        public void onResult(List problems) {
            if (model.hasNotices()) {
                // mk.first holds the notices and mk.second the newline-joined error messages.
                Pair<List<InputProblem>, String> mk = splitNotices(problems);
                // Without an error view the error text is skipped, but notices are still rendered
                // below.
                if (errorView != null) {
                    if (StringUtils.hasText(mk.second)) {
                        showError(mk.second, errorView, container, model);
                    } else {
                        clearError(errorView, container, model);
                    }
                }
                NoticeListRenderer.renderNotices(mk.first, noticesLayout);
            }
        }
    }

    public static View createTextView(LayoutInflater inflater, PlainTextFieldModel model) {
        View view = inflater.inflate(R.layout.input_field_text, null);
        bindTextField(view, model);
        return view;
    }

    /**
     * Header text for a number field. In compact mode without strict checking the label stays "",
     * so the header shows no text.
     */
    public static View createNumberView(LayoutInflater inflater, String header, NumberFieldModel numberModel, int id, boolean flagged) {
        String label = "";
        boolean compact = numberModel.isCompactView();
        if (compact) {
            if (numberModel.isStrict()) {
                label = appendRangeHint(header, numberModel.getConstraints());
            }
        } else {
            label = appendUnits(header, numberModel.getConstraints(), numberModel.isStrict());
        }
        return createFieldView(inflater, label, numberModel, id, flagged);
    }

    public static View createNumberInputView(LayoutInflater inflater, NumberFieldModel model, ViewGroup parent) {
        View view = inflater.inflate(R.layout.input_field_number, parent, false);
        bindNumberField(view, model);
        return view;
    }

    /**
     * The divider is always hidden and the header is never focusable. Passing null end drawables
     * when not flagged clears an icon left over from an earlier bind of a reused view.
     */
    public static void bindHeader(HeaderOptions options, String header, final View parent, boolean flagged) {
        TextView tv = parent.findViewById(R.id.header);
        View divider = parent.findViewById(R.id.divider);
        divider.setVisibility(View.GONE);
        tv.setFocusable(false);

        Drawable end = null;
        if (flagged) {
            end = ContextCompat.getDrawable(parent.getContext(), R.drawable.ic_flash);
        }
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, end, null);
        if (options.required) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(header);
            ssb.append(" *");
            // The first span keeps the header in the TextView's default color; the second colors
            // the last two characters, " *", red. Example: "Weight" (6 chars) gives [0,6) default
            // and [6,8) red.
            ssb.setSpan(new ForegroundColorSpan(tv.getTextColors().getDefaultColor()), 0, header.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.RED), ssb.length() - 2, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(ssb, TextView.BufferType.SPANNABLE);
        } else {
            tv.setText(header);
        }
    }

    /**
     * Splits problems by type: Error messages are joined with newlines into the second element,
     * Notice problems are collected in the first, and other types are dropped. Example: Error "A",
     * Notice N, Error "B" gives ([N], "A\nB").
     */
    public static Pair<List<InputProblem>, String> splitNotices(List noticeList) {
        List<InputProblem> notices = new ArrayList<>();
        StringBuilder errors = new StringBuilder();
        if (StringUtils.isNotEmpty(noticeList)) {
            List problems = noticeList;
            for (InputProblem problem : (List<InputProblem>) problems) {
                switch (problem.type) {
                    case Error:
                        // A newline is added only between messages, so a single error produces no
                        // trailing newline.
                        if (errors.length() > 0)
                            errors.append("\n");
                        errors.append(problem.message);
                        break;
                    case Notice:
                        notices.add(problem);
                        break;
                }
            }
        }
        return new Pair<>(notices, errors.toString());
    }

    /**
     * Focus changes on a choice field restore the list icon and restyle it, greying the text again
     * when the formatted value is empty, then pass the event to the model.
     */
    private static void onChoiceFocusChanged(ImageView iv, ChoiceFieldModel model, TextView input, View parent, View v, boolean hasFocus) {
        iv.setImageResource(BaseExecutionActivity.iconForFieldType(FieldType.List));
        applyStyleWithHint(v.getContext(), true, model, input, parent, TextUtils.isEmpty(model.formatValue(input)));
        model.onFocusChanged(v, hasFocus);
    }

    /**
     * A single ChoiceDialog is built per bind and reused on every tap. Taps open it only when the
     * model is clickable and canSelect allows; the remove option is labelled only for flagged
     * fields.
     */
    public static void bindChoiceField(final View parent, ChoiceFieldModel model, boolean flagged) {
        TextView input = parent.findViewById(R.id.inputField);
        ImageView iv = parent.findViewById(R.id.iv_icon);
        ImageView lockedIcon = parent.findViewById(R.id.input_locked_icon);
        lockedIcon.setVisibility(model.isEditable() ? View.GONE : View.VISIBLE);
        iv.setVisibility(View.VISIBLE);
        iv.setImageResource(R.drawable.ic_tasklist);
        bindLongClick(model, iv);

        List choices = model.getChoices();
        ChoiceDialog dlg = ChoiceDialog.newInstance(model.getTitle(), choices, null, new ChoiceDialog.ChoiceListener() {
            @Override
            public void onItemChosen(String value, int position) {
                // After a pick the text switches from the grey hint color to the normal text color
                // before the model is told.
                input.setText(value);
                input.setTextColor(getColor(DirectorApp.getInstance2(), R.color.pa_text));
                model.onChoiceSelected(position, value);
            }

            @Override
            public void onIndexSelected(int index) {
                // Maps an index to its choice through a cast, so every element of getChoices must
                // be a String.
                onItemChosen((String) choices.get(index), index);
            }

            @Override
            public void cancel() {

            }

            @Override
            public void remove() {
                // Removing a choice puts back the hint text in the primary color and then tells
                // the model.
                input.setText(getHintText(R.string.input_field_choice_hint));
                input.setTextColor(getColor(DirectorApp.getInstance2(), R.color.pa_primary));
                model.onRemoved();
            }
        }, flagged ? getString2(R.string.remove) : null);
        // Searchability is fixed when the field is bound; removal is read again on every tap,
        // below.
        dlg.setSearchable(model.isSearchable());

        boolean clickable = model.isClickable();
        input.setClickable(clickable);
        input.setFocusable(model.isEditable());

        String value = model.formatValue(input);
        if (clickable) {
            input.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model.canSelect(v)) {
                        try {
                            // Read on every tap so changes to the model's removal rule apply
                            // without rebinding.
                            dlg.setRemoveEnabled(model.isRemoveEnabled());
                            dlg.show(model.getFragmentManager(), null);
                        } catch (Throwable f) {
                            // Errors while showing the dialog are logged rather than thrown out of
                            // the click handler.
                            getLogger().logError(f);
                        }
                    }
                }
            });
        }

        Context context = parent.getContext();
        // An empty formatted value shows the model's hint in grey in place of a value.
        if (!TextUtils.isEmpty(value)) {
            input.setText(value);
        } else {
            input.setText(model.getHintText());
            input.setTextColor(getColor(context, R.color.pa_grey_600));
        }

        // applyStyle sets the text color again, so the grey for an empty value has to be applied
        // through applyStyleWithHint after it.
        applyStyleWithHint(context, true, model, input, parent, TextUtils.isEmpty(value));
        input.setOnFocusChangeListener((v, hasFocus) ->
                onChoiceFocusChanged(iv, model, input, parent, v, hasFocus));
    }

    private static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    /**
     * Styles the field and then overrides the text color with grey when isEmpty is true, because
     * applyStyle always sets its own text color.
     */
    public static void applyStyleWithHint(Context context, boolean isChoice, FieldModel model, TextView input, View wrapper, boolean isEmpty) {
        applyStyle(context, isChoice, model, input, wrapper);
        if (isEmpty) {
            input.setTextColor(getColor(context, R.color.pa_grey_600));
        }
    }

    /**
     * Hands the model to the picker and runs one validation with the current selection; the
     * callback only renders notices, so no error text is shown for multi-select fields.
     */
    public static void bindMultiSelect(View parent, MultiSelectFieldModel model) {
        MultiSelectPicker lv = parent.findViewById(R.id.msp_picker);
        lv.setDelegate(model);
        Context context = parent.getContext();
        LinearLayout notices = parent.findViewById(R.id.ll_notices);
        model.validate(context, model.getSelected(), false,
                createNoticeCallback(notices, model));
    }

    public static void bindTextField(View parent, PlainTextFieldModel model) {
        SingleWatcherText input = parent.findViewById(R.id.inputField);
        ImageView iv = parent.findViewById(R.id.iv_icon);
        TextView actionButton = parent.findViewById(R.id.input_action_button);
        ImageView lockedIcon = parent.findViewById(R.id.input_locked_icon);
        RelativeLayout container = parent.findViewById(R.id.input_field_container);
        TextView errorView = parent.findViewById(R.id.input_field_error_message);
        LinearLayout notices = parent.findViewById(R.id.ll_notices);

        String value = model.getValue();
        actionButton.setText(model.getActionText());
        actionButton.setTextColor(new ThemeColors(parent.getContext()).secondaryAColor());
        actionButton.setBackgroundResource(R.drawable.file_field_action_btn_background);
        bindLongClick(model, iv);

        // delegate_tag holds the model bound last time, so a reused view can tell whether it is
        // being rebound with the same delegate.
        Object old = parent.getTag(R.id.delegate_tag); // The old delegate (model)
        // Reset the delegate (model) appropriately.
        parent.setTag(R.id.delegate_tag, model);
        // true when the model differs from the previous one; only then are the focus and click
        // listeners replaced below.
        boolean usesOld = model != old;

        // Only update the value if it differs and no edit is in progress.
        if (!model.edited && !StringUtils.areEqual(input.getText().toString(), value)) {
            // Reached only when the user is not mid-edit and the text differs. The watcher is
            // removed first so the programmatic setText neither marks the model edited nor
            // triggers validation; it is attached again below only for clickable fields.
            input.removeWatcher();
            // edited is false here, so getDisplayText returns getValue.
            input.setText(model.getDisplayText(input));
            input.moveCursorToEnd();
        }

        Context context = parent.getContext();
        boolean editable = model.isEditable();
        boolean clickable = model.isClickable();
        input.setFocusableInTouchMode(editable);
        input.setFocusable(editable);
        input.setClickable(clickable);
        // Long-press is allowed only when the field is both clickable and editable.
        input.setLongClickable(clickable && editable);
        input.setTag(model.getTagValue());
        TextChangedListener listener = new TextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Locked models ignore text changes completely: no lock refresh, no edited mark,
                // no validation.
                if (model.isLocked()) {
                    return;
                }
                // Lock state is refreshed before markEdited and before typing-time validation
                // starts.
                refreshLockState(model, actionButton, lockedIcon, input);
                model.markEdited(s);
                model.validate(errorView.getContext(), s.toString().trim(), true,
                        new NoticeCallback(errorView, notices, container, model));
            }
        };
        // Non-clickable fields get no watcher, so typing does not validate; validation then runs
        // only on focus loss and at bind.
        if (clickable) {
            input.setTextChangedListener(listener);
        } else {
            input.removeWatcher();
        }
        if (usesOld) {
            // Focus loss validates with isTyping false, so complete-value checks run once the user
            // leaves the field.
            input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    iv.setImageResource(BaseExecutionActivity.iconForFieldType(FieldType.Text));
                    applyStyle(context, false, model, input, parent);
                    if (!hasFocus) {
                        // Validate when focus leaves the field.
                        model.validate(context, input.getText().toString().trim(), false,
                                new NoticeCallback(errorView, notices, container, model));
                    }
                    model.onFocusChanged(v, hasFocus);
                }
            });
            input.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    model.onViewClicked(v);
                }
            });
        }
        // Do initial validation.
        model.validate(errorView.getContext(), value, false,
                new NoticeCallback(errorView, notices, container, model));
        // Styling and lock state are applied last, after the initial validation has been started
        // with the model's value.
        applyStyle(context, false, model, input, parent);
        refreshLockState(model, actionButton, lockedIcon, input);
    }

    static String getHintText(int stringId) {
        return getString2(stringId);
    }

    static SdkLogger getLogger() {
        return LOG;
    }

    private static void refreshLockState(TextFieldModel model, TextView actionButton, ImageView lockedIcon, TextView input) {
        // The unlock image is used only when the model is editable and not dirty; visibility is
        // decided separately below.
        boolean unlocked = !model.isDirty() && model.isEditable();
        lockedIcon.setImageResource(unlocked ? R.drawable.ic_unlock : R.drawable.ic_lock);
        actionButton.setVisibility(View.VISIBLE);
        // The action button stays visible and wired only for unlocked, applicable, clickable
        // models; otherwise its listener is removed and it is hidden.
        if (!model.isLocked() && !model.isNotApplicable() && model.isClickable()) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    model.onLockClick(v, input);
                }
            });
        } else {
            actionButton.setOnClickListener(null);
            actionButton.setVisibility(View.GONE);
        }
        // The lock icon appears when the field is not editable, flagged or dirty. Example:
        // editable, not dirty, flagged shows the unlock image, visible.
        if (!model.isEditable() || model.isFlagged() || model.isDirty()) {
            lockedIcon.setVisibility(View.VISIBLE);
        } else {
            lockedIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a number input. Like bindTextField it refreshes the text only when no edit is in
     * progress, but it attaches listeners only for a new model and returns early on a plain rebind
     * of the same model.
     */
    public static void bindNumberField(View parent, NumberFieldModel model) {
        // Reset the delegate appropriately.
        Object old = parent.getTag(R.id.delegate_tag);
        // The previous model is read before the new one is stored, so the check below compares old
        // against new.
        parent.setTag(R.id.delegate_tag, model);
        SingleWatcherText input = parent.findViewById(R.id.inputField);
        ImageView iv = parent.findViewById(R.id.iv_icon);
        TextView actionButton = parent.findViewById(R.id.input_action_button);
        RelativeLayout container = parent.findViewById(R.id.input_field_container);
        TextView errorView = parent.findViewById(R.id.input_field_error_message);
        ImageView lockedIcon = parent.findViewById(R.id.input_locked_icon);
        LinearLayout notices = parent.findViewById(R.id.ll_notices);

        actionButton.setText(model.getActionText());
        actionButton.setBackgroundResource(R.drawable.file_field_action_btn_background);
        actionButton.setTextColor(new ThemeColors(parent.getContext()).secondaryAColor());
        // Only update the value if it differs and no edit is in progress.
        String value = model.getDisplayText(input);
        // Set when the text was replaced from the model in this pass; a same-model rebind then
        // falls through to install the watcher again, since it was removed.
        boolean initializing = false;
        NumberConstraints cs = model.getConstraints();
        if (!model.edited && !StringUtils.areEqual(value, input.getText().toString())) {
            initializing = true;
            input.removeWatcher();
            if (!TextUtils.isEmpty(value)) {
                // The value goes through BigDecimal so exponent forms print as plain digits.
                // Example: "1E+3" is shown as "1000".
                input.setText(new BigDecimal(value).toPlainString());
                input.moveCursorToEnd();
            } else {
                input.setText("");
            }
        }
        Context context = parent.getContext();
        boolean editable = model.isEditable();
        boolean clickable = model.isClickable();
        input.setFocusableInTouchMode(editable);
        input.setFocusable(editable);
        input.setClickable(clickable);
        input.setLongClickable(clickable && editable);
        input.setTag(model.getTagValue());
        // A new model gets a length filter, an icon long-press handler and focus/click listeners,
        // then falls through to the watcher and validation below.
        if (old == null || old != model) {
            if ((cs == null) || !cs.isSetRangeEnd()) {
                // Caps input at 16 characters unless the constraints set a range end;
                // validateNumber separately flags more than 15 characters for non-strict fields.
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            }
            parent.findViewById(R.id.iv_icon).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long-press is always consumed; the model's answer does not change the
                    // return value.
                    model.canLongClick();
                    return true;
                }
            });
            input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus && v instanceof TextView) {
                        // Marks edited on focus loss before onFocusChanged runs. With the default
                        // TextFieldModel.onFocusChanged the flag is cleared right after, so it
                        // ends up false.
                        model.markEdited(((TextView) v).getText());
                    }
                    iv.setImageResource(BaseExecutionActivity.iconForFieldType(FieldType.Number));
                    applyStyle(v.getContext(), false, model, input, parent);
                    model.onFocusChanged(v, hasFocus);
                }
            });
            input.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    model.onViewClicked(v);
                }
            });
        } else if (!initializing) {
            // Same model and unchanged text: the existing watcher stays unless the field is no
            // longer clickable.
            if (!clickable) {
                input.removeWatcher();
            }
            // Validation here does not refresh the lock state from the callback
            // (triggerLockUpdates is false); the lock state is refreshed directly after restyling.
            model.validate(context, input.getText().toString().trim(), false,
                    createNumberValidator(input.getText(), model, input, errorView, container, notices, actionButton, lockedIcon, false));
            applyStyle(context, false, model, input, parent);
            refreshLockState(model, actionButton, lockedIcon, input);
            // Returning skips installing a second watcher and running the validation below a
            // second time.
            return;
        }

        if (clickable) {
            TextChangedListener listener = new TextChangedListener() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit validates with isTyping true, and its callback marks the model
                    // edited and refreshes the lock state.
                    model.validate(errorView.getContext(), s.toString().trim(), true,
                            createNumberCallback(s, model, input, errorView, container, notices, actionButton, lockedIcon, true));
                }
            };
            input.setTextChangedListener(listener);
        }
        // Initial validation of whatever text is now on screen, without lock updates; styling and
        // lock state follow directly.
        model.validate(context, input.getText().toString().trim(), false,
                createNumberValidator(input.getText(), model, input, errorView, container, notices, actionButton, lockedIcon, false));
        applyStyle(context, false, model, input, parent);
        refreshLockState(model, actionButton, lockedIcon, input);
    }

    static FieldInputValidator.ValidationCallback createNumberCallback(CharSequence s, NumberFieldModel model, SingleWatcherText input,
                                                                       TextView errorView, RelativeLayout container, LinearLayout notices,
                                                                       TextView actionButton, ImageView lockedIcon, boolean isUpdate) {
        return createNumberValidator(s, model, input, errorView, container, notices, actionButton, lockedIcon, isUpdate);
    }

    /**
     * Builds the callback for number validation. The text is read when the result arrives, so an
     * Editable passed in shows its current content then, not its content when validation started.
     */
    private static FieldInputValidator.ValidationCallback createNumberValidator(CharSequence ch, NumberFieldModel model, SingleWatcherText input,
                                                                                TextView errorView, RelativeLayout container, LinearLayout notices,
                                                                                TextView actionButton, ImageView lockedIcon, boolean triggerLockUpdates) {
        return new FieldInputValidator.ValidationCallback() {
            @Override
            public void onResult(List problems) {
                String txt = ch.toString();
                // A lone "-" or "." is a number still being typed: only the TextView error is
                // cleared and nothing else changes.
                if ("-".equals(txt) || ".".equals(txt)) {
                    // Composition only... Don't validate yet.
                    input.setError(null);
                } else {
                    // Only typing-time callbacks mark the model edited, and only while it is
                    // unlocked.
                    if (triggerLockUpdates && !model.isLocked()) {
                        model.markEdited(txt);
                    }
                    // Models without notices get no error display, notices or lock refresh from
                    // this callback.
                    if (model.hasNotices()) {
                        Pair<List<InputProblem>, String> mk = splitNotices(problems);
                        // Locked fields skip the error display entirely, but their notices are
                        // still rendered.
                        if (!model.isLocked()) {
                            // The local range check comes first and the validator errors second,
                            // joined by a newline. Example: "20" against a maximum of 10 gives the
                            // over-range message, then "\n", then any validator error.
                            String msg = validateNumberInput(txt, model);
                            String concatenated = joinMessages(msg, mk.second);
                            if (!TextUtils.isEmpty(concatenated)) {
                                showError(concatenated, errorView, container, model);
                            } else {
                                clearError(errorView, container, model);
                            }
                        }
                        NoticeListRenderer.renderNotices(mk.first, notices);
                        // Lock state is refreshed only for typing-time results, after errors and
                        // notices are updated.
                        if (triggerLockUpdates) {
                            refreshLockState(model, actionButton, lockedIcon, input);
                        }
                    }
                }
            }
        };
    }

    static String validateNumberInput(String txt, NumberFieldModel model) {
        return validateNumber(txt, model);
    }

    /**
     * Checks a number against the constraints and returns null when it is in range. Both bounds
     * are inclusive: a value equal to the minimum or the maximum passes.
     */
    protected static String validateRange(String txt, NumberConstraints constraints) {
        String rangeError = null;
        try {
            // Text that cannot be parsed lands in the catch below, which logs it and returns the
            // invalid-number message containing the text.
            double d = Double.parseDouble(txt);
            String unit = getUnitsText(constraints);
            boolean rangeMinSet = NumberFormats.hasFormattedFlag(constraints);
            boolean rangeMaxSet = NumberFormats.hasRawFlag(constraints);
            // With both bounds one combined message is used whichever side is broken. Example:
            // minimum 1, maximum 5, value 7 gives the invalid-range message with both bounds.
            if (rangeMinSet && rangeMaxSet) {
                if (d < NumberFormats.toDoubleFormatted(constraints) || d > NumberFormats.toDouble(constraints))
                    rangeError = getFormattedString(R.string.input_field_number_invalid_range, NumberFormats.toFormattedString(constraints),
                            NumberFormats.toRawString(constraints), unit);
            } else if (rangeMaxSet && d > NumberFormats.toDouble(constraints)) {
                // Single-bound messages print the bound with trailing zeros removed. Example: a
                // maximum of 10.50 is shown as "10.5".
                rangeError = getFormattedString(R.string.input_field_number_over_range, BigDecimal.valueOf(NumberFormats.toDouble(constraints)).stripTrailingZeros().toPlainString(), unit);
            } else if (rangeMinSet && d < NumberFormats.toDoubleFormatted(constraints)) {
                rangeError = getFormattedString(R.string.input_field_number_below_range, BigDecimal.valueOf(NumberFormats.toDoubleFormatted(constraints)).stripTrailingZeros().toPlainString(), unit);
            }

        } catch (Exception e) {
            LOG.logError(e);
            rangeError = getFormattedString(R.string.input_field_number_invalid, txt);
        }
        return rangeError;
    }

    /**
     * Empty or null text never produces an error. Strict fields with constraints get range checks;
     * any other field, including non-strict ones with constraints, gets only a length check.
     */
    private static String validateNumber(String txt, NumberFieldModel model) {
        NumberConstraints cs = model.getConstraints();
        String rangeError = null;
        if (!TextUtils.isEmpty(txt)) {
            if (model.isStrict() && cs != null)
                rangeError = validateRange(txt, cs);
            else {
                // Example: the 16-character "1234567890123456" gives the out-of-range message; 15
                // characters pass.
                if (txt.length() > 15) {
                    rangeError = getString2(R.string.input_field_number_out_of_range);
                }
            }
        }
        return rangeError;
    }

    /**
     * Renders only the notice-type problems; error-type problems are dropped, so multi-select
     * fields show no error text.
     */
    private static void applyNotices(FieldModel model, LinearLayout notices, List problems) {
        if (model.hasNotices()) {
            List<InputProblem> noticesList = splitNotices(problems).first;
            NoticeListRenderer.renderNotices(noticesList, notices);
        }
    }

    private static void bindLongClick(FieldModel model, View iv) {
        // A null model leaves any long-click listener already on the view in place.
        if (model != null) {
            iv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return handleLongClick(model, v);
                }
            });
        }
    }

    private static boolean handleLongClick(FieldModel model, View v) {
        return model.canLongClick();
    }

    /**
     * Sets the text color and container background from the model's state. The wrapper must
     * contain input_field_container, which receives the background.
     */
    public static void applyStyle(Context context, boolean isChoice, FieldModel model, TextView input, View wrapper) {
        ThemeColors colors = new ThemeColors(context);
        int colorInt = isChoice ? colors.secondaryAColor() : getColor(context, R.color.pa_text);
        // Task and reference multi-select models always use the action color, whatever isChoice
        // says.
        if (model instanceof TaskFieldModel || model instanceof ReferenceFieldModel) {
            colorInt = getColor(context, R.color.pa_action);
        }
        int backgroundId = model.isEditable() ? R.drawable.data_container_enabled : R.drawable.data_container_disabled;
        // Not-applicable fields have their text cleared and show the "marked as N/A" hint.
        if (model.isNotApplicable()) {
            input.setText("");
            input.setHint(getString2(R.string.marked_as_na));
        }
        input.setTextColor(colorInt);
        View container = wrapper.findViewById(R.id.input_field_container);

        // The error background applies only to editable, unlocked NumberFieldModel instances whose
        // error flag is set; every other case uses the enabled or disabled background depending on
        // editability.
        boolean error = model.isEditable() && !model.isLocked() && (model instanceof NumberFieldModel && ((NumberFieldModel) model).isError());
        if (error)
            container.setBackground(ContextCompat.getDrawable(context, R.drawable.data_container_error));
        else
            container.setBackground(ContextCompat.getDrawable(context, backgroundId));
    }

    private static String getString2(int stringId) {
        // Strings are resolved through the application instance, not through the view's context.
        return DirectorApp.getInstance2().getString(stringId);
    }

    private static String getFormattedString(int stringId, Object... args) {
        return DirectorApp.getInstance2().getString(stringId, args);
    }

    public static void clearError(TextView errorView, RelativeLayout container, FieldModel model) {
        errorView.setText(null);
        errorView.setVisibility(View.GONE);
        // The container is reset to the enabled background even on non-editable fields; a null
        // container is skipped.
        if (container != null)
            container.setBackgroundResource(R.drawable.data_container_enabled);
        if (model instanceof NumberFieldModel) {
            ((NumberFieldModel) model).setError(false);
        }
    }

    public static void showError(String error, TextView errorView, RelativeLayout container, FieldModel model) {
        // An empty message does nothing, so an error can only be removed through clearError.
        if (StringUtils.isEmpty(error)) {
            return;
        }
        if (model instanceof NumberFieldModel) {
            ((NumberFieldModel) model).setError(true);
        }
        if (container != null)
            container.setBackgroundResource(R.drawable.data_container_error);
        errorView.setText(error);
        errorView.setVisibility(View.VISIBLE);
    }

    static String joinMessages(String msg, String anotherMsg) {
        return joinLines(msg, anotherMsg);
    }

    private static String joinLines(String msg, String anotherMsg) {
        String concatenated;
        // Example: ("A", "") gives "A"; ("A", "B") gives "A\nB"; when msg is empty the second
        // argument is returned as given, empty or null.
        if (StringUtils.isEmpty(msg))
            concatenated = anotherMsg;
        else if (StringUtils.isEmpty(anotherMsg))
            concatenated = msg;
        else {
            concatenated = msg + "\n" + anotherMsg;
        }
        return concatenated;
    }

    public static FieldInputValidator.ValidationCallback createNoticeCallback(LinearLayout noticesView, FieldModel model) {
        // The returned callback only renders notices; see applyNotices.
        return problems -> applyNotices(model, noticesView, problems);
    }
}
