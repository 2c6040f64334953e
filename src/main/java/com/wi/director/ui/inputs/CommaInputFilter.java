package com.wi.director.ui.inputs;

import android.text.InputFilter;
import android.text.Spanned;


public final class CommaInputFilter implements InputFilter {
    private boolean seenSeparator;

    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        // An empty source is a deletion. The flag is reset and null is returned, which keeps the
        // edit unchanged.
        if (charSequence == null || charSequence.length() == 0) {
            this.seenSeparator = false;
            return null;
        }
        // Only the first inserted character is checked. Returning "" drops the insertion, and
        // returning the source accepts it.
        char charAt = charSequence.charAt(i);
        // A decimal separator is rejected when the text already contains one
        return (charAt == ',' || charAt == '.') && (spanned != null && spanned.toString().indexOf(',') >= 0
                || spanned != null && spanned.toString().indexOf('.') >= 0) ? "" : charSequence;
    }
}
