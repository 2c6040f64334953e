/*
 * Declares the view contract a landing screen gives its presenter. On top of the error view, it
 * covers progress, refresh, empty and offline states, the team choice list with its listener,
 * titles and dialogs, tab and filter state, and starting activities with an extra or a team choice
 * callback.
 */
package com.wi.director.ui.landing;

import android.content.Intent;

import com.wi.director.dao.generated.InternalJob;
import com.wi.director.ui.common.DirectorBaseFragmentActivity;

import java.util.List;

import app.dialog.ChoiceAdapter;

interface LandingView2 extends LandingErrorView {

    void showErrorMessage(String message);

    void showProgressBar();

    void showEmptyState();

    void setRefreshing(boolean refreshing);

    void openIssueList();

    void showTeams(List teams, ChoiceAdapter.ChoiceListener listener);

    void refreshTeams();

    void showTitle(String message);

    void showDialog(String title, String message);

    int getSelectedTabIndex();

    void hideProgressBar();

    String getString(int resId);

    void startActivityWithExtra(Intent data, String key);

    void clearFilters();

    void reloadJobs();

    void showOfflineMessage();

    void dismissDialog();

    void showTeamDetails(InternalJob internalJob);

    void startActivityWithTeamId(List<app.team.Team> teams, Intent intent, int filterIndex, int pageIndex, DirectorBaseFragmentActivity.TeamChoiceCallback callback);
}
