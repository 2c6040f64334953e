/*
 * Builds the settings list screen and drives its logout flow. onCreateView adds setting rows and a
 * control block whose content depends on DirectorApp.isOnline(): the reset PIN, lock session and
 * switch user controls appear only when online. A logout tap runs a background check for unsynced
 * jobs, and onSuccess then shows either a blocking warning or a sign-out confirmation. Confirming
 * goes through logoutWithOidc to either the activity's OIDC logout or logout(), which ends in
 * logoutFromServer. The logoutInProgress flag is shared across these steps to ignore repeated taps
 * and must be cleared on each exit path.
 */
package com.wi.director.ui.settings;

import static app.task.TaskExecutor.Priority.HIGH;
import static app.task.TaskExecutor.ExecutorPool.USER;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.wi.common.ui.BaseFragmentActivity;
import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.persistence.JobSync;
import com.wi.director.ui.common.DirectorBaseFragmentActivity;
import com.wi.director.ui.common.DirectorMvpFragment;
import com.wi.director.ui.job.SettingsResetPinActivity;
import com.wi.director.ui.login.LoginSessions;
import com.wi.director.ui.rn.auth.data.AuthProviderModule;

import app.dialog.ChoiceDialog;
import app.dialog.NoOpDialogListener;
import app.jobs2.FastUserManager;
import app.jobs2.TeamInfoManager;
import app.net.NetworkManager;
import app.net.NetworkManager.NetworkState;
import app.permission.ThemeColors;
import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;
import app.util2.StringUtils;
import app.util.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

public class SettingsMainFragment extends DirectorMvpFragment {

    /**
     * Set by startLogoutTask and cleared by resetLogoutState, logout(), the early returns of the
     * logout task, or a task that never starts; while it is true, further logout taps are ignored.
     */
    private boolean logoutInProgress = false;

    /**
     * Assigned only in onCreateView when the app is online, so it stays null otherwise;
     * updateResetPinBackground relies on the same isOnline check.
     */
    private View resetPinItem;

    /**
     * Guards against double taps, then schedules the unsynced-job check on the USER pool at HIGH
     * priority.
     */
    private void startLogoutTask() {
        if (logoutInProgress) {
            return;
        }
        logoutInProgress = true;
        Future<?> future = ThreadPoolTaskExecutor.getInstance().executeTask(createLogoutTask(),
                USER, HIGH);
        // A null, cancelled or already finished future means no task callback will clear the flag
        // later, so it is cleared here to let the user try again.
        if (future == null || future.isCancelled() || future.isDone()) {
            logoutInProgress = false;
        }
    }

    /**
     * The task keeps its doWork results (userId, presentedWarning) in fields so that onSuccess can
     * read them after the work completes.
     */
    private TaskExecutor.ActivityTask createLogoutTask() {
        return new TaskExecutor.ActivityTask(getDirectorActivity()) {
            String userId;
            boolean presentedWarning;

            // Shows the progress indicator; if the activity is null or destroyed it only clears
            // the flag, since there is nothing to show progress on.
            @Override
            protected void onPreExecute2() {
                DirectorBaseFragmentActivity activity = getDirectorActivity();
                if (activity == null || activity.isActivityDestroyed()) {
                    logoutInProgress = false;
                    return;
                }
                activity.startProgress(getString(R.string.logging_out));
            }

            @Override
            protected void doWork() {
                // Read up front because it feeds both the job filter and the tracking context.
                userId = AccountManager.getInstance().getActiveUserId();
                BaseFragmentActivity baseActivity = getDirectorActivity();
                // A destroyed activity ends the work early with presentedWarning still false, and
                // onSuccess then sees the same destroyed state and only clears the flag. A null
                // activity does not stop the check.
                if (baseActivity != null && baseActivity.isActivityDestroyed()) {
                    return;
                }
                boolean isPinLockEnabled = TeamInfoManager.getInstance().isPinLockEnabled();
                // filter by user only when pin lock is enabled
                List<String> unsyncedJobIds = JobSync.listJobIds(isPinLockEnabled ? userId : null,
                        true, null);
                // Any unsynced job blocks logout: for example, two returned ids give
                // presentedWarning true and lead to the warning dialog instead of the sign-out
                // confirmation.
                presentedWarning = !unsyncedJobIds.isEmpty();
                Map<String, Object> context = new HashMap<>();
                context.put("userId", userId);
                // The ids are sent as one joined string rather than as a list.
                context.put("jobIds", StringUtils.join(unsyncedJobIds));
                context.put("presentedWarning", presentedWarning);

                trackingManager.trackEventWithContext("Logout_requested", context);
            }

            // A failure stops the progress and clears the flag so logout can be retried; no dialog
            // is shown.
            @Override
            protected void onError(Throwable e) {
                screenTracker.logError("Signing out error", e);
                resetLogoutState();
            }

            // Checks the activity again because it may have been destroyed while the work ran, and
            // showLogoutDialog uses it without a null check.
            @Override
            protected void onSuccess() {
                BaseFragmentActivity baseActivity = getDirectorActivity();
                if (baseActivity == null || baseActivity.isActivityDestroyed()) {
                    logoutInProgress = false;
                    return;
                }
                showLogoutDialog(presentedWarning);
            }
        };
    }

