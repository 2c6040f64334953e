/*
 * Shows the PIN lock screen and passes user input to a LockScreenPresenter built in
 * createPresenter. The presenter drives the screen through PinDetailView callbacks. showRefresh
 * reports an invalid PIN to the input, hideRefresh marks the app ready and opens the landing
 * screen, showRetry moves to user switching, and showEmpty opens login in forgot-PIN mode. A VIEW
 * intent received before unlock, or else the account manager's stored login intent, is copied into
 * the landing intent. While resumed, the activity listens for event codes 6 and 10 to keep the
 * offline banner current.
 */
package com.wi.director.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.wi.common.security.SecurityPolicy;
import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.ui.common.DirectorBaseFragmentActivity;
import com.wi.director.ui.inputs.PinInputView;
import com.wi.director.ui.views.StatusView;

import app.jobs2.FastUserManager;
import app.jobs2.TeamInfoManager;
import app.jobs2.TemplateSyncManager;
import app.permission.OfflineBanner;
import app.permission.ThemeColors;
import app.util2.ToastHelper;
import app.task.BackgroundTaskRunner;
import app.net.NetworkManager;
import app.messages2.SignalClient;
import endpoints.DefaultEndpointProvider;
import event.bus.EventDispatcher;
import event.bus.EventSubscriber;
import pin.PinDetailView;
import app.dialog.NoOpDialogListener;

