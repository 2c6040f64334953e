/*
 * Text view whose text direction comes from the locale rather than from the text's first strong
 * character.
 */
package com.wi.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class LocalizationTextView extends AppCompatTextView {

    public LocalizationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextDirection(View.TEXT_DIRECTION_LOCALE);
    }
}
