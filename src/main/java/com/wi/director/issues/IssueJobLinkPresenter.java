/*
 * Loads one job and one job step by id, then the step's issue links, off the main thread, and
 * hands results to the view. loadIssues must succeed first: its onSuccess stores job and issue,
 * sets up the action bar, and then runs refreshIssues. refreshIssues closes the screen if either
 * record is missing. The issues list is replaced, not mutated, on the UI-thread success callback,
 * and the adapter reads it through getIssue and getIssueCount. A click looks up the job by the
 * link's issue key and either opens it or shows the dialog.
 */
package com.wi.director.issues;

import app.director.database.IssueJobLink;
import app.director.database.JobPointer;
import app.jobs2.BaseStepManager;
import app.jobs2.JobManager;
import app.task.TaskExecutor;
import app.util2.StringUtils;

import com.wi.director.dao.generated.InternalBaseStep;
import com.wi.director.dao.generated.InternalJob;

import java.util.ArrayList;
import java.util.List;

import mvp.BasePresenter;

class IssueJobLinkPresenter extends BasePresenter<IssueJobLinkView> {
    private JobManager jobRepository;
    private final String jobId;
    private BaseStepManager jobStepRepository;
    private final String jobBaseStepId;
    private InternalJob job;
    /**
     * Holds the loaded job step, not an issue link; getJobTitle and isReady read it.
     */
    private InternalBaseStep issue;
    private List<IssueJobLink> issues = new ArrayList<IssueJobLink>();
    private final TaskExecutor taskExecutor;

    public IssueJobLinkPresenter(IssueJobLinkView view, JobManager jobRepository, String jobId, BaseStepManager jobStepRepository, String jobBaseStepId, TaskExecutor taskExecutor) {
        super(view);
        this.jobRepository = jobRepository;
        this.jobId = jobId;
        this.jobStepRepository = jobStepRepository;
        this.jobBaseStepId = jobBaseStepId;
        this.taskExecutor = taskExecutor;
    }

    public IssueJobLink getIssue(int position) {
        return issues.get(position);
    }

    public int getIssueCount() {
        return issues.size();
    }

    /**
     * doWork runs on the USER pool and only fills the task's own fields; the presenter fields are
     * assigned in onSuccess, so readers see either the old pair or the new pair.
     */
    public void loadIssues() {
        view.startProgress();

        TaskExecutor.MvpTask task = new TaskExecutor.MvpTask(view) {

            InternalJob loadedJob;
            InternalBaseStep loadedIssue;

            @Override
            protected void onError(Throwable e) {
                log.logError(e);
                view.stopProgress();
                view.showError(e);
            }

            @Override
            protected void onSuccess() {
                job = loadedJob;
                issue = loadedIssue;
                view.stopProgress();
                view.setupActionBar();
                refreshIssues();
            }

            @Override
            protected void doWork() {
                loadedIssue = jobStepRepository.findStepByJobId(jobBaseStepId);
                loadedJob = jobRepository.getJob(jobId);
            }
        };

        taskExecutor.executeTask(task, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.HIGH);
    }

    /**
     * A step with a parent step id is titled by its notes; otherwise the job title is used, and ""
     * if neither has loaded.
     */
    public String getJobTitle() {
        String title = "";
        if (issue != null && StringUtils.hasText(issue.getParentStepId())) {
            title = issue.getNotes();
        } else if (job != null) {
            title = job.getTitle();
        }

        return title;
    }

    /**
     * A link counts as linked when the job repository returns a job for its issue key, the same
     * test onIssueClicked uses to choose between opening the job and showing the dialog.
     */
    public boolean isLinked(IssueJobLink issue) {
        InternalJob job = jobRepository.getJob(issue.getIssueKey());
        return job != null;
    }

    public boolean isReady() {
        return job != null && issue != null;
    }

    /**
     * Ends the screen instead of showing an empty list when the job or the step could not be
     * found.
     */
    protected void refreshIssues() {
        if (!isReady()) {
            view.finishScreen();
            return;
        }

        TaskExecutor.ProgressMvpTask task = new TaskExecutor.ProgressMvpTask(view) {
            volatile List<IssueJobLink> loadedIssues;

            @Override
            protected void onError(Throwable e) {
                log.logError(e);
            }

            @Override
            protected void onSuccess() {
                issues = loadedIssues;
                // A null or empty result sets loading to true, which shows the empty view.
                if (StringUtils.hasItems(issues)) {
                    view.setLoading(false);
                    view.refreshList();
                } else {
                    view.setLoading(true);
                }
            }

            @Override
            protected void doWork() {
                loadedIssues = jobStepRepository.getIssueLinks(jobBaseStepId, jobId);
                if (loadedIssues != null) {
                    // loads the related records in the background
                    for (IssueJobLink issueJobLink : loadedIssues) {
                        issueJobLink.loadIssue();
                        JobPointer pointer = issueJobLink.loadJobPointer();
                        if (pointer != null) {
                            pointer.loadJob();
                        }
                    }
                }
            }
        };

        taskExecutor.executeTask(task, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.HIGH);
    }

    public void onIssueClicked(IssueJobLink issue) {
        TaskExecutor.ProgressMvpTask task = new TaskExecutor.ProgressMvpTask(view) {
            String issueKey;
            InternalJob job = null;
            @Override
            protected void onError(Throwable e) {
                view.showError(e);
            }

            @Override
            protected void onSuccess() {
                if (job != null) {
                    view.openIssue(issueKey);
                } else {
                    view.showNoIssueDialog();
                }
            }

            @Override
            protected void doWork() {
                issueKey = issue.getIssueKey();
                job = jobRepository.getJob(issueKey);
            }
        };

        // Runs at ULTRA priority, above the HIGH priority used for loading, so a tap is handled
        // ahead of queued loads.
        taskExecutor.executeTask(task, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.ULTRA);
    }
}
