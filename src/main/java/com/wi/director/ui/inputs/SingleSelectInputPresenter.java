/*
 * Single-choice input whose value is a String. It counts as empty when that string is empty, and
 * shows the choice hint instead of a value until one is chosen. A value of another type throws
 * ClassCastException.
 */
package com.wi.director.ui.inputs;

import android.text.TextUtils;

import app.util2.StringUtils;

import com.wi.director.R;

public class SingleSelectInputPresenter extends ObjectInputPresenter {

    public SingleSelectInputPresenter(SingleSelectInputView view) {
        super(view);
    }

    @Override
    public boolean isEmpty2() {
        return StringUtils.isEmpty((String) this.value);
    }

    @Override
    public String getDisplayValue() {
        if (TextUtils.isEmpty((CharSequence) this.value)) {
            return ((SingleSelectInputView) view).getFormattedString(R.string.input_field_choice_hint);
        }
        return (String) this.value;
    }
}