    private DirectorBaseFragmentActivity getDirectorActivity() {
        return (DirectorBaseFragmentActivity) getActivity();
    }

    @Override
    protected boolean requiresPresenter() {
        return false;
    }

    private SettingsPresenter getSettingsPresenter() {
        return ((SettingsActivity) getActivity()).getPresenter();
    }

    //--------------------------------------------------
    //           ALERTS
    //--------------------------------------------------
    private void showLogoutDialog(boolean presentedWarning) {
        // Called only from onSuccess after the activity check. With unsynced data it refreshes the
        // signaling service and shows an error whose confirm action only resets state, so no
        // logout happens. Otherwise the confirmation either proceeds through logoutWithOidc or, on
        // cancel, tracks the cancel and resets state.
        DirectorBaseFragmentActivity activity = getDirectorActivity();
        if (presentedWarning) {
            DirectorApp.getInstance2().getSignalingService().refresh();
            activity.displayErrorDialog(
                    getString(R.string.unsynced_data_error),
                    getString(R.string.unsynced_data_error_desc_no_logout),
                    new NoOpDialogListener() {
                        @Override
                        public void onConfirm() {
                            resetLogoutState();
                        }
                    }, false);
        } else {
            activity.displayConfirmationDialog(getString(R.string.signing_out),
                    getString(R.string.logging_out_msg),
                    getString(R.string.sign_out), getString(R.string.cancel_str),
                    new NoOpDialogListener() {
                        @Override
                        public void onConfirm() {
                            logoutWithOidc();
                        }

                        @Override
                        public void cancel() {
                            trackingManager.trackSearch("Logout_cancelled");
                            resetLogoutState();
                        }
                    });
        }
    }

    /**
     * Inflates one row with a null parent, so the XML root's layout attributes are not applied at
     * inflation; the caller attaches the row with addView. Both texts are resolved from string
     * resources.
     */
    private View createSettingItem(LayoutInflater inflater, @StringRes int itemTitle,
                                   @StringRes int itemBody) {

        View settingsItem = inflater.inflate(R.layout.item_settings_activity_item, null);

        TextView settingItemTitle = (TextView) settingsItem.findViewById(R.id.tv_settings_item_title);
        TextView settingItemBody = (TextView) settingsItem.findViewById(R.id.tv_settings_item_body);

        settingItemTitle.setText(getActivity().getString(itemTitle));
        settingItemBody.setText(getActivity().getString(itemBody));

        return settingsItem;
    }

    /**
     * Asks the presenter to refresh, which reaches the view's refreshSettings, then clears the
     * tracking data.
     */
    private void onNotificationsClick(View v) {
        getSettingsPresenter().refreshView();
        trackingManager.clearData();
    }

    /**
     * Opens the screen described by the presenter's intent, then resumes tracking.
     */
    private void onTemplatesClick(View v) {
        startActivity(getSettingsPresenter().createIntent());
        trackingManager.resumeTracking();
    }


