/*
 * Holds the active user's account state in memory: identity, auth token, team roles, job
 * permissions, OIDC AuthState, pin hash and the warning, lockout and data-dump times. Each user's
 * state is saved to its own private SharedPreferences file and restored from it. A login result
 * flows through applyLogin into the fields, the team, ABAC and fast-user stores and HttpUtils, and
 * then saveAccountState persists it and reschedules the alarms. Three nested BroadcastReceivers
 * run the scheduled work: the lockout notification, the lockout check, and the OIDC token refresh,
 * which comes back through refreshAllOidcStates and onAuthStateUpdated. Most public mutators are
 * synchronized on this instance, while pinEmpty has its own lock because background tasks write
 * it.
 */
package com.wi.director.account;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.util.Pair;

import com.wi.common.BaseApplication;
import com.wi.common.security.SecurityPolicy;
import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.ui.login.LoginSessions;

import app.jobrole.JobPermissions;

import logger.AnalyticsReporter;
import logger.SdkLogger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

import app.util.JsonUtils;
import app.util2.StringUtils;

import app.jobs2.FastUserManager;
import app.jobs2.JobRoleCache;
import app.jobs2.TeamInfoManager;
import app.jobs2.UserPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.team.Team;

import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;

import event.bus.EventBus;

import app.http.HttpUtils;

import query.User;
import query.UserRole;

import abac.Action;
import abac.EntityType;

import ui.AbacManager;

import app.session.ActiveSession;
import config.ClusterSettings;

import app.auth.rpc.LoginResult;
import app.auth.rpc.UserInfo;

import app.resids.FeatureFlags;

/** Keeps track of the logged-in user account. */
public class AccountManager {

	private static final SdkLogger LOG = new SdkLogger(AccountManager.class);

	/**
	 * Wall-clock time at which a token refresh request was last sent; it stays 0 until the first
	 * request, and while it is 0 the five-minute spacing check in scheduleOidcRefresh never
	 * applies.
	 */
	private long lastRefreshTime = 0;

	private String authToken;
	private String userName;
	private String email;
	private String activeUserId;
	private Map modularAttributes;
	private Map rolesByTeamId = new HashMap();
	private JSONObject jobPermissions = new JSONObject();
	private String sessionId;
	/**
	 * Absolute epoch milliseconds, as are warningTime, lockoutTime, dumpTime and lastNotifTime
	 * below; zero means unset, and lockout counts as armed only when lockoutTime or dumpTime is
	 * positive.
	 */
	private long authExpiration;
	private ActiveSession session;
	private String loginSessionId;
	private long warningTime;
	private long lockoutTime;
	private long lastNotifTime;
	private long dumpTime;
	/**
	 * When true, applyLogin keeps the current warning, lockout and dump times instead of taking
	 * the server periods, and setLockoutTime, setWarningTime and shiftDumpTime are allowed to move
	 * them.
	 */
	private boolean overrideSessionTimeouts;
	/**
	 * Holds the pin hash taken from the login result, not digits the user typed; it is pushed to
	 * the fast-user store keyed by the visible email.
	 */
	private String pin;
	/**
	 * Guards pinEmpty, which syncPin and refreshPinState write from task-queue threads while UI
	 * code reads it.
	 */
	private final Object pinLock = new Object();
	private boolean pinEmpty = true;
	private boolean autoLoginAllowed = false;
	private boolean fastUserAvailable;
	private boolean usingOidcAuth;
	/**
	 * Restored from user preferences on restore and set at most once per instance by
	 * markRefreshPending, which also persists it.
	 */
	private boolean refreshPending = false;
	private Intent loginIntent = null;

	private AuthState authState;
	private UserPreferences prefs;

	private TeamInfoManager teamStore;
	private AbacManager abacStore;
	private TaskExecutor taskQueue;
	private FastUserManager userStore;

	/**
	 * All collaborators are injected here; the instance used by the receivers is the one the
	 * application returns from getInstance.
	 */
	public AccountManager(	UserPreferences prefs, TeamInfoManager teamStore,
							AbacManager abacStore, TaskExecutor taskQueue,
							FastUserManager userStore) {
		this.prefs = prefs;
		this.teamStore = teamStore;
		this.abacStore = abacStore;
		this.taskQueue = taskQueue;
		this.userStore = userStore;
	}

	public static AccountManager getInstance() {
		return DirectorApp.getInstance2().getAccountManager();
	}

	/**
	 * Returns the number of milliseconds until we should notify the user that session is about to timeout.
	 */
	private long timeUntilNotification() {
		// The result is a delay for scheduleAlarm, so zero or a negative value makes the
		// notification alarm fire at once.
		long now = System.currentTimeMillis();

		// Before the warning time, the wait runs up to it; for example, a warning due at now plus
		// 2 hours returns 7,200,000.
		if (warningTime > now) {
			return warningTime - now;
		}

		// Already notified: wait one day after the last notification.
		if (lastNotifTime == 0) {
			// Past the warning with no notification shown yet, so notify immediately.
			return 0;
		} else {
			// One day after the last notification; for example, a notification shown 20 hours ago
			// gives 14,400,000, and one shown more than a day ago gives a negative delay that
			// fires at once.
			return lastNotifTime + 24 * 60 * 60 * 1000 - now;
		}
	}

	private String prefsNameFor(String userId) {
		// Every per-user read, write and delete goes through this name, so changing the prefix
		// would orphan every saved account.
		return "fastuseraccount-" + userId;
	}

	/**
	 * Save file with current account information to prefs file.
	 */
	private void saveAccountState(String userId) {
		// Name, email and token are encrypted; times, ids and the role, permission, team and ABAC
		// JSON are stored as plain strings and longs that restoreUserState reads back under the
		// same keys.
		LOG.logDebug("state:saveAccountStateById");
		Context context = DirectorApp.getInstance2().getApplicationContext();

		SharedPreferences prefs = context.getSharedPreferences(prefsNameFor(userId),
			Context.MODE_PRIVATE);
		SecurityPolicy p = SecurityPolicy.getInstance();
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString("name", p.encrypt(userName));
		edit.putString("email", p.encrypt(email));
		edit.putString("authtoken", p.encrypt(authToken));
		edit.putLong("authexpire", authExpiration);
		edit.putLong("warning", warningTime);
		edit.putLong("lockout", lockoutTime);
		edit.putLong("dump", dumpTime);
		edit.putLong("lastNotifTime", lastNotifTime);
		edit.putBoolean("overrideSessionTimeouts", overrideSessionTimeouts);
		// User roles and permissions.
		edit.putString("teamIdToRoles2", serializeRoles(rolesByTeamId));
		// A null permission object is written as an empty object, so parseJobPermissions always
		// gets valid JSON on restore.
		edit.putString("teamIdToJobPermissions",
			(jobPermissions == null) ? "{}" : jobPermissions.toString());
		edit.putString("teamIdToTeamInfo", teamStore.toJson());
		edit.putString("teamIdToAbacAttributes", abacStore.getJobAttributesJson());
		edit.putString("teamIdToAbacResolutions", abacStore.getAbacResultsJson());
		edit.putString("sessionId", sessionId);
		edit.putString("loginSessionId", loginSessionId);
		// commit writes synchronously, so the file is complete before the pin sync and the alarms
		// run, and before restoreAccount clears the legacy file.
		edit.commit();

		// The pin sync needs both a hash and an alias, and the alias is null while user switching
		// is blocked; it runs on the user pool instead of the calling thread.
		if (StringUtils.isNotEmpty(pin) && StringUtils.isNotEmpty(getPinAlias())) {
			taskQueue.submitWithPriority(this::syncPin,
				TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.HIGH);
		}

		// Alarms are rescheduled on every save, so changed lockout or warning times take effect
		// right away.
		scheduleAlarms();

		// The user-switching preference follows the pin-lock setting of the team info singleton.
		setSsoActive(TeamInfoManager.getInstance().isPinLockEnabled());
	}

	private SharedPreferences getActivePrefs() {
		// Returns null when there is no active user, and both callers check for that.
		return StringUtils.isNotEmpty(getActiveUserId()) ? getPrefs(getActiveUserId()) : null;
	}

