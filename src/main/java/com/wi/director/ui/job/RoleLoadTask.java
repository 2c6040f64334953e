/*
 * Background task behind showRolePicker that builds the list of roles still offered for
 * assignment. doWork reads cached roles, or loads them when none are cached, and keeps those that
 * are available (timeout zero or already selected), not in the skip set, and whose kind fits the
 * job type. roles and items are filled together so chooser index i maps to roles.get(i). onSuccess
 * stops progress and shows an error, a no-more-roles message after cancelling the callback, or the
 * chooser wired to a RolePickerCallback.
 */
package com.wi.director.ui.job;

import app.checklist.JobDetailView;

import app.director.database.ConnectionSettings;

import app.jobrole.RoleKind;

import app.task.TaskExecutor;

import app.util.ResultCallback;
import app.util2.StringUtils;

import app.util2.AppInfo;

import com.wi.director.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class RoleLoadTask extends TaskExecutor.MvpTask {
    final Set selectedIds;
    final Set skipIds;
    final ResultCallback callback;
    List roles = new ArrayList();
    List items;
    Throwable error;
    final JobPeoplePresenter presenter;

    RoleLoadTask(JobPeoplePresenter presenter, JobDetailView view, Set selectedIds, Set skipIds, ResultCallback callback) {
        super(view);
        this.presenter = presenter;
        this.selectedIds = selectedIds;
        this.skipIds = skipIds;
        this.callback = callback;
    }

    @Override
    protected void onError(Throwable th) {
        this.presenter.getLogger().logError(th);
    }

    @Override
    protected void onSuccess() {
        ((JobDetailView) this.presenter.view).stopProgress();
        if (this.error != null) {
            String message = AppInfo.getErrorMessage(this.error);
            ((JobDetailView) this.presenter.view).displayErrorDialog(this.presenter.getString3(R.string.error_str, new String[0]), message, false);
        } else if (this.roles.size() == 0) {
            if (this.callback != null) {
                this.callback.cancel();
            }
            ((JobDetailView) this.presenter.view).displayErrorDialog(this.presenter.getString3(R.string.error_str, new String[0]), this.presenter.getString3(R.string.no_more_roles, new String[0]), false);
        } else {
            ((JobDetailView) this.presenter.view).showChooser(this.presenter.getString3(R.string.assign_role, new String[0]), this.items, new RolePickerCallback(this));
        }
    }

    @Override
    protected void doWork() {
        try {
            List results = this.presenter.getRoleStore().getCachedRoles(this.presenter.getInternalJob().getDescription());

            if (results == null) {
                results = this.presenter.getRoleStore().loadRoles(this.presenter.getInternalJob().getDescription(), false);
            }

            this.items = new ArrayList(results.size());

            for (ConnectionSettings role : (List<ConnectionSettings>) results) {

                if (role.getTimeoutMillis() == 0 || this.selectedIds.contains(role.getHost())) {
                    if (!this.skipIds.contains(role.getHost())) {
                        int type = role.getRetryCount();

                        // Issue-creator roles are offered only on issue jobs and job-creator roles
                        // only on other jobs; every other kind passes.
                        if ((type != RoleKind.ISSUE_CREATOR.getValue() || this.presenter.isIssueJob()) && (type != RoleKind.JOB_CREATOR.getValue() || !this.presenter.isIssueJob())) {
                            this.items.add(StringUtils.toChoiceItem(role));
                            this.roles.add(role);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            // Failures are kept for onSuccess to show in a dialog, so onError does not see them.
            this.error = th;
            this.presenter.getLogger().logError(th);
        }
    }
}
