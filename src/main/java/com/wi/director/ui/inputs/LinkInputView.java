/*
 * Text input for links that adds an http prefix on focus and removes it on blur if nothing was
 * typed after it, with a LinkInputPresenter holding the value.
 */
package com.wi.director.ui.inputs;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.wi.director.R;

/**
 * Input type for inputting links.  A http prefix is inserted while the empty field has focus.
 */
public class LinkInputView extends TextInputView2 {

    private static final String PROTOCOL_HTTP = "http://";

    protected static void setInputTypeText(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    protected static void updateHttpPrefix(
            boolean hasFocus,
            EditText editText,
            String data) {

        if (hasFocus && TextUtils.isEmpty(data)) {
            editText.setText(PROTOCOL_HTTP);
        } else if (!hasFocus && PROTOCOL_HTTP.equals(editText.getText().toString())) {
            editText.setText(null);
        }
    }

    public LinkInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void initialize() {
        super.initialize();
        // Set after the superclass setup so plain text input replaces whatever input type that
        // setup may have chosen.
        setInputTypeText(this.editText);
    }

    @Override protected void moveCursorToEnd(View view, boolean hasFocus) {
        updateHttpPrefix(hasFocus, this.editText, (String) ((LinkInputPresenter) this.presenter).getValue2());
        super.moveCursorToEnd(view, hasFocus);
    }

    @Override protected LinkInputPresenter createPresenter() {
        return new LinkInputPresenter(this);
    }

    @Override protected int getHintTextId() {
        return R.string.input_field_link_hint;
    }

}
