/*
 * Runs the sign-in screen: the user enters an email, the account's sign-in type is resolved
 * (password, web SSO in a browser, or OpenID Connect), the network login runs on background pools,
 * and the user may pick a team before the session is saved and the app moves on to PIN setup, a
 * lock screen or the landing screen. The loginState field, together with previousLoginState,
 * drives updateUiForState, which shows, hides and animates the pre-login, password and team-picker
 * containers; showLoginStepArgs is the usual way to change state. The presenter calls back through
 * the LoginView methods, often from worker threads, so those methods move to the UI thread before
 * touching views. Flags read from the launching intent (lockout, forgot-PIN, user switching, SSO
 * user) decide which fields are editable, where back navigation goes and how a finished sign-in
 * leaves the screen.
 */
package com.wi.director.ui.login;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.daimajia.easing.Glider;
import com.daimajia.easing.Skill;
import com.wi.common.BaseApplication;
import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.communication.pushnotification.ParsableFirebaseMessagingService;
import com.wi.director.config.ConfigurationManager;
import com.wi.director.images.WIGlideModule;
import com.wi.director.persistence.db.DatabaseManager;
import com.wi.director.ui.common.DirectorBaseFragmentActivity;
import com.wi.director.ui.inputs.TeamSelectInputView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.openid.appauth.AuthState;
import net.openid.appauth.TokenResponse;

import config.ClusterSettings;
import app.dialog.BootstrapDialog;
import app.director.database.FileEntry;
import endpoints.DefaultEndpointProvider;
import api.error.ErrorCode;
import api.error.SystemException;
import flavor.BuildFlavor;
import app.jobs2.BaseStepManager;
import app.jobs2.DocumentsManagerImpl;
import app.jobs2.TeamInfoManager;
import app.jobs2.TeamManager;
import app.jobs2.TemplateSyncManager;
import app.jobs2.UserPreferences;
import app.messages2.SignalClient;
import app.net.NetworkErrors;
import app.net.NetworkManager;
import app.auth.rpc.LoginResult;
import app.auth.rpc.LoginTeamInfo;
import app.auth.rpc.TeamInfo;
import app.auth.rpc.TeamSelectResult;
import app.auth.rpc.ValidAuthTypes;
import app.rpc.errors.DeserializationError;
import app.util2.AppInfo;
import app.util2.ToastUtils;
import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;
import app.team.Team;
import tracking.EventTrackerBroadcaster;
import app.util.CustomTabLauncher;
import app.util2.StringUtils;

public class LoginActivity extends DirectorBaseFragmentActivity<LoginPresenter> implements LoginView {
	/**
	 * Set when the user picks a team from a Team list, or fetched in completeDirectorLogin;
	 * onAuthSuccess passes it to LoginSessions.saveAccountLogin, and it can still be null there.
	 */
	private Team selectedTeam = null;
	/**
	 * Current step of the flow; it starts at START_LOGIN, and readIntentExtras moves a forgot-PIN
	 * flow straight to START_LOGIN or DIRECTOR.
	 */
	private LoginState loginState = LoginState.START_LOGIN;
	/**
	 * Holds the step being left only while showLoginStepArgs runs, so updateUiForState can decide
	 * whether to animate the move; otherwise it is null.
	 */
	private LoginState previousLoginState = null;
	/**
	 * Error text from a web SSO result; onResumeFragments shows it in a dialog once and then
	 * clears it.
	 */
	private String loginError = null;
	/**
	 * Full SSO URL built from the path given to the WEB_SSO step; it is kept so a lockout retry
	 * can reopen the browser without resolving the email again.
	 */
	private String ssoUrl = null;

	/**
	 * While true, back presses are ignored; each updateUiForState pass clears it.
	 */
	private boolean inTransition = false;
	/**
	 * isLockout marks a screen opened for an account lockout; alreadyLockedOut then chooses
	 * between the locked panel (true) and the countdown warning (false).
	 */
	private boolean isLockout = false;
	private boolean alreadyLockedOut = false;
	/**
	 * Mirrors AccountManager.isSsoUser; it switches button labels to "authenticate" and picks the
	 * SSO wording of the lockout and warning texts.
	 */
	private boolean ssoActive = false;
	private boolean isForgotPinFlow = false;
	private boolean isFromUserSwitching = false;
	private boolean isSsoUser = false;
	/**
	 * Set when routing at startup keeps the user on this screen; onStart then calls resumeLogin.
	 */
	private boolean pendingSignIn;
	/**
	 * Derived from layout height in onLayoutChanged, and forced true for the team picker; the
	 * header fades out while it is true.
	 */
	private boolean keyboardVisible;

	/**
	 * Auth types received by the OIDC step, kept so a lockout retry in onSignInPressed can restart
	 * the auth flow without resolving the email again.
	 */
	private ValidAuthTypes pendingOidcResult = null;
	/**
	 * True only when switching users with a stored auth request outside the forgot-PIN flow; it
	 * makes the OIDC step sign out first, and it is cleared when the logout result (request code
	 * 3) comes back.
	 */
	private boolean useOidcFlow = false;

	private AutoCompleteTextView usernameField;
	private TextView passwordField;
	private TextView forgotPasswordView;

	private View logoView;
	private TextView warningDaysView;
	private TextView warningExplanationView;
	private TextView timeUntilLockView;
	private TextView lockoutExplanationView;
	private View remindMeLaterView;
	private View loginAsAnotherUserView;
	private View lockoutContainer;
	private View headerContainer;
	private View warningContainer;
	private View loadingIndicator;
	private ViewGroup preloginContainer;
	private ViewGroup directorLoginContainer;

	private Button nextButton;
	private Button signInButton;
	private TextView signInAsUsernameView;


	private View loginContainer;
    /**
     * Written by the team picker each time an option is selected, and read by the sign-in handlers
     * when the team button is tapped.
     */
    private String selectedTeamId;
    private LinearLayout selectTeamLayout;

	/**
	 * Each extra defaults to the field's current value, so a later onNewIntent without an extra
	 * keeps the earlier setting; alreadyLockedOut falls back to the account manager's lockout
	 * state. Runs from onCreate before any view is bound and again from onNewIntent.
	 */
	protected void readIntentExtras(Intent intent) {
        this.isLockout = intent.getBooleanExtra("isLockout", this.isLockout);
        final AccountManager accountManager = AccountManager.getInstance();
        this.alreadyLockedOut = intent.getBooleanExtra("alreadyLockedOut", accountManager.isInLockout());
        permitDiskOperations(() -> updateSsoFlag(accountManager), true);
        this.isForgotPinFlow = intent.getBooleanExtra("extra_is_forgot_pin_flow", this.isForgotPinFlow);
        this.isSsoUser = intent.getBooleanExtra("extra_is_sso_user", this.isSsoUser);
        this.isFromUserSwitching = intent.getBooleanExtra("isFromUserSwitching", this.isFromUserSwitching);
        // A forgot-PIN flow skips the idle start: SSO users stay at START_LOGIN so their email is
        // resolved (routeAfterLogin later submits it for them), while others go straight to the
        // password step.
        if (this.isForgotPinFlow) {
            this.loginState = this.isSsoUser ? LoginState.START_LOGIN : LoginState.DIRECTOR;
        }
        this.useOidcFlow = (accountManager.getAuthRequest() != null && this.isFromUserSwitching && !this.isForgotPinFlow);
        // Every intent, including ones delivered through onNewIntent, is also handed to the
        // presenter for deeplink handling.
        this.presenter.handleDeeplinkAsync(intent);
    }

	/**
	 * Handles the result of WebSSOActivity (request code 1): a login-result JSON goes to the
	 * background login path, while an error string is stored for onResumeFragments and the flow
	 * returns to START_LOGIN.
	 */
	protected void handleLoginIntent(Intent data) {
		if (data.hasExtra("extra_login_result")) {
			String loginResultJson = data.getStringExtra("extra_login_result");
			boolean isMultiTeam = data.getBooleanExtra("extra_login_is_multi_team", false);
			if (loginResultJson != null) {
				handleLoginResult(loginResultJson, isMultiTeam);
			}
		} else if (data.hasExtra("extra_login_error")) {
			this.loginError = data.getStringExtra("extra_login_error");
			showLoginStepArgs(LoginState.START_LOGIN);
		}
	}

	@Override
	public void onLoginSuccess() {
	}

	@Override
	public void showErrorCode(int errStringId) {
		// Shows the resolved string as the progress message rather than in a dialog.
		startProgress(getString(errStringId));
	}

	@Override
	public void showMessage(String message) {
		ToastUtils.showToast(message);
		// The toast can be shown from any thread, but the state reset touches views and so runs on
		// the UI thread.
		runOnUiThread(() -> resetToStart());
	}

	@Override
	public void startSsoFlow(net.openid.appauth.AuthorizationRequest authRequest) {
		// Without an auth manager or a request, the browser error is shown instead; if the browser
		// launch fails, the callback passes the exception and a fallback Uri to onOidcAuthFailure,
		// which may switch to the in-app WebView.
		if (this.oidcAuthenticationManager != null && authRequest != null) {
			this.oidcAuthenticationManager.performAuthorizationRequest(authRequest, (exception, intent) -> onOidcAuthFailure(authRequest, exception, intent));
		} else {
			showBrowserError();
		}
	}

	@Override
	public void startAuthorization(net.openid.appauth.AuthorizationRequest authRequest) {
		if (this.oidcAuthenticationManager != null && authRequest != null) {
			// Only prepares the browser for this request; no authorization is sent here.
			this.oidcAuthenticationManager.warmUpBrowser(authRequest);
		}
	}

