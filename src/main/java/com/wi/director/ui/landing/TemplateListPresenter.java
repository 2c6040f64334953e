/*
 * Loads per-team template data for a landing screen in two steps that both write the same result
 * field. One step reads teams from disk with the account's roles; the other first renews the login
 * token and uses that token's team-to-role map. buildResult walks the teams, and the subclass's
 * fillResult adds each team's entries unless shouldSkip rejects the team; onDataLoaded then
 * signals that new data is ready. register subscribes to event 701 and starts the full reload,
 * after which each 701 event repeats only the disk read. Network failures go through handleError,
 * which can force a re-login.
 */
package com.wi.director.ui.landing;

import android.content.Intent;

import api.error.ErrorCode;
import api.error.SystemException;

import app.auth.rpc.LoginResult;
import app.http.HttpUtils;
import app.jobs2.TeamManager;
import app.net.NetworkErrors;
import app.task.TaskExecutor;
import app.team.Team;
import app.util2.StringUtils;
import app.util2.CollectionUtils;

import com.wi.director.DirectorApp;
import com.wi.director.account.AccountManager;
import com.wi.director.ui.dashboard.OfflineTemplatesListActivity;
import com.wi.director.ui.login.LoginSessions;

import event.bus.EventBus;
import event.bus.EventSubscriber;

import mvp.BasePresenter;

