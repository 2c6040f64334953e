/*
 * Lets the user change their PIN in three steps. Typing the current PIN, which the presenter
 * verifies, enables the new-PIN field; a valid new PIN reveals a verify field; and a matching
 * verify PIN while the presenter reports online enables the Save menu item, which sends the new
 * PIN to the presenter. Each field's TextWatcher drives the next, and disabling an earlier step
 * clears and hides the later ones. The presenter calls back through ResetPinView for progress,
 * errors, showing the forgot-PIN link once an alias is loaded, and finishing. While resumed the
 * activity subscribes to event 6 and recomputes the save state when it arrives.
 */
package com.wi.director.ui.job;

import endpoints.DefaultEndpointProvider;
import event.bus.EventBus;
import event.bus.EventSubscriber;
import app.jobs2.FastUserManager;
import app.jobs2.TeamInfoManager;
import app.net.NetworkManager;
import app.settings.ResetPinPresenter;
import app.settings.ResetPinView;
import app.task.ThreadPoolTaskExecutor;
import app.util2.StringUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.wi.common.security.SecurityPolicy;
import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.ui.common.DirectorBaseFragmentActivity;
import com.wi.director.ui.views.TextInputEditTextWithError;

public class SettingsResetPinActivity extends DirectorBaseFragmentActivity<ResetPinPresenter> implements ResetPinView, EventSubscriber {

    private TextInputEditTextWithError currentPinEdit;
    private TextView currentErrorView;
    private TextView forgotPinView;
    /**
     * Set only by showAlias; decides whether the forgot-PIN link reappears after a wrong current
     * PIN.
     */
    private boolean forgotPinShown;

    private View verifyContainer;
    private TextInputEditTextWithError verifyPinEdit;
    private TextInputEditTextWithError newPinEdit;
    private TextView verifyErrorView;
    /**
     * Read by onCreateOptionsMenu and changed only through updateSaveState.
     */
    private boolean saveEnabled;

    private void setNewPinEnabled(boolean isEnabled) {
        // Disabling the new pin also hides the verify container and clears the verify pin text.
        newPinEdit.setEnabled(isEnabled);
        if (isEnabled) {
            newPinEdit.requestFocus();
            // Places the cursor after any text already in the field.
            newPinEdit.setSelection(newPinEdit.getText().length());
        } else {
            setVerifyContainerVisible(false);
            // Clearing the text also runs the new-PIN watcher.
            newPinEdit.getText().clear();
        }
    }

    private void updateSaveState(boolean pinsMatch) {
        // Save needs both a match and the presenter reporting online; invalidateOptionsMenu makes
        // onCreateOptionsMenu read the new value.
        saveEnabled = pinsMatch && presenter.isOnline();
        invalidateOptionsMenu();
    }

    /**
     * Online, this opens the login activity in the forgot-PIN flow with whether an alias is set;
     * offline, it shows a dialog whose confirm does nothing.
     */
    private void onForgotPinClick(View view) {
        if (NetworkManager.getInstance().isConnected()) {
            Intent intent = new Intent(this, DirectorApp.getInstance().getLoginActivityClass());
            intent.putExtra("extra_is_forgot_pin_flow", true);
            intent.putExtra("extra_is_sso_user", presenter.isAliasSet());
            startActivity(intent);
        } else {
            displayConfirmationDialog(getString(R.string.unavailable_offline),
                    getString(R.string.connect_to_reset),
                    new OfflineDismissAction(this));
        }
    }

