/*
 * Lists saved fast users and switches to the one picked. Opening the screen loads the list, logs
 * the current session out through the presenter, and marks the team as not configured. Picking a
 * user stores it as pendingUser and asks the OIDC manager to sign out; the result either starts a
 * web logout, restores the user directly, or shows an error. A result with request code 3 also
 * restores the pending user. showRefreshed completes login and moves to the lock screen, and
 * showEmpty opens login in switching mode.
 */
package com.wi.director.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.ui.common.DirectorBaseFragmentActivity;

import pin.PinListView;

import java.util.List;

import app.jobs2.FastUserManager;
import app.jobs2.TeamInfoManager;
import app.task.BackgroundTaskRunner;
import app.net.NetworkManager;
import app.messages2.SignalClient;
import app.permission.ThemeColors;
import com.wi.director.dao.generated.AccountRecord;

public class SwitchUserActivity extends DirectorBaseFragmentActivity<FastUserPresenter> implements PinListView {

    private RecyclerView userList;

    /**
     * Set on each pick and read by the logout result and by onActivityResult, which clears it
     * after restoring.
     */
    private AccountRecord pendingUser;

    /**
     * When there is no OIDC manager, nothing further happens for the pick.
     */
    private void registerOidcCallback() {
        if (oidcAuthenticationManager != null) {
            oidcAuthenticationManager.signOut(this::onOidcLogoutResult);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateActionAndStatusBarColor(customColorWrapper.primaryBColor(), customColorWrapper.primaryBColor());
        setContentView(R.layout.activity_switch_user);
        findViewById(R.id.ll_fast_user_list_container).setBackgroundColor(
                new ThemeColors(getApplicationContext()).primaryBColor());
        userList = (RecyclerView) findViewById(R.id.rv_fast_user_list);
        View otherUsers = (AppCompatTextView) findViewById(R.id.tv_fast_user_list_other_users);
        // The list is requested before the logout call; showList builds the rows once the
        // presenter delivers users.
        presenter.loadFastUsers();
        otherUsers.setOnClickListener(view -> onOtherUsersClicked(view));

        presenter.logOut();
        DirectorApp.getInstance2().setTeamConfigured(false);
    }

    @Override
    protected FastUserPresenter createPresenter(Bundle savedInstanceState) {
        return new FastUserPresenter(this, AccountManager.getInstance(), BackgroundTaskRunner.getInstance(),
                FastUserManager.getInstance(), NetworkManager.getInstance(), SignalClient.getInstance(), DirectorApp.getInstance2().getAnalyticsTracker(),
                TeamInfoManager.getInstance());
    }

    /**
     * Logs the given error, then chooses a path. A returned service config URI leads to a web
     * logout. With no URI, the user is restored at once if pendingUser's host equals the active
     * user id or the error is a NullPointerException. Any other case shows a logout error dialog.
     */
    private void onOidcLogoutResult(Throwable ex, Uri serviceConfig) {
        logger.logException(ex);
        if (serviceConfig != null) {
            executedOidcLogoutInWebView(serviceConfig.toString());
        } else if (pendingUser.getHost().equals(presenter.accountManager.getActiveUserId()) || (ex instanceof NullPointerException)) {
            presenter.restoreFastUser(pendingUser);
        } else {
            displayErrorDialog(getString(R.string.logout_label), getString(R.string.logout_browser_error), false);
        }
    }

    private void onUserSelected(AccountRecord item) {
        pendingUser = item;
        registerOidcCallback();
    }


    @Override
    public void showEmpty() {
        Class loginActivity = DirectorApp.getInstance2().getLoginActivityClass();
        Intent intent = new Intent(this, loginActivity);
        // The extra tells the login screen it was opened from user switching.
        intent.putExtra("isFromUserSwitching", true);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        finish();
    }

    @Override
    public void showItem(String action, String message) {
        displayErrorDialog(action, message, false);
    }

    @Override
    public void showProgress() {
        startProgress();
    }

    @Override
    public void showList(List items) {
        // A new layout manager and adapter are set on each delivery, replacing the previous list;
        // a row click goes to onUserSelected.
        userList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        FastUserSwitchAdapter adapter = new FastUserSwitchAdapter(items, item -> onUserSelected(item));
        userList.setAdapter(adapter);
    }

    @Override
    public void hideProgress() {
        stopProgress();
    }

    private void onOtherUsersClicked(View v) {
        // The other-users link goes through the presenter's fast user limit check, not straight to
        // login.
        presenter.checkMaxFastUsers();
    }

    @Override
    protected boolean shouldTrackUserInteraction() {
        return false;
    }

    @Override
    public String getClassName() {
        return "SwitchUserActivity";
    }

    @Override
    public String getTrackScreenName() {
        return "SwitchUserActivity";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 returns from the browser logout of the previously selected user.
        if (requestCode == 3 && pendingUser != null) {
            presenter.restoreFastUser(pendingUser);
            // Cleared so a later result with code 3 cannot restore the same user again.
            pendingUser = null;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected boolean requireLogin() {
        return false;
    }


    @Override
    public void showRefreshed() {
        // Login completion is reported with a null argument before the lock screen opens, with a
        // forward slide, and this screen closes.
        DirectorApp.getInstance2().onLoginComplete(null);
        startActivity(new Intent(getApplicationContext(), LockScreenActivity.class));
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        finish();
    }
}
