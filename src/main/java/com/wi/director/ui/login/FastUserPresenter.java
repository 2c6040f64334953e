package com.wi.director.ui.login;

import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.AccountRecord;

import java.util.List;

import app.jobs2.FastUserManager;
import app.jobs2.TeamInfoManager;
import app.messages2.SignalClient;
import app.net.NetworkManager;
import app.task.TaskExecutor;
import app.task.TaskRunner;
import app.util.UIUtils;
import mvp.BasePresenter;
import pin.PinListView;
import tracking.EventTracker;

/**
 * Presenter of the switch-user screen: it lists the users kept signed in on this device, puts the
 * current user in the background, brings a chosen user back, and lets another user sign in while
 * the team's limit of kept users allows it.
 */
public class FastUserPresenter extends BasePresenter<PinListView> {

    final AccountManager accountManager;
    private final TaskRunner taskRunner;
    private final FastUserManager fastUsers;
    private final NetworkManager network;
    private final SignalClient signalClient;
    private final EventTracker tracker;
    private final TeamInfoManager teams;

    public FastUserPresenter(PinListView view, AccountManager accountManager, TaskRunner taskRunner,
                             FastUserManager fastUsers, NetworkManager network, SignalClient signalClient,
                             EventTracker tracker, TeamInfoManager teams) {
        super(view);
        this.accountManager = accountManager;
        this.taskRunner = taskRunner;
        this.fastUsers = fastUsers;
        this.network = network;
        this.signalClient = signalClient;
        this.tracker = tracker;
        this.teams = teams;
    }

    /**
     * Shows the kept users; with none kept, goes straight on to sign-in.
     */
    public void loadFastUsers() {
        view.showProgress();
        taskRunner.executeTask(new TaskExecutor.MvpTask(view) {
            List users;

            @Override
            protected void doWork() {
                users = fastUsers.getAllUsers();
            }

            @Override
            protected void onSuccess() {
                view.hideProgress();
                if (users == null || users.isEmpty()) {
                    view.showEmpty();
                } else {
                    view.showList(users);
                }
            }

            @Override
            protected void onError(Throwable error) {
                view.hideProgress();
                view.showItem(UIUtils.getString4(R.string.error_str), error.getMessage());
            }
        }, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.HIGH);
    }

    /**
     * Puts the current user in the background: their pushes stop and the app shows the lock
     * screen for whoever comes next. Their account stays kept on the device.
     */
    public void logOut() {
        signalClient.setPaused(true);
        accountManager.resetUserData();
        tracker.trackScreen("Switch_user");
    }

    /**
     * Makes the chosen kept user the active one again, with their saved session.
     */
    public void restoreFastUser(final AccountRecord user) {
        view.showProgress();
        taskRunner.executeTask(new TaskExecutor.MvpTask(view) {
            boolean restored;

            @Override
            protected void doWork() {
                accountManager.setActiveUserId(user.getHost());
                restored = accountManager.restoreUserState(user.getHost());
            }

            @Override
            protected void onSuccess() {
                view.hideProgress();
                if (restored) {
                    signalClient.setPaused(!network.isOnline());
                    view.showRefreshed();
                } else {
                    view.showItem(UIUtils.getString4(R.string.error_str),
                            UIUtils.getString4(R.string.unable_to_login));
                }
            }

            @Override
            protected void onError(Throwable error) {
                view.hideProgress();
                view.showItem(UIUtils.getString4(R.string.error_str), error.getMessage());
            }
        }, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.HIGH);
    }

    /**
     * Another user may sign in only while fewer users than the team allows are kept.
     */
    public void checkMaxFastUsers() {
        int max = teams.getPinLockMaxUsers(accountManager.getFirstTeamId());
        fastUsers.setUserLimit(max);
        if (fastUsers.isUserLimitReached()) {
            view.showItem(UIUtils.getString4(R.string.max_users_title),
                    UIUtils.getString4(R.string.max_users_message, max));
        } else {
            view.showEmpty();
        }
    }
}
