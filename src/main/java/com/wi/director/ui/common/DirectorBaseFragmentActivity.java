package com.wi.director.ui.common;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.daimajia.easing.Glider;
import com.daimajia.easing.Skill;
import com.google.android.material.snackbar.Snackbar;
import com.wi.common.BaseApplication;
import com.wi.common.scan.PhoneScannerActivity;
import com.wi.common.ui.BaseFragmentActivity;
import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.persistence.DirectorContentProvider;
import com.wi.director.persistence.JobSync;
import com.wi.director.ui.login.LoginActivity;
import com.wi.director.ui.login.SetPinActivity;
import com.wi.director.ui.login.SwitchUserActivity;
import com.wi.director.ui.login.WebSSOActivity;

import app.auth.logout.BrowserLogoutManager;
import app.dialog.ChoiceDialog;
import app.dialog.ChoiceListDialog;
import app.dialog.ConfirmationCallback;
import app.dialog.ConfirmationDialog;
import app.dialog.DeveloperOptionsDialog;
import app.dialog.MessageDialog;
import app.dialog.NoOpDialogListener;
import app.dialog.ParsableListAdapter;
import event.bus.EventBus;
import event.bus.EventSubscriber;
import flavor.BuildFlavor;
import logger.CrashlyticsHelper;
import mvp.BasePresenter;
import app.net.NetworkManager;
import session.UserSession;
import app.permission.PermissionsHelper;
import app.permission.ThemeColors;
import sync.SyncItem;
import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;
import app.team.Team;
import app.util2.AppInfo;
import app.util2.BitmapLoader;
import tools.ReflectionUtils;
import app.util2.ToastUtils;
import tracking.EventTracker;
import app.util.ResultHandler;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * P is the presenter type that createPresenter builds at the end of onCreate and onDestroy
 * destroys; subclasses change behaviour mainly by overriding the hooks near the end of the class,
 * such as requireLogin, requireLoginAlways, requiredPermissions and createPresenter.
 */
public abstract class DirectorBaseFragmentActivity<P extends BasePresenter> extends BaseFragmentActivity {
    public static final int REQUIRED_PERMISSIONS_REQUEST_CODE = 255;
    public static final int NON_REQUIRED_PERMISSIONS_REQUEST_CODE = 254;
    /**
     * Set to true after onSaveInstanceState and cleared by onStart, onNewIntent and
     * onRestoreInstanceState; while it is true, isAlive returns false, so progress dialogs, the
     * scanner request and bottom sheets are skipped.
     */
    protected boolean isInSaveInstanceState= false;

    protected static final int BASE_DIALOG_COUNT = 4;
    /**
     * The four ids count down from BASE_DIALOG_COUNT, giving 0, 1, 2 and 3; String.valueOf turns
     * each one into a fragment tag, so DIALOG_CONFIRMATION is shown under the tag "1" and
     * killDialog can find it again.
     */
    protected static final int DIALOG_ERROR_MESSAGE = BASE_DIALOG_COUNT - 4;
    protected static final int DIALOG_CONFIRMATION = BASE_DIALOG_COUNT - 3;
    protected static final int DIALOG_CHOICE_INPUT = BASE_DIALOG_COUNT - 2;
    protected static final int DIALOG_DEVELOPER_OPTIONS = BASE_DIALOG_COUNT - 1;
    protected static final String DIALOG_CHOOSE_TEAM = "dialog_choose_team";

    /**
     * Empty default returned by requiredPermissions, so onResume requests nothing unless a
     * subclass overrides it.
     */
    protected static final String []NO_PERMISSIONS = {};

    /**
     * Created in onCreate; besides permission requests it also holds the actions queued by
     * runOnResume and shows the error dialogs.
     */
    public PermissionsHelper permissionsHelper;
    protected ThemeColors customColorWrapper;
    public EventTracker eventsTracker;
    /**
     * Stays null when createPresenter is not overridden, or when onCreate returns early for the
     * login redirect; onDestroy checks for null before destroying it.
     */
    protected P presenter;

    //region Identification

    public String getTrackScreenName() {
        return "";
    }

    @Override
    protected String getMainComponentName() {
        // Every subclass reports the base class name here unless it overrides this method.
        return DirectorBaseFragmentActivity.class.getSimpleName();
    }

    //endregion

    protected void setCustomActionBar(View customView, boolean showHome) {
        // Without a support action bar this method does nothing, including the colour update.
        ActionBar actionBar = getSupportActionBar();
        if(actionBar == null) {
            return;
        }

        actionBar.setDisplayShowHomeEnabled(showHome);
        actionBar.setHomeButtonEnabled(showHome);
        actionBar.setDisplayHomeAsUpEnabled(showHome);
        // The title is hidden so the custom view is the only content of the bar.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(customView);

        // customColorWrapper is assigned in onCreate, so this must not be called before
        // super.onCreate has run; the same colour is passed for both the action bar and the status
        // bar.
        int  primaryB = customColorWrapper.primaryBColor();

        updateActionAndStatusBarColor(primaryB, primaryB);
    }

    protected void setActionBar(int titleStringId) {
        setActionBar(getString(titleStringId));
    }

    /**
     * Standard titled bar with an up arrow; the up button's content description uses the back
     * string, and the home click itself is handled in onOptionsItemSelected.
     */
    protected void setActionBar(String title) {
        ActionBar actionBar = getSupportActionBar();
        if(actionBar == null) {
            return;
        }

        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(false);

        actionBar.setHomeActionContentDescription(R.string.back);
        actionBar.setTitle(title);

        int primaryB = customColorWrapper.primaryBColor();
        updateActionAndStatusBarColor(primaryB, primaryB);
    }

    /**
     * Turns off the home/back button and the title of the action bar.
     */
    protected void setMainTabActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if(actionBar == null) {
            return;
        }

        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(false);