public class LockScreenActivity extends DirectorBaseFragmentActivity<LockScreenPresenter>
        implements PinDetailView, EventSubscriber {

    /**
     * Offline banner bound to the status view; it is created in onCreate and updated from onResume
     * and from network events.
     */
    private OfflineBanner connectivityPresenter;
    private AppCompatTextView messageView, forgotPinView;
    private PinInputView pinInputView;


    @Override
    public void showRefresh() {
        pinInputView.onInvalidPin();
    }

    @Override
    public void hideRefresh() {
        // The app is marked ready before the landing screen starts. The extra asks that screen to
        // load notifications, and finishing here keeps back from returning to the lock.
        DirectorApp.getInstance2().onAppReady();
        Intent intent = buildLandingIntent();
        intent.putExtra("extra_load_notifications", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void showProgress() {
        startProgress();
    }

    @Override
    public void hideProgress() {
        stopProgress();
    }

    @Override
    public void showDetail(String title, String message) {
        // The confirm callback does nothing, so the dialog only informs.
        displayConfirmationDialog(title, message, new NoOpDialogListener() {
            @Override
            public void onConfirm() {

            }
        });
    }

    @Override
    public String getClassName() {
        return "LockScreenActivity";
    }

    @Override
    public String getTrackScreenName() {
        return "LockScreenActivity";
    }

    @Override
    public void showRetry() {
        startActivity(new Intent(getApplicationContext(), SwitchUserActivity.class));
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        finish();
    }


    @Override
    protected LockScreenPresenter createPresenter(Bundle savedInstanceState) {

        return new LockScreenPresenter(this, AccountManager.getInstance(), SecurityPolicy.getInstance(), BackgroundTaskRunner.getInstance(),
                NetworkManager.getInstance(), SignalClient.getInstance(), FastUserManager.getInstance(), DefaultEndpointProvider.getInstance(), DirectorApp.getInstance2().getAnalyticsTracker(),
                TemplateSyncManager.getInstance());
    }

    @Override
    public void onBackPressed() {
        // Back is consumed without calling super. Outside the user-switching flow nothing happens,
        // so back cannot leave the lock. From user switching, it returns to the switch screen with
        // a backward slide.
        if (presenter.getFromUserSwitching()) {
            startActivity(new Intent(getApplicationContext(), SwitchUserActivity.class));
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no presenter, the screen logs, shows an unknown-error toast and returns before any
        // layout is set.
        if (presenter == null) {
            logger.log("Starting Lock screen without valid token. Returning ...");
            ToastHelper.show(getString(R.string.unknown_error));
            return;
        }

        updateActionAndStatusBarColor(customColorWrapper.primaryBColor(), customColorWrapper.primaryBColor());

        // The presenter gets the intent first; getFromUserSwitching is read only after this, both
        // for the action bar and for the bottom row.
        presenter.handleIntent(getIntent());

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // In the switching flow the bar shows an up arrow, which onOptionsItemSelected routes
            // to onBackPressed; otherwise the bar is hidden.
            if (presenter.getFromUserSwitching()) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            } else {
                actionBar.hide();
            }
        }

        setContentView(R.layout.lock_screen_activity);
        StatusView sv = (StatusView) findViewById(R.id.sv_offline);
        connectivityPresenter = new OfflineBanner(sv, getApplicationContext());
        ((ScrollView) findViewById(R.id.activity_lock_screen_layout))
                .setBackgroundColor(new ThemeColors(getApplicationContext()).primaryBColor());

        messageView = (AppCompatTextView) findViewById(R.id.lock_screen_message_tv);
        messageView.setText(presenter.getTitleMessage());

        pinInputView = (PinInputView) findViewById(R.id.lock_screen_pin_input_view);
        // The maximum PIN length comes from the team info manager's default limit.
        pinInputView.setMaxPinLength(TeamInfoManager.getInstance().getDefaultLimit());

        pinInputView.setDelegate(new PinInputView.PinListener() {
            @Override
            public void onPinEntered(String pin) {
                // Each completed PIN goes straight to the presenter for unlocking.
                presenter.unlockWithPin(pin);
            }
        });
        forgotPinView = (AppCompatTextView) findViewById(R.id.lock_screen_forgot_pin_tv);
        forgotPinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.forgotPin();
            }
        });

        // Forgot PIN starts hidden and becomes visible only when the presenter calls showContent.
        forgotPinView.setVisibility(View.INVISIBLE);
        View switchUserTv, divider1, divider2;
        switchUserTv = (AppCompatTextView) findViewById(R.id.lock_screen_switch_user_tv);
        divider1 = findViewById(R.id.lock_screen_divider_1);
        divider2 = findViewById(R.id.lock_screen_divider_2);
        View lockIconImageView = (AppCompatImageView) findViewById(R.id.lock_screen_lock_iv);
        // From user switching, the lock icon, both dividers and the switch user link are hidden.
        // Otherwise they are shown, and the link calls presenter.switchUser.
        if (presenter.getFromUserSwitching()) {
            lockIconImageView.setVisibility(View.INVISIBLE);
            divider1.setVisibility(View.INVISIBLE);
            divider2.setVisibility(View.INVISIBLE);
            switchUserTv.setVisibility(View.INVISIBLE);
        } else {
            lockIconImageView.setVisibility(View.VISIBLE);
            divider1.setVisibility(View.VISIBLE);
            divider2.setVisibility(View.VISIBLE);
            switchUserTv.setVisibility(View.VISIBLE);
            switchUserTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.switchUser();
                }
            });
        }

        // The launching intent goes through onNewIntent so a VIEW action is stored as
        // pendingIntent before auto unlock is tried, because a successful unlock builds the
        // landing intent from it.
        onNewIntent(getIntent());
        presenter.tryAutoUnlock();
        // The lockout event is tracked, then the extra is set to false on the activity's intent,
        // so later reads of that intent see no pending event.
        if (getIntent().getBooleanExtra("extra_track_event", false)) {
            presenter.trackEvent("FUS_user_locked_out_triggered");
            getIntent().putExtra("extra_track_event", false);
        }
    }

    public void onKeypadClicked(View v) {
        pinInputView.onKeypadClicked(v);
    }

    @Override
    protected boolean shouldTrackUserInteraction() {
        return false;
    }

    @Override
    public void showContent() {
        forgotPinView.setVisibility(View.VISIBLE);
    }

    /**
     * Deep-link intent kept until unlock. Only VIEW intents are stored, and a newer one replaces
     * the older.
     */
    private Intent pendingIntent;


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) return;
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            pendingIntent = intent;
        }
    }

    /**
     * Copies the pending intent into a new intent for the landing activity, falling back to the
     * account manager's login intent when none was received. Extras and a non-null action are
     * copied; type wins over data, so an intent with both passes only its type. The stored login
     * intent is then cleared, so it is used once.
     */
    protected Intent buildLandingIntent() {
        Intent newIntent = new Intent(this, getLandingActivity());
        if (pendingIntent == null && presenter.accountManager.getLoginIntent() != null) {
            pendingIntent = presenter.accountManager.getLoginIntent();
        }
        if (pendingIntent != null) {
            if (pendingIntent.getExtras() != null) {
                newIntent.putExtras(pendingIntent.getExtras());
            }
            if (pendingIntent.getAction() != null)
                newIntent.setAction(pendingIntent.getAction());
            if (pendingIntent.getType() != null) {
                newIntent.setType(pendingIntent.getType());
            } else if (pendingIntent.getData() != null) {
                newIntent.setData(pendingIntent.getData());
            }
            presenter.accountManager.setLoginIntent(null);
        }
        return newIntent;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow shown in the switching flow behaves exactly like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showEmpty() {
        // Opens the login screen in forgot-PIN mode, with the SSO flag taken from the presenter's
        // PIN-verified value, and closes the lock.
        Class loginActivity = DirectorApp.getInstance2().getLoginActivityClass();
        Intent intent = new Intent(this, loginActivity);
        intent.putExtra("extra_is_forgot_pin_flow", true);
        intent.putExtra("extra_is_sso_user", presenter.getPinVerified());
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unsubscribing here pairs with the subscription in onResume, so network events reach the
        // banner only while the screen is in the foreground.
        EventDispatcher.getInstance().unsubscribeAll(this, 6, 10);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventDispatcher.getInstance().subscribeAll(this, 6, 10);
        // The current state is applied at once, since changes made while paused were not
        // delivered.
        connectivityPresenter.onStateChanged(NetworkManager.getInstance().getState());
    }

    @Override
    public void onEvent(int eventCode, Object arg) {
        switch (eventCode) {
            case 6:
            case 10:
                // Both codes are handled the same way; only a NetworkState argument updates the
                // banner, and anything else is ignored.
                if (arg instanceof NetworkManager.NetworkState) {
                    NetworkManager.NetworkState networkState = (NetworkManager.NetworkState) arg;
                    connectivityPresenter.onStateChanged(networkState);
                }
                break;
        }
    }
}