	@Override
	public void handleTokenResponse(net.openid.appauth.TokenRequest tokenRequest) {
		// The service is rebuilt if needed and the manager is checked again; if it is still null,
		// no token request is made and onOidcTokenResult never runs.
		if (this.oidcAuthenticationManager == null) {
			recreateAuthorizationService();
		}
		if (this.oidcAuthenticationManager != null) {
			this.oidcAuthenticationManager.getAuthorizationService().performTokenRequest(tokenRequest, this::onOidcTokenResult);
		}
	}

	@Override
	public void showProviders(String token, List<Team> teamList) {
		runOnUiThread(() -> showTeamChooser(teamList, token));
	}

	@Override
	public void showTeamSelection(TeamSelectResult result) {
		// completeTeamSelection goes on to onAuthSuccess, which saves session data, so it runs on
		// the GENERAL pool at ULTRA priority rather than on the calling thread.
		ThreadPoolTaskExecutor.getInstance().submitWithPriority(() -> completeTeamSelection(result),
				TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.ULTRA);
	}

	@Override
	public void showAccountList(List<LoginTeamInfo> users, String token) {
		// Keys are team names and values team ids, the form showTeamPicker expects;
		// Collectors.toMap has no merge function here, so two teams with the same name throw
		// IllegalStateException.
		final Map<String, String> options = users.stream().collect(Collectors.toMap(LoginTeamInfo::getName, LoginTeamInfo::getTeamId));
		// The token is passed on as the first argument of onSsoTeamPicked.
		this.showTeamPicker(options, v -> this.onSsoTeamPicked(token, v));
	}

	@Override
	public void showDialog(int title, int message, boolean isWarning) {
		displayErrorDialog(getString(title), getString(message), isWarning);
	}

	@Override
	public void showPasswordPrompt(String email, boolean isMultiTeam) {
		// Despite the method name, no password field is shown: the email string and multi-team
		// flag go to loginWithResult, which submits them to the background login path as the
		// login-result JSON.
		runOnUiThread(() -> loginWithResult(email, isMultiTeam));
	}

	@Override
	public void showWarning(String daysUntilLockout, int lockoutMessageResId) {
		// The lockout message resource is formatted with the days string and shown in the line
		// that normally reads "sign in as".
		this.signInAsUsernameView.setText(getString(lockoutMessageResId, daysUntilLockout));
	}

	@Override
	public void showError(Throwable throwable, LoginState returnToState, boolean ssoFlow) {
		// Only a SystemException carries an error code; UNAUTHORIZED is left out of the exception
		// log, other SystemExceptions are logged, and other throwables are not logged here. For
		// example, a plain IOException is tracked with code -1 and the fallback or resolved
		// message.
		ErrorCode errorCode = null;
		if (throwable instanceof SystemException) {
			errorCode = ((SystemException) throwable).getErrorCode();
			if (errorCode != ErrorCode.UNAUTHORIZED) {
				logger.logException(throwable);
			}
		}
		String message = AppInfo.getErrorMessage(throwable);
		if (message == null) {
			message = getString(R.string.operation_failed);
		}
		this.eventsTracker.logLevel(errorCode == null ? -1 : errorCode.getValue(), message, ssoFlow);
		// The lambda needs an effectively final copy because message may be reassigned above.
		String finalMessage = message;
		runOnUiThread(() -> showLoginError(finalMessage, returnToState));
	}

	@Override
	public void onAuthSuccess(LoginResult loginResult, String email, boolean isLogin, AuthState authState, String logoutUrl, net.openid.appauth.AuthorizationRequest authRequest) {
		// Order matters: lockout and SSO flags are cleared and old account data wiped before the
		// new login state is saved, so stale data is not mixed with the new session. The cluster
		// settings receive the auth state, the presenter's earlier login result and the new one.
		AccountManager accountManager = AccountManager.getInstance();
		this.isLockout = false;
		accountManager.setSsoFlag(false);
		accountManager.clearAccountData();
		accountManager.clearLastSync();
		ClusterSettings.getInstance().saveLoginState(authState, this.presenter.getLoginResult(), loginResult);
		LoginSessions.saveAccountLogin(loginResult, this.selectedTeam, isLogin);
		// PIN and analytics both follow isLogin; the password paths through completeDirectorLogin
		// pass false, while completeTeamLogin passes true.
		accountManager.setPinEnabled(isLogin);
		this.eventsTracker.setAnalyticsEnabled(isLogin);
		// Saving the last username is best effort: a failure is logged and sign-in continues.
		if (!TextUtils.isEmpty(email)) {
			try {
				ClusterSettings.getInstance().saveLastUsername(email);
			} catch (Exception exception) {
				logger.logException(exception);
			}
		}
		// Push registration with the backend happens only once, while the stored preference says
		// it has not been done.
		if (!UserPreferences.getInstance().isFcmBackendRegistered()) {
			ParsableFirebaseMessagingService.Companion.registerWithBackend(this);
		}
		DirectorApp.getApp().getDataStore().reset();
		// The connection check is stopped before it is started so it restarts for the new session;
		// a failed restart is only logged as a warning and does not block sign-in.
		SignalClient.getInstance().stopConnectionCheck();
		try {
			SignalClient.getInstance().startConnectionCheck();
		} catch (Exception exception) {
			logger.logWarningWithCause("C2DM:connection", exception);
		}
		// Every caller reaches this from a worker thread, so the final step that touches views is
		// posted to the UI thread.
		runOnUiThread(() -> onSignInComplete(authState, accountManager, authRequest));
	}

	@Override
	protected String[] requiredPermissions() {
		return permissionsHelper.getRequiredPermissions();
	}

	@Override
	public LoginPresenter createPresenter(Bundle savedInstanceState) {
		// The presenter is built with the app's singletons; the analytics tracker is cast to
		// EventTrackerBroadcaster, which the presenter's constructor takes.
		return new LoginPresenter(this, (EventTrackerBroadcaster) DirectorApp.getApp().getAnalyticsTracker(),
				AccountManager.getInstance(), ThreadPoolTaskExecutor.getInstance(),
				NetworkManager.getInstance());
	}

    @Override
    protected boolean shouldTrackUserInteraction() {
        return false;
    }

    @Override
	public void hideProgress() {
		stopProgress();
	}

	@Override
	public void showLoginStep(LoginState state) {
		// Every call shows the team sign-in error dialog before moving to the given state, so
		// callers use it when a team check fails.
		runOnUiThread(() -> showTeamSignInError(state));
	}

	@Override
	public void showLoginStepArgs(LoginState state, Object... args) {
		// The previous state is recorded only for this call and is reset at the end, so later
		// refreshes from the text watcher do not replay the slide animations.
		this.previousLoginState = this.loginState;
		this.loginState = state;
		switch (this.loginState) {
			case WEB_SSO: {
				this.loginError = null;
				// Computed before ssoUrl is replaced: the browser opens at once unless this is a
				// lockout screen that already has a URL, in which case the user taps sign-in to
				// reopen it. For example, isLockout true with ssoUrl already set gives false.
				boolean shouldAutoOpen = !this.isLockout || StringUtils.isEmpty(this.ssoUrl);
				// args[0] must be a String path; calling this step without arguments throws
				// ArrayIndexOutOfBoundsException.
				String path = (String) args[0];
				this.ssoUrl = DirectorApp.getApp().getApiConfig().getUrlForPath(path);
				if (shouldAutoOpen) {
					openSsoBrowser();
				}
				updateUiForState();
				break;
			}
			case OIDC: {
				// With useOidcFlow set, the step only signs out first; returning here skips both
				// the UI refresh and the reset of previousLoginState, and the step runs again from
				// onActivityResult once the logout result arrives with useOidcFlow cleared.
				if (this.useOidcFlow) {
					launchOidcAuthentication();
					return;
				} else if (!this.isLockout || this.pendingOidcResult == null) {
					this.pendingOidcResult = (ValidAuthTypes) args[0];
					this.presenter.startAuthFlow(this.pendingOidcResult, this.usernameField.getText().toString().trim());
					updateUiForState();
				} else {
					updateUiForState();
				}
				break;
			}
			case POST_LOGIN: {
				// POST_LOGIN does not refresh the form; it goes straight to leaving the screen.
				onSignInSuccess();
				break;
			}


			default: {
				updateUiForState();
				break;
			}
		}
        this.previousLoginState = null;
	}

	@Override
	public String getClassName() {
		return "LoginActivity";
	}

	@Override
	public String getTrackScreenName() {
		return "Login";
	}

	@Override
	protected boolean requireLogin() {
		return false;
	}

	@Override
	protected boolean requireLoginAlways() {
		return true;
	}