    private void applyPinLengthFilter(AppCompatEditText pinEdit) {
        // Caps input at the presenter's PIN length; with length 4 a fifth digit is rejected.
        pinEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(presenter.getPinLength())});
    }

    private void setVerifyError(boolean hasError) {
        verifyErrorView.setVisibility(hasError ? View.VISIBLE : View.GONE);
        verifyPinEdit.setHasError(hasError);
    }

    private void setVerifyContainerVisible(boolean isVisible) {
        if (isVisible) {
            verifyContainer.setVisibility(View.VISIBLE);
            verifyPinEdit.requestFocus();
            verifyPinEdit.setSelection(verifyPinEdit.getText().length());
        } else {
            verifyContainer.setVisibility(View.GONE);
            verifyPinEdit.getText().clear();
            // isVisible is false on this branch, so hiding the container also clears the verify
            // error.
            setVerifyError(isVisible);
        }
    }

    private void setupViews() {

        // CurrentPin
        currentPinEdit = findViewById(R.id.reset_pin_current_edit_text);
        currentPinEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A non-empty PIN the presenter verifies unlocks the next step; anything else,
                // empty text included, disables and clears the new PIN. The error shows only at a
                // valid length, so a half-typed PIN shows no error.
                if (StringUtils.isNotEmpty(editable) && presenter.verifyPin(editable.toString())) {
                    setNewPinEnabled(true);
                    currentErrorView.setVisibility(View.GONE);
                    forgotPinView.setVisibility(View.INVISIBLE);
                } else if (editable != null) {
                    setNewPinEnabled(false);
                    currentErrorView.setVisibility(presenter.hasValidLength(editable.toString()) ? View.VISIBLE : View.GONE);
                    forgotPinView.setVisibility(forgotPinShown ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
        applyPinLengthFilter(currentPinEdit);

        // Current Pin error
        currentErrorView = findViewById(R.id.reset_pin_current_error_text_view);

        // New Pin
        newPinEdit = findViewById(R.id.reset_pin_new_edit_text);
        applyPinLengthFilter(newPinEdit);
        newPinEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A valid new PIN reveals the verify field; any other text hides and empties it.
                if (editable != null && presenter.isValidPin(editable.toString())) {
                    // A changed new PIN needs verifying again, so the verify field is cleared.
                    verifyPinEdit.getText().clear();
                    setVerifyContainerVisible(true);
                } else {
                    setVerifyContainerVisible(false);
                }
            }
        });

        // Set figure count in the 'set new pin' label
        String format = getString(R.string.set_new_pin, presenter.getPinLength());
        TextView label = findViewById(R.id.settings_reset_pin_new_title_text_view);
        label.setText(format);

        // Verify Pin
        verifyContainer = findViewById(R.id.reset_pin_verify_container);
        verifyPinEdit = findViewById(R.id.reset_pin_verify_edit_text);
        applyPinLengthFilter(verifyPinEdit);
        verifyPinEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null
                        && presenter.pinsMatch(editable.toString(), newPinEdit.getText().toString())) {
                    updateSaveState(true);
                    setVerifyError(false);
                } else if (editable != null) {
                    // The error shows only when the verify text is full length yet does not match.
                    // With length 4, "12" shows none, while "1235" against "1234" shows it; Save
                    // is disabled either way.
                    boolean hasValidFieldCount = editable.toString().length() == presenter.getPinLength();
                    setVerifyError(hasValidFieldCount);
                    updateSaveState(false);
                }
            }
        });

        // Forgot Pin
        forgotPinView = findViewById(R.id.reset_pin_current_forgot_pin_text_view);
        // The link uses the configured secondary colour.
        forgotPinView.setTextColor(customColorWrapper.secondaryAColor());
        forgotPinView.setOnClickListener(this::onForgotPinClick);
        // Hidden until showAlias runs.
        forgotPinView.setVisibility(View.INVISIBLE);

        // Verify Pin error
        verifyErrorView = findViewById(R.id.reset_pin_verify_error_text_view);
        verifyErrorView.setVisibility(View.GONE);

        // Runs last because it reaches the verify container, verify field and error view, which
        // must already be found.
        setNewPinEnabled(false);
    }

    @Override
    public ResetPinPresenter createPresenter(Bundle savedInstanceState) {
        // The presenter gets this activity as its view plus shared singleton services.
        return new ResetPinPresenter(this, TeamInfoManager.getInstance(),
                DefaultEndpointProvider.getInstance(), ThreadPoolTaskExecutor.getInstance(),
                NetworkManager.getInstance(), AccountManager.getInstance(), SecurityPolicy.getInstance(),
                FastUserManager.getInstance());
    }

    @Override
    public void showMessage(String message) {
        // Presenter messages are shown in a reset-PIN error dialog.
        displayErrorDialog(getString(R.string.reset_pin_error), message, false);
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
    public String getClassName() {
        return "SettingsResetPinActivity";
    }

    @Override
    public String getTrackScreenName() {
        return getClassName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The toolbar back button hides the keyboard before going back.
        setupCustomActionBarWithView(getString(R.string.reset_pin), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissKeyboard();
                SettingsResetPinActivity.this.onBackPressed();
            }
        });
        setContentView(R.layout.settings_reset_pin_activity);

        // setupViews needs the inflated layout, so it follows setContentView.
        setupViews();

        // Loaded after setupViews, since showAlias touches forgotPinView.
        presenter.loadAlias();
    }

    /**
     * ********** Menu
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.settings_reset_pin_menu, menu);
        // Each menu rebuild takes the enabled state from saveEnabled.
        menu.findItem(R.id.menu_save_id).setEnabled(saveEnabled);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Items other than Save go to the default handling.
        if (id != R.id.menu_save_id) {
            return super.onOptionsItemSelected(item);
        }

        dismissKeyboard();
        // Sends the new-PIN text, which can only be saved after the verify field matched it.
        presenter.resetPin(newPinEdit.getText().toString());
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with subscribe in onResume, so events come only while resumed.
        EventBus.getInstance().unsubscribe(6, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getInstance().subscribe(6, this);
    }

    /**
     * ********** ResetPinView
     */

    @Override
    public void finishReset() {
        // A finished reset leaves the screen as a back press would.
        onBackPressed();
    }

    @Override
    public void showAlias() {
        // Kept so later wrong current-PIN entries show the link again.
        forgotPinShown = true;
        forgotPinView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEvent(int event, Object data) {
        // The save item's state otherwise only changes with the pin fields; refresh it on this event.
        if (event == 6) {
            // Because updateSaveState also checks presenter.isOnline(), this can enable or disable
            // Save with no change to the fields.
            updateSaveState(presenter.pinsMatch(newPinEdit.getText().toString(), verifyPinEdit.getText().toString()));
        }
    }
}
