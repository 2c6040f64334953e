/*
 * Issues landing screen: the LandingActivity variant at bottom-nav index 1, titled with the issues
 * string, tracked as "Issues_list" and reporting isIssue as true. Its IssueSectionPresenter is
 * built from process-wide singletons together with the inherited eventsTracker and the app's sync
 * coordinator, all fetched when the presenter is created.
 */
package com.wi.director.ui.landing;

import android.os.Bundle;

import app.jobs2.FilterManager;
import app.jobs2.JobManager;
import app.jobs2.TeamInfoManager;
import app.jobs2.TeamManager;
import app.jobs2.UserPreferences;
import app.task.ThreadPoolTaskExecutor;

import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.persistence.db.DatabaseManager;

public class IssueLandingActivity extends LandingActivity<IssueSectionPresenter> implements Project {

    @Override
    public String getClassName() {
        return "IssueLandingActivity";
    }

    @Override
    protected int getToolbarTitleId() {
        return R.string.issues;
    }

    @Override
    protected int getBottomNavIndex() {
        return 1;
    }

    @Override
    public String getTrackScreenName() {
        return "Issues_list";
    }

    @Override
    protected IssueSectionPresenter createPresenter(Bundle savedInstanceState) {
        return new IssueSectionPresenter(this, ThreadPoolTaskExecutor.getInstance(), FilterManager.getInstance(), JobManager.getInstance(),
                eventsTracker, DirectorApp.getInstance2().getSyncCoordinator(), AccountManager.getInstance(), TeamInfoManager.getInstance(),
                UserPreferences.getInstance(), DatabaseManager.getInstance(), TeamManager.getInstance());
    }

    @Override
    public boolean isIssue() {
        return true;
    }

}
