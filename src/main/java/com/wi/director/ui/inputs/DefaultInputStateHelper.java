/*
 * Turns a mask of changed state flags into calls on an InputStateView, checking each changed flag
 * against the view's current state.
 */
package com.wi.director.ui.inputs;

import app.util.FlagUtils;

// Updates the input's UI for the state flags 1, 2 and 4 that changed
public class DefaultInputStateHelper {
    private InputStateView view;

    DefaultInputStateHelper(InputStateView inputStateView) {
        this.view = inputStateView;
    }

    /**
     * Handlers run in the order 1, 2, 4, each acting only on its own bit. Example: changedFlags 5
     * (binary 101) runs the flag 1 and flag 4 handlers and skips flag 2, so onReset or onLoaded
     * can be called twice.
     */
    public void onStateChanged(int changedFlags) {
        onFlag1Changed(changedFlags);
        onFlag2Changed(changedFlags);
        onFlag4Changed(changedFlags);
    }

    /**
     * Entering state 1 hides the actions, and leaving it shows them unconditionally.
     */
    private void onFlag1Changed(int changedFlags) {
        if (FlagUtils.hasFlag(changedFlags, 1)) {
            if (this.view.isState(1)) {
                this.view.hideActions();
                this.view.onReset();
                return;
            }
            this.view.showActions();
            this.view.onLoaded();
        }
    }

    private void onFlag4Changed(int changedFlags) {
        if (FlagUtils.hasFlag(changedFlags, 4)) {
            if (this.view.isState(4)) {
                this.view.showProgress();
                this.view.onReset();
                return;
            }
            this.view.hideProgress();
            this.view.onLoaded();
        }
    }

    /**
     * Leaving state 2 shows actions only if they are enabled, unlike leaving state 1.
     */
    private void onFlag2Changed(int changedFlags) {
        if (FlagUtils.hasFlag(changedFlags, 2)) {
            if (this.view.isState(2)) {
                this.view.onHide();
                this.view.onReset();
                return;
            }
            this.view.showActionsIfEnabled();
            this.view.onLoaded();
        }
    }
}
