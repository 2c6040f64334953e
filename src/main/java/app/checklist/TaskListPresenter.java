/*
 * Presenter that loads the completion codes a job may use, keeps only those the team also has, and
 * hands the result to a CodeListView. loadCodes shows the cached list when it is non-empty.
 * Otherwise it runs a background task that reads the job's subtasks, refreshes the team's codes
 * and filters them with filterCodes. The task stores a non-empty result as the new cache and shows
 * it. It reports a load error when the result is empty or the work threw.
 */
package app.checklist;

import app.completion.CompletionCode;
import app.director.database.DaoSession;
import app.jobs2.JobManager;
import app.jobs2.TeamManager;
import app.task.TaskExecutor;

import com.wi.director.DirectorApp;
import com.wi.director.dao.generated.InternalJob;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mvp.BasePresenter;

public final  class TaskListPresenter extends BasePresenter {
    private final TaskExecutor taskExecutor;
    private final DaoSession daoSession;
    private final TeamManager teamManager;
    private final JobManager jobManager;
    private final String teamId;
    private final String jobId;
    /**
     * Cache of the last non-empty result. It starts empty, so the first loadCodes always runs the
     * background task.
     */
    private ArrayList filteredCodes;

    public final String getJobId() {
        return this.jobId;
    }

    public final JobManager getJobManager() {
        return this.jobManager;
    }

    public final String getTeamId() {
        return this.teamId;
    }

    /**
     * Appends to filteredCompletionCodes each team code whose id is contained in eligibleCodes,
     * keeping the team's order. The target list is not cleared first, and nothing is added when
     * the team has no codes. Example: team codes A, B, C with eligible ids [C, A] add A, then C.
     */
    public final void filterCodes(ArrayList filteredCompletionCodes, List eligibleCodes) {
        List teamCodes = this.teamManager.getTeamUnits(this.daoSession, this.teamId);
        if (teamCodes != null && !teamCodes.isEmpty()) {
            Iterator iterator = teamCodes.iterator();

            while(iterator.hasNext()) {
                CompletionCode completionCode = (CompletionCode)iterator.next();
                if (eligibleCodes.contains(completionCode.id)) {
                    filteredCompletionCodes.add(completionCode);
                }
            }
        }

    }

    public final void loadCodes() {

        // Cache!
        if (filteredCodes != null && !filteredCodes.isEmpty()) {
            ((CodeListView) view).showCodes(filteredCodes);
        } else {
            CodeListView codeListView = (CodeListView) view;
            TaskExecutor executor = taskExecutor;
            TaskExecutor.MvpTask task = new TaskExecutor.MvpTask(codeListView) {
                // Filled on the worker thread and read in onSuccess. It stays separate from the
                // cache until the result proves non-empty.
                private ArrayList codes = new ArrayList();

                @Override
                protected void doWork() throws Exception {

                    InternalJob internalJob = getJobManager().getJob(getJobId());
                    List subtasks = null;
                    if (internalJob != null) {
                        subtasks = internalJob.getSubtasks();
                    }
                    // A missing job, or one without subtasks, throws and ends in onError, which
                    // shows the load error.
                    if ((subtasks == null) || subtasks.isEmpty()) {
                        throw new Exception("ERROR: There are no available completion codes for team " + getTeamId() + " and job " + getJobId());
                    } else {
                        // The team's codes are fetched again once the stored ones are a day old.
                        teamManager.downloadCompletionCodes(daoSession, DirectorApp.getInstance2().getEndpointProvider(), teamId, true);
                        filterCodes(codes, subtasks);
                    }
                }

                @Override
                protected void onSuccess() {
                    // An empty result leaves the cache unchanged, so the next loadCodes queries
                    // again.
                    if (codes != null && !codes.isEmpty()) {
                      filteredCodes = codes;
                        ((CodeListView) TaskListPresenter.this.view).showCodes(filteredCodes);
                    } else {
                        log.logVerbose("ERROR: Didn't get any eligible codes for " + jobId + " on team " + teamId);
                        ((CodeListView) TaskListPresenter.this.view).showLoadError();
                    }
                }

                @Override
                protected void onError(Throwable throwable) {
                    log.logError(throwable);
                    ((CodeListView) TaskListPresenter.this.view).showLoadError();
                }
            };
            // Runs on the GENERAL pool at NORMAL priority.
            executor.executeTask(task, TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.NORMAL);
        }
    }

    public TaskListPresenter(CodeListView view, TaskExecutor taskManager, DaoSession daoSession, TeamManager teamManager, JobManager jobManager, String teamId, String jobId) {
        super(view);
        this.taskExecutor = taskManager;
        this.daoSession = daoSession;
        this.teamManager = teamManager;
        this.jobManager = jobManager;
        this.teamId = teamId;
        this.jobId = jobId;
        this.filteredCodes = new ArrayList();
    }
}