import tracking.EventTrackerBroadcaster;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class TemplateListPresenter<V extends LandingErrorView> extends BasePresenter<V> implements EventSubscriber {
    /**
     * Runs both loads and is shared with subclasses.
     */
    protected final TaskExecutor taskRunner;
    /**
     * Written by whichever load's onSuccess runs last; until one succeeds it is null, which
     * getItems, hasItems and getCount treat as empty.
     */
    private LoadResult result;

    /**
     * Starts at count 0 with an empty list; fillResult adds to both.
     */
    public static class LoadResult {
        public int count = 0;
        public List items = new ArrayList();
    }

    /**
     * Called once for each team that has a non-empty entry in the map and is not skipped.
     */
    protected abstract void fillResult(LoadResult loadResult, List list, Team team);

    /**
     * By default no team is skipped.
     */
    protected boolean shouldSkip(Team team) {
        return false;
    }

    protected abstract void onDataLoaded();

    protected TemplateListPresenter(V landingErrorView, TaskExecutor taskExecutor) {
        super(landingErrorView);
        this.taskRunner = taskExecutor;
    }

    // Token errors always count; an unauthorized error only when its message points at the token
    private boolean isAuthError(ErrorCode errorCode, String message) {
        return errorCode.equals(ErrorCode.TOKEN_EXPIRED) || errorCode.equals(ErrorCode.INVALID_TOKEN) || (errorCode.equals(ErrorCode.UNAUTHORIZED) && StringUtils.isNotEmpty(message) && (message.contains("INVALID_TOKEN") || message.contains("TOKEN_EXPIRED") || message.contains("Auth Required")));
    }

    /**
     * A null team list or a null map gives an empty result. Each team's entries are looked up by
     * its id; for example, teams A and B with only A in the map call fillResult once, for A.
     */
    protected LoadResult buildResult(List list, Map map) {
        LoadResult loadResult = new LoadResult();
        if (list == null || map == null) {
            return loadResult;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Team team = (Team) it.next();
            List teamItems = (List) map.get(team.getId());
            if (!CollectionUtils.isNullOrEmpty(teamItems) && !shouldSkip(team)) {
                fillResult(loadResult, teamItems, team);
            }
        }
        return loadResult;
    }

    protected void loadOfflineTemplates() {
        // The disk read runs on the general pool at ULTRA priority; its failures are dropped and
        // the previous result is kept.
        this.taskRunner.executeTask(new TaskExecutor.MvpTask((LandingErrorView) this.view) {
            private LoadResult loadResult;

            @Override
            protected void doWork() {
                this.loadResult = TemplateListPresenter.this.buildResult(TeamManager.getInstance().loadAllFromDisk(), AccountManager.getInstance().getRoles());
            }

            @Override
            protected void onSuccess() {
                TemplateListPresenter.this.result = this.loadResult;
                TemplateListPresenter.this.onDataLoaded();
            }

            @Override
            protected void onError(Throwable th) {
            }
        }, TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.ULTRA);
    }

    protected void reloadTemplates() {
        // Stored data is requested first and can be shown while the network refresh is still
        // running; the two tasks use separate pools, so the order in which they finish is not
        // fixed.
        loadOfflineTemplates();
        this.taskRunner.executeTask(new TaskExecutor.MvpTask((LandingErrorView) this.view) {
            private LoadResult loadResult;

            @Override
            protected void doWork() throws Exception {
                LoginResult refreshToken;
                try {
                    // A failed token refresh is reported to analytics and rethrown, so onError
                    // still receives it.
                    refreshToken = LoginSessions.refreshToken(false);
                } catch (Throwable th) {
                    DirectorApp.getApp().getAnalyticsTracker().reportError(new EventTrackerBroadcaster.ErrorReport(th));
                    throw th;
                }
                // Roles here come from the fresh token rather than from AccountManager, as they do
                // in the disk read.
                this.loadResult = TemplateListPresenter.this.buildResult(TeamManager.getInstance().refreshAll(), refreshToken.teamIdToTeamRole);
            }

            @Override
            protected void onSuccess() {
                TemplateListPresenter.this.result = this.loadResult;
                TemplateListPresenter.this.onDataLoaded();
            }

            @Override
            protected void onError(Throwable th) {
                // A token failure clears the HTTP auth token and forces a re-login; handleError
                // has already dealt with every other error.
                if (TemplateListPresenter.this.handleError(th)) {
                    HttpUtils.setAuthToken(null);
                    ((LandingErrorView) TemplateListPresenter.this.view).forceRelogin(true);
                }
            }
        }, TaskExecutor.ExecutorPool.NETWORK, TaskExecutor.Priority.NORMAL);
    }

    protected void refresh() {
        reloadTemplates();
    }

    public void register() {
        // Subscribes before reloading, so a 701 event that arrives during the reload also triggers
        // a disk read.
        EventBus.getInstance().subscribe(701, this);
        reloadTemplates();
    }

    public void unregister() {
        EventBus.getInstance().unsubscribe(701, this);
    }

    @Override
    public void onEvent(int eventId, Object obj) {
        // Other event ids are ignored.
        if (701 == eventId) {
            loadOfflineTemplates();
        }
    }

    /**
     * Before any load this returns a new empty list; afterwards it returns the result's own list
     * rather than a copy.
     */
    public List getItems() {
        LoadResult loadResult = this.result;
        if (loadResult == null) {
            return new ArrayList();
        }
        return loadResult.items;
    }

    protected boolean hasItems() {
        LoadResult loadResult = this.result;
        return loadResult != null && !CollectionUtils.isNullOrEmpty(loadResult.items);
    }

    /**
     * The count that fillResult keeps: with the landing screens, the teams that the user may
     * create in or read. 0 before the first load.
     */
    protected int getCount() {
        LoadResult loadResult = this.result;
        return loadResult == null ? 0 : loadResult.count;
    }

    /**
     * Returns true only for token failures that the caller must answer with a re-login. Codes are
     * read only from SystemException. For example, UNAUTHORIZED with the message "no access" is
     * not an auth error, so it is shown and false is returned, while TOKEN_EXPIRED always returns
     * true. Errors NetworkErrors classes as transient are dropped silently.
     */
    protected boolean handleError(Throwable th) {
        if (th == null) {
            return false;
        }
        ErrorCode errorCode = th instanceof SystemException ? ((SystemException) th).getErrorCode() : null;
        if (errorCode == ErrorCode.UNAUTHORIZED || errorCode == ErrorCode.INVALID_TOKEN || errorCode == ErrorCode.TOKEN_EXPIRED) {
            if (isAuthError(errorCode, th.getMessage())) {
                return true;
            }
            ((LandingErrorView) this.view).showError(th);
        } else if (!NetworkErrors.isTransientError(th)) {
            ((LandingErrorView) this.view).showError(th);
        }
        return false;
    }

    /**
     * Passes the current items, which are empty before the first load, to the offline templates
     * screen.
     */
    public Intent createIntent() {
        return OfflineTemplatesListActivity.newIntent(getItems());
    }
}
