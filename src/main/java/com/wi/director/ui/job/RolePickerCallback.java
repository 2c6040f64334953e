/*
 * Chooser listener that passes the chosen index to the task's callback as the role at that
 * position in the task's roles list, forwards cancel, and ignores remove.
 */
package com.wi.director.ui.job;

import app.dialog.ChoiceDialog;

import app.director.database.ConnectionSettings;

class RolePickerCallback implements ChoiceDialog.RemovableChoiceListener {
    final RoleLoadTask task;

    RolePickerCallback(RoleLoadTask task) {
        this.task = task;
    }

    @Override
    public void onIndexSelected(int choice) {
        if (this.task.callback != null) {
            this.task.callback.onResult((ConnectionSettings) this.task.roles.get(choice));
        }
    }

    @Override
    public void remove() {
    }

    @Override
    public void cancel() {
        if (this.task.callback != null) {
            this.task.callback.cancel();
        }
    }
}
