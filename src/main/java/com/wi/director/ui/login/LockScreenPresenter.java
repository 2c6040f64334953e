/*
 * Drives the PIN lock screen, running checks as TaskRunner tasks and telling the view what to
 * show. tryAutoUnlock asks FastUserManager whether the active user uses SSO and keeps the answer
 * in pinVerified. unlockWithPin hashes the entered PIN with SecurityPolicy and checks it through
 * AccountManager. After a miss it may fetch the team's PIN from the auth server, store it for the
 * active user and check again. On success, pinVerified is written back as the pin-enabled flag, so
 * its value depends on tryAutoUnlock having finished first. The other methods cover forgot-PIN,
 * switching user and the analytics referrer.
 */
package com.wi.director.ui.login;

import android.content.Intent;

import com.wi.common.security.SecurityPolicy;
import com.wi.director.R;
import com.wi.director.account.AccountManager;

import app.net.NetworkManager;
import app.jobs2.FastUserManager;
import app.jobs2.TemplateSyncManager;
import app.mapping.ClientFactory;
import app.messages2.SignalClient;
import app.task.TaskRunner;
import app.util.UIUtils;

import endpoints.EndpointProvider;

import logger.SdkLogger;

import mvp.BasePresenter;

import pin.PinDetailView;

import tracking.EventTracker;

public class LockScreenPresenter extends BasePresenter {

    /**
     * Zero means no remote PIN refresh has been tried yet. Otherwise it holds the epoch
     * milliseconds of the last allowed attempt.
     */
    private long lastAttemptTime;
    private boolean fromUserSwitching;
    /**
     * Stays false until the background work of tryAutoUnlock has finished.
     */
    private boolean pinVerified;
    private SdkLogger LOG = new SdkLogger("LockScreenPresenter");
    protected AccountManager accountManager;
    private SecurityPolicy securityPolicy;
    private TaskRunner taskRunner;
    private NetworkManager connectivity;
    private SignalClient signalClient;
    private FastUserManager keyManager;
    private EndpointProvider sessionInfo;
    private EventTracker analytics;
    private TemplateSyncManager localDataStore;

    public LockScreenPresenter(PinDetailView view, AccountManager accountManager, SecurityPolicy securityPolicy, TaskRunner taskRunner, NetworkManager connectivity, SignalClient signalClient, FastUserManager keyManager, EndpointProvider sessionInfo, EventTracker analytics, TemplateSyncManager localDataStore) {
        super(view);
        this.accountManager = accountManager;
        this.securityPolicy = securityPolicy;
        this.taskRunner = taskRunner;
        this.connectivity = connectivity;
        this.signalClient = signalClient;
        this.keyManager = keyManager;
        this.sessionInfo = sessionInfo;
        this.analytics = analytics;
        this.localDataStore = localDataStore;
    }