        // The main tab screens still get the primary colour even though every bar element is
        // turned off.
        int primaryB = customColorWrapper.primaryBColor();
        updateActionAndStatusBarColor(primaryB, primaryB);
    }

    /**
     * Routes the helper's grant callback to handlePermissionsGranted, which notifies the listener
     * and then clears the helper's callbacks.
     */
    private PermissionsHelper.PermissionCallback permissionsHelperCallback = this::handlePermissionsGranted;
    /**
     * Read from DirectorApp when the activity object is constructed, so the application must
     * already be set up by then.
     */
    private final SyncItem syncEvent = DirectorApp.getApp().getSyncItem();
    /**
     * One fixed listener instance, so the removeListener calls in onDestroy and
     * finishSyncAndSignOut remove the same object that checkPendingSync added.
     */
    private final SyncItem.SyncItemListener syncCompletionObserver = this::onSyncCompleted;
    /**
     * The single progress dialog shared by every startProgress call; it is set back to null
     * whenever stopProgress or onDestroy dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * Subscribed to event types 8 and 700 in onResume and unsubscribed in onPause, so events only
     * reach the activity while it is in the foreground; only type 8 is acted on.
     */
    private EventSubscriber eventNotification = new EventSubscriber() {
        @Override
        public void onEvent(int eventType, Object object) {
            if(eventType == 8) {
                AccountManager accountManager = AccountManager.getInstance();
                // A relogin is forced only for a logged-in user on a screen whose
                // requireLoginAlways is true, and only when auto login is not allowed; otherwise
                // the skip is just logged.
                if(accountManager.isLoggedIn() && requireLoginAlways()) {
                    if(!accountManager.isAutoLoginAllowed()) {
                        forceRelogin(accountManager.isInLockout());
                    } else {
                        logger.info("Skip force relogin as signing out user " +
                                accountManager.getActiveUserId());
                    }
                }
            }
        }
    };

    /**
     * Called after the chosen team id has been put into the intent and before the activity is
     * started, so the callback can still add extras to it.
     */
    public interface TeamChoiceCallback {
        void onTeamChosen(String teamId, Intent intent);
    }

    //region Animation methods
    public abstract static class SimpleAnimatorListener implements Animator.AnimatorListener {
        protected SimpleAnimatorListener() {
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * Each animator and the whole set run for 300 ms.
     */
    protected final long ANIMATION_DURATION = 300l;
    protected final Skill easeInFuction = Skill.QuadEaseIn;
    protected final Skill easeOutFuction = Skill.QuadEaseOut;

    /**
     * viewToShow enters from the left while viewToHide leaves to the right. Travel is the parent
     * width minus viewToShow's left, for example 1080 - 0 = 1080 px. An unlaid-out parent of width
     * 0 gives a fade with no slide. On cancel, viewToHide is left visible and viewToShow hidden.
     */
    protected void animateSlideOutToEndSlideInFromStart(final View viewToHide, final View viewToShow) {
        // Both views are made visible first so that both are drawn while they cross.
        viewToHide.setVisibility(View.VISIBLE);
        viewToShow.setVisibility(View.VISIBLE);

        // The parent must be a laid-out ViewGroup; the cast fails for any other kind of parent.
        ViewGroup parent = (ViewGroup) viewToShow.getParent();
        int parentWidth = parent.getWidth();
        final int showAmount = parentWidth - viewToShow.getLeft();

        AnimatorSet set = new AnimatorSet();

        // Glider wraps each ObjectAnimator with the easing curve: ease-in for the view that
        // enters, ease-out for the view that leaves.
        Animator animator1 = Glider.glide(easeInFuction, ANIMATION_DURATION,
                ObjectAnimator.ofFloat(viewToShow, "alpha", 0f, 1f));
        Animator animator2 = Glider.glide(easeInFuction, ANIMATION_DURATION,
                ObjectAnimator.ofFloat(viewToShow, "translationX", -showAmount, 0f));

        Animator animator3 = Glider.glide(easeOutFuction, ANIMATION_DURATION,
                ObjectAnimator.ofFloat(viewToHide, "alpha", 1f, 0f));
        Animator animator4 = Glider.glide(easeOutFuction, ANIMATION_DURATION,
                ObjectAnimator.ofFloat(viewToHide, "translationX", 0f, showAmount));

        set.playTogether(animator1, animator2, animator3, animator4);
        set.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                viewToShow.setVisibility(View.VISIBLE);
                viewToHide.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                viewToHide.setVisibility(View.VISIBLE);
                viewToShow.setVisibility(View.INVISIBLE);
            }
        });
        // AnimatorSet.setDuration applies this value to every child, which here matches the
        // duration each child was already given.
        set.setDuration(ANIMATION_DURATION);
        set.start();
    }

    /**
     * Mirror of the slide above, but travel is measured from viewToHide's left: with a parent of
     * width 1080 and left 0, viewToHide moves to -1080 while viewToShow starts at +1080. A cancel
     * runs the end handler, so the final visibility is the same as after a full run.
     */
    protected void animateSlideOutToStartSlideInFromEnd(final View viewToHide, final View viewToShow) {
        viewToHide.setVisibility(View.VISIBLE);
        viewToShow.setVisibility(View.VISIBLE);

        ViewGroup parent = (ViewGroup) viewToHide.getParent();
        int parentWidth = parent.getWidth();
        final int showAmount = parentWidth - viewToHide.getLeft();

        AnimatorSet set = new AnimatorSet();

        Animator animator3 = Glider.glide(easeOutFuction, ANIMATION_DURATION,
                ObjectAnimator.ofFloat(viewToHide, "alpha", 1f, 0f));
        Animator animator4 = Glider.glide(easeOutFuction, ANIMATION_DURATION,
                ObjectAnimator.ofFloat(viewToHide, "translationX", 0f, -showAmount));

        Animator animator1 = Glider.glide(easeInFuction, ANIMATION_DURATION,
                ObjectAnimator.ofFloat(viewToShow, "alpha", 0f, 1f));
        Animator animator2 = Glider.glide(easeInFuction, ANIMATION_DURATION,
                ObjectAnimator.ofFloat(viewToShow, "translationX", showAmount, 0f));


        set.playTogether(animator1, animator2, animator3, animator4);
        set.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                viewToHide.setVisibility(View.INVISIBLE);
                viewToShow.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                onAnimationEnd(animation);
            }
        });
        set.setDuration(ANIMATION_DURATION);
        set.start();
    }

    //endregion

    public Snackbar showSnackBar(final ItemInfo item) {
        // Returns null when there is no content view or no item, so callers that keep the returned
        // Snackbar must check for null.
        final View rootView = findViewById(android.R.id.content);
        if (rootView == null || item == null) {
            return null;
        }
        // title becomes the text and selectedIndex is passed as the Snackbar duration.
        Snackbar snackbar = Snackbar.make(rootView, item.title,
                item.selectedIndex);
        // An action is added only when summary is set; tapping it calls attachToActivity unless
        // the activity has already been destroyed.
        if (item.summary != null) {
            snackbar.setAction(item.summary, view -> {
                if (isActivityDestroyed()) {
                    return;
                }
                item.attachToActivity(DirectorBaseFragmentActivity.this);
            });

            // position is used as the action text colour; 0 keeps the default colour.
            if (item.position != 0) {
                snackbar.setActionTextColor(item.position);
            }
        }

        snackbar.show();
        return snackbar;
    }

    public void showSnackBar(final String message) {
        ItemInfo item = new ItemInfo();
        item.title = message;
        showSnackBar(item);
    }

    public void showSnackBarWithOk(final String message) {
        ItemInfo item = new ItemInfo();
        item.title = message;
        item.summary = getString(R.string.ok_str);
        // A long duration together with an OK action, where showSnackBar(String) sets neither.
        item.selectedIndex = Snackbar.LENGTH_LONG;

        showSnackBar(item);
    }

    /**
     * Marks that a confirmation dialog is showing; each outcome of the dialog and a failed show
     * clear it again.
     */
    private boolean showingConfirmationDialog;

    //region Identification

    public Map<String, String> addTrackProperties(Map<String, String> props) {
        // Changes the given map and returns that same map; userId is added only when an active
        // user exists.
        String accountId = AccountManager.getInstance().getActiveUserId();
        if(accountId != null) {
            props.put("userId", accountId);
        }
        return props;
    }

    /**
     * Hook for fragments; the base version returns the map unchanged.
     */
    public Map<String, String> addTrackPropertiesForFragments(Map<String, String> props) {
        return props;
    }

    public EventTracker getEventsTracker() {
        return eventsTracker;
    }

    //endregion

    //region Lifecycle

    @Override
    protected void onCreate(Bundle bundle) {
        // The order below matters: helpers and colours are set up before the login check,
        // user-specific work comes after it, and the presenter is created last.
        super.onCreate(bundle);

        // Launched as the main entry point: flush pending analytics events.
        if(getIntent() != null && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            // Only an ACTION_MAIN launch dispatches pending analytics.
            DirectorApp.getApp().getAnalyticsTracker().dispatch();
        }

        BaseApplication.getInstance().getSession()
                .logLifecycleEvent(CrashlyticsHelper.LifecycleEvent.ACTIVITY_ON_CREATE, getClassName());

        permissionsHelper = new PermissionsHelper(this, getClassName(), permissionsHelperCallback);
        customColorWrapper = new ThemeColors(this);
        eventsTracker = DirectorApp.getApp().getAnalyticsTracker();

        // Restore the active user before anything reads user data.
        AccountManager accountManager = AccountManager.getInstance();
        // A new UserSession is attached only when the active user is restored and is still logged
        // in.
        if(accountManager.restoreActiveUser() && accountManager.isLoggedIn()) {
            accountManager.setSession(new UserSession());
        }
        // With neither a fast user nor a logged-in user on a screen that needs a login, the
        // activity opens login and finishes; the return skips the sync, the lock check and
        // presenter creation, so presenter stays null.
        if(!accountManager.isFastUserOrLoggedIn() && requireLogin()) {
            ToastUtils.showToast(getString(R.string.unauthorized));
            startLogin();
            finish();
            return;
        }

        // Runs on a background pool; its result may later open SetPinActivity or start sign-out.
        syncUserRecord(this);

        checkSessionLock();

        // The saved-state bundle is passed on so the presenter can restore from it; on a fresh
        // start it is null.
        presenter = createPresenter(bundle);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        BaseApplication.getInstance().getSession()
                .logLifecycleEvent(CrashlyticsHelper.LifecycleEvent.ACTIVITY_ON_RESTART, getClassName());

        // Coming back from the stopped state checks the lock again, which onResume does not do.
        checkSessionLock();
    }

    /**
     * Nothing happens when shouldTrackUserInteraction is false. A blocked account goes to
     * SwitchUserActivity and this activity finishes; otherwise, outside wearable builds, a locked
     * device or a pending sync opens the lock screen while this activity stays in the stack.
     */
    private void checkSessionLock() {
        if(!shouldTrackUserInteraction()) {
            return;
        }

        AccountManager accountManager = AccountManager.getInstance();
        if(accountManager.isBlocked()) {
            startActivity(new Intent(this, SwitchUserActivity.class));
            finish();
        } else if(!BuildFlavor.isWearable() &&
                (accountManager.isDeviceLocked() || accountManager.shouldSync())) {
            startLockScreen(/*trackEvents*/false);
        }
    }

    /**
     * Skipped for LoginActivity, for screens that do not track user interaction and when no one is
     * logged in; otherwise the work runs on the USER pool at HIGH priority.
     */
    private void syncUserRecord(final Context context) {
        if(context instanceof LoginActivity) {
            // Nothing to do for the login activity
        } else if(!shouldTrackUserInteraction()) {
            // Nothing to do
        } else if(!BaseApplication.getInstance().isLoggedIn()) {
            // Nothing to do
        } else {
            // Off loading to background to avoid blocking the main thread
            ThreadPoolTaskExecutor.getInstance().executeTask(new TaskExecutor.Task() {
                // Written on the background thread and read in onPostExecute; it stays false
                // unless the re-pin branch in fetchUserRecord runs.
                boolean loggedIn;

                // Does nothing when hasPinFor is already true. Otherwise it saves a null logged-in
                // user and checks again: with still no pin, it goes on to checkPendingSync; with a
                // pin now present, it re-pins and records the login state for onPostExecute.
                private void fetchUserRecord() {
                    AccountManager accountManager = AccountManager.getInstance();
                    if (!accountManager.hasPinFor()) {
                        accountManager.saveLoggedInUser(null);
                        if (!accountManager.hasPinFor()) {
                            checkPendingSync(context);
                            return;
                        }
                        accountManager.rePinIfSet();
                        loggedIn = BaseApplication.getInstance().isLoggedIn();
                    }
                }

                @Override
                protected void runInBackground() {
                    try {
                        fetchUserRecord();
                    } catch(Throwable throwable) {
                        logger.logErrorWithCause("Error on fetching FUS user record.", throwable);
                        signOut(context);
                    }
                }

                @Override
                protected void onPostExecute() {
                    // SetPinActivity opens only when the re-pin branch ran and the user was still
                    // logged in afterwards.
                    if(loggedIn) {
                        showSetPin();
                    }
                }
            }, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.HIGH);
        }
    }

    /**
     * Logs out the current user, through the browser end-session flow for SSO users.
     */
    private void signOut(final Context context) {
        AccountManager accountManager = AccountManager.getInstance();
        if(accountManager.isSsoUser()) {
            // Set before the browser flow starts so that onActivityResult knows to wipe data when
            // the web logout activity returns.
            needBrowserEndSession = true;
            endOidcSession(context);
        } else {
            clearDataAndRestart(context);
        }
    }

    /**
     * The manager is null after onStop disposes it, so it is recreated on demand; if it is still
     * null, the user is logged out locally without the browser step.
     */
    private void endOidcSession(Context context) {
        if(oidcAuthenticationManager == null) {
            recreateAuthorizationService();
        }
        if(oidcAuthenticationManager != null) {
            // The logout result comes back through this callback and is handled by
            // onOidcLogoutResult.
            oidcAuthenticationManager.signOut((error, logoutUri) -> {
                onOidcLogoutResult(context, error, logoutUri);
            });
        } else {
            clearDataAndRestart(context);
        }
    }

    /**
     * Every sign-out path ends here: user data is wiped on the USER pool, then the app restarts
     * from onPostExecute using the given context.
     */
    private void clearDataAndRestart(final Context context) {
        // Off load data wiping to the background
        ThreadPoolTaskExecutor.getInstance().executeTask(new TaskExecutor.Task() {
            private final DirectorApp app = DirectorApp.getApp();

            @Override
            protected void runInBackground() {
                app.clearUserData();
            }

            @Override
            protected void onPostExecute() {
                app.restartApp(context);
            }
        }, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.HIGH);
    }

    /**
     * Acts only when NetworkManager reports a slow network; otherwise neither branch runs and
     * nothing further happens. With no pending job ids, it signs out straight from the background
     * task; with pending jobs, onPostExecute waits for the sync instead.
     */
    private void checkPendingSync(final Context context) {
        ThreadPoolTaskExecutor.getInstance().executeTask(new TaskExecutor.Task() {
            boolean hasPendingJobs;

            @Override
            protected void runInBackground()  {
                if(NetworkManager.getInstance().isSlow()) {
                    hasPendingJobs = !JobSync.listAllJobIds(false, null).isEmpty();
                    if(!hasPendingJobs) {
                        signOut(context);
                    }
                }
            }

            @Override
            protected void onPostExecute() {
                // Wait for the pending jobs to sync before signing out
                if(hasPendingJobs) {
                    startProgress(getResources().getString(R.string.please_wait_for_sync));
                    // onSyncCompleted decides when the wait is over and then signs out through
                    // finishSyncAndSignOut.
                    syncEvent.addListener(syncCompletionObserver);
                }
            }
        }, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.HIGH);
    }

    /**
     * isLockout is always true here, and alreadyLockedOut carries the caller's flag; this activity
     * is not finished, so it stays beneath the login screen.
     */
    protected void forceRelogin(boolean triggeredLockout) {
        startActivity(new Intent(this, DirectorApp.getApp().getLoginActivityClass())
                .putExtra("isLockout", true)
                .putExtra("alreadyLockedOut", triggeredLockout));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The authorization service exists only between onStart and onStop, because onStop
        // disposes it.
        recreateAuthorizationService();
        isInSaveInstanceState = false;
        // Logged after the flag is cleared, matching the other lifecycle log calls.
        BaseApplication.getInstance().getSession()
            .logLifecycleEvent(CrashlyticsHelper.LifecycleEvent.ACTIVITY_ON_START, getClassName());
    }

    private static void flushProviderData() {
        DirectorContentProvider.saveUrlMap(BaseApplication.getAppContext());
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        // Flush the provider data while disk operations are permitted on the main thread.
        permitDiskOperations(DirectorBaseFragmentActivity::flushProviderData, true);

        // The flag is raised after super has saved state; from here until onStart, onNewIntent or
        // onRestoreInstanceState, isAlive returns false.
        super.onSaveInstanceState(bundle);
        isInSaveInstanceState = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        BaseApplication.getInstance().getSession()
                .logLifecycleEvent(CrashlyticsHelper.LifecycleEvent.ACTIVITY_ON_RESUME, getClassName());

        // The required permissions are requested on every resume unless the helper has recorded a
        // denial; this overload uses finishOnDeny true, so denying finishes the screen.
        if (!permissionsHelper.isPermissionDenied()) {
            checkAndRequestPermissions(true, requiredPermissions());
        }
        // Runs the actions queued through runOnResume.
        permissionsHelper.runPendingActions();
        // This lockout check runs on every resume and depends only on requireLogin, not on
        // requireLoginAlways or the event bus.
        if(AccountManager.getInstance().isInLockout() && requireLogin()) {
            // The user was locked out, so a new login is needed.
            forceRelogin(true/*locked out*/);
        }
        // The same subscriber instance must be used here and in onPause, so that unsubscribe
        // removes what subscribe added.
        EventBus.getInstance().subscribe(8, eventNotification);
        EventBus.getInstance().subscribe(700, eventNotification);
    }

    /**
     * The action is queued in permissionsHelper, and onResume drains the queue through
     * runPendingActions.
     */
    protected void runOnResume(Runnable onResume) {
        permissionsHelper.addPendingAction(onResume);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaseApplication.getInstance().getSession()
                .logLifecycleEvent(CrashlyticsHelper.LifecycleEvent.ACTIVITY_ON_PAUSE, getClassName());
        EventBus.getInstance().unsubscribe(8, eventNotification);
        EventBus.getInstance().unsubscribe(700, eventNotification);
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Clears the saved-state flag so isAlive can return true again for the new intent.
        isInSaveInstanceState = false;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        isInSaveInstanceState = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with recreateAuthorizationService in onStart.
        disposeAuthorizationService();
        BaseApplication.getInstance().getSession()
            .logLifecycleEvent(CrashlyticsHelper.LifecycleEvent.ACTIVITY_ON_STOP, getClassName());
    }

    @Override
    protected void onDestroy() {
        BaseApplication.getInstance().getSession()
            .logLifecycleEvent(CrashlyticsHelper.LifecycleEvent.ACTIVITY_ON_DESTROY, getClassName());
        // stopProgress does nothing once isAlive is false, so the explicit dismiss below still
        // closes a dialog left open after state was saved.
        stopProgress();
        if(progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // Removing the listener stops a later sync completion from running sign-out on a destroyed
        // activity.
        syncEvent.removeListener(syncCompletionObserver);
        if(presenter != null) {
            // The presenter is destroyed before super.onDestroy, while the activity is still
            // intact.
            presenter.destroy();
        }
        super.onDestroy();
    }

    //endregion

    //region Menu Actions

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both the system home button and the custom wi_home view hide the keyboard and finish,
        // returning to the previous activity rather than navigating up.
        switch(item.getItemId()) {
            case android.R.id.home:
            case R.id.wi_home:
                dismissKeyboard();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //endregion

    //region Receivers

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the one used by executedOidcLogoutInWebView; data is wiped only when
        // signOut chose the browser flow.
        if(requestCode == 3 && needBrowserEndSession) {
            // Regardless of the result code, go ahead with local data wiping and restart.
            clearDataAndRestart(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The super call is made only when the helper reports true.
        final boolean actionShown = permissionsHelper.onRequestPermissionsResult(requestCode,
                permissions, grantResults);
        if (actionShown) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //endregion


    //region Dialog methods
    public boolean checkAndRequestPermissions(boolean showElaboration, final String... permissions) {
        // This overload always finishes the screen when a permission is denied.
        return checkAndRequestPermissions(showElaboration, /*finishOnDeny*/ true,
                permissions);
    }

    public boolean checkAndRequestPermissions(boolean showElaboration, boolean finishOnDeny,
                                              final String... permissions) {
        // finishOnDeny is stored on the helper, so it also applies to later requests that do not
        // set it again.
        permissionsHelper.setFinishOnDeny(finishOnDeny);
        return permissionsHelper.requestPermissions(showElaboration, permissions);
    }

    public void setCurrentAcceptRunnable(final ResultHandler resInfo) {
        // The listener runs when the permissions are granted; getCameraScanIntent uses it to build
        // the scanner intent.
        permissionsHelper.setPermissionsListener(resInfo);
    }

    public void onAllRequiredPermissionGranted(final String[] permissions) {
        permissionsHelper.notifyGranted(permissions);
        // Callbacks are cleared right after notifying, so a registered listener fires once for
        // each grant.
        permissionsHelper.clearCallbacks();
    }

    private void handlePermissionsGranted(final String[] permissions) {
        onAllRequiredPermissionGranted(permissions);
    }

    public void displayConfirmationDialog(String title, String message, final ConfirmationCallback callback) {
        // Null button texts are passed on to ConfirmationDialog.
        displayConfirmationDialog(title, message, null, null, callback);
    }

    public void displayConfirmationDialog(String title, String message, String positiveText,
                                          String negativeText, final ConfirmationCallback callback) {
        displayConfirmationDialog(title, message, positiveText, negativeText, null, callback);
    }

    public void displayConfirmationDialog(String title, String message, String positiveText,
                                          String negativeText, String linkUrl,
                                          final ConfirmationCallback callback) {
        // Any dialog already shown under the confirmation tag is removed before the check below.
        killDialog(DIALOG_CONFIRMATION);
        // While the flag says a confirmation is showing, new requests are dropped, not queued.
        if (showingConfirmationDialog) {
            return;
        }
        showingConfirmationDialog = true;
        // The wrapper clears the flag before forwarding each outcome, so the caller's callback
        // must not be null.
        DialogFragment dialog = ConfirmationDialog.newInstance(title, message, positiveText, negativeText,
                linkUrl, true, new ConfirmationCallback() {
                    @Override
                    public void onConfirm() {
                        showingConfirmationDialog = false;
                        callback.onConfirm();
                    }

                    @Override
                    public void cancel() {
                        showingConfirmationDialog = false;
                        callback.cancel();
                    }

                    @Override
                    public void dismiss() {
                        showingConfirmationDialog = false;
                        callback.dismiss();
                    }
                });
        // show throws IllegalStateException after state has been saved; that failure is treated as
        // a cancel so the caller still gets an outcome.
        try {
            dialog.show(getSupportFragmentManager(), String.valueOf(DIALOG_CONFIRMATION));
        } catch (IllegalStateException exception) {
            logger.logWarningWithCause("Dialog not shown", exception);
            showingConfirmationDialog = false;
            callback.cancel();
        }
    }

    public void displayErrorDialog(String title, String message, boolean finishOnDismiss) {
        displayErrorDialog(title, message, null, finishOnDismiss);
    }

    public void displayErrorDialog(String title, String message, final ConfirmationCallback callback,
                                   boolean finishOnDismiss) {
        displayErrorDialog(title, message, callback, finishOnDismiss, null);
    }

    public void displayErrorDialog(String title, String message, final ConfirmationCallback callback,
                                   boolean finishOnDismiss, Map<String, String> errorDetails) {
        // Error dialogs are built and shown by permissionsHelper, not by killDialog and a fragment
        // tag here.
        permissionsHelper.showErrorDialog(title, message, callback, finishOnDismiss, errorDetails);
    }
    //endregion

    protected Class<?> getLockScreenActivity() {
        // Hook used by startLockScreen; the default comes from DirectorApp.
        return DirectorApp.getApp().getLockScreenActivityClass();
    }


    protected Class<?> getLandingActivity() {
        return DirectorApp.getApp().getJobActivityClass();
    }

    //region Progress handling
    public void startProgress(String message) {
        startProgress(message, null);
    }

    @Override
    public void startProgress() {
        startProgress(getString(R.string.please_wait));
    }

    /**
     * Does nothing unless the activity is alive. The first call creates the dialog and fixes its
     * cancel behaviour from listener; later calls dismiss and reshow the same dialog with the new
     * message, so a listener passed on a later call is not applied.
     */
    public void startProgress(String message, final DialogInterface.OnCancelListener listener) {
        if(!isAlive()) {
            return;
        }

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);

            if (listener != null) {
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(true);
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling forwards to the listener only while alive; stopProgress runs
                        // first so the listener can start a new progress dialog.
                        if (isAlive()) {
                            stopProgress();

                            listener.onCancel(dialog);
                        }
                    }
                });
            } else {
                progressDialog.setCancelable(false);
            }

            progressDialog.setIndeterminate(true);
        } else {
            progressDialog.dismiss();
        }

        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void stopProgress() {
        // While not alive this leaves the dialog and field untouched; onDestroy dismisses it
        // directly.
        if (progressDialog != null && isAlive()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /*
     * Update message on progress dialog if visible
     */
    public void updateProgressBar(String message) {
        // Only changes the message of a dialog that is currently showing; otherwise the call does
        // nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(message);
        }
    }

    public boolean isAlive() {
        return !isActivityDestroyed() && !isInSaveInstanceState;
    }
    //endregion

    //region Error dialog and barcode scanning
    @Override
    public void displayErrorDialog(Throwable throwable) {
        // The error details map is built from the throwable before the dialog is shown.
        displayErrorDialog(throwable, StringUtils.addErrorDetails(new HashMap<>(), throwable));
    }

    protected void displayErrorDialog(final Throwable throwable, final Map<String, String> errorDetails) {
        // A destroyed activity or a null throwable shows nothing.
        if(isActivityDestroyed() || throwable == null) {
            return;
        }

        Handler handler = getHandler();
        if(this.handler == null) {
            return;
        }

        // The dialog is shown from a posted runnable, which checks for destruction again because
        // the activity can be destroyed between post and run; any running progress is stopped
        // first.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(isActivityDestroyed()) {
                    return;
                }
                DirectorBaseFragmentActivity.this.stopProgress();
                final String errorMsg = AppInfo.getErrorMessage(throwable);
                displayErrorDialog(getString(R.string.error_str), errorMsg, /*callback*/ null,
                        /*finishOnDismiss*/ false, errorDetails);
            }
        });
    }

    /**
     * Same as the full version with no fragment, so results come back to this activity.
     */
    public void startActivityWithTeamId(List<Team> teams, Intent intent,
                                        int requestCode, int choiceTextId,
                                        TeamChoiceCallback callback) {
        startActivityWithTeamId(teams, intent, requestCode, choiceTextId, callback, null);
    }

    public void startActivityWithTeamId(List<Team> teams, Intent intent,
                                        int requestCode, int choiceTextId,
                                        final TeamChoiceCallback callback,
            Fragment fragment) {
        // An empty team list starts nothing and shows no dialog.
        if (StringUtils.isEmpty(teams)) {
            return;
        }

        String dialogTitle = getString(choiceTextId);
        // With a single team no dialog is shown: its id goes into "extra_team_id", the callback
        // runs, then the intent starts. A requestCode above 0 starts it for a result, through the
        // fragment when one is given so the result reaches that fragment; for example requestCode
        // 0 means a plain startActivity.
        if (teams.size() == 1) {
            String teamId = teams.get(0).id;
            intent.putExtra("extra_team_id", teamId);
            if(callback != null) {
                callback.onTeamChosen(teamId, intent);
            }
            if (requestCode > 0) {
                if (fragment == null) {
                    startActivityForResult(intent, requestCode);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                if (fragment == null) {
                    startActivity(intent);
                } else {
                    fragment.startActivity(intent);
                }
            }
        } else {
            // Names are added in the same order as teams, so the selected index maps straight back
            // to teams.get(index).
            final List<String> teamNames = new ArrayList<>(teams.size());
            for(int i = 0; i < teams.size(); ++ i) {
                teamNames.add(teams.get(i).name);
            }

            ChoiceDialog.newInstance(dialogTitle, teamNames,
                    new ChoiceDialog.RemovableChoiceListener() {
                @Override
                public void onIndexSelected(int teamIndex) {
                    String teamId = teams.get(teamIndex).id;
                    intent.putExtra("extra_team_id", teamId);
                    if(callback != null) {
                        callback.onTeamChosen(teamId, intent);
                    }
                    if (requestCode > 0) {
                        if (fragment == null) {
                            startActivityForResult(intent, requestCode);
                        } else {
                            fragment.startActivityForResult(intent, requestCode);
                        }
                    } else {
                        if (fragment == null) {
                            startActivity(intent);
                        } else {
                            fragment.startActivity(intent);
                        }
                    }
                }

                // Cancelling or removing the choice starts nothing and does not call the callback.
                @Override
                public void cancel() {

                }

                @Override
                public void remove() {

                }
            }).show(getSupportFragmentManager(), DIALOG_CHOOSE_TEAM);
        }
    }

    /**
     * Does nothing unless alive. It registers a grant listener and then asks for the camera with
     * finishOnDeny false, so a denial keeps the activity open; after a grant, resultHandler
     * receives the scanner intent and starts it itself.
     */
    public void getCameraScanIntent(final ResultHandler resultHandler, final int actionButtonColor,
                                    final String prompt) {
        if (!isAlive()) {
            return;
        }
        final String[] permissions = {Manifest.permission.CAMERA};
        setCurrentAcceptRunnable(phoneScannerPermissions ->
                startScannerActivity(prompt, actionButtonColor, resultHandler, (String[]) phoneScannerPermissions));
        checkAndRequestPermissions(true, /*finishOnDeny*/ false, permissions);
    }

    private void startScannerActivity(String prompt, int actionButtonColor, ResultHandler resultHandler,
                                      String[] permissions) {
        Intent intent = new Intent(this, PhoneScannerActivity.class);
        // The prompt extra is added only when a prompt is given.
        if (prompt != null) {
            intent.putExtra("scanner_prompt", prompt);
        }
        // The colour is stored as an Integer extra.
        intent.putExtra("action_button_color", Integer.valueOf(actionButtonColor));
        resultHandler.accept(intent);
    }

    //endregion

    protected void setupCustomActionBarWithView(final String title, final View.OnClickListener buttonListener) {
        // Inflated with no parent because the action bar takes the view through setCustomView.
        View customView = getLayoutInflater().inflate(R.layout.job_execution_activity_action_bar,
                null, false);
        setCustomActionBar(customView, true);
        // The home icon and the title share the secondary colour so they stand out against the
        // primary-coloured bar.
        BitmapLoader.tintDrawable(((ImageView) customView.findViewById(R.id.wi_home)).getDrawable(),
                customColorWrapper.secondaryCColor(), true);
        TextView titleTv = (TextView) customView.findViewById(R.id.title_text);
        titleTv.setTextColor(customColorWrapper.secondaryCColor());
        titleTv.setText(title);

        // buttonListener replaces the home handling in onOptionsItemSelected for this view, and
        // the toolbar's own up button is turned off below so only one back control is shown.
        customView.findViewById(R.id.wi_home).setOnClickListener(buttonListener);

        // Also remove home/back button from toolbar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * Walks a search view's tree: the close button ImageView gets a tint, each TextView gets text,
     * hint, background and cursor styling, and each ViewGroup is searched recursively. Any
     * Throwable is logged and ends the styling of that subtree, so a failure does not crash the
     * screen.
     */
    protected void changeSearchViewTextColor(View view) {
        if (view != null) {
            try {
                if (view.getId() == R.id.search_close_btn && view instanceof ImageView) {
                    if (((ImageView) view).getDrawable() != null) {
                        ((ImageView) view).getDrawable().setColorFilter(
                                customColorWrapper.secondaryCColor(),
                                PorterDuff.Mode.SRC_IN);
                    }
                }
                else if(view instanceof TextView) {
                    ((TextView) view).setTextColor(customColorWrapper.secondaryCColor());
                    ((TextView) view).setHintTextColor(ContextCompat.getColor(this,
                            R.color.pa_hint));
                    ((TextView) view).setBackground(ContextCompat.getDrawable(this,
                            R.drawable.wi_edit_text_holo_light));

                    if(((TextView) view).getBackground() != null) {
                        ((TextView) view).getBackground().setColorFilter(
                                ContextCompat.getColor(this, R.color.pa_white),
                                PorterDuff.Mode.SRC_IN);
                    }

                    // The cursor drawable can only be set directly from Android Q on.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        // Before Android Q the cursor is set through a private field using
                        // reflection; from Q on the public setter supplies the cursor drawable.
                        ReflectionUtils.setField(TextView.class, view,
                                "mCursorDrawableRes", 0);
                    } else {
                        ((TextView) view).setTextCursorDrawable(R.drawable.cursor);
                    }
                }
                else if(view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    for(int i = 0; i < viewGroup.getChildCount(); ++ i) {
                        changeSearchViewTextColor(viewGroup.getChildAt(i));
                    }
                }
            } catch(Throwable throwable) {
                logger.error(throwable);
            }
        }
    }

    public boolean isIssue() {
        // Missing extra means false.
        return getIntent().getBooleanExtra("is_issue", false);
    }

    public void executedOidcLogoutInWebView(final String idcsLogoutUrl) {
        // The logout URL is passed under the key "1", and request code 3 makes onActivityResult
        // run the local wipe when this activity returns.
        Intent intent = new Intent(this, WebSSOActivity.class);
        intent.putExtra("1", idcsLogoutUrl);
        logger.info("About to hand off to SSO flow");
        startActivityForResult(intent, 3);
    }

    public void showCustomDialog(final String tag, DialogFragment dialog) {
        // Any dialog with the same tag is removed first; a failed show is logged rather than
        // thrown.
        killDialog(tag);
        try {
            dialog.show(getSupportFragmentManager(), tag);
        } catch (IllegalStateException exception) {
            logger.logWarningWithCause("Dialog not shown", exception);
        }
    }

    public void showDeveloperOptions(final String filter) {
        // Unlike the other dialog helpers, this does not catch IllegalStateException from show.
        killDialog(DIALOG_DEVELOPER_OPTIONS);
        DeveloperOptionsDialog dialog = DeveloperOptionsDialog.newInstance(filter);
        dialog.show(getSupportFragmentManager(), String.valueOf(DIALOG_DEVELOPER_OPTIONS));
    }

    /**
     * The hidden long press (login logo, settings version line) opens the developer options;
     * only a debuggable build offers them.
     */
    public void showDebugMenu() {
        if (BaseApplication.getInstance().isDebug()) {
            showDeveloperOptions(null);
        }
    }

    //region OAuth 2.0
    protected BrowserLogoutManager oidcAuthenticationManager = null;
    /**
     * Set only by signOut for SSO users; onActivityResult reads it to decide whether request code
     * 3 means wiping data.
     */
    private boolean needBrowserEndSession = false;

    /**
     * With a logout URL the web view continues the logout and data is wiped later in
     * onActivityResult; without one, data is wiped right away.
     */
    private void onOidcLogoutResult(final Context context, Throwable error,
                                          Uri idcsLogoutUrl) {
        if(idcsLogoutUrl != null) {
            // Continue the logout on the logout page in the web view.
            executedOidcLogoutInWebView(idcsLogoutUrl.toString());
        } else {
            // Otherwise just clear the local data and restart.
            clearDataAndRestart(context);
        }
    }

    protected void recreateAuthorizationService() {
        // A new AuthorizationService is built each time and wrapped in a fresh
        // BrowserLogoutManager that replaces the field.
        net.openid.appauth.AuthorizationService authStateService =
                new net.openid.appauth.AuthorizationService(this);
        if(authStateService != null) {
            oidcAuthenticationManager = new BrowserLogoutManager(this,
                    authStateService);
        }
    }

    protected void disposeAuthorizationService() {
        if(oidcAuthenticationManager != null) {
            oidcAuthenticationManager.dispose();
            oidcAuthenticationManager = null;
        }
    }
    //endregion

    public void checkWearableBetaAgreementAccepted(Runnable runnable) {
        final AccountManager accountManager = AccountManager.getInstance();
        // When isRefreshPending is already true the runnable runs at once with no dialog.
        if(accountManager.isRefreshPending()) {
            runnable.run();
            return;
        }
        // Shows the agreement with its link and an accept button; only onConfirm is overridden
        // here, so declining does not run the runnable from this code.
        displayConfirmationDialog(getString(R.string.wearable_acknowledge_beta_agreement_title),
                getString(R.string.wearable_acknowledge_beta_agreement_description),
                getString(R.string.accept_caps), null,
                getString(R.string.wearable_beta_agreement_url),
                new NoOpDialogListener() {
                    @Override
                    public void onConfirm() {
                        // Marked before running, so the next call skips the dialog.
                        accountManager.markRefreshPending();
                        runnable.run();
                    }
                });
    }

    /**
     * Default has no presenter; onCreate stores whatever this returns.
     */
    protected P createPresenter(Bundle bundle) { return null; };

    /**
     * Permissions the activity requests when it resumes.
     */
    protected String[] requiredPermissions() {
        return NO_PERMISSIONS;
    }

    /**
     * Override this for an activity that can be used without a login.
     */
    protected boolean requireLogin() {
        // This value controls the onCreate login redirect and the onResume lockout relogin, and
        // through requireLoginAlways also the event-bus relogin.
        return true;
    }

    /**
     * Whether a login is forced while being on the activity; defaults to requireLogin.
     */
    protected boolean requireLoginAlways() {
        return requireLogin();
    }

    public void displayBottomSheetDialog(final String title, final ParsableListAdapter adapter) {
        if(isAlive()) {
            // Vibrates for 100 ms only when the service is really a Vibrator.
            Object systemService = getSystemService(Context.VIBRATOR_SERVICE);
            if(systemService instanceof Vibrator) {
                ((Vibrator)systemService).vibrate(100L);
            }
            // Replaces any choice dialog already shown, and the show failure is logged.
            killDialog(DIALOG_CHOICE_INPUT);
            try {
                ChoiceListDialog dialog = ChoiceListDialog.newInstance(title, adapter);
                dialog.show(getSupportFragmentManager(), String.valueOf(DIALOG_CHOICE_INPUT));
            } catch (IllegalStateException exception) {
                logger.error(exception);
            }

        }
    }

    public void displayGenericDialog(String title, String message, final ConfirmationCallback callback,
                                  boolean finishOnDismiss) {
        // Uses the same tag as DIALOG_ERROR_MESSAGE, so it replaces any dialog already shown under
        // that tag.
        killDialog(DIALOG_ERROR_MESSAGE);
        DialogFragment dialog = MessageDialog.newInstance(title, message, callback, finishOnDismiss);
        try {
            dialog.show(getSupportFragmentManager(), String.valueOf(DIALOG_ERROR_MESSAGE));
        } catch (IllegalStateException exception) {
            logger.logWarningWithCause("Dialog not shown", exception);
        }
    }


    //region User Integration
    protected void showSetPin() {
        // Reached from the user-record task once a re-pin leaves the user logged in.
        startActivity(new Intent(this, SetPinActivity.class));
    }

    @Override
    public void startLockScreen(boolean externalRequest) {
        // User data is reset before the lock screen starts. FLAG_ACTIVITY_CLEAR_TOP clears the
        // activities above an existing lock screen instance in the task instead of stacking
        // another one; externalRequest is passed as the track-event extra.
        AccountManager.getInstance().resetUserData();
        Intent intent = new Intent(getApplicationContext(), getLockScreenActivity());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_track_event", externalRequest);
        startActivity(intent);
    }

    protected void startLogin() {
        startActivity(new Intent(this, DirectorApp.getApp().getLoginActivityClass()));
    }
    //endregion

    public void restartApp() {
        // Restarts the app from this activity's context, without first clearing user data.
        DirectorApp.getApp().restartApp(this);
    }

    private void onSyncCompleted(int waitingRequests, int activeRequests,
                                 SyncItem itemUploaded, boolean pendingUploadFailureFlag) {
        // Acts only when the reported counts are exactly 3 active and 1 waiting; any other report
        // keeps the progress dialog open and the wait going.
        if(activeRequests == 3 && waitingRequests == 1) {
            stopProgress();
            finishSyncAndSignOut();
        }
    }

    private void finishSyncAndSignOut() {
        // The listener is removed before signing out so a later sync report cannot start sign-out
        // a second time.
        syncEvent.removeListener(syncCompletionObserver);
        signOut(this);
    }
}
