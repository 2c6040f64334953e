/*
 * Presenter for a dynamic list input that counts as empty only when no value is set.
 */
package com.wi.director.ui.inputs;

public final class DynamicListInputPresenter extends BaseInputPresenter2 {

    public DynamicListInputPresenter(DynamicListInputView view) {
        super(view);
    }

    @Override
    public boolean isEmpty2() {
        return value == null;
    }

}