    // Allows a remote PIN refresh at most once per minute.
    private boolean shouldRefreshPin() {
        // Worked example: last attempt at 100000, now 150000, the gap of 50000 is not over 60000,
        // so false. At 160001 it returns true and the timestamp moves. The stamp is set before any
        // fetch runs, so a fetch that fails still uses up the minute.
        if (this.lastAttemptTime == 0L || (this.lastAttemptTime > 0L && System.currentTimeMillis() - this.lastAttemptTime > 60000L)) {
            this.lastAttemptTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    private void resetSignalClient() {
        // Stopping first makes this a restart. Only startConnectionCheck is guarded, so a failure
        // there is logged and the unlock goes on.
        this.signalClient.stopConnectionCheck();
        try {
            this.signalClient.startConnectionCheck();
        } catch (Throwable t) {
            this.LOG.errorWithCauseMessage("Error: ", t);
        }
    }

    public void tryAutoUnlock() {
        TaskRunner.MvpTask task = new TaskRunner.MvpTask((PinDetailView) this.view) {
            @Override
            protected void onError(Throwable error) {
                LockScreenPresenter.this.LOG.logError(error);
            }

            @Override
            protected void onSuccess() {
                ((PinDetailView) LockScreenPresenter.this.view).showContent();
            }

            @Override
            protected void doWork() {
                // The content is shown on success whatever the result is. The result only matters
                // later, when unlockWithPin stores it as the pin-enabled flag.
                LockScreenPresenter.this.pinVerified =
                  LockScreenPresenter.this.keyManager.usesSsoById(LockScreenPresenter.this.accountManager.getActiveUserId());
            }
        };

        this.taskRunner.executeTask(task, TaskRunner.ExecutorPool.GENERAL, TaskRunner.Priority.NORMAL);
    }

    public String getTitleMessage() {
        return UIUtils.getString(R.string.continue_as, accountManager.getDisplayName())
          + "\n"
          + UIUtils.getString(R.string.enter_pin_to_unlock);
    }

    public boolean getFromUserSwitching() {
        return this.fromUserSwitching;
    }

    public boolean getPinVerified() {
        return this.pinVerified;
    }

    public void forgotPin() {
        // Online, the event is tracked and the empty state is shown. Offline, the view shows a
        // detail message that the reset is unavailable.
        if (this.connectivity.isOnline()) {
            trackEvent("FUS_forgot_pin_used");
            ((PinDetailView) this.view).showEmpty();
            return;
        }
        ((PinDetailView) this.view).showDetail(UIUtils.getString(R.string.unavailable_offline),
          UIUtils.getString(R.string.connect_to_reset));
    }

    public void switchUser() {
        // Resets user data and sets the SSO flag to true, the same steps
        // LoginSessions.logoutAccount takes for an active user when pin lock is on.
        this.accountManager.resetUserData();
        this.accountManager.setSsoFlag(Boolean.valueOf(true));
        trackEvent("FUS_switch_user_used");
        ((PinDetailView) this.view).showRetry();
    }

    public void setFromUserSwitching(boolean fromUserSwitching) {
        this.fromUserSwitching = fromUserSwitching;
    }

    public void trackEvent(String eventContext) {
        // The referrer pairs the event name with the screen name that the current view reports.
        this.analytics.setReferrer(eventContext, ((PinDetailView) this.view).getTrackScreenName());
    }

    public void handleIntent(Intent intent) {
        // A missing extra counts as false.
        setFromUserSwitching(intent.getBooleanExtra("isFromUserSwitching", false));
    }

    public void unlockWithPin(final String enteredPin) {
        TaskRunner.MvpTask task = new TaskRunner.MvpTask((PinDetailView) this.view) {

            // Per-task result, written in doWork and read in onSuccess.
            boolean pinCorrect;

            @Override
            protected void onStart() {
                super.onStart();
                ((PinDetailView) LockScreenPresenter.this.view).showProgress();
            }

            @Override
            protected void onError(Throwable error) {
                ((PinDetailView) LockScreenPresenter.this.view).hideProgress();
                LockScreenPresenter.this.LOG.logError(error);
                ((PinDetailView) LockScreenPresenter.this.view).showRefresh();
            }

            @Override
            protected void onSuccess() {
                ((PinDetailView) LockScreenPresenter.this.view).hideProgress();
                if (pinCorrect) {
                    // Success path in order: clear the SSO flag, mark the PIN as set, restart the
                    // signal connection check, clear account data and last sync, record the event,
                    // store pin-enabled, refresh OIDC states, then schedule the initial sync once
                    // last sync has been cleared.
                    LockScreenPresenter.this.accountManager.setSsoFlag(Boolean.valueOf(false));
                    LockScreenPresenter.this.accountManager.setPinEmpty(false);
                    LockScreenPresenter.this.resetSignalClient();
                    LockScreenPresenter.this.accountManager.clearAccountData();
                    LockScreenPresenter.this.accountManager.clearLastSync();
                    LockScreenPresenter.this.trackEvent("FUS_session_unlocked_with_pin");
                    // Uses the field set by tryAutoUnlock. It is still false if that task has not
                    // completed.
                    LockScreenPresenter.this.accountManager.setPinEnabled(Boolean.valueOf(pinVerified));
                    LockScreenPresenter.this.accountManager.refreshAllOidcStates();
                    LockScreenPresenter.this.localDataStore.scheduleInitialSync();
                    ((PinDetailView) LockScreenPresenter.this.view).hideRefresh();
                    return;
                }
                LockScreenPresenter.this.trackEvent("FUS_pin_error_triggered");
                ((PinDetailView) LockScreenPresenter.this.view).showRefresh();
            }

            @Override
            protected void doWork() {
                // Only the hashed form is compared, so the stored PIN must be a hash made by the
                // same policy.
                String processedPin = LockScreenPresenter.this.securityPolicy.hashPin(enteredPin);
                this.pinCorrect = LockScreenPresenter.this.accountManager.verifyPin(processedPin);
                // Short-circuit order matters: shouldRefreshPin runs before isOnline. A miss while
                // offline therefore still uses up the minute. For example, a wrong PIN offline at
                // 0 s and another online at 30 s give no remote fetch.
                if (!pinCorrect && LockScreenPresenter.this.shouldRefreshPin() && LockScreenPresenter.this.connectivity.isOnline()) {
                    // The team's remote PIN is fetched and stored under the active user id, where
                    // verifyPin reads it.
                    String userId = LockScreenPresenter.this.accountManager.getTeamId();
                    String remotePin = ClientFactory.newPollClient(LockScreenPresenter.this.sessionInfo.getAuthUrl())
                      .getPinForUser(userId);
                    // The server value replaces the active user's stored hash before the second
                    // check, whether or not that check passes.
                    LockScreenPresenter.this.keyManager.setPinHashById(LockScreenPresenter.this.accountManager.getActiveUserId(), remotePin);
                    this.pinCorrect = LockScreenPresenter.this.accountManager.verifyPin(processedPin);
                }
            }
        };

        // Unlock runs on the USER pool at HIGH priority, while tryAutoUnlock uses GENERAL at
        // NORMAL.
        this.taskRunner.executeTask(task, TaskRunner.ExecutorPool.USER, TaskRunner.Priority.HIGH);
    }
}
