/*
 * Builds a number field's title from a basic title plus range or unit text taken from its
 * constraints, appends a red asterisk for required fields and pushes the result to the
 * TextInputView2. The plain title, without the asterisk, is kept for getTitleText. Once
 * hideRangeHints sets rangeHidden, only unit text can be added, and nothing in this class clears
 * that flag.
 */
package com.wi.director.ui.inputs;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.wi.director.R;

import app.mapping.NumberFormats;
import app.model.NumberConstraints;

/**
 * Harvests the constraints to formulate a more descriptive title
 */
public abstract class RangeTitledInput extends ValueInput {
    private String title;
    private boolean rangeHidden;

    protected RangeTitledInput(TextInputView2 textInputView) {
        super(textInputView);
    }

    /**
     * Returns basicTitle unchanged when it or the range is null, or when there is neither a
     * visible bound flag nor a label. The branches below choose between both bounds, one bound,
     * and units alone.
     */
    private String buildTitle(String basicTitle, NumberConstraints range) {
        if (basicTitle != null &&
                range != null && (
                    !rangeHidden && NumberFormats.hasAnyFlag(range) ||
                            NumberFormats.hasLabel(range)
                )
        ) {
            StringBuilder builder = new StringBuilder(basicTitle);
            String rangeString = "";
            // For a single-bound range, meaning a unit constraint without a unit id, the units
            // stay empty even when a label exists.
            boolean onlyUnit = isSingleBoundRange(range);
            String units = "";

            if (!onlyUnit && NumberFormats.hasLabel(range)) {
                units = range.getUnit();
            }

            if (!rangeHidden && NumberFormats.hasFormattedFlag(range) && NumberFormats.hasRawFlag(range)) {
                rangeString = ((TextInputView2) view).getFormattedString(
                        R.string.ei_field_number_between,
                        NumberFormats.toFormattedString(range),
                        NumberFormats.toRawString(range),
                        units);
            } else if (!rangeHidden && NumberFormats.hasFormattedFlag(range)) {
                rangeString = ((TextInputView2) view).getFormattedString(
                        R.string.input_field_number_greater,
                        NumberFormats.toFormattedString(range),
                        units);
            } else if (!rangeHidden && NumberFormats.hasRawFlag(range)) {
                rangeString = ((TextInputView2) view).getFormattedString(
                        R.string.input_field_number_less,
                        NumberFormats.toRawString(range),
                        units);
            } else if (!units.isEmpty()) {
                rangeString = ((TextInputView2) view).getFormattedString(R.string.ei_number_input_units, units);
            }

            if (!TextUtils.isEmpty(rangeString)) {
                builder.append(" " + rangeString);
            }

            basicTitle = builder.toString();
        }

        return basicTitle;
    }

    /**
     * Hook that runs before the asterisk is appended, so the builder holds only the title text. By
     * default it does nothing.
     */
    protected void decorateTitle(SpannableStringBuilder builder, NumberConstraints range) {
    }

    @Override
    public abstract String getText();

    public void updateTitle(String basicTitle, NumberConstraints range, boolean isRequired) {
        // Stored before the asterisk is appended, so getTitleText never includes the required
        // marker.
        title = buildTitle(basicTitle, range);

        SpannableStringBuilder spannableString = new SpannableStringBuilder(title);

        decorateTitle(spannableString, range);

        if (isRequired) {
            spannableString.append(" *");
            // The span covers the last two characters, the space and the asterisk, and colors them
            // red.
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), spannableString.length() - 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        ((TextInputView2) view).setTitle(spannableString);
    }

    @Override
    public int getTitleRes() {
        return R.drawable.ei_number_pictogram;
    }

    public String getTitleText() {
        return title;
    }

    /**
     * Affects only later updateTitle calls. The title already shown is not rebuilt.
     */
    void hideRangeHints() {
        rangeHidden = true;
    }

    /**
     * True when the unit constraint is set but carries no unit id.
     */
    boolean isSingleBoundRange(NumberConstraints numberConstraints) {
        return numberConstraints.isSetNumberUnitConstraint() &&
                !numberConstraints.getNumberUnitConstraint().isSetUnitId();
    }
}