	private void scheduleAlarms() {
		// Nothing is scheduled when logged out or when both lockout and dump times are zero.
		if (isLoggedIn() && isLockoutArmed()) {
			long msTillLockout = timeUntilLockout();
			Intent dump2Intent = new Intent(DirectorApp.getInstance2().getApplicationContext(),
				DataDumpAlarm.class);
			Intent notificationIntent = new Intent(DirectorApp.getInstance2()
				.getApplicationContext(), NotificationAlarm.class);

			// Cancel any existing notification.
			DirectorApp.getInstance2().getSessionManager()
				.cancelLockoutNotification(DirectorApp.getInstance2().getApplicationContext());

			// The notification alarm waits for timeUntilNotification, and the dump alarm fires
			// when lockout is reached (not at dumpTime), where DataDumpAlarm checks isInLockout.
			scheduleAlarm(notificationIntent, timeUntilNotification());
			scheduleAlarm(dump2Intent, msTillLockout);
		}
	}

	/** Formats the specified number of milliseconds into days, hours, or minutes. */
	public static String[] formatDuration(long durationMillis) {
		// Each unit switches in at 95% of its length; a day is 82,080,000 ms, an hour 3,420,000 ms
		// and a minute 57,000 ms.
		Context context = DirectorApp.getInstance2().getApplicationContext();
		String units;
		String durationValue;

		// For example, 23 hours (82,800,000 ms) exceeds the day threshold, so 82,800,000 /
		// 82,080,000 gives "1" day.
		if (durationMillis > 24 * 3600 * 1000L * 19 / 20) {
			// Resolution of days.
			long numDays = durationMillis / (24 * 3600 * 1000L * 19 / 20);
			durationValue = "" + numDays;
			units = context.getString(R.string.days);
		} else if (durationMillis > 3600 * 1000L * 19 / 20) {
			// Resolution of hours.
			long numHours = durationMillis / (3600 * 1000L * 19 / 20);
			durationValue = "" + numHours;
			units = context.getString(R.string.hours);
		} else {
			// Round to minutes.
			long numMinutes = durationMillis / (60 * 1000L * 19 / 20);
			durationValue = "" + numMinutes;
			units = context.getString(R.string.minutes);
		}

		// Value first and units second, matching the two format arguments NotificationAlarm passes
		// to the lockout message.
		return new String[]{durationValue, units};
	}

	/** Parse Session Id from OAuth Token. */
	private void parseSessionId(String authToken) {
		// An empty or null token clears the session id to an empty string.
		if (TextUtils.isEmpty(authToken)) {
			sessionId = "";
		} else {
			try {
				// Splits the authToken field, which every caller here passes or has just nulled;
				// the second dot-separated segment is base64url-decoded as JSON and its "sera:sid"
				// claim is read, with an empty string if it is absent; a token with fewer than
				// three segments leaves sessionId unchanged.
				String[] tokenParts = this.authToken.split("\\.");
				if (tokenParts.length > 2) {
					String part = tokenParts[1];
					String userInfo = new String(
						Base64.decode(part, Base64.URL_SAFE));
					JSONObject userInfoJson = new JSONObject(userInfo);
					sessionId = userInfoJson.optString("sera:sid");
				} else {
					LOG.logVerbose("Got bad auth token");
				}
			} catch (JSONException e) {
				LOG.logError(e);
			}
		}
	}

	/** Returns true if we need to refresh the token now. */
	private boolean isRefreshNeeded(long tokenExpiration) {
		long now = System.currentTimeMillis();

		// Num milliseconds to refresh before token is set to expire.
		long bufferMillisBefore = 5 * 60 * 1000; //five minutes

		// Takes an absolute expiration; for example, expiry at now plus 4 minutes returns true,
		// expiry at now plus 10 minutes returns false, and an expired token returns true.
		return tokenExpiration - now <= bufferMillisBefore;
	}

	/**
	 * Serializes the specified roles into a string.
	 */
	private String serializeRoles(Map roles) {
		// Writes each team id as a JSON array of integer role values and drops null roles;
		// parseRoles reverses this.
		JSONObject rolesJson = new JSONObject();
		for (Object entryObj : roles.entrySet()) {
			Map.Entry entry = (Map.Entry) entryObj;
			JSONArray rolesArr = new JSONArray();
			//noinspection SuspiciousMethodCalls
			for (UserRole role : (List<UserRole>) entry.getValue()) {
				if (role != null) {
					rolesArr.put(role.getValue());
				}
			}
			try {
				rolesJson.put((String) entry.getKey(), rolesArr);
			} catch (JSONException e) {
				LOG.logError(e);
			}
		}

		return rolesJson.toString();
	}

	/** Serializes the specified permissions into JSON. */
	private JSONObject serializePermissions(Map teamIdToJobPermissions) {
		// A null map gives an empty object, and each team's JobPermissions is converted through
		// JobRoleCache into the value getJobPermission later reads with optInt.
		JSONObject jobPermissions = new JSONObject();
		if (teamIdToJobPermissions == null) {
			return jobPermissions;
		}

		//noinspection SuspiciousMethodCalls
		for (Map.Entry entry : (Set<Map.Entry>) teamIdToJobPermissions.entrySet()) {
			try {
				jobPermissions.put((String) entry.getKey(),
					JobRoleCache.jobTitlePermissions((JobPermissions) entry.getValue()));
			} catch (JSONException e) {
				LOG.logError(e);
			}
		}

		return jobPermissions;
	}

	/** Returns the remaining number of milliseconds to refresh the access token. */
	public long getTokenRemainingMillis() {
		// A UTC Calendar's millis are plain epoch milliseconds, so this equals authExpiration
		// minus currentTimeMillis and turns negative once the token has expired.
		return getAuthExpiration() - Calendar.getInstance(TimeZone.getTimeZone("UTC"))
			.getTimeInMillis();
	}

	/**
	 * Applies and saves user data from the specified login result. Then previous login, if any, is
	 * discarded.
	 */
	public synchronized void login(LoginResult result, ActiveSession session, Team team,
									boolean rememberMe) {
		// The active id must be set before applyLogin, or its different-user check would compare
		// against the previous user and log out.
		setActiveUserId(result.getCurrentUser().getId());
		this.session = session;
		// Clearing the override lets the server periods apply, and resetting lastNotifTime lets
		// the new session's warning notify immediately.
		overrideSessionTimeouts = false;
		lastNotifTime = 0;

		// Forcing the refresh makes ABAC attributes and results reload even when the token and
		// attributes are unchanged.
		applyLogin(result, true);
		DirectorApp.getInstance2().onLoginComplete(team);
		prefs.setLoginTime(activeUserId, System.currentTimeMillis());
		// rememberMe picks SSO or PASSWORD as the auth type recorded in the fast-user store.
		saveLoggedInUser(rememberMe);
	}

	public Intent getLoginIntent() {
		return loginIntent;
	}

	/** Removes the user account and any saved state. */
	public synchronized void logout(String userId, boolean isActiveUser) {
		// The user's saved file is deleted whether or not they are the active user.
		deleteAccountState(userId);

		// In-memory state is cleared only for the active user, so logging out a background user
		// leaves the current session intact.
		if (isActiveUser) {
			setActiveUserId(null);
			userName = null;
			email = null;
			authToken = null;
			parseSessionId(null);
			loginSessionId = "";
			rolesByTeamId = new HashMap();
			jobPermissions = new JSONObject();
			HttpUtils.setAuthToken(null);
			// A failure while destroying the session is logged, and the reference is dropped
			// anyway.
			if (session != null) {
				try {
					session.destroy();
				} catch (Exception e) {
					LOG.logError(e);
				}
				session = null;
			}
			// Zeroing lockoutTime and dumpTime disarms the lockout, so alarms that fire later
			// return early.
			authExpiration = 0L;
			warningTime = 0L;
			lockoutTime = 0L;
			dumpTime = 0L;
			lastNotifTime = 0L;
			overrideSessionTimeouts = false;
			authState = null;
			usingOidcAuth = false;
		}

		// Shared team and ABAC data are cleared only when pin lock is off or the fast-user store
		// holds a single user; otherwise other stored users still need them.
		if (!teamStore.isPinLockEnabled() || userStore.hasSingleUser()) {
			setSsoActive(false);
			teamStore.reset();
			abacStore.clearJobAttributes();
		}

		String message = "logout userId: " + userId + " isActiveUser: " + isActiveUser;

		// The list of background users is added to the log only when the debug flag is false.
		if (!FeatureFlags.debugEnabled) {
			message += " background users: " + getBackgroundUsers();
		}

		LOG.logWarning(message);
	}

