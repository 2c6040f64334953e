/*
 * A multi-line free-text input view. It extends TextInputView2, uses TextInputDelegate as its
 * presenter and supplies the text-field hint.
 */
package com.wi.director.ui.inputs;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import com.wi.director.R;

public class TextInputView extends TextInputView2 {
	public TextInputView(Context context) {
		super(context);
	}

	public TextInputView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	@Override
	protected void initialize() {
		super.initialize();
		// Adding the multi-line flag to TYPE_CLASS_TEXT lets the field accept line breaks.
		editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
	}

	@Override
	protected TextInputDelegate createPresenter() {
		return new TextInputDelegate(this);
	}

	@Override
	protected int getHintTextId() {
		return R.string.input_field_text_hint;
	}
}
