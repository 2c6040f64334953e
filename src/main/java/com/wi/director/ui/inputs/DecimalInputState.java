/*
 * Presenter for a decimal number field. Typed text is parsed into a BigDecimal value, and the
 * value is formatted back using its own scale.
 */
package com.wi.director.ui.inputs;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class DecimalInputState extends RangeTitledInput {
    protected DecimalInputState(NumberInputView numberInputView) {
        super(numberInputView);
    }

    public static String formatDecimal(BigDecimal bigDecimal) {
        if (bigDecimal != null) {
            NumberFormat instance = NumberFormat.getInstance();
            // The scale sets the minimum fraction digits, so "2.50" keeps both digits. Grouping is
            // off, so 1234.5 formats as "1234.5"; the separator follows the default locale.
            instance.setMinimumFractionDigits(bigDecimal.scale());
            instance.setGroupingUsed(false);
            return instance.format(bigDecimal);
        }
        return "";
    }

    // Accepts both ',' and '.' as decimal separator; returns null for empty or invalid text
    protected static BigDecimal parseDecimal(CharSequence charSequence) {
        if (!TextUtils.isEmpty(charSequence)) {
            try {
                // Example: "3,25" parses as 3.25, but "1,234.5" becomes "1.234.5", which throws
                // and gives null.
                return new BigDecimal(charSequence.toString().replace(",", "."));
            } catch (NumberFormatException unused) {
            }
        }
        return null;
    }

    @Override
    public void setInputText(CharSequence charSequence) {
        // Invalid text sets the value to null rather than keeping the previous number.
        this.value = parseDecimal(charSequence);
    }

    protected BigDecimal copyDecimal(BigDecimal bigDecimal) {
        // Round-tripping through the string keeps both the value and the scale; expects a non-null
        // argument.
        return new BigDecimal(bigDecimal.toString());
    }

    @Override
    public boolean isEmpty2() {
        return this.value == null;
    }

    @Override
    protected Object convertValue(Object obj) {
        return copyDecimal((BigDecimal) obj);
    }

    @Override
    public String getText() {
        return formatDecimal((BigDecimal) this.value);
    }
}
