/*
 * Runs the two-step set-PIN screen: the user enters a PIN, then enters it again to confirm. The
 * PIN listener chooses the step from whether the presenter already holds a PIN value. The
 * presenter answers through SetPinView callbacks, which clear the input and swap the set and
 * confirm prompts with slide animations; on success the landing screen opens and this screen
 * closes. Back is ignored. The up arrow, enabled only while a PIN value is held, is passed to
 * presenter.showPinMismatch(false).
 */
package com.wi.director.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wi.common.security.SecurityPolicy;
import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.ui.common.DirectorBaseFragmentActivity;
import com.wi.director.ui.inputs.PinInputView;

import pin.SetPinPresenter;
import pin.SetPinView;

import app.util.StringHelper;

import app.jobs2.TeamInfoManager;
import app.permission.ThemeColors;
import app.task.BackgroundTaskRunner;
import app.net.NetworkManager;

public class SetPinActivity extends DirectorBaseFragmentActivity<SetPinPresenter> implements SetPinView {

    private AppCompatTextView messageView, reenterMessageView;
    private PinInputView pinInput;

    @Override
    protected SetPinPresenter createPresenter(Bundle savedInstanceState) {
        return new SetPinPresenter(this, AccountManager.getInstance(), BackgroundTaskRunner.getInstance(),
        NetworkManager.getInstance(), SecurityPolicy.getInstance(), DirectorApp.getInstance2().getApiConfig(),TeamInfoManager.getInstance());
    }

    @Override
    public void showSuccess() {
        // The extra asks the landing screen to load notifications, the same as the lock screen's
        // unlock path.
        Intent intent = new Intent(this, getLandingActivity());
        intent.putExtra("extra_load_notifications", true);
        startActivity(intent);
        finish();
    }

    public void resetPin() {
        pinInput.clearPin();
    }

    /**
     * The presenter calls this once a save ends, either way; the entered digits are cleared.
     */
    @Override
    public void hideLoading() {
        resetPin();
    }

    /**
     * Returns to the first prompt: the confirm message slides out, and the main message slides
     * back in showing the hint in place of the initial set-PIN wording.
     */
    @Override
    public void showPinHint(String pinHint) {
        resetPin();
        animateSlideOutToEndSlideInFromStart(reenterMessageView, messageView);
        messageView.setText(pinHint);
    }

    /**
     * Moves to the confirm step: the digits are cleared by resetPin and the prompts swap.
     */
    @Override
    public void clearPinInput() {
        resetPin();
        animateSlideOutToStartSlideInFromEnd(messageView, reenterMessageView);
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
    public void onBackPressed() {
        // Back presses are ignored on this screen.
    }

    @Override
    public String getClassName() {
        return "SetPinActivity";
    }

    @Override
    public String getTrackScreenName() {
        return getClassName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showKeyboard2 runs before setContentView because it only touches the action bar,
        // enabling up only when a PIN value is already held.
        updateActionAndStatusBarColor(customColorWrapper.primaryBColor(), customColorWrapper.primaryBColor());
        showKeyboard2();
        setContentView(R.layout.activity_set_pin);
        ConstraintLayout container = (ConstraintLayout) findViewById(R.id.activity_set_pin_layout);
        container.setBackgroundColor(new ThemeColors(getApplicationContext()).primaryBColor());
        messageView = (AppCompatTextView) findViewById(R.id.tv_set_pin_message);
        // The prompt shows the team default limit, while the input's maximum length comes from
        // presenter.getPinLength; these are separate sources.
        messageView.setText(getString(R.string.set_pin, TeamInfoManager.getInstance().getDefaultLimit()));
        reenterMessageView = (AppCompatTextView) findViewById(R.id.tv_reenter_pin_message);
        reenterMessageView.setText(getString(R.string.confirm_pin));
        // The confirm prompt starts invisible; clearPinInput animates it in.
        reenterMessageView.setVisibility(View.INVISIBLE);
        pinInput = (PinInputView) findViewById(R.id.set_pin_pinview_container);
        pinInput.setMaxPinLength(presenter.getPinLength());

        pinInput.setDelegate(new PinInputView.PinListener() {
            @Override
            public void onPinEntered(String pin) {
                // The first entry sets the PIN, the second one confirms it.
                if (StringHelper.isEmpty(presenter.getPinValue()))
                    presenter.setPin(pin);
                else
                    presenter.confirmPin(pin);

            }
        });
    }

    public void onKeypadClicked(View v) {
        pinInput.onKeypadClicked(v);
    }

    @Override
    protected boolean shouldTrackUserInteraction() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is handed to the presenter. Every other item returns false without calling super, so
        // no menu item reaches the base class here.
        if (item.getItemId() == android.R.id.home) {
            presenter.showPinMismatch(false);
            return true;
        }
        return false;
    }

    @Override
    public void showError(String message) {
        // Every error uses the fixed set-PIN error title together with the presenter's message.
        displayErrorDialog(getString(R.string.set_pin_error), message, false);
    }

    @Override
    public void showKeyboard2() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
            actionBar.setDisplayHomeAsUpEnabled(StringHelper.isNotEmpty(presenter.getPinValue()));
        }
    }
}
