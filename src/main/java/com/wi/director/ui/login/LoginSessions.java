/*
 * Static helpers for logging in and out against the auth and team servers. Each network call opens
 * a client through ClientFactory, makes one request and closes the client quietly in finally.
 * createToken, refreshToken, startLogin and redeemToken report failures to the analytics tracker
 * with a source tag before rethrowing. logoutAccount tears down in a fixed order: the active
 * user's connections and request queue, then an optional server logout, then local account and
 * preference state, then the fast-user list and database, and on a full logout the endpoints and
 * the app. parseSsoResult turns an SSO callback URL into the nested LoginResult that
 * WebSSOActivity reads.
 */
package com.wi.director.ui.login;

import com.wi.director.DirectorApp;
import com.wi.director.account.AccountManager;
import com.wi.director.persistence.SyncService;
import com.wi.director.persistence.db.DatabaseManager;
import com.wi.director.persistence.db.ExecutionDataRepository;
import com.wi.director.persistence.db.MessageHelper;

import accounts.LoginCallback;

import app.auth.rpc.AuthClient;
import app.auth.rpc.TeamSelectResult;
import app.auth.rpc.ValidAuthTypes;

import app.jobs2.DocumentsManagerImpl;
import app.jobs2.FastUserManager;
import app.jobs2.FilterManager;
import app.jobs2.JobStore;
import app.jobs2.JobManager;
import app.jobs2.JobUserManager;
import app.jobs2.MetadataEntryManager;
import app.jobs2.TeamInfoManager;
import app.jobs2.UserManager;
import app.jobs2.UserPreferences;

import app.team.Team;
import app.team.TeamClient;

import app.task.NetworkRequestPool;
import app.messages2.SignalClient;
import app.mapping.ClientFactory;
import app.util.CollectionHelper;

import api.error.SystemException;

import endpoints.DefaultEndpointProvider;
import endpoints.EndpointProvider;

import event.bus.EventDispatcher;

import logger.SdkLogger;

import lombok.SneakyThrows;

import tracking.EventTrackerBroadcaster;

import app.director.database.DaoSession;

import java.net.URLDecoder;
import java.util.Set;

public abstract class LoginSessions {

    private static final SdkLogger LOG = new SdkLogger(LoginSessions.class);

    /**
     * The client connects to the configured server URL with apiKey, and serverUrl is only passed
     * as the argument of createTeamToken.
     */
    public static app.auth.rpc.LoginResult createToken(String apiKey, String serverUrl)
      throws SystemException {
        String url = DirectorApp.getInstance().getApiConfig().getServerUrl();
        AuthClient session = null;

        try {
            LOG.logDebug("trying to create token");
            session = ClientFactory.newKeyedPollClient(url, apiKey);
            return session.createTeamToken(serverUrl);
        } catch (SystemException e) {
            DirectorApp.getInstance().getAnalyticsTracker().reportError(
              new EventTrackerBroadcaster.ErrorReport(e).setSource("err_login_create_token"));
            throw e;
        } finally {
            ClientFactory.closeQuietly(session);
        }
    }

    public static void logoutActiveUser() {
        // Logs out the active user id with force off, so the server logout is attempted.
        LoginSessions.logout(AccountManager.getInstance().getActiveUserId(), true);
    }

    public static void logout(String authToken, boolean isActiveUser) {
        LoginSessions.logoutAccount(authToken, isActiveUser, false);
    }