    /**
     * The host activity's OIDC logout runs only when the user is an OIDC user and
     * NetworkManager.isSlow() returns true. Every other case, including an OIDC user when isSlow()
     * is false, goes to the local logout(). The log line is written only when isSlow() is true and
     * the user is not an OIDC user.
     */
    private void logoutWithOidc() {
        if (AccountManager.getInstance().isOidcUser()
                && NetworkManager.getInstance().isSlow()) {
            ((SettingsActivity) getActivity()).startOidcLogout();
        } else {
            if (NetworkManager.getInstance().isSlow()) {
                screenTracker.logMessage(" No network connection, skipping call for OIDC logout");
            }
            logout();
        }
    }

    /**
     * The confirm callback is empty, so this dialog only informs the user.
     */
    private void showConfirmationDialog(String title, String body) {
        ((DirectorBaseFragmentActivity) getActivity()).displayConfirmationDialog(title, body,
                new NoOpDialogListener() {
                    @Override
                    public void onConfirm() {

                    }
                });
    }

    @Override
    public String getTrackScreenName() {
        // Name reported to tracking, distinct from the internal name returned by getScreenName.
        return "Settings_list";
    }

    @Override
    public String getScreenName() {
        return "SettingsMainFragment";
    }

    /**
     * Stops progress only while the activity is alive, but always clears the flag so that a later
     * tap can start a new logout.
     */
    protected void resetLogoutState() {
        DirectorBaseFragmentActivity activity = getDirectorActivity();
        if (activity != null && !activity.isActivityDestroyed()) {
            activity.stopProgress();
        }
        logoutInProgress = false;
    }

    /**
     * Starts the server logout asynchronously, then notifies the auth module and clears the flag
     * without waiting; progress is stopped later in the server task's onPostExecute2.
     */
    public void logout() {
        String userId = AccountManager.getInstance().getActiveUserId();
        logoutFromServer(userId);
        AuthProviderModule.onLogout();
        logoutInProgress = false;
    }

    /**
     * Logout a user
     *
     * @param userId user identifier
     */
    protected void logoutFromServer(final String userId) {
        // Runs on the USER pool at HIGH priority; failure and hasOtherUsers are written in
        // runInBackground and read in onPostExecute2.
        ThreadPoolTaskExecutor.getInstance().executeTask(new TaskExecutor.Task() {
            Throwable failure = null;
            boolean hasOtherUsers;

            @Override
            protected void runInBackground() {
                try {
                    LoginSessions.logoutUser(userId);
                    String activeUserId = AccountManager.getInstance().getActiveUserId();
                    // A null active id is passed as an empty string. hasOtherUsers is assigned
                    // only after this whole expression completes, so any throw inside the try
                    // leaves it false, and a failure therefore always ends in the restart branch,
                    // where it is logged.
                    hasOtherUsers = !FastUserManager.getInstance()
                            .getOtherUserIds(activeUserId == null ? "" : activeUserId)
                            .isEmpty();
                } catch (Throwable e) {
                    failure = e;
                }
            }

            @Override
            protected void onPostExecute2() {
                DirectorBaseFragmentActivity activity = getDirectorActivity();
                // If the activity is gone nothing is done here, not even stopping progress.
                if (activity == null || activity.isActivityDestroyed()) {
                    return;
                }
                activity.stopProgress();
                // If other user ids remain, the login screen opens and this activity finishes;
                // otherwise the whole app restarts.
                if (hasOtherUsers) {
                    activity.startActivity(new Intent(getActivity(),
                            DirectorApp.getInstance2().getLoginActivityClass()));
                    activity.finish();
                } else {
                    if (failure != null) {
                        screenTracker.logError("logout error", failure);
                    }
                    activity.restartApp();
                }
            }
        }, USER, HIGH);
    }

    /**
     * Does nothing when offline, which matches the condition under which onCreateView creates
     * resetPinItem; before onCreateView runs, the field is still null. A connected state gives
     * white and a disconnected state gives grey.
     */
    public void updateResetPinBackground(NetworkState networkState) {
        if (DirectorApp.getInstance2().isOnline()) {
            resetPinItem.setBackgroundColor(ContextCompat.getColor(getActivity(),
                    networkState.isConnected()
                            ? R.color.pa_white
                            : R.color.pa_grey_100));
        }
    }