	/**
	 * Startup work off the UI thread: the database is opened, the account restored and step data
	 * prepared in runInBackground, then onPostExecute checks for bootstrap config, prefills the
	 * email and decides whether to skip this screen.
	 */
	protected void initializeAppState() {
        ThreadPoolTaskExecutor.getInstance().executeTask(new TaskExecutor.Task() {
            final AccountManager accountManager = AccountManager.getInstance();
            boolean dbFailed;

            @Override
            protected void runInBackground() {
                // A database failure, reported either through a false return or through dbFailed,
                // ends in the restart branch below.
                if (!initDatabase()) {
                    LoginActivity.this.logger.logException(new Exception("error initializing dbase"));
                    this.dbFailed = true;
                } else {
                    LoginActivity.this.logger.debug("initialized dbase");
                    // The active user is reloaded only when restoreAccount reports success and the
                    // account is not blocked.
                    this.accountManager.refreshFastUserState();
                    boolean synced = this.accountManager.restoreAccount();
                    if (synced && !this.accountManager.isBlocked()) {
                        this.accountManager.reloadActiveUser();
                    }
                }
                if (this.dbFailed) {
                    DirectorApp.getApp().setSyncEnabled(true, false);
                    LoginActivity.this.restartApp();
                    return;
                }

                // Step hashes are loaded and the temporary job table is migrated on every startup
                // that gets past the database check, before any legacy files are moved.
                final BaseStepManager eventRepository = DirectorApp.getApp().getEventRepository();
                eventRepository.loadStepHashes();
                eventRepository.migrateTempJobTable();
                moveLegacyFiles();
            }

            @Override
            protected void onPostExecute() {
                LoginActivity.this.checkBootstrapNeeded();
                LoginActivity.this.prefillUsername();
                this.routeAfterLogin();
            }

            // Returns false only when no database instance exists. A missing writable session or a
            // corrupt database causes one shutdown and a fresh instance; if that retry fails,
            // dbFailed is set and true is returned, and runInBackground checks dbFailed
            // afterwards.
            private boolean initDatabase() {
                final DatabaseManager db = DatabaseManager.getInstance();
                if (db == null) {
                    return false;
                }
                if ((db.getWritableSession() == null || db.isCorrupted())) {
                    db.shutdown();
                    final DatabaseManager dbRetry = DatabaseManager.getInstance();
                    if (dbRetry == null || dbRetry.isCorrupted()) {
                        this.dbFailed = true;
                        LoginActivity.this.logger.logException(new Exception("error getting writable dbase"));
                        return true;
                    }
                }
                return true;
            }

            private void routeAfterLogin() {
                // The form is skipped only for a user who is already signed in or a fast user, and
                // only when the screen was opened normally, not for a lockout, forgot-PIN or user
                // switch.
                if (this.accountManager.isFastUserOrLoggedIn()
                        && !LoginActivity.this.isLockout
                        && !LoginActivity.this.isForgotPinFlow
                        && !LoginActivity.this.isFromUserSwitching
                ) {
                    if (!BuildFlavor.isWearable() && this.accountManager.isFastUserEnabled()) {
                        // On non-wearable builds with fast users, a locked device or a pending
                        // sync sends the user elsewhere. Stored user data is reset first when a
                        // sync is due; then a blocked account goes to user switching, an empty PIN
                        // to PIN setup, and otherwise to the lock screen. For example, an account
                        // that is not blocked and has an empty PIN opens SetPinActivity.
                        final boolean needsReLogin = this.accountManager.isDeviceLocked() || this.accountManager.shouldSync();
                        if (needsReLogin) {
                            if (this.accountManager.shouldSync()) {
                                this.accountManager.resetUserData();
                            }
                            final Intent intent = this.accountManager.isBlocked() ? new Intent(LoginActivity.this, SwitchUserActivity.class)
                                    : (this.accountManager.isPinEmpty() ? new Intent(LoginActivity.this, SetPinActivity.class) :
                                    new Intent(LoginActivity.this, LoginActivity.this.getLockScreenActivity()));

                            LoginActivity.this.startActivity(intent);
                            LoginActivity.this.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                            LoginActivity.this.finish();
                            return;
                        }
                    }
                    // No re-login is needed, so login completion is reported with null and the
                    // screen leaves as after a fresh sign-in.
                    DirectorApp.getApp().onLoginComplete(null);
                    LoginActivity.this.onSignInSuccess();
                } else {
                    // The form is shown instead of the loading indicator; pendingSignIn makes each
                    // later onStart call resumeLogin.
                    LoginActivity.this.pendingSignIn = true;
                    LoginActivity.this.setLoginViewsVisible(true);
                    LoginActivity.this.updateUiForState();
                    if (LoginActivity.this.isFromUserSwitching) {
                        // A user switch starts from an empty email field; prefillUsername also
                        // skips filling it in this case.
                        LoginActivity.this.usernameField.setText("");
                    } else if (LoginActivity.this.isSsoUser && LoginActivity.this.isForgotPinFlow) {
                        // An SSO user in the forgot-PIN flow is at START_LOGIN, so this submits
                        // the email at once with no tap needed.
                        LoginActivity.this.onSignInPressed();
                    }
                }
            }

            // Runs only while the preference asks for it; the flag is cleared whatever the number
            // of files moved, so the move is tried once, and the count logged covers only files
            // that moveExistingFile reported as moved.
            private void moveLegacyFiles() {
                if (UserPreferences.getInstance().shouldMoveDocs()) {
                    int movedFiles = 0;
                    final List<FileEntry> files = (List<FileEntry>) DocumentsManagerImpl.getInstance().listAllSteps();
                    for (final FileEntry file : files) {
                        if (WIGlideModule.moveExistingFile(file.getPrimaryName(), file.getTitle(), file.getRelativePath())) {
                            movedFiles++;
                        }
                    }
                    UserPreferences.getInstance().clearMoveDocs();
                    LoginActivity.this.logger.logVerbose("Successful moved " + movedFiles + " files dwag");
                }
            }
        }, TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.ULTRA);
	}

	/**
	 * A lockout screen just finishes, which returns to the activity beneath it in the task;
	 * otherwise the dashboard is launched, and that step clears account data and chooses the next
	 * screen.
	 */
	protected void onSignInSuccess() {
        DirectorApp.getApp().onAppReady();
        if (this.isLockout) {
            dismissKeyboard();
            finish();
        } else {
            this.launchDashboard();
        }
    }

	/**
	 * Switches to POST_LOGIN_SELECT_TEAM, which slides the team layout in; the delegate only
	 * supplies the name-to-id options and records the selection, and the caller's listener reads
	 * selectedTeamId when the team button is tapped.
	 */
	private void showTeamPicker(Map<String, String> selectOptions, View.OnClickListener signInListener) {
        this.stopProgress();
        this.dismissKeyboard();

        this.showLoginStepArgs(LoginState.POST_LOGIN_SELECT_TEAM);

        TeamSelectInputView selectTeamView = (TeamSelectInputView) this.selectTeamLayout.findViewById(R.id.select_team_view);
        Button selectTeamBtn = (Button) this.selectTeamLayout.findViewById(R.id.select_team_btn);

        selectTeamView.setTitle(this.getString(R.string.choose_your_team));
        selectTeamView.setSyncEvent(null);
        selectTeamView.setInputDelegate(new TeamSelectInputView.TeamSelectDelegate() {

            @Override
            public void onValueChanged(Object o) {

            }

            @Override
            public void onReset() {

            }

            @Override
            public void onStateChanged(int i) {

            }

            @Override
            public void onValueSet(Object o) {

            }

            @Override
            public void onDismiss() {

            }

            @Override
            public boolean isActionEnabled(int value) {
                return false;
            }

            @Override
            protected Map<String, String> getOptionLabels() {
                return selectOptions;
            }

            @Override
            protected void onOptionSelected(String selectedOptionId) {
                // The team button is enabled only while a non-empty team id is selected.
                selectTeamBtn.setEnabled(StringUtils.isNotEmpty(selectedOptionId));
                LoginActivity.this.selectedTeamId = selectedOptionId;
            }
        });

        selectTeamBtn.setOnClickListener(signInListener);
    }

	private void updateSsoFlag(AccountManager accountManager) {
		this.ssoActive = accountManager.isSsoUser();
	}

	/**
	 * The current account's email is preferred, then the last saved username; the field is filled
	 * only while empty and not during a user switch, and the cursor is placed at the end.
	 */
	private void prefillUsername() {
		String lastUsername = AccountManager.getInstance().getEmail();
		if (TextUtils.isEmpty(lastUsername)) {
			lastUsername = ClusterSettings.getInstance().getLastUsername();
		}
		boolean shouldPrefill = !TextUtils.isEmpty(lastUsername)
				&& TextUtils.isEmpty(this.usernameField.getText().toString())
				&& !this.isFromUserSwitching;
		if (shouldPrefill) {
			this.usernameField.setText(lastUsername);
			this.usernameField.setSelection(this.usernameField.getText().length());
		}
	}

	/**
	 * The login background marks the configured cluster: the first matching host fragment wins, in
	 * the order checked, and any other non-empty URL keeps the default color. An empty URL or a
	 * destroyed activity leaves the background unchanged.
	 */
	private void applyEnvironmentBackground() {
        if (isActivityDestroyed()) {
            return;
        }
        String clusterUrl = ClusterSettings.getInstance().getClusterUrl();
        if (TextUtils.isEmpty(clusterUrl)) {
            return;
        }
        int colorResId = R.color.pa_dark;
        if (clusterUrl.contains("https://api.staging.vendor.example")) {
            colorResId = R.color.background_login_staging;
        } else if (clusterUrl.contains("staging.us-west-2.aws.vendornet.example")) {
            colorResId = R.color.background_login_dev_cluster;
        } else if (clusterUrl.contains("preprod.vendor.example")) {
            colorResId = R.color.background_login_preprod;
        }
        this.loginContainer.setBackgroundColor(ContextCompat.getColor(this, colorResId));
    }

