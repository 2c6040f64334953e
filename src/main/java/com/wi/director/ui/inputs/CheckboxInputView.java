/*
 * A checkbox input that takes all its behaviour from CheckboxInputView2 and supplies a
 * CheckboxInputState as its presenter.
 */
package com.wi.director.ui.inputs;

import android.content.Context;
import android.util.AttributeSet;

public class CheckboxInputView extends CheckboxInputView2 {
    public CheckboxInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected CheckboxInputState createPresenter() {
        return new CheckboxInputState(this);
    }
}
