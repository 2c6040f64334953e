/*
 * Counts the issues linked to the current job or step record in a background task and shows the
 * result as a sticky HTML banner on the StatusView. setJob swaps the record and triggers
 * refreshBanner, and a task's result is dropped if the record changed meanwhile. For top-level
 * records the count is also pushed into the shared StatusViewState, and tapping the banner can
 * open the issue link screen for the job and record.
 */
package com.wi.director.ui.job;

import app.checklist.StatusViewState;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.jobs2.BaseStepManager;
import app.permission.ThemeColors;
import app.task.TaskExecutor;
import app.util2.StringUtils;

import com.wi.director.R;
import com.wi.director.dao.generated.InternalBaseStep;
import com.wi.director.issues.IssueJobLinkActivity;
import com.wi.director.ui.views.StatusView;

/**
 * Updates a status view with the number of issues linked to a job or step.
 */
class JobIssueBanner {

  private final StatusView job;
  /**
   * Mutable current record, set by the constructor and setJob and read by the click listener and
   * the count task.
   */
  private InternalBaseStep jobRecord;
  private final BaseStepManager issueRepository;
  private final String jobId;
  private final StatusViewState cancelManager;
  private final TaskExecutor executor;
  private final ThemeColors resourceProvider;

  public JobIssueBanner(final StatusView job, final StatusViewState cancelState, InternalBaseStep jobRecord,
                        final BaseStepManager issueRepository, final String jobId, TaskExecutor executor,
                        ThemeColors resourceProvider) {
    this.job = job;
    this.jobRecord = jobRecord;
    this.issueRepository = issueRepository;
    this.jobId = jobId;
    this.cancelManager = cancelState;
    this.executor = executor;
    this.resourceProvider = resourceProvider;

    job.setCancelManager(cancelState);

    job.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Context context = job.getContext();
        // The tap does nothing until a record is set, or when the view's context is not an
        // Activity.
        if (JobIssueBanner.this.jobRecord != null && context instanceof Activity) {
          IssueJobLinkActivity.start((Activity) context, jobId, JobIssueBanner.this.jobRecord.getChildrenKey());
        }
      }
    });
  }

  private int countIssues(String childrenKey) {
    return issueRepository.countIssueLinks(childrenKey, jobId);
  }

  private void applyBanner(final String msg) {
    if (job == null) {
      return;
    }
    job.setSticky(true);

    if (StringUtils.isNotEmpty(msg)) {
      job.showHtmlMessageWithColor(msg, R.drawable.ic_issue, resourceProvider.secondaryBColor());
    } else if (job.isShowing()) {
      // An empty message hides a banner already on screen at once instead of leaving an old count.
      job.dismissAfter(0L);
    }
  }

  public void setJob(InternalBaseStep job) {
    // A record with the same children key is ignored; a null record clears the field without
    // touching the banner.
    if (jobRecord != null && job != null && jobRecord.getChildrenKey().equals(job.getChildrenKey()))
      return;
    jobRecord = job;
    if (jobRecord != null) {
      refreshBanner();
    }
  }

  public void refreshBanner() {
    if (jobRecord == null || StringUtils.isEmpty(jobId)) {
      return;
    }
    // Captured so the task counts and reports for this record even if the field changes meanwhile.
    final InternalBaseStep record = jobRecord;
    executor.executeTask(new TaskExecutor.Task() {
      private int issueCount = 0;

      @Override
      protected void runInBackground() {
        issueCount = 0;
        if (record != null && StringUtils.isNotEmpty(jobId)) {
          issueCount = countIssues(record.getChildrenKey());
        }
      }

      @Override
      protected void onPostExecute2() {
        // The record may have been cleared or replaced while counting ran, so it is checked again.
        if (jobRecord != record) {
          return;
        }
        String msg = null;
        if (this.issueCount > 0) {
          // One issue picks the singular snippet and any other positive count the plural; the
          // snippet is bolded and put into the job, step-group or step text. For example, 3 issues
          // on a record with a parent and hasActiveImpl true give the step-group banner with the
          // plural snippet.
          int abbreviatedSnippet = this.issueCount == 1 ? R.string.issue_count_abbrev : R.string.issues_count_abbrev;
          int strResourceId;
          if (jobRecord.hasNoParent()) {
            strResourceId = R.string.issue_count_banner_job;
          } else {
            strResourceId = jobRecord.hasActiveImpl() ?
                R.string.issue_count_banner_step_group : R.string.issue_count_banner_step;
          }
          msg = job.getContext().getString(strResourceId,
              "<b>" + job.getContext().getString(abbreviatedSnippet, this.issueCount) + "</b>");
        }

        // Only top-level records update the shared state, and a count of 0 is written too.
        if (jobRecord.hasNoParent() && cancelManager != null) {
          cancelManager.setValue(this.issueCount);
        }
        applyBanner(msg);
      }
    }, TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.NORMAL);
  }
}