    public static void logoutAccount(String authToken, boolean isActiveUser, boolean force) {
        AccountManager am = AccountManager.getInstance();
        // Auto-login stays allowed while teardown runs and is turned off again at the end, but
        // only if the method gets that far. Several steps before it are not guarded.
        am.setAutoLoginAllowed(true);

        FastUserManager fastUserManager = FastUserManager.getInstance();
        TeamInfoManager teamManager = TeamInfoManager.getInstance();
        EndpointProvider endpointProvider = DefaultEndpointProvider.getInstance();

        boolean pinLockEnabled = teamManager.isPinLockEnabled();
        // Worked cases: pin lock off gives a full logout. Pin lock on with a single user also
        // gives a full logout. Pin lock on with several users gives a partial logout that keeps
        // the database, endpoints and app running.
        boolean isFullLogout = !pinLockEnabled || fastUserManager.hasSingleUser();

        if (isActiveUser) {
            LOG.logDebug("Stopping SignalClient...");
            SignalClient.getInstance().stopConnectionCheck();

            LOG.logDebug("Shutting down network request queue");
            try {
                // Inside this branch isActiveUser is true, so the argument is simply true for a
                // partial logout and false for a full one.
                NetworkRequestPool.getInstance().shutdown(!isFullLogout && isActiveUser);
            } catch (Throwable t) {
                LOG.logError(t);
            }

            try {
                SyncService.cancelNotifications();
            } catch (Throwable t) {
                LOG.logError(t);
            }
            LOG.logDebug("Sync Service Logged out");
        }

        if (isFullLogout) {
            try {
                DirectorApp.getInstance().getFeatureFlags().clear();
            } catch (Throwable t) {
                LOG.logError(t);
            }
        }

        if (!force) {
            AuthClient session = null;
            try {
                // With pin lock on, the client is keyed by
                // fastUserManager.getDisplayName(authToken). Otherwise it uses the account
                // manager's current token, whatever authToken says. Failures are logged and
                // reported as fatal but do not stop the local logout.
                String tokenUser = pinLockEnabled
                  ? fastUserManager.getDisplayName(authToken)
                  : am.getAuthToken();
                session = ClientFactory.newKeyedPollClient(endpointProvider.getAuthUrl(), tokenUser);
                session.logout();
                LOG.logDebug("logout success");
            } catch (Throwable t) {
                LOG.logError(t);
                DirectorApp.getInstance().getAnalyticsTracker().reportError(
                  new EventTrackerBroadcaster.ErrorReport(t).setSource("app_err_logout").setFatal(true));
            } finally {
                ClientFactory.closeQuietly(session);
            }
        }

        try {
            // Local logout runs even when the server logout failed or was skipped by force. A
            // throw inside this block skips its remaining steps, including clearing the active
            // user id.
            am.logout(authToken, isActiveUser);
            am.clearPin(authToken);
            // With pin lock on, an active user keeps account data and only has user data reset,
            // with the SSO flag on, as in the lock screen's switchUser. Every other case clears
            // account data and last sync and turns the SSO flag off.
            if (pinLockEnabled && isActiveUser) {
                am.resetUserData();
                am.setSsoFlag(Boolean.valueOf(true));
            } else {
                am.clearAccountData();
                am.clearLastSync();
                am.setSsoFlag(Boolean.valueOf(false));
            }
            am.setActiveUserId(null);
        } catch (Throwable t) {
            LOG.logError(t);
        }
        LOG.logDebug("Account Manager Logged out");

        try {
            // isFullLogout is passed on, so preferences can tell a full logout from removing one
            // user.
            UserPreferences.getInstance().clearUserData(authToken, isFullLogout);
        } catch (Throwable t) {
            LOG.logError(t);
        }

        try {
            if (pinLockEnabled) {
                fastUserManager.removeUser(authToken);
            }

            if (isFullLogout) {
                LOG.logDebug("Shared Preferences Logged Out");
                // A full logout shuts the whole database down. A partial logout removes only the
                // jobs that removeStaleLinks returns for this user.
                DatabaseManager.getInstance().shutdown();
            } else {
                FilterManager filterManager = FilterManager.getInstance();
                Set ids = filterManager.removeStaleLinks(authToken);
                if (CollectionHelper.isNotEmpty(ids)) {
                    // These ids drive the deletion of jobs, messages, execution data, job users,
                    // metadata and document steps. All of it shares one try, so a failure part way
                    // leaves the later deletions undone.
                    JobManager.getInstance().deleteJobs(ids);
                    DaoSession session = DatabaseManager.getInstance().getSession();
                    MessageHelper.deleteForJobs(session, ids);
                    ExecutionDataRepository.deleteByClientJobIds(session, ids);
                    JobUserManager.deleteByJobIds(session, ids);
                    MetadataEntryManager.deleteByJobIds(session, ids);
                    DocumentsManagerImpl.getInstance().deleteSteps(ids);
                }
            }
        } catch (Throwable t) {
            LOG.logError(t);
        }
        LOG.logDebug("Database Logged Out");

        if (isFullLogout) {
            try {
                // Endpoints are cleared and the app is stopped only after the database and
                // preferences steps, and only on a full logout.
                endpointProvider.clearAll();
            } catch (Throwable t) {
                LOG.logError(t);
            }
            LOG.logDebug("Resource Locator Logged out");

            try {
                DirectorApp.getInstance().logoutAndStop();
            } catch (Throwable t) {
                LOG.logError(t);
            }
            LOG.logDebug("DirectorApp Logged Out");
        }

        // Posted for both full and partial logouts, just before auto-login is turned off.
        EventDispatcher.getInstance().post(7, null);
        am.setAutoLoginAllowed(false);
    }