	public String getEmail() {
		return email;
	}

	/**
	 * Applies the result of an oidc token refresh to the given user's AuthState, saves it and
	 * schedules the next refresh.
	 */
	protected void onAuthStateUpdated(
		String currentUserId,
		AuthState currentAuthState,
		TokenResponse currentTokenResponse,
		AuthorizationException currentTokenException) {

		// Only logs the outcome; the update below runs in both the success and the error case.
		if (currentTokenException == null && currentTokenResponse != null) {
			LOG.logDebug("Oidc AuthState successfully refreshed for user: " + currentUserId);
		} else {
			String error = "For userId: " + currentUserId + "TokenResponse is " +
				(currentTokenResponse == null ? "null" : "non-null") +
				" AuthorizationException is: ";

			LOG.errorWithCauseMessage(error, currentTokenException);
		}
		// AuthState.update records either the new tokens or the error on the state object.
		currentAuthState.update(currentTokenResponse,
			currentTokenException);
		// Only the active user's in-memory AuthState is replaced; a background user's refreshed
		// state is only persisted.
		if (currentUserId.equals(getActiveUserId()))
			authState = currentAuthState;
		SharedPreferences prefs = getPrefs(currentUserId);
		SecurityPolicy p = SecurityPolicy.getInstance();
		SharedPreferences.Editor edit = prefs.edit();
		// apply writes asynchronously, unlike the commit in saveAccountState.
		edit.putString("oidcAuthState", p.encrypt(currentAuthState.jsonSerializeString()));
		edit.apply();

		// No further refresh is scheduled for this kind of error.
		if (currentTokenException != null && currentTokenException.error != null &&
			currentTokenException.error.contains(AuthorizationException.TokenRequestErrors.INVALID_GRANT.error)) {
			return;
		}
		// The expiration is an absolute time, taken from the AuthState or, failing that, from
		// authExpiration.
		long idpAccessTokenExpirationDelta = getTokenExpiration(currentAuthState, currentUserId);
		scheduleOidcRefreshFor(currentUserId, currentAuthState.getAccessToken(),
			idpAccessTokenExpirationDelta, true);
	}

	public String getOidcAccessToken() {
		if (authState == null)
			return null;
		else
			return authState.getAccessToken();
	}

	public void onSessionTimeout(boolean hasSessionExpired) {
		// Has an effect only for test accounts; it records the override flag and saves, and the
		// save also reschedules the alarms.
		if (!isTestlioUser()) {
			return;
		}
		setOverrideSessionTimeouts(hasSessionExpired);
		if (StringUtils.isNotEmpty(getActiveUserId())) {
			saveAccountState(getActiveUserId());
		} else {
			LOG.logDebug("Session timeout we not overridden for activeUserId: "
						+ getActiveUserId());
		}
	}

	/** Applies the specified web service login result. Previous data is overwritten. */
	public synchronized void applyLogin(LoginResult result, boolean forceRefreshAbacData) {

		// Cluster settings take their values from the first login result seen while they are not
		// ready.
		if (!ClusterSettings.getInstance().isReady()) {
			ClusterSettings.getInstance().setLoginResult(result);
		}

		// Determine whether roles and relevant state changed.
		boolean tokenChanged = !(app.util2.StringUtils.equalsNonEmpty(result.authToken, authToken));

		// Initialize user data.
		if (StringUtils.isNotEmpty(activeUserId)
			&& !result.getCurrentUser().getId().equals(activeUserId)) {
			// A result for a different user logs that session out and applies nothing; login sets
			// the active id first, so its own result never takes this path.
			LOG.logNotice("Refreshed user ID " + result.getCurrentUser().getId()
				+ " is different from the current user ID " + activeUserId
					+ ". Logout user.");
			LoginSessions.logoutUserSession(getActiveUserId(), true);
			return;
		}
		// tokenChanged was computed above against the old authToken, so these assignments must
		// stay after it.
		userName = result.currentUser.name;
		email = result.currentUser.email;
		authToken = result.authToken;
		loginSessionId = result.sessionId;
		parseSessionId(authToken);

		// Reports with the values just assigned; the visible email is null while switching is
		// blocked.
		reportLogin();

		boolean attributesChanged = false;
		// Attributes change only when the result carries modular user data, but roles are applied
		// to the ABAC store every time that data is present.
		if (result.getCurrentUserModular() != null) {
			attributesChanged = !StringUtils.equalsNullSafe(
				result.getCurrentUserModular().getAttributes(), modularAttributes);
			if (attributesChanged) {
				this.modularAttributes = result.getCurrentUserModular().getAttributes();
			}
			abacStore.applyRoles(result.teamIdToTeamRole, modularAttributes);
		}
		rolesByTeamId = result.teamIdToTeamRole;
		// Permissions are converted to JSON here, and getJobPermission and saveAccountState read
		// that form.
		jobPermissions = serializePermissions(result.teamIdToJobPermissions);

		// add or remove any teams
		teamStore.updateTeams(result.getTeamIdToInfo());

		HttpUtils.setAuthToken(authToken);

		// While the override is set, manually shifted times survive a token refresh.
		if (!overrideSessionTimeouts) {
			applyTokenExpirations(result);
		}

		// sync abac data whenever the token or attributes change, or when forced
		if (tokenChanged || attributesChanged || forceRefreshAbacData) {
			// For every team in the result, attributes are cleared before the fetch and results
			// are cleared before resolving, so stale entries for removed teams do not remain.
			if (result.getTeamIdToInfo() != null) {
				Set<String> teamIds = result.getTeamIdToInfo().keySet();
				abacStore.clearJobAttributes();
				abacStore.fetchAllTeamAttributes(teamIds);
				abacStore.clearAbacResults();
				abacStore.resolveForIds(teamIds, activeUserId);
			} else {
				LOG.logNotice("Team ID to Team Info unspecified from login result");
			}
		}
		// The pin hash is set before saving, so the pin sync that saveAccountState starts uses the
		// new hash.
		pin = result.getUserPinHash();
		// With an empty user id nothing is persisted and the alarms are not rescheduled.
		if (StringUtils.isNotEmpty(result.getCurrentUser().getId())) {
			saveAccountState(result.getCurrentUser().getId());
		}
	}

	public long getLastRefreshTime() {
		return lastRefreshTime;
	}

	protected void refreshAuthState(final AuthState oidcAuthState, String userId) {
		// The refresh request is built from the AuthState's refresh token; when createAuthService
		// returns null, nothing is sent and lastRefreshTime is left unchanged.
		TokenRequest currentSessionAuthorizationServiceConfiguration =
			oidcAuthState.createTokenRefreshRequest();
		AuthorizationService authService =
			createAuthService();
		if (authService == null) {
			return;
		}
		// The callback goes to onTokenRefreshed and then onAuthStateUpdated, which persists the
		// state and schedules the next refresh.
		authService
			.performTokenRequest(
				currentSessionAuthorizationServiceConfiguration,
				(currentTokenResponse, currentTokenException) ->
					this.onTokenRefreshed(
						userId, oidcAuthState, currentTokenResponse, currentTokenException));
		authService.dispose();
		// Stamped when the request is sent, before any response; scheduleOidcRefresh uses it to
		// space refreshes at least five minutes apart.
		lastRefreshTime = System.currentTimeMillis();
	}

	/** Returns the number of milliseconds until session timeout. */
	public long timeUntilLockout() {
		// Negative once lockout has passed, and far negative when lockoutTime is 0, which is why
		// isInLockout also requires the lockout to be armed.
		return lockoutTime - System.currentTimeMillis();
	}

	public void reportLogin() {
		AnalyticsReporter.setUserInfo(this.activeUserId, getTeamId(),
			this.getVisibleEmail(), getSessionId());
	}

	/** Restores user data from a saved state. */
	public synchronized boolean restoreActiveUser() {
		// getActiveUserId re-reads the id from preferences, so this restores whichever user was
		// last persisted as active.
		return restoreUserState(getActiveUserId());
	}

	public AuthState getAuthState() {
		return authState;
	}

