/*
 * Settings presenter built on the template-list loader: each loaded team is added to the result
 * and counted without category filtering, and onResume triggers that load. It forwards refresh
 * requests to the view's refreshSettings and records events as referrers under the view's tracking
 * screen name.
 */
package com.wi.director.ui.settings;

import com.wi.director.account.AccountManager;
import com.wi.director.ui.landing.TemplateListPresenter;

import java.util.List;

import app.task.TaskExecutor;
import app.team.Team;
import tracking.EventTracker;

class SettingsPresenter extends TemplateListPresenter {

    private AccountManager accountManager;
    private EventTracker tracker;

    SettingsPresenter(SettingsView view,
                      TaskExecutor taskExecutor, AccountManager accountManager,
                      EventTracker tracker) {
        super(view, taskExecutor);
        this.accountManager = accountManager;
        this.tracker = tracker;
    }

    /**
     * Each time the screen comes back, the stored teams' templates are read again, so the
     * offline templates entry opens the current list.
     */
    public void onResume() {
        loadOfflineTemplates();
    }

    protected void refreshView() {
        ((SettingsView) view).refreshSettings();
    }

    public void trackEvent(String event) {
        tracker.setReferrer(event, ((SettingsView) view).getTrackScreenName());
    }

    @Override
    protected void onDataLoaded() {

    }

    @Override
    protected void fillResult(LoadResult l, List categories, Team team) {
        // Categories are ignored; every team is kept, and count grows by one per call.
        l.items.add(team);
        ++l.count;

    }
}
