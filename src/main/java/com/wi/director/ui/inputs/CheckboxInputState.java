package com.wi.director.ui.inputs;

import com.wi.director.R;

/**
 * Gives the checkbox input its own presenter type, with the list icon for its mode.
 */
public class CheckboxInputState extends CheckboxInputDelegate {
    protected CheckboxInputState(CheckboxInputView inputView) {
        super(inputView);
    }

    @Override
    public int getTitleRes() {
        return singleSelect ? R.drawable.ic_tasklist : R.drawable.ic_multi_select;
    }
}