	public synchronized boolean restoreUserState(String userId) {
		// The guard checks the persisted active user, but the file read is the one for the userId
		// argument.
		if (StringUtils.isNotEmpty(getActiveUserId())) {
			LOG.logDebug("state:restoreFastUserFromSavedState");
			Context context = DirectorApp.getInstance2().getApplicationContext();
			SharedPreferences prefs = context
				.getSharedPreferences(prefsNameFor(userId), Context.MODE_PRIVATE);
			SecurityPolicy p = SecurityPolicy.getInstance();
			userName = p.decrypt(prefs.getString("name", null));
			email = p.decrypt(prefs.getString("email", null));
			authToken = p.decrypt(prefs.getString("authtoken", null));
			// OIDC state is loaded only when the saved flag is set; otherwise usingOidcAuth
			// becomes false and authState is left as it was.
			restoreAuthState(prefs.getBoolean("isUsingOidcAuth", false),
				prefs, p);
			// Roles are read from the plain JSON key first, then from the older encrypted key,
			// then default to an empty object.
			String rolesJson = prefs.getString("teamIdToRoles2", null);
			if (rolesJson == null) {
				rolesJson = p.decrypt(prefs.getString("teamIdToRoles", null));
				if (rolesJson == null)
					rolesJson = "{}";
			}

			rolesByTeamId = parseRoles(rolesJson);
			jobPermissions = parseJobPermissions(prefs.getString("teamIdToJobPermissions", null));

			// If the team info fails to load, this returns false after name, email, token, roles
			// and permissions have already been replaced, but before the HTTP token and times are
			// restored.
			boolean teamRestored = teamStore.loadTeamInfo(prefs.getString("teamIdToTeamInfo", "{}"));
			if (!teamRestored) {
				return false;
			}
			abacStore.importJobAttributes(prefs.getString("teamIdToAbacAttributes", "[]"));
			abacStore.importAbacResults(prefs.getString("teamIdToAbacResolutions", "[]"));

			HttpUtils.setAuthToken(authToken);
			authExpiration = prefs.getLong("authexpire", 0);
			warningTime = prefs.getLong("warning", 0);
			lockoutTime = prefs.getLong("lockout", 0);
			dumpTime = prefs.getLong("dump", 0);
			lastNotifTime = prefs.getLong("lastNotifTime", 0);
			sessionId = prefs.getString("sessionId", null);
			loginSessionId = prefs.getString("loginSessionId", null);
			// A saved override survives a restore only for test accounts.
			overrideSessionTimeouts = isTestlioUser() && prefs
				.getBoolean("overrideSessionTimeouts", false);
			refreshPending = this.prefs.isWearableBetaAccepted();

			// The session id is always re-derived from the token, overwriting the value just read
			// from the file.
			parseSessionId(authToken);

			scheduleAlarms();

			// The pin-empty state is recomputed on the user pool at ULTRA priority, ahead of other
			// user-pool work.
			taskQueue.submitWithPriority(this::refreshPinState,
				TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.ULTRA);
			return true;
		}
		return false;
	}

	// if no expiration is known, the session token expiration is assumed
	protected long getTokenExpiration(AuthState state, String userId) {
		// The AppAuth expiration is absolute epoch milliseconds or null; when it is null, the
		// server token's authExpiration is used, which is 0 when no periods were given.
		Long idpAccessTokenExpirationDelta = state.getAccessTokenExpirationTime();
		if (idpAccessTokenExpirationDelta == null) {
			idpAccessTokenExpirationDelta = getAuthExpiration();
			LOG.logNotice("Received null oidcTokenExpiration time for user: " + userId +
				" oidcTokenExpiration set to serverAuthToken expiration: " +
				idpAccessTokenExpirationDelta);
		}
		return idpAccessTokenExpirationDelta;
	}

	protected synchronized void restoreAuthState(boolean isUsingOidcAuth,
												SharedPreferences prefs, SecurityPolicy p) {
		// The flag is always taken, but authState is replaced only for OIDC users; a missing or
		// unparsable saved state makes it null.
		this.usingOidcAuth = isUsingOidcAuth;
		if (isUsingOidcAuth) {
			AuthState localAuthState = null;
			String savedAuthState = p.decrypt(prefs.getString("oidcAuthState", null));
			try {
				if (StringUtils.isEmpty(savedAuthState)) {
					LOG.logVerbose("No json-serialized AuthState for oidc user: "
							+ getActiveUserId());
				} else {
					localAuthState = AuthState.jsonDeserialize(savedAuthState);
				}
			} catch (JSONException e) {
				LOG.logError(e);
			}
			authState = localAuthState;
		}

	}

	public AuthorizationRequest getAuthRequest() {
		// Reads the authorization request from the active user's file, where saveOidcState stored
		// it unencrypted; returns null when there is no active user, or the entry is missing or
		// unparsable.
		SharedPreferences prefs = getActivePrefs();
		AuthorizationRequest authRequest = null;
		if (prefs != null) {
			try {
				String serializedAuthRequest = prefs.getString("oidcAuthRequest", null);
				if (StringUtils.isEmpty(serializedAuthRequest)) {
					LOG.logNotice("OIDC user but serialized json string of authorization"
									+ " request is null or empty");
				} else {
					authRequest = AuthorizationRequest
						.jsonDeserialize(serializedAuthRequest);
				}
			} catch (JSONException e) {
				LOG.logError(e);
			}
		} else {
			LOG.logVerbose("SharedPreferences file is null for activeUser: " + getActiveUserId());
		}
		return authRequest;
	}


	public String getPinAlias() {
		// The alias is the visible email, so every pin operation keyed by it is skipped or treated
		// as empty while switching is blocked.
		return getVisibleEmail();
	}

	public void rePinIfSet() {
		// Re-stores the hash under the current alias; pinEmpty can only become false here, because
		// the hash was checked as non-empty.
		if (StringUtils.isNotEmpty(pin) && StringUtils.isNotEmpty(getPinAlias())) {
			setPin(pin);
			setPinEmpty(StringUtils.isEmpty(pin));
		}
	}

	public ActiveSession getSession() {
		return session;
	}

	public void setPin(String pin) {
		// Stores the given hash in the fast-user store under the visible email.
		userStore.setPinHashByEmail(getPinAlias(), pin);
	}

	/** Returns session ID. */
	public String getSessionId() {
		return sessionId;
	}

	/**
	 * @return true if lockoutTime or dumpTime > 0, or false otherwise.
	 */
	protected boolean isLockoutArmed() {
		return (lockoutTime > 0) || (dumpTime > 0);
	}

	public void updateStoredUser(String teamId) {
		// getTeamId reads this same preference back.
		prefs.setActiveTeamId(teamId);
	}

	public void setActiveUserId(String newActiveUserId) {
		// Clearing the active user during lockout is logged with a stack trace; the Exception only
		// captures the call site and is never thrown.
		if (activeUserId != null && newActiveUserId == null && isInLockout()) {
			String message = "Resetting activeUserId " + activeUserId
				+ " when locked out";

			if (!FeatureFlags.debugEnabled) {
				message += " with background users " + getBackgroundUsers();
			}

			LOG.logDebugWithCause(message, new Exception());
		}

		activeUserId = newActiveUserId;
		// Persisted so that getActiveUserId, which re-reads the preference, returns the same
		// value.
		prefs.setActiveUserId(newActiveUserId);
	}

	protected SharedPreferences getPrefs(String userId) {
		Context context = DirectorApp.getInstance2().getApplicationContext();
		return context.getSharedPreferences(prefsNameFor(userId), Context.MODE_PRIVATE);
	}