    /**
     * Shows a two-entry chooser tagged choose_about_us, which onPause dismisses.
     */
    public void showAboutDialog() {
        String title = getString(R.string.about_parsable);

        // labels and ids are parallel lists: the dialog reports an index and ids.get(index) maps
        // it back to an action, so entries must be added to both lists in the same order. For
        // example, index 1 yields open_source_libraries and opens AboutParsableActivity.
        final List<String> labels = new ArrayList<>();
        final List<Integer> ids = new ArrayList<>();
        ids.add(R.string.privacy_policy);
        ids.add(R.string.open_source_libraries);

        labels.add(getString(R.string.privacy_policy));
        labels.add(getString(R.string.open_source_libraries));

        final ChoiceDialog.RemovableChoiceListener itemListener = new ChoiceDialog.RemovableChoiceListener() {
            @Override
            public void onIndexSelected(int index) {
                int id = ids.get(index);
                if (id == R.string.open_source_libraries) {
                    Intent aboutLibsIntent = new Intent(getContext(),
                            AboutParsableActivity.class);
                    startActivity(aboutLibsIntent);
                } else if (id == R.string.privacy_policy) {
                    Uri privacyPolicyUri = Uri.parse("https://www.vendor.example/privacy-policy");
                    Intent urlIntent = new Intent(Intent.ACTION_VIEW, privacyPolicyUri);
                    // Opens the page only if some activity can handle the view intent; otherwise
                    // an error dialog is shown, instead of startActivity throwing
                    // ActivityNotFoundException.
                    if (urlIntent.resolveActivity(getContext().getPackageManager()) != null) {
                        startActivity(urlIntent);
                    } else {
                        showErrorDialog(getString(R.string.about_parsable),
                                getString(R.string.not_supported), null, true);
                    }
                }
            }

            @Override
            public void cancel() {
                // no-op
            }

            @Override
            public void remove() {
                // no-op
            }
        };

        ChoiceDialog dialog = ChoiceDialog.newInstance(title, labels, itemListener);
        dialog.show(getActivity().getSupportFragmentManager(), "choose_about_us");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a SettingsActivity host is told that settings are showing; the other casts in this
        // class assume that host and would throw ClassCastException otherwise.
        if (getActivity() instanceof SettingsActivity) {
            ((SettingsActivity) getActivity()).setShowingSettings(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Adds views in this order: notification and template rows, then the reset PIN row when
     * online, then the control block holding lock, switch user, logout, email, version and about,
     * which is added last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_main, container, false);

        /* Settings activity items */
        ViewGroup settingsMainItems = (ViewGroup) view.findViewById(R.id.l_settings_main_container);

        // Notifications setting button
        View notificationsItem = createSettingItem(inflater, R.string.notifications, R.string.notification_settings_desc);
        settingsMainItems.addView(notificationsItem);
        notificationsItem.setOnClickListener(
                (v) -> {
                    onNotificationsClick(v);
                }
        );

        // Saved templates setting button
        View templatesItem = createSettingItem(inflater, R.string.saved_templates_title, R.string.settings_saved_templates_body);
        settingsMainItems.addView(templatesItem);
        templatesItem.setOnClickListener(
                (v) -> {
                    onTemplatesClick(v);
                }
        );
        templatesItem.setVisibility(View.VISIBLE);


        /* Settings activity "global" lock and logout buttons */
        int textColor = ContextCompat.getColor(getActivity(),
                R.color.pa_white);
        // One theme color is shared by the lock, switch user and logout buttons in both branches.
        int backgroundColor = new ThemeColors(getActivity()).secondaryAColor();
        // Inflated with the container so it gets layout params, but it is not attached here; it is
        // added to settingsMainItems at the end.
        View settingsControls = inflater.inflate(R.layout.fragment_settings_main_control, container, false);

        Button logoutButton = (Button) settingsControls.findViewById(R.id.b_logout);


        if (DirectorApp.getInstance2().isOnline()) {
            // Reset PIN setting item
            settingsMainItems.addView(resetPinItem =
                    createSettingItem(inflater, R.string.reset_pin, R.string.change_pin));
            resetPinItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When isSlow() is false the offline notice is shown; when it is true the
                    // reset PIN screen opens.
                    if (!NetworkManager.getInstance().isSlow()) { // non connected
                        showConfirmationDialog(getString(R.string.unavailable_offline),
                                getString(R.string.connect_to_reset));
                    } else {
                        Intent resetPinIntent = new Intent(getActivity(), SettingsResetPinActivity.class);
                        SettingsMainFragment.this.startActivity(resetPinIntent);
                    }
                }
            });

