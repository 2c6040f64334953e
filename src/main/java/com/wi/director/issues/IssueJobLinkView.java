/*
 * Callbacks the presenter uses to drive the issue-link screen, beyond progress and errors.
 */
package com.wi.director.issues;

import mvp.ProgressErrorView;

interface IssueJobLinkView extends ProgressErrorView {
    void finishScreen();
    void refreshList();
    void showNoIssueDialog();
    void setLoading(boolean loading);
    void openIssue(String issueKey);
    void setupActionBar();
}
