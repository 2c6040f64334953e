/*
 * Edit text that takes its text direction from the locale and aligns text to the view's start
 * edge.
 */
package com.wi.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

public final class LocalizationEditText extends EditText {
    public LocalizationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextDirection(View.TEXT_DIRECTION_LOCALE);
        setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
    }

}
