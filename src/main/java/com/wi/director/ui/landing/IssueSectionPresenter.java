/*
 * Specializes the landing presenter for issues: it supplies the issue job type, the issue create
 * and issue execution screens, and the start-issue title. It also narrows which teams are listed.
 * shouldSkip flags teams whose issues are disabled, and fillResult adds a team only when access
 * control is off for it or the active user may create issues in it. The constructor passes every
 * dependency unchanged to the base presenter.
 */
package com.wi.director.ui.landing;

import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.persistence.db.DatabaseManager;
import com.wi.director.ui.dashboard.IssueCreateActivity;
import com.wi.director.ui.job.IssueExecutionActivity;

import app.jobs.JobType;
import app.jobs2.FilterManager;
import app.jobs2.JobManager;
import app.jobs2.NotificationsManager;
import app.jobs2.TeamInfoManager;
import app.jobs2.TeamManager;
import app.jobs2.UserPreferences;
import app.task.TaskRunner;
import app.team.Team;
import tracking.EventTracker;
import ui.AbacManager;
import abac.Action;
import abac.EntityType;

import java.util.List;

class IssueSectionPresenter extends LandingPresenter {
    IssueSectionPresenter(Project project, TaskRunner taskExecutor, FilterManager filterManager,
                          JobManager jobManager,
                          EventTracker eventsTracker,
                          NotificationsManager notificationsManager,
                          AccountManager accountManager,
                          TeamInfoManager teamInfoManager,
                          UserPreferences prefs,
                          DatabaseManager databaseManager,
                          TeamManager templateManager) {
        super(project, taskExecutor, filterManager, jobManager, eventsTracker, notificationsManager, accountManager, teamInfoManager, prefs, databaseManager, templateManager);
    }

    @Override
    public Class getListActivityClass() {
        return IssueExecutionActivity.class;
    }

    @Override
    protected JobType getJobType() {
        return JobType.Issue;
    }

    @Override
    public boolean isIssueMode() {
        return true;
    }

    @Override
    protected Class getActivityClass() {
        return IssueCreateActivity.class;
    }

    /**
     * Returns true, marking the team to be left out, when the team info manager reports issues as
     * disabled for the team's id.
     */
    @Override
    protected boolean shouldSkip(Team item) {
        return !TeamInfoManager.getInstance().isIssuesEnabled(item.id);
    }

    @Override
    protected int getTitleResId() {
        return R.string.start_issue;
    }

    /**
     * The item and the count change together, so result.count always matches the teams added here;
     * the filter list is not read. Example: with ABAC enabled and CREATE on ISSUE denied for the
     * active user, the method returns before either change, so the team neither appears nor is
     * counted.
     */
    @Override
    protected void fillResult(TemplateListPresenter.LoadResult result, List filter, Team item) {
        if (TeamInfoManager.getInstance().isAbacEnabled(item.getId()) &&
                !AbacManager.getInstance().isAllowed(AccountManager.getInstance().getActiveUserId(), Action.CREATE, EntityType.ISSUE, item.getId())) {
            return;
        }
        result.items.add(item);
        result.count++;
    }
}
