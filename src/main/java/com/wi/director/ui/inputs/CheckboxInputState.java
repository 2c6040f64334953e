package com.wi.director.ui.inputs;

/**
 * Adds nothing to CheckboxInputDelegate. It only gives the checkbox input its own presenter type.
 */
public class CheckboxInputState extends CheckboxInputDelegate {
    protected CheckboxInputState(CheckboxInputView inputView) {
        super(inputView);
    }
}
