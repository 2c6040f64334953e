/*
 * Swaps the view's background tint between the theme's error colour and the tint it had before the
 * error, so the underline marks the error state.
 */
package com.wi.director.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.view.ViewCompat;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Edit text whose underline turns the theme's error colour while it has an error. Clearing the
 * error gives the underline back its own tint.
 */
public class TextInputEditTextWithError extends TextInputEditText {

    private boolean hasError;
    private ColorStateList normalTint;

    public TextInputEditTextWithError(Context context) {
        super(context);
    }

    public TextInputEditTextWithError(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextInputEditTextWithError(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHasError(boolean hasError) {
        // Without this check a second true would save the error tint as the normal one, and
        // clearing the error would keep the error colour.
        if (this.hasError == hasError) {
            return;
        }
        if (hasError) {
            normalTint = ViewCompat.getBackgroundTintList(this);
            ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(errorColor()));
        } else {
            // Restores the tint saved when the error was set, which may be null.
            ViewCompat.setBackgroundTintList(this, normalTint);
        }
        this.hasError = hasError;
        refreshDrawableState();
    }

    public boolean hasError() {
        return hasError;
    }

    private int errorColor() {
        TypedValue value = new TypedValue();
        if (getContext().getTheme().resolveAttribute(android.R.attr.colorError, value, true)) {
            return value.data;
        }
        // Fixed fallback colour used when the theme does not resolve colorError.
        return 0xFFD32F2F;
    }
}
