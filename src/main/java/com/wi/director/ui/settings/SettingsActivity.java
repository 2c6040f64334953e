/*
 * Hosts the Settings tab, swapping between the main settings fragment and the notification
 * settings in one container while keeping the action bar, offline banner and reset-PIN background
 * in step. The showingSettings flag decides the toolbar title and whether a back button shows. It
 * survives recreation through the saved state and is changed by setShowingSettings, which
 * refreshes the action bar. Network state reaches the banner and fragment at resume and then
 * through bus events 6 and 10, which are subscribed only between onResume and onPause. OIDC logout
 * starts in startOidcLogout, and its errors land in handleLogoutError.
 */
package com.wi.director.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.ui.landing.TabActivity;
import com.wi.director.ui.views.BottomNav;
import com.wi.director.ui.views.StatusView;

import app.net.NetworkManager;

import app.permission.OfflineBanner;

import app.settings.NotificationsSettingsFragment;

import app.task.ThreadPoolTaskExecutor;

import event.bus.EventBus;

import event.bus.EventSubscriber;

/**
 * The screen in the Director application that displays the Settings content.
 */
public class SettingsActivity extends TabActivity<SettingsPresenter> implements SettingsView, EventSubscriber {

    /**
     * True while the main settings are in the container; when false, the toolbar uses the
     * notifications title and a back button is shown.
     */
    public boolean showingSettings = true;
    /**
     * Used for logout, for the logout-state reset and for the reset-PIN background; every use
     * checks it for null.
     */
    private SettingsMainFragment settingsFragment;
    private OfflineBanner offlineStatusPresenter;

    /**
     * Builds up an Error Dialog to be shown when an Exception occurs during an OIDC Logout.
     *
     * @param exception     The Exception that occurred.
     * @param logoutRequest The optional {@link Uri} to run the logout in the Web View with.
     */
    private void handleLogoutError(Throwable exception, Uri logoutRequest) {
        // Runs as the error callback of signOut; the error is logged in every case before choosing
        // between the web view fallback and a dialog.
        logger.logError(exception);

        // If we got the optional redirect URI back, we will use that in the Web View.
        if (logoutRequest != null) {
            final String logoutUri = logoutRequest.toString();
            executedOidcLogoutInWebView(logoutUri);
        } else {
            displayErrorDialog(getString(R.string.logout_label), getString(R.string.logout_browser_error), false);
        }

        // Runs after either branch, so the fragment's logout state is reset whether or not a
        // redirect URI came back.
        if (settingsFragment != null) {
            settingsFragment.resetLogoutState();
        }
    }

    @Override
    public void refreshSettings() {
        // Shows the notification settings and puts them on the back stack.
        NotificationsSettingsFragment fragment = new NotificationsSettingsFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Replace takes the main fragment out of the container, and the back stack entry lets the
        // back button restore it.
        fragmentTransaction.replace(R.id.fl_settings_fragment_container, fragment);
        fragmentTransaction.addToBackStack("settingsNotificationsFragment");
        fragmentTransaction.commit();
    }

    @Override
    public void showError(Throwable errorMessage) {
        displayErrorDialog(errorMessage);
    }

    public void startOidcLogout() {
        // Without an authentication manager the call does nothing.
        if (oidcAuthenticationManager != null) {
            oidcAuthenticationManager.signOut(this::handleLogoutError);
        }
    }

    @Override
    public void forceRelogin(boolean revokeTokens) {
        super.forceRelogin(revokeTokens);
    }

    @Override
    protected int getBottomNavIndex() {
        return 3;
    }

    @Override
    public String getTrackScreenName() {
        return getClassName();
    }

    @Override
    protected boolean hasBackButton() {
        // The back button appears only when the notification settings are showing.
        return !showingSettings;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 starts the fragment's logout whatever the result code is; every other
        // code goes to the base class.
        if (requestCode == 3) {
            if (settingsFragment != null) {
                settingsFragment.logout();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Refreshing after the base handling lets the title and back button follow the fragment
        // that is now showing.
        this.refreshActionBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        BottomNav bottomNav = findViewById(R.id.bottom_navigation);
        bottomNav.setup(getBottomNavIndex(), this, eventsTracker);

        StatusView offlineView = findViewById(R.id.sv_offline);
        offlineStatusPresenter = new OfflineBanner(offlineView, getApplicationContext());
        // The main fragment is added only on first creation; after recreation the fragment manager
        // restores it and settingsFragment is taken from the container. It stays null when the
        // notifications are shown there, which the null checks below allow for.
        if (savedInstanceState == null) {
            settingsFragment = new SettingsMainFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_settings_fragment_container, settingsFragment).commit();
        } else {
            // Restores the flag saved under "onMainActivity" so the title and back button match
            // the fragment the manager brings back.
            showingSettings = savedInstanceState.getBoolean("onMainActivity");
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fl_settings_fragment_container);
            if (restored instanceof SettingsMainFragment) {
                settingsFragment = (SettingsMainFragment) restored;
            }
        }

        onPostCreate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
        // Unsubscribes from the same two event ids that onResume subscribes to, so no network
        // events reach onEvent while paused.
        EventBus.getInstance().unsubscribeAll(this, 6, 10);
    }

    @Override
    protected void onResume() {
        presenter.onResume();
        super.onResume();
        refreshActionBar();
        EventBus.getInstance().subscribeAll(this, 6, 10);
        // Events are not received while paused, so the current network state is read directly at
        // resume to bring the banner and fragment up to date.
        NetworkManager.NetworkState networkState = NetworkManager.getInstance().getState();
        offlineStatusPresenter.onStateChanged(networkState);
        if (settingsFragment != null) {
            settingsFragment.updateResetPinBackground(networkState);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key that onCreate reads back on recreation.
        outState.putBoolean("onMainActivity", showingSettings);
    }

    @Override protected SettingsPresenter createPresenter(Bundle savedInstanceState) {
        return new SettingsPresenter(this, ThreadPoolTaskExecutor.getInstance(), AccountManager.getInstance(),
                DirectorApp.getInstance2().getAnalyticsTracker());
    }

    @Override
    protected boolean showActionBar() {
        return true;
    }

    @Override public String getClassName() {
        return "SettingsActivity";
    }

    @Override
    public int getToolbarTitleId() {
        return showingSettings ? R.string.settings : R.string.notifications;
    }

    public SettingsPresenter getPresenter() {
        return presenter;
    }

    /**
     * Setter for if the Settings/Notifications section is showing
     */
    public void setShowingSettings(boolean showingSettings) {
        this.showingSettings = showingSettings;
        this.refreshActionBar();
    }

    @Override
    public void onEvent(int eventId, Object message) {
        switch (eventId) {
            case 10:
            case 6:
                // Both event ids are handled alike, and a message that is not a network state is
                // ignored.
                if (message instanceof NetworkManager.NetworkState) {
                    NetworkManager.NetworkState networkState = (NetworkManager.NetworkState) message;
                    offlineStatusPresenter.onStateChanged(networkState);
                    if (settingsFragment != null) {
                        settingsFragment.updateResetPinBackground(networkState);
                    }
                }
                break;
        }
    }
}