	/**
	 * The PendingIntent's identity comes from the intent's target class plus request code 0, so
	 * each receiver class has one alarm and rescheduling replaces it.
	 */
	protected void scheduleAlarm(Intent intent, long duration) {
		Context context = DirectorApp.getInstance2().getApplicationContext();
		AlarmManager alarmManager = (AlarmManager) context
			.getSystemService(Context.ALARM_SERVICE);

		// FLAG_NO_CREATE returns the matching pending intent or null without creating one.
		PendingIntent existing = PendingIntent.getBroadcast(context, 0, intent,
			PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
		if (existing != null) {
			alarmManager.cancel(existing);
		}

		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
			PendingIntent.FLAG_IMMUTABLE);
		// Elapsed-realtime time keeps counting through sleep and ignores wall-clock changes; the
		// duration is relative, and a zero or negative one sets a time already past, so the alarm
		// fires promptly.
		alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
			SystemClock.elapsedRealtime() + duration, pendingIntent);
	}

	/**
	 * Attempts to parse oauth token and Returns the team and user ID.
	 * @param token OAuth token.
	 * @return Pair of team ID and user ID, or null if we can't parse the token.
	 */
	public Pair<String, String> parseTokenTeamAndSub(
		String token) {

		// An empty token returns null, and so does a token with fewer than three dot-separated
		// segments.
		if (StringUtils.isEmpty(token)) {
			return null;
		}
		Pair<String, String> ret = null;
		try {
			String[] parts = token.split("\\.");
			if (parts.length > 2) {
				String part = parts[1];
				// Missing claims come back as empty strings from optString, so a parsed token
				// gives a Pair with possibly empty members rather than null, and hasTeamId checks
				// for that.
				JSONObject json = JsonUtils
					.parseJsonOrEmpty(new String(Base64.decode(part,
							Base64.URL_SAFE)));
				String teamId = json.optString("sera:teamId");
				String userId = json.optString("sub");
				ret = new Pair<>(teamId, userId);
			} else {
				LOG.logVerbose("Got bad auth token");
			}
		} catch (JSONException e) {
			LOG.logError(e);
		}
		return ret;
	}

	public Map getRoles() {
		return rolesByTeamId;
	}

	public void saveOidcState(AuthState oidcAuthState,
								AuthorizationRequest authRequest) {
		// The in-memory fields are set before the checks below, so the session keeps its OIDC
		// state even when nothing gets persisted.
		this.usingOidcAuth = true;
		this.authState = oidcAuthState;
		SharedPreferences prefs = getActivePrefs();
		SecurityPolicy p = SecurityPolicy.getInstance();
		if (prefs == null || p == null) {
			LOG.logVerbose("Skipping saving oidc AuthState" +
				"SharedPreferences is : " + (prefs == null ? "null" : "non-null") +
				" SecurityPolicy is : " + (p == null ? "null" : "non-null") +
				"for active UserId: " + getActiveUserId());
			return;
		}
		SharedPreferences.Editor edit = prefs.edit();
		// The AuthState is encrypted, while the authorization request is stored as plain JSON for
		// getAuthRequest.
		edit.putString("oidcAuthState", p.encrypt(oidcAuthState.jsonSerializeString()));
		edit.putBoolean("isUsingOidcAuth", usingOidcAuth);
		if (authRequest != null) {
			edit.putString("oidcAuthRequest", authRequest.jsonSerializeString());
		} else {
			LOG.logNotice("OIDC user has null AuthorizationRequest");
		}
		edit.apply();
		// The refresh is recorded without an alarm, so only the fast-user store is updated, and
		// only when pin lock is on.
		if (usingOidcAuth) {
			long idpAccessTokenExpirationDelta =
				getTokenExpiration(oidcAuthState, getActiveUserId());
			scheduleOidcRefreshFor(getActiveUserId(), oidcAuthState.getAccessToken(),
					idpAccessTokenExpirationDelta, false);
		}
	}

	protected AuthorizationService createAuthService() {
		return new AuthorizationService(BaseApplication.getAppContext());
	}

	public Set getTeamIds() {
		// Returns the map's live key view, which reflects later changes to rolesByTeamId, or a new
		// empty set when the map is null.
		return rolesByTeamId == null ? new HashSet() : rolesByTeamId.keySet();
	}

	public boolean isAdmin(String teamId) {
		// A team with no entry gives a null list, which the emptiness check turns into false.
		List roles = (List) rolesByTeamId.get(teamId);
		return StringUtils.isNotEmptyCollection(roles) && roles.contains(UserRole.ADMIN);
	}

	public boolean isOidcUserOrAutoLogin() {
		// Reads only the auto-login flag; usingOidcAuth is not consulted.
		return autoLoginAllowed;
	}

	public boolean isOidcUser() {
		return usingOidcAuth;
	}

	public void setLoginIntent(Intent loginIntent) {
		this.loginIntent = loginIntent;
	}

	public int getJobPermission(String jobId) {
		// Jobs with no stored permission return 0.
		return jobPermissions.optInt(jobId, 0);
	}

	public void resetUserData() {
		prefs.showLockScreen();
	}

	public List getRolesForTeam(String teamId) {
		// Returns a new empty list when the map is empty or has no list for the team.
		return (!StringUtils.isNotEmptyMap(rolesByTeamId) || rolesByTeamId.get(teamId) == null)
			? new ArrayList() : (List) rolesByTeamId.get(teamId);
	}

	public void clearAccountData() {
		prefs.hideLockScreen();
	}

	public void setSsoActive(boolean active) {
		prefs.setUserSwitchingEnabled(active);
	}

	/** Returns the name or email of the logged-in user. */
	public String getDisplayName() {
		// Falls back from name to email to user id.
		if (userName != null) {
			return userName;
		} else if (email != null) {
			return email;
		}
		return activeUserId;
	}

	public void setPinEnabled(boolean isPinAssociated) {
		if (StringUtils.isNotEmpty(getActiveUserId())) {
			prefs.setLastLoginSso(getActiveUserId(), isPinAssociated);
		}
	}

	/** Returns the email for the user that should be visible in the application. */
	public String getVisibleEmail() {
		// While user switching is blocked the email is hidden, and that also empties the pin
		// alias.
		return isBlocked() ? null : email;
	}

	/**
	 * Takes a delay in milliseconds; nothing is scheduled while logged out or while the lock
	 * screen is shown.
	 */
	protected void scheduleOidcRefresh(long remainingTokenExpirationDelta) {
		if (!isLoggedIn() || isDeviceLocked()) {
			return;
		}
		Intent intent;
		Context appContext = BaseApplication.getAppContext();
		intent = new Intent(appContext, OidcRefreshAlarm.class);

		long currentTimestamp = System.currentTimeMillis();
		long oneMinuteMs = 60 * 1000;
		long refreshTime = remainingTokenExpirationDelta - 5 * oneMinuteMs;
		// The alarm aims five minutes before expiry when that still leaves more than five minutes;
		// for example, 60 minutes left gives 55, but 8 minutes left keeps 8, because 3 is not over
		// the threshold.
		if (refreshTime > 5 * oneMinuteMs) {
			remainingTokenExpirationDelta = refreshTime;
		} else {
			LOG.logNotice("IdpAccessTokenExpirationDelta = "
				+ remainingTokenExpirationDelta
				+ ". This is less than the threshold. Current timestamp = "
				+ currentTimestamp);
		}
		// Keep at least five minutes between the last refresh and the next one.
		long timeSinceLastRefresh = currentTimestamp - getLastRefreshTime();
		// For example, with the last refresh sent 2 minutes ago the minimum is 3 minutes, so a
		// delay of 1 minute is raised to 3.
		long minimumRefreshTime = 5 * oneMinuteMs - timeSinceLastRefresh;
		if (timeSinceLastRefresh < 5 * oneMinuteMs
			&& remainingTokenExpirationDelta < minimumRefreshTime) {
			LOG.logWarning("Adjusted OIDC refresh interval from "
				+ remainingTokenExpirationDelta
				+ "ms to "
				+ minimumRefreshTime
				+ "ms");
			remainingTokenExpirationDelta = minimumRefreshTime;
		}

		scheduleAlarm(intent, remainingTokenExpirationDelta);
	}

	public String getName() {
		return userName;
	}

	public void setPinEmpty(boolean isEmpty) {
		synchronized (pinLock) {
			pinEmpty = isEmpty;
		}
	}

	public String getFirstTeamId() {
		// HashMap key order is unspecified, so "first" is whatever team the iterator yields.
		return rolesByTeamId.keySet().iterator().hasNext()
			? (String) rolesByTeamId.keySet().iterator().next() : null;
	}

	public void setSession(ActiveSession session) {
		this.session = session;
	}

	public boolean isFastUserAvailable() {
		return fastUserAvailable;
	}

	public boolean hasMultipleUsers() {
		// True only when the store holds more than one user.
		return !userStore.isEmpty() && userStore.getAllUsers().size() > 1;
	}

	public void setOverrideSessionTimeouts(boolean t) {
		this.overrideSessionTimeouts = t;
	}

	public boolean isTokenAboutToExpire() {
		// True with a minute or less left, including after expiry.
		return getTokenRemainingMillis() <= 60 * 1000; //1min left
	}

	public void setAutoLoginAllowed(boolean allowed) {
		autoLoginAllowed = allowed;
	}

	public boolean isAutoLoginAllowed() {
		return autoLoginAllowed;
	}

	/** Records the current time as the time the app was backgrounded. */
	public void markSynced() {
		// shouldSync compares this timestamp with the pin-lock timeout.
		prefs.setTimeAppBackgrounded(System.currentTimeMillis());
	}

	public boolean isDeviceLocked() {
		return prefs.isLockScreenShown();
	}

	public boolean isPinEmpty() {
		synchronized (pinLock) {
			return pinEmpty;
		}
	}

	public synchronized User createPostLoginInfo() {
		return new User().setId(activeUserId).setEmail(email).setName(userName);
	}

	/**
	 * Resets the time the app was backgrounded.
	 */
	public void clearLastSync() {
		prefs.setTimeAppBackgrounded(0);
	}

	public boolean isOverrideSession() {
		return overrideSessionTimeouts;
	}

	protected void scheduleOidcRefreshFor(	String userId, String accessToken,
											long oidcTokenExpirationTime, boolean scheduleAlarm) {
		// Store work runs on a background thread, and the alarm is scheduled in onPostExecute2
		// after it finishes.
		taskQueue.executeTask(new TaskExecutor.Task() {
			long earliestRefreshTime = 0;

			@Override
			protected void runInBackground() {
				// With pin lock on, this user's token is recorded, and when an alarm is wanted the
				// earliest expiration across all stored users is used, so one alarm serves them
				// all.
				if (teamStore.isPinLockEnabled()) {
					userStore.setOidcInfo(userId, accessToken, oidcTokenExpirationTime);
					if (scheduleAlarm) {
						earliestRefreshTime = userStore.getEarliestExpiration();
					}
				}
				// With no stored expiration available, the alarm falls back to this user's own
				// expiration.
				if (scheduleAlarm && earliestRefreshTime == 0) {
					earliestRefreshTime = oidcTokenExpirationTime;
				}
			}

			@Override
			protected void onPostExecute2() {
				if (scheduleAlarm) {
					// The absolute time is turned into a delay from now.
					scheduleOidcRefresh(earliestRefreshTime - System.currentTimeMillis());
				}
			}
		}, TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.HIGH);
	}

	public boolean isTestAccount() {
		// Matches a fixed set of email domains and one fixed address.
		return email != null && (email.endsWith("@alpha-corp.example") || email.endsWith("@beta-corp.example") || email
			.endsWith("@gamma-corp.example") || email
			.equals("tester@delta-corp.example"));
	}

	public synchronized boolean restoreAccount() {
		// Moves the old single-file account state into a per-user file, which is what
		// saveAccountState below writes.
		LOG.logDebug("state:restoreAccountfromSavedState");
		Context context = DirectorApp.getInstance2();
		SharedPreferences prefs = context.getSharedPreferences("useraccount2", Context.MODE_PRIVATE);
		SecurityPolicy p = SecurityPolicy.getInstance();
		// Older saves kept the id encrypted under "id"; a plain "user_id" entry takes precedence.
		if (prefs.contains("user_id")) {
			activeUserId = prefs.getString("user_id", null);
		} else {
			//this value may be encrypted
			activeUserId = p.decrypt(prefs.getString("id", null));
		}
		if (StringUtils.isNotEmpty(activeUserId)) {
			// Persists the id as active, so the per-user save below targets the right file.
			setActiveUserId(activeUserId);
			userName = p.decrypt(prefs.getString("name", null));
			email = p.decrypt(prefs.getString("email", null));
			authToken = p.decrypt(prefs.getString("authtoken", null));

			String rolesJson = prefs.getString("teamIdToRoles2", null);
			if (rolesJson == null) {
				rolesJson = p.decrypt(prefs.getString("teamIdToRoles", null));
				if (rolesJson == null) {
					rolesJson = "{}";
				}
			}

			rolesByTeamId = parseRoles(rolesJson);
			jobPermissions = parseJobPermissions(prefs.getString("teamIdToJobPermissions", null));
			boolean teamRestored = teamStore.loadTeamInfo(prefs.getString("teamIdToTeamInfo", "{}"));
			// On failure the legacy file is left in place, so a later call can retry.
			if (!teamRestored) {
				return false;
			}
			abacStore.importJobAttributes(prefs.getString("teamIdToAbacAttributes", "[]"));
			abacStore.importAbacResults(prefs.getString("teamIdToAbacResolutions", "[]"));

			HttpUtils.setAuthToken(authToken);
			authExpiration = prefs.getLong("authexpire", 0);
			warningTime = prefs.getLong("warning", 0);
			lockoutTime = prefs.getLong("lockout", 0);
			dumpTime = prefs.getLong("dump", 0);
			lastNotifTime = prefs.getLong("lastNotifTime", 0);
			sessionId = prefs.getString("sessionId", null);
			loginSessionId = prefs.getString("loginSessionId", null);
			overrideSessionTimeouts = isTestlioUser() && prefs.getBoolean("overrideSessionTimeouts",
				false);

			parseSessionId(authToken);

			// move the migrated user to the per-user prefs file
			saveAccountState(getActiveUserId());

			//cleanup old prefs file
			prefs.edit().clear().apply();
			return true;
		}
		return false;
	}

	public void clearPin(String userId) {
		prefs.clearSsoLogin(userId);
	}

	/** Does initial check to see if Fast user is enabled for the current API Version. */
	public boolean isFastUserEnabled() {
		return prefs.isUserSwitchingEnabled(fastUserAvailable);
	}

	public boolean isBlocked() {
		return prefs.isUserSwitching();
	}

	public boolean verifyPin(String pinEntered) {
		return userStore.matchesPinHash(pinEntered, getEmail());
	}

	public void saveLoggedInUser(Boolean rememberMe) {
		// A null rememberMe keeps the auth type the user already had, through isSsoUser.
		if (rememberMe == null) {
			//just save/update using previous state
			rememberMe = isSsoUser();
		}

		String message = "login user:" + activeUserId;
		List backgroundUsers = getBackgroundUsers();

		if (!FeatureFlags.debugEnabled) {
			message += " background users: " + backgroundUsers;
		}

		LOG.logWarning(message);

		try {
			// Users are added to the fast-user store only when pin lock is on, and only when an
			// active team id is known.
			if (teamStore.isPinLockEnabled()) {
				//check if current background users have reached the limit before adding an user
				if (!backgroundUsers.contains(activeUserId) && userStore.isUserLimitReached()) {
					// The limit applies only to users not already stored, and it is raised as a
					// Throwable that the catch below logs, so login itself is not undone.
					throw new Throwable("Maximum user limit reached. " +
						"Cannot proceed with login.");
				}
				String teamId = getTeamId();
				if (teamId != null) {
					userStore.setUserLimit(teamStore.getPinLockMaxUsers(teamId));
					// The store's user limit is refreshed from the team's pin-lock setting before
					// the add.
					userStore.addUser(activeUserId,
						getAuthToken(),
						getVisibleEmail(), pin, System.currentTimeMillis(),
						rememberMe ? FastUserManager.AuthType.SSO
							: FastUserManager.AuthType.PASSWORD, getDisplayName(),
						teamId);
				}
			}
		} catch (Throwable t) {
			String message2 = "Error saving fast user for userId: " + getActiveUserId() +
				" and teamId: " + getTeamId();
			LOG.errorWithCauseMessage(message2, t);
		}
	}

	/** Deletes the saved state of the specified user. */
	public synchronized void deleteAccountState(String userId) {
		// Clears the user's file synchronously; the file name itself remains.
		LOG.logDebug("state:deleteAccountState");
		SharedPreferences.Editor edit = DirectorApp.getInstance2().getApplicationContext()
			.getSharedPreferences(prefsNameFor(userId), Context.MODE_PRIVATE).edit();
		edit.clear();
		edit.commit();
	}

	public boolean isTestlioUser() {
		// Also matches any email that contains a fixed marker substring.
		return isTestAccount() || (email != null && email.contains("testlio"));
	}

	public boolean isSsoUser() {
		// Reads the SSO-login preference for the persisted active user, and is false when there is
		// none.
		return !StringUtils.isEmpty(getActiveUserId())
				&& prefs.isSsoLogin(getActiveUserId());
	}

	public void setSsoFlag(boolean rememberMe) {
		prefs.setUserSwitching(rememberMe);
	}

	public boolean shouldSync() {
		// For example, backgrounded 10 minutes ago with a 5-minute timeout gives true; a timestamp
		// of 0, as set by clearLastSync, always gives false.
		long lastTimestamp = prefs.getTimeAppBackgrounded();
		return lastTimestamp > 0 && ((System.currentTimeMillis() - lastTimestamp) >=
			teamStore.getPinLockTimeoutMs());
	}


	/**
	 * Refreshes the saved oidc AuthState of the specified user now, or schedules the refresh.
	 */
	protected void refreshOidcState(String userId) {
		// Works for any stored user, not only the active one; non-OIDC users return without
		// action.
		SecurityPolicy p = SecurityPolicy.getInstance();
		SharedPreferences prefs = getPrefs(userId);
		if (prefs == null || p == null) {
			LOG.logVerbose("Skipping oidc AuthState Refresh. SharedPreferences is : " +
				(prefs == null ? "null" : "non-null") +
				" SecurityPolicy is : " + (p == null ? "null" : "non-null") +
				"for userId: " + userId);
			return;
		}
		if (!prefs.getBoolean("isUsingOidcAuth", false))
			return;
		try {
			String savedAuthState = p.decrypt(prefs.getString("oidcAuthState", null));
			if (StringUtils.isEmpty(savedAuthState)) {
				LOG.logVerbose("No json-serialized AuthState for userId: " + userId);
			} else {
				AuthState oidcAuthState;
				oidcAuthState = AuthState.jsonDeserialize(savedAuthState);
				long oidcTokenExpirationDelta = getTokenExpiration(oidcAuthState, userId);

				// A token within five minutes of expiry, or already expired, is refreshed now;
				// otherwise a refresh alarm is scheduled.
				if (isRefreshNeeded(oidcTokenExpirationDelta)) {
					LOG.logWarning("Starting AuthState refresh for user: " + userId);
					refreshAuthState(oidcAuthState, userId);
				} else {
					LOG.logWarning("Scheduling AuthState refresh for user: " + userId);
					scheduleOidcRefreshFor(userId, oidcAuthState.getAccessToken(),
						oidcTokenExpirationDelta, true);
				}
			}
		} catch (JSONException e) {
			LOG.logError(e);
		}
	}

	public void markRefreshPending() {
		// The preference is written only on the first call.
		if (!refreshPending) {
			this.refreshPending = true;
			prefs.addWearableBetaAcceptance();
		}
	}

	public boolean isRefreshPending() {
		return refreshPending;
	}

	/**
	 * The user ids are gathered on a background thread, and the refreshes start in onPostExecute2.
	 */
	public void refreshAllOidcStates() {
		taskQueue.executeTask(
			new TaskExecutor.Task() {
				String userId;
				final Set pendingUserIds = new HashSet();

				@Override
				protected void runInBackground() {
					// With pin lock on, every stored OIDC user is refreshed; otherwise only the
					// active user, and only if they use OIDC.
					userId = getActiveUserId();
					if (teamStore.isPinLockEnabled()) {
							pendingUserIds.addAll(userStore.getOidcUserIds());
					} else {
						if (StringUtils.isNotEmpty(userId) && isOidcUser()) {
							pendingUserIds.add(userId);
						}
					}
				}

				@Override
				protected void onPostExecute2() {
					if (StringUtils.isNotEmptyCollection(pendingUserIds)) {
						// the active user is refreshed first
						if (pendingUserIds.contains(userId)) {
							// The active user is refreshed first, then removed so the loop does
							// not repeat them; the rest follow in HashSet order.
							refreshOidcState(userId);
							pendingUserIds.remove(userId);
						}
						for (Object pendingUserId : pendingUserIds) {
							String pendingUser = (String) pendingUserId;
							refreshOidcState(pendingUser);

						}
					}
				}
			},
			TaskExecutor.ExecutorPool.GENERAL,
			TaskExecutor.Priority.HIGH);
	}

	public boolean isLoggedIn() {
		// Reads the field as last set, without re-reading the preference the way getActiveUserId
		// does.
		return activeUserId != null;
	}

	public void refreshFastUserState() {
		// Recomputed only when this is called; isFastUserOrLoggedIn reads the cached value.
		fastUserAvailable = !userStore.isEmpty();
	}

	public boolean isFastUserOrLoggedIn() {
		return isLoggedIn() || fastUserAvailable;
	}

	public boolean isInLockout() {
		// Lockout has begun once an armed lockout time is at or before now.
		return isLockoutArmed() && timeUntilLockout() <= 0;
	}

	public void setLockoutTime(long duration) {
		// Allowed only with the override on; the warning-to-lockout and lockout-to-dump gaps are
		// kept, and a zero gap becomes 7 days; for example, warning at 10:00, lockout at 11:00,
		// dump at 12:00 and setLockoutTime of 30 minutes at 12:00 give 11:30, 12:30 and 13:30.
		if (overrideSessionTimeouts && StringUtils.isNotEmpty(getActiveUserId())) {
			long defaultTime = 7 * 24 * 60 * 60 * 1000L;
			long now = System.currentTimeMillis();

			long dt = lockoutTime - warningTime != 0 ? lockoutTime - warningTime : defaultTime;
			long ld = dumpTime - lockoutTime != 0 ? dumpTime - lockoutTime : defaultTime;
			lockoutTime = now + duration;
			warningTime = lockoutTime - dt;
			dumpTime = lockoutTime + ld;
			lastNotifTime = 0; //reset lastNotifTime
			// Saving persists the new times and reschedules both alarms; the reset lastNotifTime
			// lets a new warning notify at once.
			saveAccountState(getActiveUserId());
		} else {
			LOG.logDebug(
				"Time to Lockout was not set for active userId: " + getActiveUserId());
		}
	}

	public void setWarningTime(long duration) {
		// Same gap rule with the warning as the anchor; for example, with a 1-hour gap to lockout
		// and a 1-hour gap to dump, a warning at now plus 10 minutes puts lockout at plus 70 and
		// dump at plus 130.
		if (overrideSessionTimeouts && StringUtils.isNotEmpty(getActiveUserId())) {
			long defaultTime = 7 * 24 * 60 * 60 * 1000L;
			long now = System.currentTimeMillis();

			long dt = lockoutTime - warningTime != 0 ? lockoutTime - warningTime : defaultTime;
			long ld = dumpTime - lockoutTime != 0 ? dumpTime - lockoutTime : defaultTime;
			warningTime = now + duration;
			lockoutTime = warningTime + dt;
			dumpTime = lockoutTime + ld;
			lastNotifTime = 0;
			saveAccountState(getActiveUserId());
		} else {
			LOG.logDebug(
				"Time to warning was not set for active userId: " + getActiveUserId());
		}
	}

	public void shiftDumpTime(long duration) {
		// Same gap rule with dumpTime as the anchor, so lockout and warning move back from it by
		// the kept gaps.
		if (overrideSessionTimeouts && StringUtils.isNotEmpty(getActiveUserId())) {
			long defaultTime = 7 * 24 * 60 * 60 * 1000L;
			long now = System.currentTimeMillis();

			long dt = lockoutTime - warningTime != 0 ? lockoutTime - warningTime : defaultTime;
			long ld = dumpTime - lockoutTime != 0 ? dumpTime - lockoutTime : defaultTime;
			dumpTime = now + duration;
			lockoutTime = dumpTime - ld;
			warningTime = lockoutTime - dt;
			lastNotifTime = 0;
			saveAccountState(getActiveUserId());
		} else {
			LOG.logDebug(
				"Time to DataDump was not set for active userId: " + getActiveUserId());
		}
	}

	/** Checks whether the logged-in user can create a Job or Issue. */
	public boolean canCreate(String teamId, boolean canCreateIssue) {
		// When ABAC is enabled for the team, its decision alone counts and roles are ignored.
		if (teamStore.isAbacEnabled(teamId)) {

			// Evaluate ABAC.
			return abacStore.isAllowed(activeUserId, Action.CREATE,
				canCreateIssue ? EntityType.ISSUE : EntityType.JOB, teamId);
		} else {

			// Check roles.
			List roles = (List) rolesByTeamId.get(teamId);
			if (StringUtils.isNotEmptyCollection(roles)) {

				// Check for any role that can create create Job or Issue.
				//noinspection SuspiciousMethodCalls
				for (UserRole role : (List<UserRole>) roles) {
					// Any one of four roles allows creation; a team with no roles returns false.
					if (role.equals(UserRole.ADMIN) || role
						.equals(UserRole.PARSABLE_ADMIN)
						|| role.equals(UserRole.AUTHOR) || role
							.equals(UserRole.JOBCREATOR)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public boolean hasPinFor() {
		// True when the fast-user store has an entry for the active user.
		return userStore.hasUser(getActiveUserId());
	}

	public boolean hasTeamId() {
		// True only when the token parses and carries a non-empty team claim.
		Pair<String, String> pair = parseTokenTeamAndSub(getAuthToken());
		return pair != null && StringUtils.isNotEmpty(pair.first);
	}

	/**
	 * Unparsable JSON gives an empty map; each team's integer values map through
	 * UserRole.fromValue, and unknown values, which come back as null, are skipped.
	 */
	protected Map parseRoles(String rolesJson) {
		Map roles = new HashMap();
		JSONObject roleMap;
		try {
			roleMap = new JSONObject(rolesJson);
		} catch (JSONException e) {
			LOG.logDebugCause(e);
			return roles;
		}

		// Go through each team.
		Iterator<String> teamIds = roleMap.keys();
		while (teamIds.hasNext()) {
			String teamId = teamIds.next();
			// Get the role array.
			JSONArray roleArray = roleMap.optJSONArray(teamId);
			// Create a list of roles corresponding to the role array.
			List deserializedRoles = new ArrayList(roleArray.length());
			for (int i = 0; i < roleArray.length(); i++) {
				UserRole role = UserRole.fromValue(roleArray.optInt(i, 0));
				if (role != null) {
					deserializedRoles.add(role);
				}
			}
			roles.put(teamId, deserializedRoles);
		}
		return roles;
	}

	public boolean isOidcUserPending() {
		return usingOidcAuth;
	}

	public String getTeamId() {
		return prefs.getActiveTeamId();
	}

	public String getActiveUserId() {
		// The assignment refreshes the field from the persisted preference on every call, so
		// isLoggedIn and other readers of activeUserId see the result.
		return activeUserId = prefs.getActiveUserId();
	}

	public String getUserId() {
		return getActiveUserId();
	}

	public List getBackgroundUsers() {
		return userStore.getUserIds();
	}

	public String getAuthToken() {
		return authToken;
	}

	protected long getAuthExpiration() {
		return authExpiration;
	}

	public void reloadActiveUser() {
		// The field is overwritten with the persisted id before the restore reads it.
		if (StringUtils.isNotEmpty(prefs.getActiveUserId())) {
			restoreUserState(activeUserId = prefs.getActiveUserId());
		}
	}

	/** Receiver for data dump alarm. */
	public static class DataDumpAlarm extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The broadcast returns at once, and the check runs on the user pool.
			ThreadPoolTaskExecutor.getInstance().submitWithPriority(
				DataDumpAlarm::runDataDump,
				TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.HIGH);
		}


		private static void runDataDump() {
			try {
				AccountManager accountManager = AccountManager.getInstance();
				// Alarms left over from a logged-out or disarmed session do nothing.
				if (!accountManager.isLoggedIn() || !accountManager.isLockoutArmed()) {
					return;
				}
				boolean isInLockout = accountManager.isInLockout();
				// An event is posted only once lockout has actually started; an early or late
				// firing just returns.
				if (isInLockout) {
					// Post the lockout event onto the Event Bus.
					EventBus.getInstance().post(8, null);
				}
			} catch (Exception e) {
				LOG.logError(e);
			}
		}
	}

	/** Receiver for notification alarm. */
	public static class NotificationAlarm extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Determine how much time is left, if any.
			AccountManager accountManager = AccountManager.getInstance();

			// Same guard as the dump alarm, so stale alarms are ignored.
			if (!accountManager.isLoggedIn() || !accountManager.isLockoutArmed()) {
				return;
			}

			long timeLeft = accountManager.timeUntilLockout();
			int notificationMessageResId = 0;
			// With time left the lockout message is used; otherwise the resource id stays 0 and
			// the notification is cancelled.
			if (timeLeft > 0) {
				notificationMessageResId = R.string.time_till_lockout;
			} else {
				timeLeft = 0;
			}

			if (notificationMessageResId == 0) {
				// Cancel any existing notification.
				DirectorApp.getInstance2()
					.getSessionManager()
					.cancelLockoutNotification(DirectorApp.getInstance2()
						.getApplicationContext());
			} else if ((System.currentTimeMillis() - accountManager.lastNotifTime)
				< 24 * 60 * 60 * 1000) {
				// notify at most once a day
				return;
			} else {
				// The time is stamped before the notification is shown, so a repeat alarm within
				// the day returns early.
				accountManager.setLastNotifNow();
				String[] timeFormatArray = AccountManager.formatDuration(timeLeft);
				// Display the notification.
				DirectorApp.getInstance2()
					.getSessionManager()
					.showLockoutNotification(context,
						context.getString(notificationMessageResId, timeFormatArray[0],
							timeFormatArray[1]));
			}
		}
	}

	private void setLastNotifNow() {
		// Only this one key is written, with apply, into the active user's file, without a full
		// save.
		lastNotifTime = System.currentTimeMillis();
		DirectorApp.getInstance2().getSharedPreferences(prefsNameFor(getActiveUserId()),
			Context.MODE_PRIVATE).edit().putLong("lastNotifTime", lastNotifTime).apply();
	}

	private void applyTokenExpirations(LoginResult result) {
		// Server periods arrive in seconds and are converted to milliseconds; for example, 3,600
		// seconds becomes 3,600,000.
		if (result.hasPeriods()) {
			UserInfo periods = result.periods;
			authExpiration = periods.authExpireSecs * 1000L;
			warningTime = periods.warningSecs * 1000L;
			lockoutTime = periods.lockoutSecs * 1000L;
			dumpTime = periods.dumpSecs * 1000L;
		} else {
			// Without periods all four times are zero, which disarms lockout and stops the alarms.
			authExpiration = 0L;
			warningTime = 0L;
			lockoutTime = 0L;
			dumpTime = 0L;
		}
		// The fast-user store is given the same expiration for this user.
		userStore.setAuthTokenExpiration(activeUserId, authExpiration);
	}

	private JSONObject parseJobPermissions(String savedJson) {
		try {
			// An empty or unparsable value becomes an empty object, so getJobPermission returns 0
			// for every job.
			return TextUtils.isEmpty(savedJson) ? new JSONObject() : new JSONObject(savedJson);
		} catch (Exception e) {
			LOG.logError(e);
			return new JSONObject();
		}
	}

	private void onTokenRefreshed(
		String currentUserId,
		AuthState authState,
		TokenResponse response,
		AuthorizationException e) {
		onAuthStateUpdated(currentUserId, authState, response, e);
	}

	private void refreshPinState() {
		if (StringUtils.isNotEmpty(getPinAlias())) {
			// The pin counts as empty unless the store holds a hash for the alias; with no alias
			// it is always empty.
			setPinEmpty(!userStore.hasPinHash(getPinAlias()));
		} else {
			setPinEmpty(true);
			LOG.logVerbose("Setting isPinEmpty to true, pin alias is null for user: "
				+ getActiveUserId());
		}
	}

	private void syncPin() {
		// Runs on the user pool after a save; pinEmpty follows whether a hash was present.
		setPin(pin);
		setPinEmpty(StringUtils.isEmpty(pin));
	}

	/** Receiver for Oauth id refresh alarm. */
	public static class OidcRefreshAlarm extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			AccountManager accountManager = AccountManager.getInstance();
			LOG.logWarning("Received alarm for refreshing oidc AuthState. activeUserId="
				+ accountManager.getActiveUserId()
				+ " isLoggedIn="
				+ accountManager.isLoggedIn()
				+ " isInLockoutMode="
				+ accountManager.isInLockout()
				+ " isDeviceLocked="
				+ accountManager.isDeviceLocked());
			// Skips the refresh while logged out, during lockout, or while the lock screen is
			// shown; scheduleOidcRefresh applies the same logged-in and lock-screen checks.
			if (!accountManager.isLoggedIn()
				|| accountManager.isInLockout()
				|| accountManager.isDeviceLocked()) {
				LOG.logNotice("Skipping refreshing oidc AuthState for all users"
					+ "isLoggedIn="
					+ accountManager.isLoggedIn()
					+ " isInLockoutMode="
					+ accountManager.isInLockout()
					+ " isDeviceLocked="
					+ accountManager.isDeviceLocked());
				return;
			}
			// Refreshes every pending OIDC user, not only the active one, when pin lock is on.
			accountManager.refreshAllOidcStates();
		}
	}
}
