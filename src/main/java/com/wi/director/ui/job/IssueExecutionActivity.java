/*
 * Issue variant of BaseExecutionActivity: supplies the issue strings and menu and gates property
 * editing and reopening on canManageIssues plus an editable job.
 */
package com.wi.director.ui.job;

import android.app.Activity;

import com.wi.director.R;

public class IssueExecutionActivity extends BaseExecutionActivity {

    public static final void startIssue(String issueId, Activity parentActivity, boolean requireUnlock) {
        // No invitation token is passed, and requireUnlock is forwarded as the last argument of
        // startExecution.
        BaseExecutionActivity.startExecution(issueId, parentActivity, null, IssueExecutionActivity.class, requireUnlock);
    }

    @Override
    protected int getLeaveConfirmationText() {
        return R.string.leave_issue_confirm;
    }

    @Override
    protected int getLeaveText() {
        return R.string.leave_issue;
    }

    @Override
    protected int getMenuRes() {
        return R.menu.issue_execution_menu;
    }

    @Override
    protected int getPropertiesTitle(boolean readOnly) {
        // Issues use the same title whether or not the screen is read-only.
        return R.string.issue_properties;
    }

    @Override
    protected int getPropertiesMenuTitle(boolean readOnly) {
        return R.string.issue_properties;
    }

    @Override
    protected int getReopenText() {
        return R.string.reopen_issue;
    }

    @Override
    boolean canEditProperties() {
        return this.permissions.canManageIssues() && isJobEditable();
    }

    @Override
    boolean canReopen() {
        return this.permissions.canManageIssues() && isJobEditable();
    }

    @Override
    public boolean isIssue() {
        return true;
    }

}