            // Lock session button --> settings main control button
            Button lockSessionbutton = (Button) settingsControls.findViewById(
                    R.id.setting_main_control_lock_session_button);
            Drawable drawable = lockSessionbutton.getBackground();
            // Only a GradientDrawable background can be recolored in place; any other background
            // keeps its own color.
            if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(backgroundColor);
            }
            lockSessionbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((SettingsActivity) getActivity()).startLockScreen(false);
                    getSettingsPresenter().trackEvent("FUS_session_locked_manually");
                    getActivity().finish();
                }
            });
            lockSessionbutton.setVisibility(View.VISIBLE);

            // Switch user button --> settings main control button
            Button switchUserButton = (Button) settingsControls.findViewById(
                    R.id.setting_main_control_switch_user_button);
            drawable = switchUserButton.getBackground();
            if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(backgroundColor);
            }
            switchUserButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reset user data
                    AccountManager accountManager = AccountManager.getInstance();
                    // User data is reset and the SSO flag is set before the login screen starts,
                    // and then this activity finishes.
                    accountManager.resetUserData();
                    accountManager.setSsoFlag(true);
                    getActivity().startActivity(new Intent(getActivity(),
                            DirectorApp.getInstance2().getLoginActivityClass()));
                    getSettingsPresenter().trackEvent("FUS_switch_user_used");
                    getActivity().finish();
                }
            });

            // When online, the logout button is tinted and the user button row is shown. When
            // offline, that row is hidden and the logout button instead gets a rounded background
            // in the same color.
            UIUtils.tintButton(getActivity(), logoutButton, textColor, backgroundColor);
            settingsControls.findViewById(R.id.setting_control_user_button_layout).setVisibility(View.VISIBLE);
        } else {
            settingsControls.findViewById(R.id.setting_control_user_button_layout).setVisibility(View.GONE);
            logoutButton.setBackground(
                    UIUtils.createRoundedDrawable(
                            getActivity(), backgroundColor,
                            R.dimen.checklist_close_reopen_job_button_corner));
            logoutButton.setTextColor(textColor);
        }

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLogoutTask();
            }
        });

        // Set users email
        String email = AccountManager.getInstance().getVisibleEmail();
        // The email is shown with a leading space, and only when one is available; otherwise the
        // layout's own text stays.
        if (email != null) {
            ((TextView) settingsControls.findViewById(R.id.setting_main_control_user_email)).setText(
                    " " + email);
        }

        View.OnLongClickListener versionLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ((SettingsActivity) getActivity()).showDebugMenu();
                // Returning true consumes the long press, so no regular click follows it.
                return true;
            }
        };

        // Set a long-click listener on the version
        TextView versionTextView = (TextView) settingsControls.findViewById(R.id.tv_version);
        versionTextView.setText(StringUtils.getVersionText());
        versionTextView.setLongClickable(true);
        versionTextView.setOnLongClickListener(versionLongClickListener);

        // Set the commit hash
        TextView commitHashTextView = (TextView) settingsControls.findViewById(R.id.commit_hash_text);
        commitHashTextView.setText("61bcb6f*");

        // "About" button
        TextView aboutTextView = (TextView) settingsControls.findViewById(R.id.tv_about_parsable);
        aboutTextView.setText(getContext().getString(R.string.about_parsable));
        aboutTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAboutDialog();
            }
        });

        // Add the rest of the controls to settings main items view
        settingsMainItems.addView(settingsControls);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses the about chooser by the tag it was shown with in showAboutDialog.
        dismissFragmentByTag("choose_about_us");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public String getFragmentTag() {
        return "SettingsMainFragment";
    }
}