    private static AuthClient getActiveSession() {
        // Builds a client for the configured server with no user.
        return ClientFactory.newPollClient(DirectorApp.getInstance().getApiConfig().getServerUrl());
    }

    private static AuthClient getSessionForUser(String userId) {
        // Builds a client for the configured server for the given user id.
        return ClientFactory.newAuthPollClient(DirectorApp.getInstance().getApiConfig().getServerUrl(), userId);
    }

    public static TeamClient getUserConfig(String token) {
        String url = DefaultEndpointProvider.getInstance().getTeamsUrl();
        return ClientFactory.newSessionClient(url, token);
    }

    /**
     * authToken is passed as the user id of the client. Failures are not caught here and go to the
     * caller, with the client still closed.
     */
    public static app.auth.rpc.LoginResult loginWithPassword(String authToken, String password) {
        AuthClient session = null;
        try {
            session = getSessionForUser(authToken);
            return session.loginWithIdpAndTeam(password, null);
        } finally {
            ClientFactory.closeQuietly(session);
        }
    }

    public static TeamSelectResult fetchLoginOptions(String authToken) {
        AuthClient session = null;
        try {
            session = getSessionForUser(authToken);
            // Asks the server for team choices for this user without picking a team.
            return session.loginWithIdpAndTeamSelect(null);
        } finally {
            ClientFactory.closeQuietly(session);
        }
    }

    public static app.auth.rpc.LoginResult loginWithTeamId(String authToken, String inviteCode, String teamId) {
        AuthClient session = null;
        try {
            LOG.logDebug("Trying to loginWithTeamId: " + teamId);
            // Uses a client with no user and sends the token and invite code in the request
            // instead.
            session = getActiveSession();
            return session.loginWithTeam(authToken, inviteCode, teamId, null);
        } finally {
            ClientFactory.closeQuietly(session);
        }
    }

    public static TeamSelectResult loginWithTeamSelect(String authToken, String inviteCode) {
        AuthClient session = null;
        try {
            LOG.logDebug("Trying to loginWithTeamSelect");
            session = getActiveSession();
            return session.loginWithTeamSelect(authToken, inviteCode, null);
        } finally {
            ClientFactory.closeQuietly(session);
        }
    }

    public static void logoutUser(String authToken) {
        LoginSessions.logoutUserSession(authToken, true);
    }

    public static void logoutUserSession(String authToken, boolean isActiveUser) {
        DirectorApp.getInstance().getAnalyticsTracker().trackSearch("Logout_successful");
        // The event is tracked before the logged-in check, so it is recorded even when no logout
        // follows.
        if (AccountManager.getInstance().isLoggedIn()) {
            LOG.logDebug("trying to logout userId: " + authToken + " isActiveUser: " + isActiveUser);
            LoginSessions.logout(authToken, isActiveUser);
        }
    }

