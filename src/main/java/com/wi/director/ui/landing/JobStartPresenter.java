/*
 * Decides which teams are offered for starting normal jobs and counts the teams relevant to the
 * user. fillResult runs per team with the user's roles and adds a team to result.items only if the
 * user may create jobs there. It raises result.count for both creatable and read-only teams.
 * ABAC-enabled teams take the create decision from abacManager, and other teams from roles.
 */
package com.wi.director.ui.landing;

import ui.AbacManager;

import abac.Action;
import abac.EntityType;

import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.persistence.db.DatabaseManager;
import com.wi.director.ui.dashboard.JobCreateActivity;
import com.wi.director.ui.job.JobExecutionActivity;

import java.util.List;

import app.jobs.JobType;

import app.jobs2.FilterManager;
import app.jobs2.JobManager;
import app.jobs2.NotificationsManager;
import app.jobs2.TeamInfoManager;
import app.jobs2.TeamManager;
import app.jobs2.UserPreferences;

import query.UserRole;

import app.task.TaskExecutor;

import app.team.Team;

import tracking.EventTracker;

class JobStartPresenter extends LandingPresenter {
    private final TeamInfoManager teamInfoManager;
    private final AbacManager abacManager;

    JobStartPresenter(JobListView view, TaskExecutor taskExecutor, FilterManager filterManager, JobManager jobManager, TeamInfoManager teamInfoManager, AbacManager abacManager, EventTracker eventTracker, NotificationsManager notificationsManager, AccountManager accountManager, UserPreferences preferencesStore, DatabaseManager databaseManager, TeamManager teamManager2) {
        super(view, taskExecutor, filterManager, jobManager, eventTracker, notificationsManager, accountManager, teamInfoManager, preferencesStore, databaseManager, teamManager2);
        this.teamInfoManager = teamInfoManager;
        this.abacManager = abacManager;
    }

    @Override
    protected JobType getJobType() {
        return JobType.Normal;
    }

    /**
     * E.g. a team without ABAC and roles [EXECUTOR] is counted but not listed, while roles
     * [JOBCREATOR] both lists and counts it; a team matching both rules still adds 1 to count.
     */
    @Override
    protected void fillResult(TemplateListPresenter.LoadResult result, List roles, Team entry) {
        boolean canAdd;
        if (teamInfoManager.isAbacEnabled(entry.getId())) {
            // The user id comes from the AccountManager singleton, not from an injected instance.
            String userId = AccountManager.getInstance().getActiveUserId();
            canAdd = abacManager.isAllowed(userId, Action.CREATE, EntityType.JOB, entry.getId());
        } else
            canAdd = roles.contains(UserRole.JOBCREATOR);

        boolean canRead = roles.contains(UserRole.EXECUTOR);
        if (canAdd) {
            result.items.add(entry);
            result.count++;
        } else if (canRead) {
            result.count++;
        }
    }

    @Override
    protected Class getActivityClass() {
        return JobCreateActivity.class;
    }

    @Override
    public boolean isIssueMode() {
        return false;
    }

    @Override
    protected int getTitleResId() {
        return R.string.start_a_job;
    }

    @Override
    public Class getListActivityClass() {
        return JobExecutionActivity.class;
    }
}
