package com.wi.director.ui.job;

import app.dialog.NoOpDialogListener;

/**
 * Listener for the offline forgot-PIN notice; confirming only dismisses it.
 */
class OfflineDismissAction extends NoOpDialogListener {

    final SettingsResetPinActivity activity;

    OfflineDismissAction(SettingsResetPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Nothing to do; the dialog only informs the user.
    }
}
