/*
 * Abstract presenter base that adds one requirement: a title icon resource from getTitleRes.
 */
package com.wi.director.ui.inputs;

public abstract class BaseInputPresenter extends BaseInputPresenter2 {
    public abstract int getTitleRes();

    protected BaseInputPresenter(InputViewContract inputViewContract) {
        super(inputViewContract);
    }
}
