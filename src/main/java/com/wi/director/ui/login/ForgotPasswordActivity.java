/*
 * Lets a signed-out user ask for a password reset email. Sending hands the typed address to a
 * background task, which calls the users service. onPostExecute2 then either flags an empty
 * address, shows the failure, or switches the screen to a sent state whose button opens an email
 * app. Typing in the field clears any shown error, the screen needs no login, and its interactions
 * are not tracked.
 */
package com.wi.director.ui.login;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.ui.common.DirectorBaseFragmentActivity;

import app.mapping.RequestFactory;
import app.task.BackgroundTaskRunner;
import app.task.TaskRunner;
import query.UserQueryClient;
import tracking.EventTrackerBroadcaster;

public class ForgotPasswordActivity extends DirectorBaseFragmentActivity {

    private TextView titleView;
    private TextView descriptionView;
    private EditText emailInput;
    private Button sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password_layout);
        setTitle("");
        titleView = (TextView) findViewById(R.id.title);
        descriptionView = (TextView) findViewById(R.id.description);
        emailInput = (EditText) findViewById(R.id.email);
        sendButton = (Button) findViewById(R.id.send);
        // The listener only clears the field error; it returns false, so the key is still handled
        // by the field.
        emailInput.setOnKeyListener((view1, i, keyEvent) -> onEmailKey(view1, i, keyEvent));
        sendButton.setOnClickListener(this::onSendClicked);
    }

    private void onSendClicked(View v) {
        sendPasswordReset(emailInput.getText().toString());
    }

    /**
     * Both inputs are disabled for the whole request so it cannot be sent twice. They are
     * re-enabled when the address is empty or the request failed; otherwise the button gets the
     * open email action.
     */
    private void sendPasswordReset(String email) {
        emailInput.setEnabled(false);
        sendButton.setEnabled(false);
        BackgroundTaskRunner.getInstance().executeDefault(new TaskRunner.Task() {
            // Written on the background thread and read in onPostExecute2; volatile makes that
            // write visible. It stays null both on success and on an empty address.
            private volatile Throwable failure;

            // Starts the email app chooser action and closes this screen. When no app handles the
            // email category, the screen stays open and a dialog asks the user to set up an email
            // client.
            private void openEmailApp(View v) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_APP_EMAIL);
                try {
                    startActivity(intent);
                    finish();
                } catch (ActivityNotFoundException ex) {
                    logger.logException(ex);
                    displayErrorDialog(getString(R.string.error_str), getString(R.string.you_need_setup_email_client), false);
                }
            }


            @Override
            protected void runInBackground() {
                // An empty address skips the network call; onPostExecute2 repeats the same check
                // to show the field error.
                if (TextUtils.isEmpty(email)) return;
                UserQueryClient client = null;
                try {
                    // A new client is built for each request against the configured users URL, and
                    // it is closed in finally whether or not the call threw.
                    client = RequestFactory.newDirectClient(DirectorApp.getInstance2().getApiConfig().getUsersUrl());
                    client.forgotPassword(email);
                } catch (Throwable ex) {
                    failure = ex;
                    logger.logException(ex);
                    eventsTracker.reportError(new EventTrackerBroadcaster.ErrorReport(ex)
                            .setSource("err_user_forgot_password"));
                } finally {
                    RequestFactory.closeQuietly(client);
                }
            }

            @Override
            protected void onPostExecute2() {
                // This check must come first: failure is also null for an empty address, so
                // without it that case would reach the sent state.
                if (TextUtils.isEmpty(email)) {
                    emailInput.setError(getString(R.string.invalid_email_error));
                    emailInput.setEnabled(true);
                    sendButton.setEnabled(true);
                    return;
                }
                if (failure != null) {
                    emailInput.setEnabled(true);
                    sendButton.setEnabled(true);
                    displayErrorDialog(failure);
                    return;
                }
                // On success the title and description switch to the sent wording and the email
                // field is hidden. The send button is reused, re-enabled, with a new listener that
                // opens an email app instead of sending again.
                titleView.setText(getString(R.string.forgot_password_title_sent));
                descriptionView.setText(getString(R.string.forgot_password_description_sent));
                emailInput.setVisibility(View.GONE);
                sendButton.setText(getString(R.string.open_email_app));
                sendButton.setEnabled(true);
                sendButton.setOnClickListener(v -> openEmailApp(v));
            }
        });
    }

    private boolean onEmailKey(View view, int keyCode, KeyEvent keyEvent) {
        emailInput.setError(null);
        return false;
    }

    @Override
    protected boolean shouldTrackUserInteraction() {
        return false;
    }

    @Override
    protected boolean requireLogin() {
        return false;
    }


    @Override
    public String getClassName() {
        return "ForgotPasswordActivity";
    }

    @Override
    public String getTrackScreenName() {
        return "Forgot_password";
    }

}