    /**
     * Lets the checked exception declared by URLDecoder.decode escape without a throws clause.
     */
    @SneakyThrows
    public static LoginResult parseSsoResult(String callbackUrl) {
        String authToken = null, multiTeamStr = null;
        // Any URL without this marker, including a failure callback, yields null.
        if (!callbackUrl.contains("/sso-success?")) {
            return null;
        }

        // The marker check above guarantees a '?' exists. Parsing continues from the first '?'.
        callbackUrl = callbackUrl.substring(callbackUrl.indexOf('?'));
        LOG.logInfo("Query string received");
        int index = callbackUrl.indexOf("authToken=");
        // With no authToken parameter the index jumps to the end, so the token decodes to an empty
        // string rather than null.
        index = (index >= 0) ? index + "authToken=".length() : callbackUrl.length();
        int end = callbackUrl.indexOf('&', index);
        // Worked example: "?authToken=a%2Bb&isMultiTeam=true" gives the encoded token "a%2Bb",
        // which decodes to "a+b".
        String encoded = callbackUrl.substring(index, (end == -1 ? callbackUrl.length() : end));
        authToken = URLDecoder.decode(encoded, "UTF-8");
        LOG.logInfo("Returning Auth Token");

        index = callbackUrl.indexOf("isMultiTeam=");
        if (index >= 0) {
            index += "isMultiTeam=".length();
            end = callbackUrl.indexOf('&', index);
            encoded = callbackUrl.substring(index, (end == -1 ? callbackUrl.length() : end));
            multiTeamStr = URLDecoder.decode(encoded, "UTF-8");
        }

        // Only the exact value "true" sets the multi-team flag. A missing parameter or any other
        // value gives false.
        return new LoginResult(authToken, "true".equals(multiTeamStr));
    }

    public static app.auth.rpc.LoginResult refreshToken(boolean isActiveUser) {
        AuthClient client = null;
        app.auth.rpc.LoginResult loginResult = null;
        try {
            client = ClientFactory.newPollClient(DefaultEndpointProvider.getInstance().getAuthUrl());
            // The refreshed login is applied to the account manager before the user record is
            // saved. The modular user record is preferred when the result has one.
            loginResult = client.refresh();

            AccountManager.getInstance().applyLogin(loginResult, isActiveUser);
            if (loginResult.getCurrentUserModular() != null) {
                UserManager.getInstance().saveRecord(loginResult.getCurrentUserModular());
            } else {
                UserManager.getInstance().saveUserRecord(loginResult.getCurrentUser());
            }
            return loginResult;
        } catch (Throwable t) {
            DirectorApp.getInstance().getAnalyticsTracker().reportError(
              new EventTrackerBroadcaster.ErrorReport(t).setSource("err_login_token_refresh"));
            throw t;
        } finally {
            ClientFactory.closeQuietly(client);
        }
    }

    public static void saveAccountLogin(app.auth.rpc.LoginResult loginResult, Team team,
      boolean isActiveUser) {
        // Each login gets a fresh LoginCallback.
        AccountManager.getInstance().login(loginResult, new LoginCallback(), team, isActiveUser);
    }

    public static ValidAuthTypes startLogin(String email) throws SystemException {
        String url = DirectorApp.getInstance().getApiConfig().getServerUrl();
        AuthClient session = null;

        try {
            session = ClientFactory.newPollClient(url);
            // Returns the login types the server allows for this email. Failures are reported
            // under their own source tag.
            return session.startLogin(email);
        } catch (SystemException e) {
            DirectorApp.getInstance().getAnalyticsTracker().reportError(
              new EventTrackerBroadcaster.ErrorReport(e).setSource("err_start_login"));
            throw e;
        } finally {
            ClientFactory.closeQuietly(session);
        }
    }

    public static app.auth.rpc.LoginResult redeemToken(String token) throws SystemException {
        String url = DirectorApp.getInstance().getApiConfig().getServerUrl();
        AuthClient session = null;

        try {
            LOG.logDebug("trying to redeem token");
            session = ClientFactory.newPollClient(url);
            // Exchanges a one-time token for a login result through a client with no user.
            return session.loginWithToken(token);
        } catch (SystemException e) {
            DirectorApp.getInstance().getAnalyticsTracker().reportError(
              new EventTrackerBroadcaster.ErrorReport(e).setSource("err_login_token"));
            throw e;
        } finally {
            ClientFactory.closeQuietly(session);
        }
    }

    /**
     * Holds the token and multi-team flag parsed from an SSO callback. There are no setters, so
     * the values are fixed once built.
     */
    public static class LoginResult {
        private String token;
        private boolean multiTeam;

        public LoginResult(String token, boolean multiTeam) {
            this.token = token;
            this.multiTeam = multiTeam;
        }

        public String getToken() {
            return token;
        }

        public boolean getMultiTeam() {
            return this.multiTeam;
        }
    }
}
