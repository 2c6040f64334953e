/*
 * Input filter that keeps a number field to at most one decimal separator, treating comma and dot
 * alike.
 */
package com.wi.director.ui.inputs;

import android.text.InputFilter;
import android.text.Spanned;


public final class CommaInputFilter implements InputFilter {
    private boolean seenSeparator;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // An empty source means a deletion, and returning null keeps the change as it is.
        if (source == null || source.length() == 0) {
            this.seenSeparator = false;
            return null;
        }
        // Example: typing '.' into "3,5" returns "" and drops it, while typing '7' returns the
        // source unchanged.
        char inserted = source.charAt(start);
        // A decimal separator is rejected when the text already contains one
        return (inserted == ',' || inserted == '.') && (dest != null && dest.toString().indexOf(',') >= 0
                || dest != null && dest.toString().indexOf('.') >= 0) ? "" : source;
    }
}
