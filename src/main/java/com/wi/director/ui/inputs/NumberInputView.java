/*
 * Decimal number input that reuses DecimalCommaInput unchanged apart from supplying a
 * DecimalInputState as its presenter.
 */
package com.wi.director.ui.inputs;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An input designed to receive a decimal number.
 */
public class NumberInputView extends DecimalCommaInput {

    public NumberInputView(Context context) {
        super(context);
    }

    public NumberInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected DecimalInputState createPresenter() {
        return new DecimalInputState(this);
    }
}
