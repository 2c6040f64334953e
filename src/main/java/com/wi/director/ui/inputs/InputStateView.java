/*
 * Contract for views that show progress, action controls, reset states and state-flag checks.
 */
package com.wi.director.ui.inputs;

interface InputStateView {
    void showProgress();

    void showActions();

    void hideActions();

    void onHide();

    void onReset();

    void onLoaded();

    void hideProgress();

    void showActionsIfEnabled();

    boolean isState(int state);

}
