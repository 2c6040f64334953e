/*
 * Text input whose title resource is the text-input icon drawable; its constructor only passes the
 * view to its parent.
 */
package com.wi.director.ui.inputs;

import com.wi.director.R;

public class TextInputDelegate extends TextInput {
    public TextInputDelegate(TextInputView inputView) {
        super(inputView);
    }

    @Override
    public int getTitleRes() {
        return R.drawable.ic_text_input;
    }
}