	/**
	 * Also runs on every keystroke through the text watcher, so each branch sets enabled and
	 * visible flags from current values rather than toggling them. The options menu is refreshed
	 * because its visibility depends on the username text.
	 */
	private void updateUiForState() {
		ActionBar actionBar = getSupportActionBar();
		invalidateOptionsMenu();
		updateHeaderVisibility();
		this.inTransition = false;
		switch (this.loginState) {
			case START_LOGIN: {
				// Slides from the password container back to the email container only when
				// returning from a credentials step; other entries snap to the email container.
				final boolean shouldAnimate = this.previousLoginState == LoginState.DIRECTOR
                        || this.previousLoginState == LoginState.WEB_SSO
                        || this.previousLoginState == LoginState.OIDC;
				if (shouldAnimate) {
					animateSlideOutToStartSlideInFromEnd(this.directorLoginContainer, this.preloginContainer);
				} else {
					this.preloginContainer.setVisibility(View.VISIBLE);
					this.directorLoginContainer.setVisibility(View.INVISIBLE);
				}

				// The email is locked in the forgot-PIN flow, and on a lockout screen unless the
				// user is switching. For example, isLockout true with isFromUserSwitching false
				// disables the field.
				final boolean canEditUsername = !this.isForgotPinFlow && (!this.isLockout || this.isFromUserSwitching);
				this.usernameField.setEnabled(canEditUsername);
				final boolean hasPassword = this.passwordField.getText().length() > 0;
				// The length check matters: setText("") fires the text watcher, which calls this
				// method again, and on that second pass the field is empty, so the loop stops.
				if (hasPassword) {
					this.passwordField.setText("");
				}
				final String usernameValue = this.usernameField.getText().toString().trim();
				// Next is enabled only for a non-blank trimmed email.
				this.nextButton.setEnabled(!usernameValue.isEmpty());
                if (this.ssoActive) {
                    this.nextButton.setText(R.string.authenticate);
                    this.signInButton.setText(R.string.authenticate);
                } else {
                    this.nextButton.setText(R.string.continue_label);
                    this.signInButton.setText(R.string.signin);
                }
				if (actionBar != null) {
					// The up arrow appears on the start step only when the user came from user
					// switching, where back returns to the switch-user screen.
					actionBar.setDisplayHomeAsUpEnabled(this.isFromUserSwitching);
				}
				break;
			}
			// While the sign-in type is being resolved, the email field, the Next button and the
			// up arrow are all turned off.
			case LOGIN_TYPE_FETCH: {
				this.preloginContainer.setVisibility(View.VISIBLE);
				this.directorLoginContainer.setVisibility(View.INVISIBLE);
				this.usernameField.setEnabled(false);
				this.nextButton.setEnabled(false);
				if (actionBar != null) {
					actionBar.setDisplayHomeAsUpEnabled(false);
				}
				break;
			}
			case DIRECTOR:
                // The slide plays only when coming from LOGIN_TYPE_FETCH; other entries switch
                // containers without animation.
                if (this.previousLoginState == LoginState.LOGIN_TYPE_FETCH) {
                    this.animateSlideOutToStartSlideInFromEnd(this.preloginContainer, this.directorLoginContainer);
                } else {
                    this.preloginContainer.setVisibility(View.INVISIBLE);
                    this.directorLoginContainer.setVisibility(View.VISIBLE);
                }
                this.passwordField.setVisibility(View.VISIBLE);
                this.forgotPasswordView.setVisibility(View.VISIBLE);
				// Sign-in is enabled only once a password has been typed.
				this.signInButton.setEnabled(this.passwordField.getText().length() > 0);
				final String usernameText = this.usernameField.getText().toString();
				boolean hasUsername = StringUtils.isNotEmpty(usernameText);
				if (hasUsername) {
					this.signInAsUsernameView.setText(getString(R.string.sign_in_as_email, this.usernameField.getText().toString()));
				}
                if (actionBar != null) {
					// The up arrow is hidden only when the screen is a lockout that is already
					// locked; handleBackPress ignores back in that case too.
					actionBar.setDisplayHomeAsUpEnabled(!this.isLockout || !this.alreadyLockedOut);
				}
                break;
			case WEB_SSO:
			case OIDC:
                if (this.previousLoginState == LoginState.LOGIN_TYPE_FETCH) {
                    this.animateSlideOutToStartSlideInFromEnd(this.preloginContainer, this.directorLoginContainer);
                } else {
                    this.preloginContainer.setVisibility(View.INVISIBLE);
                    this.directorLoginContainer.setVisibility(View.VISIBLE);
                }
				// SSO and OIDC need no password, so the password and forgot-password views are
				// removed.
				this.passwordField.setVisibility(View.GONE);
				this.forgotPasswordView.setVisibility(View.GONE);
				if (!this.isLockout && !this.isForgotPinFlow) {
					this.signInButton.setEnabled(this.passwordField.getText().length() > 0);
					
				} else {
					// In this branch isLockout or isForgotPinFlow is true, so the email field is
					// disabled; sign-in stays enabled except in the forgot-PIN flow.
					final boolean enableUsernameField = !this.isLockout && !this.isForgotPinFlow;
					this.usernameField.setEnabled(enableUsernameField);
					this.signInButton.setEnabled(!this.isForgotPinFlow);
					this.signInButton.setText(R.string.authenticate);
					this.signInButton.setVisibility(View.VISIBLE);
					this.loginAsAnotherUserView.setVisibility(View.VISIBLE);
				}

				if (actionBar != null) {
					actionBar.setDisplayHomeAsUpEnabled(!this.isLockout || !this.alreadyLockedOut);
				}
				break;
			case POST_LOGIN_SELECT_TEAM:
                // The team picker slides in over the password container; keyboardVisible is forced
                // to true so the header fades out and leaves room for the picker.
                animateSlideOutToStartSlideInFromEnd(this.directorLoginContainer, this.selectTeamLayout);
                this.keyboardVisible = true;
                updateHeaderVisibility();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(false);
                }
                break;
            case POST_LOGIN:
				this.logger.info("Refreshing UI in PostLogin state. For user:" + this.usernameField);
				break;
			default:
				break;
		}
	}

	/**
	 * Used when no browser or auth manager can run the SSO or OIDC flow; the user returns to the
	 * email step.
	 */
	private void showBrowserError() {
		displayErrorDialog(getString(R.string.login_error),
				getString(R.string.login_browser_error), false);
		showLoginStepArgs(LoginState.START_LOGIN);
	}

	private void onTeamChosen(List<Team> teams, String token, View view0) {
        // Picks the team whose id matches selectedTeamId; if no team matches, findFirst().get()
        // throws NoSuchElementException.
        this.selectedTeam = teams.stream().filter(this::matchesSelectedTeam).findFirst().get();
        this.continueWithTeam(token, this.selectedTeam.getId());
    }

	/**
	 * Progress is shown on the UI thread, and then the token exchange runs on the NETWORK pool.
	 */
	private void continueWithTeam(String authToken, String selectedTeamId) {
		startProgress(getString(R.string.please_wait));
		ThreadPoolTaskExecutor.getInstance().submitWithPriority(() -> completeTeamLogin(selectedTeamId, authToken),
				TaskExecutor.ExecutorPool.NETWORK, TaskExecutor.Priority.ULTRA);
	}

	private void updateHeaderVisibility() {
        // The fade runs only when keyboardVisible disagrees with the header's state (INVISIBLE
        // means the keyboard is up). With the keyboard shown, alpha goes from 1 to 0 over a linear
        // 200 ms, and the reverse when it hides; any running animation is cleared first.
        if (this.headerContainer != null && this.keyboardVisible != (this.headerContainer.getVisibility() == View.INVISIBLE)) {
            this.headerContainer.clearAnimation();
            final ValueAnimator a = Glider.glide(Skill.Linear, 200.0f, ObjectAnimator.ofFloat(this.headerContainer, "alpha", new float[]{this.keyboardVisible ? 1.0f : 0.0f, !this.keyboardVisible ? 1.0f : 0.0f}));
            a.addListener(new DirectorBaseFragmentActivity.SimpleAnimatorListener() {

                @Override
                public void onAnimationCancel(final Animator animation) {
                    // A cancelled fade still sets the final visibility, so the header is never
                    // left half faded.
                    this.onAnimationEnd(animation);
                }

                @Override
                public void onAnimationEnd(final Animator animation) {
                    LoginActivity.this.headerContainer.setVisibility(LoginActivity.this.keyboardVisible ? View.INVISIBLE : View.VISIBLE);
                }
            });
            a.start();
        }
        // The lockout header replaces the logo only on a lockout screen not reached through user
        // switching; alreadyLockedOut chooses the locked panel, otherwise a countdown warning with
        // a remind-me-later option is shown.
        if (this.isLockout && !this.isFromUserSwitching) {
            this.logoView.setVisibility(View.GONE);
            if (this.alreadyLockedOut) {
                this.lockoutContainer.setVisibility(View.VISIBLE);
                this.warningContainer.setVisibility(View.GONE);
                this.remindMeLaterView.setVisibility(View.GONE);
                if (this.ssoActive) {
                    this.lockoutExplanationView.setText(R.string.lockout_explanation_sso);
                } else {
                    this.lockoutExplanationView.setText(R.string.lockout_explanation);
                    this.loginAsAnotherUserView.setVisibility(View.VISIBLE);
                }
            } else {
                this.lockoutContainer.setVisibility(View.GONE);
                this.warningContainer.setVisibility(View.VISIBLE);
                this.remindMeLaterView.setVisibility(View.VISIBLE);
                this.loginAsAnotherUserView.setVisibility(View.GONE);
                // formatDuration's first string is the count shown large and its second goes into
                // the time-until-lock text; a one-character count such as "7" uses the
                // single-digit size, and "12" uses the two-digit size.
                final String[] formattedDuration = AccountManager.formatDuration(AccountManager.getInstance().timeUntilLockout());
                this.warningDaysView.setText(formattedDuration[0]);
                this.warningDaysView.setTextSize(0, this.getResources().getDimension((formattedDuration[0].length() <= 1) ? R.dimen.login_warning_days_one : R.dimen.login_warning_days_two));
                this.timeUntilLockView.setText(this.getString(R.string.time_until_lock, formattedDuration[1]));
                if (this.ssoActive) {
                    final String message = this.getString(R.string.warning_explanation_sso, formattedDuration[0], formattedDuration[1]);
                    this.warningExplanationView.setText(message);
                } else {
                    final String message2 = this.getString(R.string.warning_explanation, formattedDuration[0], formattedDuration[1]);
                    this.warningExplanationView.setText(message2);
                }
            }
        } else {
            // During team selection the logo is made invisible rather than gone, so it keeps its
            // space in the layout.
            if (this.loginState == LoginState.POST_LOGIN_SELECT_TEAM) {
                this.logoView.setVisibility(View.INVISIBLE);
            } else {
                this.logoView.setVisibility(View.VISIBLE);
            }
            this.warningContainer.setVisibility(View.GONE);
            this.lockoutContainer.setVisibility(View.GONE);
            this.remindMeLaterView.setVisibility(View.GONE);
            this.loginAsAnotherUserView.setVisibility(View.GONE);
        }
    }

	/**
	 * Ignored once the activity is destroyed; an empty message falls back to the
	 * invalid-credentials text, and a null return state leaves the step unchanged.
	 */
	private void showLoginError(String message, LoginState returnState) {
        if (isActivityDestroyed()) {
            return;
        }
        this.stopProgress();
        final String title = this.getString(R.string.login_error);
        if (!StringUtils.isNotEmpty(message)) {
            message = this.getString(R.string.invalid_credentials);
        }
        this.displayErrorDialog(title, message, false);
        if (returnState != null) {
            this.showLoginStepArgs(returnState);
        }
    }

	/**
	 * Same pattern as showLoginError, but with a fixed network-unavailable message.
	 */
	private void showNetworkError(LoginState returnState) {
        if (isActivityDestroyed()) {
            return;
        }
        this.stopProgress();
        this.displayErrorDialog(this.getString(R.string.sign_in_failed), this.getString(R.string.network_connection_unavailable), false);
        if (returnState != null) {
            this.showLoginStepArgs(returnState);
        }
    }

	private void showTeamSignInError(LoginState returnState) {
        this.stopProgress();
        this.dismissKeyboard();
        this.displayErrorDialog(this.getString(R.string.team_sign_in_error_title), this.getString(R.string.team_sign_in_error_message), false);
        this.showLoginStepArgs(returnState);
        // Also records the team sign-in error event against this screen's tracking name.
        this.eventsTracker.setReferrer("FUS_team_sign_in_error_triggered", this.getTrackScreenName());
    }

	/**
	 * Runs on the NETWORK pool; when the network is down, checkNetworkUnavailable has already
	 * posted the error dialog. The login is scoped to teamId, the stored user moves to that team,
	 * and isLogin only decides whether the team object is fetched for selectedTeam; onAuthSuccess
	 * always receives false here.
	 */
	private void completeDirectorLogin(String username, String password, String teamId, boolean isLogin) {
        if (isActivityDestroyed() || checkNetworkUnavailable(LoginState.DIRECTOR)) {
            return;
        }
        try {
            final LoginResult loginResult = LoginSessions.loginWithTeamId(username, password, teamId);
            AccountManager.getInstance().updateStoredUser(teamId);
            if (isLogin) {
                this.selectedTeam = TeamManager.getInstance().fetchTeam(teamId, loginResult.authToken, DefaultEndpointProvider.getInstance());
            }
            this.onAuthSuccess(loginResult, username, false, this.presenter.getAuthState(), this.presenter.getLogoutUrl(), this.presenter.getAuthRequest());
        } catch (Exception exception) {
            // Failures are reported with the email-login source and then shown, returning to the
            // password step.
            this.eventsTracker.reportError(new EventTrackerBroadcaster.ErrorReport(exception).setSource("err_login_email"));
            this.showError(exception, LoginState.DIRECTOR, false);
        }
    }

	private void startDirectorLogin(String username, String password, String teamId, boolean isLogin) {
		ThreadPoolTaskExecutor.getInstance().submitWithPriority(() -> completeDirectorLogin(username, password, teamId, isLogin),
				TaskExecutor.ExecutorPool.NETWORK, TaskExecutor.Priority.ULTRA);
	}

	/**
	 * Progress is shown first, then the credential login runs on the NETWORK pool. With no stored
	 * team, several teams open the picker and a single team finishes directly; with a stored team,
	 * validateAndFinishLogin checks that team against the result.
	 */
	private void authenticateCredentials(String username, String password) {
        this.startProgress(this.getString(R.string.signing_in));
        ThreadPoolTaskExecutor.getInstance().submitWithPriority(new Runnable() {
            final AccountManager accountManager = AccountManager.getInstance();

            @Override
            public void run() {
                if (LoginActivity.this.isActivityDestroyed() || checkNetworkUnavailable(LoginState.DIRECTOR)) {
                    return;
                }
                try {
                    LoginActivity.this.eventsTracker.setSampling(false);
                    final TeamSelectResult teamSelectResult = LoginSessions.loginWithTeamSelect(username, password);
                    // A null result is turned into a DeserializationError so it goes through the
                    // same report-and-show path as other failures.
                    if (teamSelectResult == null) {
                        throw new DeserializationError("Missing TeamSelectResult");
                    }
                    final List<LoginTeamInfo> teams = teamSelectResult.getTeamInfo();
                    final String lastTeamId = this.accountManager.getTeamId();
                    final boolean multiTeam = StringUtils.hasMultiple(teams);
                    if (StringUtils.isEmpty(lastTeamId)) {
                        if (multiTeam) {
                            LoginActivity.this.showCredentialTeamSelection(username, password, teams);
                        } else {
                            LoginActivity.this.finishLoginForUser(teamSelectResult, username, false);
                        }
                    } else {
                        LoginActivity.this.validateAndFinishLogin(teamSelectResult, lastTeamId, username, password, multiTeam);
                    }
                } catch (Exception exception) {
                    LoginActivity.this.eventsTracker.reportError(new EventTrackerBroadcaster.ErrorReport(exception).setSource("err_login_email"));
                    LoginActivity.this.showError(exception, LoginState.DIRECTOR, false);
                }
            }
        }, TaskExecutor.ExecutorPool.NETWORK, TaskExecutor.Priority.ULTRA);
    }

	/**
	 * A missing login result or an empty team map is only logged, and the method returns with no
	 * further UI change; otherwise the default team is stored and onAuthSuccess runs.
	 */
	private void finishLoginForUser(TeamSelectResult teamSelectResult, String username, boolean isLogin) {
        final LoginResult loginResult = teamSelectResult.getLoginResult();
        if (loginResult == null) {
            this.logger.info("Null LoginResult for user: " + username);
            return;
        }
        final Map<String, TeamInfo> teamIdToInfo = loginResult.getTeamIdToInfo();
        if (StringUtils.isNullOrEmpty(teamIdToInfo)) {
            this.logger.info("Empty/Null teamInfoMap for user: " + username);
            return;
        }
        final String teamId = this.pickDefaultTeamId(teamIdToInfo);
        if (StringUtils.isNotEmpty(teamId)) {
            AccountManager.getInstance().updateStoredUser(teamId);
            this.onAuthSuccess(loginResult, username, isLogin, this.presenter.getAuthState(), this.presenter.getLogoutUrl(), this.presenter.getAuthRequest());
        }
        else {
            this.logger.info("Missing teamId for user: " + teamSelectResult.getLoginResult().getCurrentUser().getId());
        }
    }

	/**
	 * Takes the first key in the map's iteration order. With a stored team id, it returns that id
	 * only when it equals the first key, and null otherwise; with no stored id, it returns the
	 * first key. For example, keys A then B with stored id B give null, so the caller logs a
	 * missing team id.
	 */
	private String pickDefaultTeamId(Map<String, TeamInfo> teamIdToInfo) {
        final Iterator<String> iterator = teamIdToInfo.keySet().iterator();
        final String firstTeamId = (iterator.hasNext() ? iterator.next() : null);
        final String lastTeamId = AccountManager.getInstance().getTeamId();
        if (StringUtils.isNotEmpty(lastTeamId)) {
            return lastTeamId.equals(firstTeamId) ? lastTeamId : null;
        }
        return firstTeamId;
    }

	/**
	 * A stored team missing from the result triggers the team sign-in error and a return to the
	 * start; several teams or a lockout repeat the login scoped to the stored team; otherwise the
	 * result is used directly.
	 */
	private void validateAndFinishLogin(TeamSelectResult teamSelectResult, String lastTeamId, String username, String password, boolean multiTeam) {
        if (!this.presenter.isActiveTeamInTeams(teamSelectResult, lastTeamId)) {
            this.showLoginStep(LoginState.START_LOGIN);
        } else if (multiTeam || this.isLockout || this.alreadyLockedOut) {
            this.startDirectorLogin(username, password, lastTeamId, false);
        } else {
            this.finishLoginForUser(teamSelectResult, username, false);
        }
    }

	private void showCredentialTeamSelection(String username, String password, List<LoginTeamInfo> teams) {
        this.runOnUiThread(() -> this.showSsoTeamPicker(teams, username, password));
    }

	/**
	 * Skipped once the activity is no longer alive. Once the redundant checks are reduced, the
	 * condition is true when a stored team id exists and differs from teamId; that shows the team
	 * sign-in error, and in every other case a token for teamId is created and onAuthSuccess runs
	 * with isLogin true.
	 */
	private void completeTeamLogin(String teamId, String authToken) {
        if (!this.isAlive()) {
            return;
        }
        final AccountManager accountManager = AccountManager.getInstance();
        final String activeTeamId = accountManager.getTeamId();
        if (!StringUtils.isEmpty(activeTeamId) && (!StringUtils.isNotEmpty(activeTeamId) || !activeTeamId.equals(teamId))) {
            this.showLoginStep(LoginState.START_LOGIN);
        } else {
            try {
                final LoginResult loginResult = LoginSessions.createToken(authToken, teamId);
                accountManager.updateStoredUser(teamId);
                this.onAuthSuccess(loginResult, this.usernameField.getText().toString().trim(), true, this.presenter.getAuthState(), this.presenter.getLogoutUrl(), this.presenter.getAuthRequest());
            } catch (Exception exception) {
                // Failures here come from the SSO path, so they are tracked as SSO and return to
                // the email step.
                this.showError(exception, LoginState.START_LOGIN, true);
            }
        }
    }

	private void showSsoTeamPicker(List<LoginTeamInfo> teams, String username, String password) {
        // The same name-to-id mapping as showAccountList, so duplicate team names throw
        // IllegalStateException here too.
        final Map<String, String> options = teams.stream().collect(Collectors.toMap(LoginTeamInfo::getName, LoginTeamInfo::getTeamId));
        this.showTeamPicker(options, v -> this.onSsoTeamChosen(username, password, v));
    }

	private void showTeamChooser(List<Team> teams, String token) {
        final Map<String, String> options = teams.stream().collect(Collectors.toMap(Team::getName, Team::getId));
        this.showTeamPicker(options, v -> this.onTeamChosen(teams, token, v));
    }

	/**
	 * When the network is down, the error dialog is posted to the UI thread and true is returned
	 * so the calling worker stops.
	 */
	private boolean checkNetworkUnavailable(LoginState loginState) {
        if (!DirectorApp.getApp().getServiceHost().isNetworkAvailable()) {
            this.runOnUiThread(() -> this.showNetworkError(loginState));
            return true;
        }
        return false;
    }

	private void launchDashboard() {
        // Chooses the next screen after sign-in, off the UI thread. onStart clears account data,
        // schedules the first template sync and decides whether a PIN must be set, doWork decides
        // whether notifications should load, and onSuccess starts the chosen activity and finishes
        // this one; errors are only logged, and the user stays on this screen.
        ThreadPoolTaskExecutor.getInstance().executeTask(new TaskExecutor.MvpTask(this) {
            private final AccountManager accountManager = AccountManager.getInstance();
            private boolean loadNotifications = false;
            private boolean requireSetPin = false;

            @Override
            protected void onError(final Throwable throwable) {
                log.logWarningWithCause("Launch dashboard error", throwable);
            }

            @Override
            protected void onStart() {
                this.accountManager.clearAccountData();
                this.accountManager.clearLastSync();
                TemplateSyncManager.getInstance().scheduleInitialSync();
                // PIN setup is required only when online and not blocked, and then either in the
                // forgot-PIN flow or when no PIN exists yet.
                this.requireSetPin = DirectorApp.getApp().isOnline()
                        && !this.accountManager.isBlocked()
                        && (LoginActivity.this.isForgotPinFlow || this.accountManager.isPinEmpty());
            }

            @Override
            protected void doWork() {
                // Notifications load only when no PIN setup comes first, PIN lock is enabled for
                // the team and fast user is on.
                this.loadNotifications = !this.requireSetPin && TeamInfoManager.getInstance().isPinLockEnabled() && this.accountManager.isFastUserEnabled();
            }

            @Override
            protected void onSuccess() {
                final Intent intent;
                if (this.requireSetPin) {
                    intent = new Intent(LoginActivity.this, SetPinActivity.class);
                    // PIN setup starts a fresh task, clearing this screen and anything below it;
                    // the landing screen instead reuses an existing instance on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    this.accountManager.refreshAllOidcStates();
                    intent = new Intent(LoginActivity.this, LoginActivity.this.getLandingActivity());
                    intent.putExtra("extra_load_notifications", this.loadNotifications);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
                LoginActivity.this.startActivity(intent);
                LoginActivity.this.dismissKeyboard();
                LoginActivity.this.finish();
            }
        }, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.ULTRA);
    }

	private void onSsoTeamPicked(String logoutUrl, View view) {
        // The value received as logoutUrl (the token from showAccountList) goes to the presenter
        // with the picked team id and the trimmed email.
        this.presenter.loginWithSelectedTeam(logoutUrl, this.selectedTeamId, this.usernameField.getText().toString().trim());
    }

	private void onSsoTeamChosen(String username, String password, View view0) {
        // isLogin true makes completeDirectorLogin fetch the chosen team into selectedTeam.
        this.startDirectorLogin(username, password, this.selectedTeamId, true);
    }

	private boolean matchesSelectedTeam(Team team) {
        return team.getId().equals(this.selectedTeamId);
    }

	/**
	 * An invalid email only shows a dialog. An SSO email is handed to the presenter to launch its
	 * login; any other email first drops resolved regions, then has its sign-in type fetched.
	 */
	private void submitUsername() {
        final String email = this.usernameField.getText().toString().trim();
        if (StringUtils.isValidEmail(email)) {
            if (ClusterSettings.getInstance().isSsoEmail(email)) {
                this.presenter.launchLoginForUser(email, this.isForgotPinFlow);
            } else {
                ClusterSettings.getInstance().dropResolvedRegions();
                this.presenter.fetchAndLoginUser(email, this.isForgotPinFlow);
            }
        } else {
            this.displayErrorDialog(this.getString(R.string.login_error), this.getString(R.string.invalid_email_address), false);
        }
    }

	private void showBootstrapDialog() {
        // Any dialog with id 4 is killed first, and the new one is shown with tag "4", so only one
        // bootstrap dialog is open at a time.
        killDialog(4);
        BootstrapDialog.newInstance(new BootstrapDialog.ConfigListener() {
            @Override
            public void onEndpointsSaved(final String clusterUrl, final String electionServer, final String ssoClientId, final boolean trackingEnabled) {
				// After saving, the React context is rebuilt in the background and the login
				// background is refreshed for the new cluster.
				LoginActivity.this.saveEnvironmentConfig(clusterUrl, electionServer, ssoClientId, trackingEnabled);
                LoginActivity.this.getReactInstanceManager().recreateReactContextInBackground();
				LoginActivity.this.scheduleBackgroundRefresh();
            }

            @Override
            public void cancel() {
            }
        }).show(this.getSupportFragmentManager(), String.valueOf(4));
    }

	/**
	 * Progress shows before the save; changing to a different cluster URL disables the PIN before
	 * the new cluster is saved. Any failure, including a null clusterUrl throwing in equals, is
	 * caught, logged and shown as a toast; on success the bootstrap check runs again.
	 */
	private void saveEnvironmentConfig(final String clusterUrl, final String electionServer, final String ssoClientId, final Boolean trackingEnabled) {
        ThreadPoolTaskExecutor.getInstance().executeTask(new TaskExecutor.Task() {
            Throwable failure = null;

            @Override
            protected void onPreExecute() {
                if (LoginActivity.this.isActivityDestroyed()) {
                    return;
                }
                LoginActivity.this.startProgress(LoginActivity.this.getString(R.string.saving_config));
            }

            @Override
            protected void runInBackground() {
                try {
                    final String cluster = ClusterSettings.getInstance().getClusterUrl();
                    if (!clusterUrl.equals(cluster)) {
                        AccountManager.getInstance().setPinEnabled(false);
                    }
                    ClusterSettings.getInstance().saveCluster(clusterUrl, electionServer, ssoClientId, trackingEnabled);
                } catch (final Exception exception) {
                    this.failure = exception;
                    LoginActivity.this.logger.logException(this.failure);
                }
            }

            @Override
            protected void onPostExecute() {
                if (LoginActivity.this.isActivityDestroyed()) {
                    return;
                }
                LoginActivity.this.stopProgress();
                if (this.failure == null) {
                    LoginActivity.this.checkBootstrapNeeded();
                } else {
                    ToastUtils.showToast(LoginActivity.this.getString(R.string.operation_failed));
                }
            }
        }, TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.NORMAL);
    }

	/**
	 * The bootstrap dialog opens automatically only in debug builds that have no cluster URL
	 * configured.
	 */
	private void checkBootstrapNeeded() {
        if (ClusterSettings.getInstance().getClusterUrl() == null && BaseApplication.getInstance().isDebug()) {
            this.showBootstrapDialog();
        }
    }

	private void scheduleBackgroundRefresh() {
        if (this.loginContainer != null) {
            // The background update is posted to the container's queue, so it runs on the UI
            // thread after pending layout work; before onCreate binds the container, nothing is
            // scheduled.
            this.loginContainer.post(this::applyEnvironmentBackground);
        }
    }

	private void openSsoBrowser() {
        if (this.ssoUrl != null) {
            try {
                // The client scheme is appended with "&", so ssoUrl is expected to already carry a
                // query string.
                final String ssoClientUrl = this.ssoUrl + "&client_scheme=director";
                CustomTabLauncher.openInCustomTab(this, ssoClientUrl);
            } catch (ActivityNotFoundException exception) {
                ToastUtils.showToast(this.getString(R.string.you_need_setup_internet_browser));
                this.logger.logError("No web browser for SSO", exception);
                // With no browser installed, the in-app WebSSOActivity is used instead; its result
                // comes back with request code 1.
                this.startWebSsoActivity();
            }
        }
    }

	private void startWebSsoActivity() {
        final Intent ssoIntent = new Intent(this, WebSSOActivity.class);
        // The URL travels under the extra key "1"; onActivityResult handles request code 1 through
        // handleLoginIntent.
        ssoIntent.putExtra("1", this.ssoUrl);
        this.logger.logVerbose("About to hand off to SSO flow: " + this.ssoUrl);
        this.startActivityForResult(ssoIntent, 1);
    }

	private void startWebViewAuth(String authUrl, net.openid.appauth.AuthorizationRequest authRequest) {
        final Intent intent = new Intent(this, WebSSOActivity.class);
        intent.putExtra("1", authUrl);
        // The auth request is sent as JSON so the WebView screen can rebuild it; request code 2
        // later goes to the presenter's handleAuthResponse.
        intent.putExtra("auth_request", authRequest.jsonSerializeString());
        this.logger.logVerbose("About to hand off to WebView auth flow: " + authUrl);
        this.startActivityForResult(intent, 2);
    }

	private void onOidcAuthFailure(net.openid.appauth.AuthorizationRequest request, Throwable exception, Uri fallbackUri) {
        this.logger.info("Error performing authentication: " + exception.getMessage());
        // A fallback Uri from the failed browser launch moves the same request to the in-app
        // WebView; without one, the browser error is shown.
        if (fallbackUri != null) {
            this.startWebViewAuth(fallbackUri.toString(), request);
        } else {
            this.showBrowserError();
        }
    }

	private void launchOidcAuthentication() {
        if (this.oidcAuthenticationManager != null) {
            // Signs the current user out first; the result arrives in onOidcLogoutResult.
            this.oidcAuthenticationManager.signOut(this::onOidcLogoutResult);
        } else {
            this.showBrowserError();
        }
    }

	private void onOidcLogoutResult(Throwable ex, Uri uri) {
        this.logger.logException(ex);
        // With a logout Uri, the logout continues in a WebView; otherwise the browser error sends
        // the user back to the email step.
        if (uri != null) {
            this.executedOidcLogoutInWebView(uri.toString());
        } else {
            this.showBrowserError();
        }
    }

	private void onOidcTokenResult(TokenResponse tokenResponse, net.openid.appauth.AuthorizationException exception) {
        // The token result is treated as a re-login for forgot-PIN and lockout screens, and passed
        // to the presenter with the trimmed email.
        final boolean loginFlow = this.isForgotPinFlow || this.isLockout || this.alreadyLockedOut;
        this.presenter.handleIdpLoginResult(tokenResponse, exception, loginFlow, this.usernameField.getText().toString().trim());
    }

	private void returnToStart() {
        // Runs after a cancelled or failed SSO or WebView result: a normal flow goes back to the
        // email step, a forgot-PIN flow closes, and a lockout-only screen stays where it is.
        if (!this.isLockout && !this.isForgotPinFlow) {
            this.showLoginStepArgs(LoginState.START_LOGIN);
        } else if (this.isForgotPinFlow){
            this.finish();
        }
    }

	private void completeTeamSelection(TeamSelectResult teamSelectResult) {
        this.finishLoginForUser(teamSelectResult, this.usernameField.getText().toString().trim(), true);
    }

	private void resetToStart() {
        this.showLoginStepArgs(LoginState.START_LOGIN);
    }

	/**
	 * Called from onStart while pendingSignIn is set, and pendingSignIn is not cleared here, so
	 * this repeats on each later onStart. A lockout for a non-SSO user presses sign-in
	 * automatically.
	 */
	private void resumeLogin() {
        this.updateUiForState();
        if (this.isLockout && !AccountManager.getInstance().isSsoUser()) {
            this.onSignInPressed();
        }
        this.scheduleBackgroundRefresh();
    }

	private void onSignInComplete(AuthState authState, AccountManager accountManager, net.openid.appauth.AuthorizationRequest authRequest) {
        // The OIDC state is saved only when authorized, and before the destroyed check, so it is
        // kept even if the screen has gone.
        if (authState != null && authState.isAuthorized()) {
            accountManager.saveOidcState(authState, authRequest);
        }
        if (this.isActivityDestroyed()) {
            return;
        }
        this.stopProgress();
        this.showLoginStepArgs(LoginState.POST_LOGIN);
    }

	private void handleLoginResult(String loginResultJson, boolean isMultiTeam) {
        ThreadPoolTaskExecutor.getInstance().submitWithPriority(() -> loginInBackground(loginResultJson, isMultiTeam), TaskExecutor.ExecutorPool.NETWORK, TaskExecutor.Priority.ULTRA);
    }

	/**
	 * Runs on the NETWORK pool. A forgot-PIN or lockout flow with a known active user
	 * re-authenticates that user with the token; otherwise the absence of a stored team chooses
	 * loginWithTeams, and its presence loginWithTeamList. Both of these receive the fetched team
	 * list.
	 */
	private void loginInBackground(String loginResultJson, boolean isMultiTeam) {
		try {
			String username = this.usernameField.getText().toString().trim();
			AccountManager accountManager = AccountManager.getInstance();
			String lastActiveUserId = accountManager.getActiveUserId();
			String teamId = accountManager.getTeamId();
			List<Team> teamInfo = fetchTeamsWithRetry(loginResultJson);
			// Sampling is switched on for this SSO path, whereas the password path switches it
			// off.
			this.eventsTracker.setSampling(true);
			boolean expireSession = this.isForgotPinFlow || this.isLockout || this.alreadyLockedOut;
			// A forgot-PIN or lockout flow without an active user is logged with the flag values,
			// then falls through to the team-based paths.
			if (expireSession && lastActiveUserId == null) {
				logger.warn("null active user for forgot PIN/Lockout flow during SSO sign in" +
						" (isForgetPinFlow=" + this.isForgotPinFlow +
						", isLockout=" + this.isLockout +
						", isAlreadyLockedOut=" + this.alreadyLockedOut +
						", background users=" + accountManager.getBackgroundUsers() + ")");
			}
			if (expireSession && lastActiveUserId != null) {
				this.presenter.loginWithAuthToken(loginResultJson, lastActiveUserId, username, isMultiTeam, this.isForgotPinFlow);
			} else if (StringUtils.isEmpty(teamId)) {
				this.presenter.loginWithTeams(loginResultJson, username, teamInfo, isMultiTeam);
			} else {
				this.presenter.loginWithTeamList(loginResultJson, username, teamInfo);
			}
		} catch (InterruptedException e) {
			// The error is shown first, and then the thread's interrupt flag is restored.
			this.showError(e, LoginState.START_LOGIN, true);
			Thread.currentThread().interrupt();
		} catch (Exception e) {
			this.showError(e, LoginState.START_LOGIN, true);
		}
	}

	/**
	 * Up to 5 attempts, with a 100 ms sleep after each transient failure; for example, five
	 * transient failures cost 500 ms and return an empty list. A non-transient error is shown and
	 * stops the loop, and the caller still continues with whatever list was returned.
	 */
	private List<Team> fetchTeamsWithRetry(String loginResultJson) throws InterruptedException {
		List<Team> teamInfo = new ArrayList<>();
		int attempts = 0;
		int maxAttempts = 5;
		while (attempts++ < maxAttempts) {
			try {
				teamInfo = LoginSessions.getUserConfig(loginResultJson).index();
				break;
			} catch (Throwable t) {
				if (NetworkErrors.isTransientError(t)) {
					Thread.sleep(100);
				} else {
					this.showError(t, LoginState.START_LOGIN, true);
					break;
				}
			}
		}
		return teamInfo;
	}

	private void loginWithResult(String authToken, boolean isMultiTeam) {
	    handleLoginResult(authToken, isMultiTeam);
    }

	void setLoginViewsVisible(boolean visible) {
		// The loading indicator always takes the opposite visibility, so either the form or the
		// spinner shows; onCreate hides the form until startup routing finishes.
		int visibility = visible ? View.VISIBLE : View.GONE;
		usernameField.setVisibility(visibility);
		passwordField.setVisibility(visibility);
		nextButton.setVisibility(visibility);
		loadingIndicator.setVisibility(visible ? View.GONE : View.VISIBLE);
	}

	private void onLayoutChanged(int screenHeight) {
		// A container more than 150 px shorter than the screen counts as the keyboard being up; on
		// tablets this holds only outside portrait orientation. For example, 1920 px screen minus
		// 1200 px container is 720 px, so the keyboard is visible on a phone. screenHeight is
		// captured once in onCreate.
		int diff = screenHeight - loginContainer.getHeight();
		boolean softKeyboardVisible = (diff > 150);
		if (softKeyboardVisible && getResources().getBoolean(R.bool.isTablet)) {
			softKeyboardVisible = (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT);
		}
		keyboardVisible = softKeyboardVisible;
		updateHeaderVisibility();
	}

	private void onRemindLaterClick(View v) {
		finish();
	}

	private void onLoginAsAnotherUserClick(View v) {
		startActivity(new Intent(this, SwitchUserActivity.class));
		// The lockout flag is cleared before finishing so this screen no longer acts as a lockout
		// screen while it closes.
		isLockout = false;
		finish();
	}

	private boolean onLogoLongClick(View v) {
		// Returning true consumes the long press so no normal click follows.
		showDebugMenu();
		return true;
	}

	private void onForgotPasswordClick(View v) {
		startActivity(new Intent(this, ForgotPasswordActivity.class));
	}

	private void onNextClick(View v) {
		onSignInPressed();
	}

	private void onSignInClick(View v) {
		onSignInPressed();
	}

	private boolean onUsernameEditorAction(TextView v, int actionId, KeyEvent event) {
		// IME Next on the email field and IME Done on the password field act like the buttons;
		// other actions are not consumed.
		if (actionId == EditorInfo.IME_ACTION_NEXT) {
			onSignInPressed();
			return true;
		}
		return false;
	}

	private boolean onPasswordEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			onSignInPressed();
			return true;
		}
		return false;
	}

	/**
	 * Back during a transition does nothing. From the start step it returns to user switching or
	 * closes; from credential steps, a lockout closes only before the lock takes effect,
	 * forgot-PIN closes, and other flows return to the email step; the team picker returns to the
	 * email step.
	 */
	private void handleBackPress() {
		if (this.inTransition) {
			return;
		}
		switch (this.loginState) {
			case START_LOGIN: {
				if (this.isFromUserSwitching) {
					startActivity(new Intent(this, SwitchUserActivity.class));
					overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
				} else {
					finish();
				}
				break;
			}
			case LOGIN_TYPE_FETCH:
			case WEB_SSO:
			case OIDC:
			case DIRECTOR: {
				// A lockout that is already locked ignores back, so the user cannot leave the
				// lock.
				if (this.isLockout) {
					if (!this.alreadyLockedOut) {
						finish();
					}
				} else if (this.isForgotPinFlow){
					finish();
				} else {
					showLoginStepArgs(LoginState.START_LOGIN);
				}
				break;
			}
			case POST_LOGIN_SELECT_TEAM: {
				showLoginStepArgs(LoginState.START_LOGIN);
				break;
			}
			default: {
				break;
			}
		}
	}

	/**
	 * START_LOGIN submits the email and DIRECTOR the email and password; WEB_SSO and OIDC act only
	 * on lockout screens, reopening stored SSO or IdP auth, or resolving the email again when
	 * nothing usable is stored.
	 */
	private void onSignInPressed() {
		logger.logDebugIfEnabled("Perf: Sign In pressed", null, 16);
		switch (this.loginState) {
			case START_LOGIN: {
				submitUsername();
				break;
			}
			case DIRECTOR: {
				final String username = this.usernameField.getText().toString().trim();
				final String password = this.passwordField.getText().toString();
				authenticateCredentials(username, password);
				break;
			}
			case WEB_SSO: {
				if (this.isLockout) {
					final boolean missingSsoUrl = StringUtils.isEmpty(this.ssoUrl);
					if (missingSsoUrl) {
						submitUsername();
					} else {
						openSsoBrowser();
					}
				}
				break;
			}
			case OIDC: {
				// Only IdP auth types are restarted directly; other stored OIDC results in a
				// lockout fall back to resolving the email.
				if (this.isLockout && this.pendingOidcResult != null && this.pendingOidcResult.isIdpAuth) {
					this.presenter.startAuthFlow(this.pendingOidcResult, this.usernameField.getText().toString().trim());
				} else if (this.isLockout) {
					submitUsername();
				}
				break;
			}
			default: {
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		handleBackPress();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.login_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		// The up arrow follows the same rules as the back button.
		if (itemId == android.R.id.home) {
			handleBackPress();
			return true;
		}
		if (itemId == R.id.change_bootstrap) {
			showBootstrapDialog();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Returning false hides the menu, so it is offered only on the start step when the email
		// field holds one fixed string.
		boolean show = this.loginState == LoginState.START_LOGIN
				&& this.usernameField != null
				&& this.usernameField.getText().toString().equals("handsfreerules!");
		return show;
	}

	/**
	 * Intent flags are read before views are bound; readIntentExtras does not touch views. The
	 * form stays hidden until initializeAppState, which runs last because its callbacks use the
	 * bound views, decides whether this screen is needed.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		readIntentExtras(getIntent());

		setContentView(R.layout.login_layout);
		setTitle("");

		this.preloginContainer = findViewById(R.id.prelogin_container);
		this.usernameField = this.preloginContainer.findViewById(R.id.username);
		this.nextButton = this.preloginContainer.findViewById(R.id.next_button);
		this.loadingIndicator = findViewById(R.id.pb_loading);

		this.directorLoginContainer = findViewById(R.id.director_login_container);
		this.signInAsUsernameView = this.directorLoginContainer.findViewById(R.id.signin_as_username);
		this.passwordField = this.directorLoginContainer.findViewById(R.id.password);
		this.forgotPasswordView = this.directorLoginContainer.findViewById(R.id.forgot_password);
		this.signInButton = this.directorLoginContainer.findViewById(R.id.signin);

		this.headerContainer = findViewById(R.id.headerContainer);

		this.logoView = this.headerContainer.findViewById(R.id.parsableLogo);
		this.warningContainer = this.headerContainer.findViewById(R.id.warningContainer);
		this.warningDaysView = this.warningContainer.findViewById(R.id.warningDays);
		this.warningExplanationView = this.warningContainer.findViewById(R.id.warningExplanation);
		this.timeUntilLockView = this.warningContainer.findViewById(R.id.timeUntilLock);
		this.lockoutContainer = this.headerContainer.findViewById(R.id.lockoutContainer);
		this.lockoutExplanationView = this.lockoutContainer.findViewById(R.id.lockout_explanation_id);
		this.remindMeLaterView = findViewById(R.id.remindMeLater);
		this.loginAsAnotherUserView = findViewById(R.id.login_as_another_user);
        this.selectTeamLayout = findViewById(R.id.ll_select_team);
        this.selectTeamLayout.setVisibility(View.INVISIBLE);

		setLoginViewsVisible(false);

		this.logoView.setOnLongClickListener(this::onLogoLongClick);

		// Any edit to either field re-renders the current step, keeping the button states in line
		// with the text.
		TextWatcher textWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateUiForState();
			}
		};
		this.usernameField.addTextChangedListener(textWatcher);
		this.passwordField.addTextChangedListener(textWatcher);

		this.forgotPasswordView.setOnClickListener(this::onForgotPasswordClick);
		this.nextButton.setOnClickListener(this::onNextClick);
		this.signInButton.setOnClickListener(this::onSignInClick);

		this.usernameField.setOnEditorActionListener(this::onUsernameEditorAction);
		this.passwordField.setOnEditorActionListener(this::onPasswordEditorAction);

		this.loginContainer = findViewById(R.id.loginContainer);
		// The display height is read once and captured by the layout listener, so the keyboard
		// check compares against this value from then on.
		final Point point = new Point();
		getWindowManager().getDefaultDisplay().getSize(point);
		final int screenHeight = point.y;
		this.loginContainer.getViewTreeObserver().addOnGlobalLayoutListener(()-> onLayoutChanged(screenHeight));

		this.remindMeLaterView.setOnClickListener(this::onRemindLaterClick);
		this.loginAsAnotherUserView.setOnClickListener(this::onLoginAsAnotherUserClick);

		this.initializeAppState();
	}

	/**
	 * A reused activity re-reads the intent flags, which may reset the step for a forgot-PIN flow,
	 * and then re-renders.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.readIntentExtras(intent);
		this.updateUiForState();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request code 1 is the web SSO screen, 2 the WebView auth and 3 the OIDC logout.
		boolean ssoResult = requestCode == 1;
		boolean webAuth = requestCode == 2;
		boolean oidcLogoutResult = requestCode == 3;
		boolean validResult = resultCode == RESULT_OK && intent != null;
		// The logout result is acted on whatever its result code, provided the presenter has an
		// auth type; clearing useOidcFlow makes the OIDC step start authentication this time
		// instead of signing out again.
		if (oidcLogoutResult && this.presenter.getAuthType() != null) {
			this.useOidcFlow = false;
			this.showLoginStepArgs(LoginState.OIDC, this.presenter.getAuthType());
		} else if (validResult) {
			if (ssoResult) {
				handleLoginIntent(intent);
			} else if (webAuth) {
				this.presenter.handleAuthResponse(intent);
			} else {
				super.onActivityResult(requestCode, resultCode, intent);
			}
		} else if (ssoResult || webAuth) {
			returnToStart();
		} else {
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	@Override
	public void onAllRequiredPermissionGranted(String[] permissions) {
		// Config is loaded at once, then reloaded in a task; on success the email is prefilled and
		// the background updated.
		ClusterSettings.getInstance().loadConfig();
        ThreadPoolTaskExecutor.getInstance().executeTask(new TaskExecutor.MvpTask(this) {
            @Override
            protected void doWork() {
                ConfigurationManager.getInstance().reloadConfig();
            }

            @Override
            protected void onError(Throwable throwable) {
				log.logWarningWithCause("Config error on required permissions granted", throwable);
            }

            @Override
			protected void onSuccess() {
				prefillUsername();
				scheduleBackgroundRefresh();
            }
        }, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.ULTRA);
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
		// The stored SSO error is shown only once fragments have resumed, then cleared so it does
		// not show again.
		if (this.loginError != null) {
			displayErrorDialog(getString(R.string.sign_in_failed), this.loginError, false);
			this.loginError = null;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (this.pendingSignIn) {
			this.resumeLogin();
		}
	}

	/**
	 * Steps of the flow: START_LOGIN for email entry, LOGIN_TYPE_FETCH with inputs locked,
	 * DIRECTOR for the password, WEB_SSO and OIDC for the two external sign-in types, POST_LOGIN
	 * to leave the screen, and POST_LOGIN_SELECT_TEAM for the team picker.
	 */
	public enum LoginState {
		START_LOGIN,
		LOGIN_TYPE_FETCH,
		DIRECTOR,
		WEB_SSO,
		OIDC,
		POST_LOGIN,
		POST_LOGIN_SELECT_TEAM,
	}
}
