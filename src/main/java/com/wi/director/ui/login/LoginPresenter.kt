/*
 * Drives the login screen: it resolves a user name to a region and auth type and picks the OIDC,
 * web SSO or password step. It also turns an IdP authorization response into a validated access
 * token and logs into the stored active team, or fetches the team options. Network calls run as
 * TaskExecutor tasks on the NETWORK pool at ULTRA priority. Region lookup and deep links run in a
 * coroutine scope on the main dispatcher, which destroy cancels. startAuthFlow sets authState,
 * authRequest, logoutUrl and multiTeam, which later IdP handling reads, so it must run before an
 * authorization result is handled; every outcome ends in a LoginView callback.
 */
package com.wi.director.ui.login

import android.content.Intent
import android.net.Uri
import api.error.SystemException as ApiException
import app.auth.rpc.LoginResult
import app.auth.rpc.TeamSelectResult
import app.auth.rpc.ValidAuthTypes
import app.net.NetworkManager
import app.task.TaskExecutor
import app.task.TaskExecutor.MvpTask
import app.team.Team
import app.util.UIUtils
import auth.region.LoginResultConverter
import auth.region.LoginResultRegions
import resolver.RegionResolverRegistry
import com.wi.director.R
import com.wi.director.account.AccountManager
import com.wi.director.ui.login.LoginActivity.LoginState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logger.SdkLogger
import mvp.BasePresenter
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse
import tracking.EventTrackerBroadcaster
import config.ClusterSettings

/**
 * Presenter holding the login flow's state between view callbacks; subclasses may override
 * onSsoTokenReceived and read the public state.
 */
open class LoginPresenter(
    loginView: LoginView,
    private val eventsTrackerManager: EventTrackerBroadcaster,
    val accountManager: AccountManager,
    private val taskManager: TaskExecutor,
    private val networkManager: NetworkManager,
) :
    BasePresenter<LoginView>(loginView) {
    /**
     * Redirect URI placed in every authorization request built by startAuthFlow, where the IdP
     * sends the user back.
     */
    private val redirectUri = Uri.parse("parsableauth://sso")
    /**
     * Set to true only after a deep link passes the SSO checks in handleDeeplink.
     */
    private var deeplinkHandled = false
    /**
     * Created by startAuthFlow, then updated with the authorization response and later the token
     * response; TokenLoginTask passes it to onAuthSuccess only for IdP logins.
     */
    var authState: AuthState? = null
        private set
    var logoutUrl: String? = null
        private set
    var authRequest: AuthorizationRequest? = null
        private set
    var multiTeam = false
        private set
    /**
     * Written by fetchAndLoginUser or launchLoginForUser and read by showEmailLogin to choose the
     * next login step.
     */
    var authType: ValidAuthTypes? = null
    var loginResult: LoginResultRegions? = null
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope's other coroutines; destroy
     * cancels the whole scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /** Logs the user into a team, or shows the team selection for multi-team users.
     * @param authToken the token of the logged-in user.
     * @param username name of the user.
     * @param teams List of teams of the user;
     * @param isMultiTeam true if the user can access several teams show teams selection.
     */
    fun loginWithTeams(authToken: String, username: String,
                       teams: List<Team>, isMultiTeam: Boolean) {
        var loginTeamId: String? = null
        // A multi-team user with an empty team list skips both branches and ends at START_LOGIN.
        if (isMultiTeam) {
            if (teams.isNotEmpty()) {
                view.showProviders(authToken, teams)
                return
            }
        } else {
            // The first element of the pair parsed from the token is treated as the team id.
            val teamPair: androidx.core.util.Pair<*, *>? = accountManager.parseTokenTeamAndSub(authToken)
            loginTeamId = teamPair?.first as String?
            if (loginTeamId.isNullOrEmpty() && teams.isNotEmpty()) {
                if (teams.size > 1) {
                    log.logVerbose(
                        "User has multiple teams but isMultiTeam: false, "
                                + "teamSize: " + teams.size
                    )
                }
                loginTeamId = teams[0].id
            }
            if (!loginTeamId.isNullOrEmpty()) {
                loginWithTeam(authToken, loginTeamId!!, username)
                return
            }
        }
        view.showLoginStep(LoginState.START_LOGIN)
    }

    /** Logs in with an auth token, continuing only when it belongs to the given user. */
    @Throws(ApiException::class)
    fun loginWithAuthToken(authToken: String, userId: String, username: String,
                           isMultiTeam: Boolean, useActiveTeam: Boolean) {
        // With neither flag set the token is redeemed as it is; otherwise a new token is created
        // for the stored active team. ApiException from either call reaches the caller.
        val result = if (!useActiveTeam && !isMultiTeam) {
            LoginSessions.redeemToken(authToken)
        } else {
            LoginSessions.createToken(authToken, accountManager.teamId)
        }
        val user = result.currentUser
        if (user != null) {
            // Success is reported only when the token's current user is the expected user; a
            // different or missing user restarts the login.
            if (user.id == userId) {
                view.onAuthSuccess(result, username, true, null, null, null)
            } else {
                view.showLoginStep(LoginState.START_LOGIN)
            }
        } else {
            view.showLoginStep(LoginState.START_LOGIN)
        }
    }

    /** Handle an auth response. */
    fun handleAuthResponse(data: Intent) {
        try {
            val response = AuthorizationResponse.fromIntent(data)
            val err = AuthorizationException.fromIntent(data)
            // A missing response without an exception still reports an error, using a generic
            // Throwable.
            if (err != null || response == null) {
                val e = err ?: Throwable()
                view.showError(e, LoginState.START_LOGIN, true)
            } else {
                // The authorization code is recorded on authState (when one exists) before the
                // view runs the token exchange.
                authState?.update(response, null)
                val tokenExchangeRequest = response.createTokenExchangeRequest()
                view.handleTokenResponse(tokenExchangeRequest)
            }
        } catch (e: Exception) {
            log.logError(e)
            view.showError(e, LoginState.START_LOGIN, true)
        }
    }

    /** Handle an IDP login result response. */
    fun handleIdpLoginResult(tokenResponse: TokenResponse?, e: AuthorizationException?,
                             isForgotPinOrLockout: Boolean,
                             username: String) {
        // Counts as an IdP success only when there is no exception and a token response, and,
        // after updating authState, the state is authorized with a non-empty access token.
        var isIdpLogin = e == null && tokenResponse != null
        var idpAccessToken: String? = null
        if (isIdpLogin) {
            val authState = authState
            if (authState != null) {
                authState.update(tokenResponse, null)
                idpAccessToken = authState.accessToken
                isIdpLogin =
                    authState.isAuthorized && idpAccessToken != null && idpAccessToken.isNotEmpty()
            }
        }
        // Get the user's stored active team, may be null or empty.
        val activeTeamId: String? = accountManager.teamId
        log.logWarning(
            "isForgotPinOrLockout = " + isForgotPinOrLockout + ". " +
                "activeTeamId = " + activeTeamId + ". isIdpLoginSuccess = " + isIdpLogin
        )
        // The access token stays null when authState was never created or the response failed;
        // then e, or a generic Throwable, is shown.
        if (idpAccessToken != null) {
            if (isIdpLogin) {
                // The OIDC state and the region login result are stored before any team login
                // starts.
                ClusterSettings.instance().storeOidcState(authState, loginResult)
                // Only a forgot-PIN or lockout flow with a stored, non-empty team goes straight to
                // that team; any other success fetches the team options first.
                if (isForgotPinOrLockout && activeTeamId != null && activeTeamId.isNotEmpty()) {
                    log.logWarning("Logging-in user with teamId = $activeTeamId")
                    loginWithActiveTeam(idpAccessToken, username)
                } else {
                    log.logWarning("Logging-in user with teamSelect")
                    fetchTeamsForIdp(idpAccessToken, username)
                }
            } else {
                view.showError(Throwable(), LoginState.START_LOGIN, true)
            }
        } else {
            view.showError(e ?: Throwable(), LoginState.START_LOGIN, true)
        }
    }

    /** Login with the selected team. */
    fun loginWithSelectedTeam(idpAccessToken: String, selectedTeamId: String, username: String) {
        loginWithIdp(idpAccessToken, selectedTeamId, username)
    }

    /** Handle deeplink sync wrapper coroutine suspend method. */
    fun handleDeeplinkAsync(intent: Intent?): Job {
        // Launches on the main-dispatcher scope; handleDeeplink itself switches to the IO
        // dispatcher.
        return coroutineScope.launch {
            handleDeeplink(intent)
        }
    }

    /** Handle deep link from outside of the app; for instance, a login from browser. */
    suspend fun handleDeeplink(intent: Intent?): Unit = withContext(Dispatchers.IO) {
        // An intent that is not ACTION_VIEW or has no data is treated as a finished login and
        // reported through onLoginSuccess.
        if (Intent.ACTION_VIEW == intent?.action && intent?.data != null) {
            val uri = intent?.data
            uri?.let {
                val paths = uri.pathSegments
                val ssoToken = LoginSessions.parseSsoResult(uri.toString())
                // Short-circuit order matters: the URI shape is checked only after a token parses,
                // and onSsoTokenReceived (which prompts for a password) runs only for an accepted
                // link.
                if (ssoToken == null
                    || !isSsoDeeplink(it, paths) || !onSsoTokenReceived(ssoToken)) {
                    view.showMessage(UIUtils.getString(R.string.unable_to_login))
                    return@withContext
                }
                setDeeplinkHandled(true)
            }
        } else {
            view.onLoginSuccess()
        }
    }

    /** Call this to remember that the user has handled a deep link. */
    protected fun setDeeplinkHandled(deeplinkHandled: Boolean) {
        this.deeplinkHandled = deeplinkHandled
    }

    /** Determines if the specified uri is defined in the SSO deep link sequence. */
    private fun isSsoDeeplink(uri: Uri, paths: List<String>): Boolean {
        return when (uri.scheme) {
            "parsable" -> {
                val sso = uri.host
                log.logInfo("Got parsable deeplink: ${paths.toTypedArray().contentToString()}")
                paths.isEmpty() && "sso-success" == sso
            }
            "http", "https", "director" -> {
                log.logInfo("Got http deeplink: ${paths.toTypedArray().contentToString()}")
                paths.size == 1 && paths[0] == "sso-success"
            }
            else -> {
                false
            }
        }
    }

    /** Passes an SSO token received through a valid SSO deep link on to the view. */
    protected open fun onSsoTokenReceived(ssoToken: LoginSessions.LoginResult): Boolean {
        // The base version forwards the token and its multi-team flag to the password prompt and
        // always returns true; an override returning false makes handleDeeplink show the
        // unable-to-login message.
        val token = ssoToken.token
        val multiTeam = ssoToken.multiTeam
        view.showPasswordPrompt(token, multiTeam)
        return true
    }

    /** Log the user into the active team. */
    fun loginWithActiveTeam(idpAccessToken: String, username: String) {
        val activeTeamId = accountManager.teamId
        // Without a stored team there is nothing to log into, so the flow restarts.
        if (activeTeamId != null) {
            loginWithIdp(idpAccessToken, activeTeamId, username)
        } else {
            view.showLoginStep(LoginState.START_LOGIN)
        }
    }

    /** Fetches resources that allow the user to sign into or select their team. */
    fun fetchTeamsForIdp(idpAccessToken: String, username: String) {
        // The task fetches options with the IdP token and, in onSuccess, chooses between team
        // selection and a direct login.
        val task = TeamSelectTask(idpAccessToken, this, username, view)
        taskManager.executeTask(
            task, TaskExecutor.ExecutorPool.NETWORK, TaskExecutor.Priority.ULTRA
        )
    }

    /** Log the user into the active team if it is part of the given teams. */
    @Throws(ApiException::class)
    fun loginWithTeamList(authToken: String, username: String, teams: List<Team>) {
        // Fast login for known user without SSO login.
        val activeTeamId = accountManager.teamId
        // A new token is created only when the stored active team is in the given list; otherwise
        // the flow restarts.
        if (activeTeamId != null) {
            if (containsTeam(teams, activeTeamId)) {
                val loginResult = LoginSessions.createToken(authToken, activeTeamId)
                view.onAuthSuccess(loginResult, username, true, null, null, null)
            } else {
                view.showLoginStep(LoginState.START_LOGIN)
            }
        } else {
            view.showLoginStep(LoginState.START_LOGIN)
        }
    }

    /**
     * Linear scan: i stops at the first match, so i != count means found; e.g. teams [A, B] and id
     * B stop at i = 1, which is not 2, so the result is true. A null list returns false.
     */
    private fun containsTeam(teams: List<Team?>?, teamId: String): Boolean {
        if (teams != null) {
            var i = 0
            val count = teams.size
            while (i < count && teamId != teams[i]!!.id) {
                ++i
            }
            return i != count
        }
        return false
    }

    /** Reports a login failure, showing a connectivity message when offline. */
    private fun handleLoginError(e: Throwable) {
        log.logError(e)
        // When the device is offline a connectivity dialog replaces the error, whatever the
        // exception was.
        if (!networkManager.isNetworkAvailable()) {
            view.showDialog(R.string.sign_in_failed, R.string.network_connection_unavailable, false)
        } else {
            view.showError(e, LoginState.START_LOGIN, false)
        }
    }

    /** Shows the e-mail step for the user and the login options of the fetched auth type. */
    private fun showEmailLogin(userName: String, isSubTask: Boolean) {
        // Sub-task callers showed a progress state in fetchAndLoginUser, so it is hidden here
        // first.
        if (isSubTask) {
            view.hideProgress()
        }
        view.showWarning(userName, R.string.sign_in_as_email)
        showLoginOptions(authType)
    }

    /** Picks the login step that matches the given auth type. */
    private fun showLoginOptions(validAuthType: ValidAuthTypes?) {
        if (validAuthType != null) {
            // Priority: an IdP auth that is set and enabled, or forced OIDC, wins; then web SSO
            // with its URL; otherwise the password step. A null type always gets the password
            // step, even with OIDC forced.
            if (validAuthType.isSetIdpAuth() && validAuthType.isIdpAuth
                || ClusterSettings.instance().isOidcForced()) {
                view.showLoginStepArgs(LoginState.OIDC, validAuthType)
            } else if (validAuthType.isSetWebSSO()) {
                view.showLoginStepArgs(LoginState.WEB_SSO, validAuthType.webSSO.url)
            } else {
                view.showLoginStepArgs(LoginState.DIRECTOR)
            }
        } else {
            view.showLoginStepArgs(LoginState.DIRECTOR)
        }
    }

    private fun fetchLoginTask(
        authToken: String?, idpAccessToken: String?,
        username: String,
        teamId: String, isIdp: Boolean
    ) {
        // The holder is shared by the task's doWork and onSuccess so onSuccess can see whether a
        // result was produced.
        val holder = LoginResultHolder()
        val task = TokenLoginTask(holder, isIdp, idpAccessToken, authToken,
            this, teamId,
            username, view
        )
        taskManager.executeTask(
            task, TaskExecutor.ExecutorPool.NETWORK, TaskExecutor.Priority.ULTRA
        )
    }

    private fun loginWithTeam(authToken: String, teamId: String, username: String) {
        fetchLoginTask(authToken, null, username, teamId, false)
    }

    /**
     * Looks up the auth type with LoginSessions.startLogin and shows the matching step.
     */
    fun fetchAndLoginUser(userName: String, isSubTask: Boolean) {
        taskManager.executeTask(
            object : MvpTask(view) {
                // Runs on the NETWORK pool and stores the fetched type in authType for
                // showEmailLogin.
                override fun doWork() {
                    authType = LoginSessions.startLogin(userName)
                }

                override fun onError(e: Throwable) {
                    handleLoginError(e)
                }

                override fun onSuccess() {
                    showEmailLogin(userName, isSubTask)
                }

                // Shows the fetching step, and for sub-tasks the signing-in text, before the
                // network call starts.
                override fun onPreExecute2() {
                    this@LoginPresenter.view.showLoginStepArgs(LoginState.LOGIN_TYPE_FETCH)
                    if (isSubTask) {
                        this@LoginPresenter.view.showErrorCode(R.string.signing_in)
                    }
                }
            }, TaskExecutor.ExecutorPool.NETWORK, TaskExecutor.Priority.ULTRA
        )
    }

    /**
     * Resolves the user's region and derives the auth type from it instead of calling
     * LoginSessions.startLogin.
     */
    fun launchLoginForUser(userName: String, isSubTask: Boolean) {
        coroutineScope.launch {
            try {
                val resolver = RegionResolverRegistry.current()
                // With no registered resolver regionResult is null, which falls through to the
                // "Invalid login result." error.
                val regionResult = resolver?.resolve(userName)
                if (regionResult?.isError == true) {
                    log.logInfo(regionResult.value.toString())
                }
                // An error result is logged, then its value is cast; a value of another type makes
                // the cast throw, and the catch sends that to handleLoginError.
                val result = regionResult?.value as LoginResultRegions?
                if (result != null) {
                    loginResult = result
                    // The region result is kept in loginResult so handleIdpLoginResult can store
                    // it with the OIDC state.
                    authType = LoginResultConverter.toValidAuthTypes(result)
                    showEmailLogin(userName, isSubTask)
                } else {
                    handleLoginError(NullPointerException("Invalid login result."))
                }
            } catch (e: Exception) {
                handleLoginError(e)
            }
        }
    }

    /**
     * Builds an OpenID authorization request from the IdP endpoints and hands it to the view; a
     * missing IdP auth or configuration is shown as an error instead.
     */
    fun startAuthFlow(validAuthType: ValidAuthTypes, loginHint: String) {
        val idpAuth = validAuthType.idpAuth
        if (idpAuth != null) {
            val endSessionEndpoint = idpAuth.endSessionEndpoint
            // The service configuration is built with no registration endpoint, only
            // authorization, token and end-session endpoints.
            val authState = AuthState(
                AuthorizationServiceConfiguration(
                    Uri.parse(idpAuth.authorizationEndpoint), Uri.parse(idpAuth.tokenEndpoint),
                    null, Uri.parse(endSessionEndpoint)
                )
            )
            if (authState.authorizationServiceConfiguration != null) {
                // Authorization-code flow with client id mobile-android; prompt=login asks the IdP
                // to show its login page, and the login hint pre-fills the user.
                val builder = AuthorizationRequest.Builder(
                    authState.authorizationServiceConfiguration!!,
                    "mobile-android",
                    ResponseTypeValues.CODE, redirectUri
                )
                    .setLoginHint(loginHint)
                    .setScope("openid profile email offline_access")
                    .setPrompt("login")
                val idpAlias = idpAuth.idpAlias
                if (idpAlias != null) {
                    // When the IdP auth has an alias, it is passed as the kc_idp_hint parameter.
                    builder.setAdditionalParameters(mapOf("kc_idp_hint" to idpAlias))
                }
                val authRequest = builder.build()
                // authRequest, authState and logoutUrl are kept because TokenLoginTask passes them
                // to onAuthSuccess once the IdP login succeeds.
                this.authRequest = authRequest
                view.startAuthorization(authRequest)
                multiTeam = idpAuth.isMultiTeam
                this.authState = authState
                logoutUrl = endSessionEndpoint
                view.startSsoFlow(authRequest)
            } else {
                view.showError(
                    NullPointerException("No available AuthorizationServiceConfiguration."),
                    LoginState.START_LOGIN, true
                )
            }
        } else {
            view.showError(
                NullPointerException("No available IdpAuth."), LoginState.START_LOGIN,
                true
            )
        }
    }

    /**
     * Cancelling the scope stops pending deep-link and region-lookup coroutines once the presenter
     * is destroyed.
     */
    override fun destroy() {
        super.destroy()
        coroutineScope.cancel()
    }

    // Check if the team selection result contains the passed in activeTeamId.
    fun isActiveTeamInTeams(teamSelectResult: TeamSelectResult, activeTeamId: String): Boolean {
        // The teamInfo list is checked first; only when it is null or empty are the keys of
        // loginResult.teamIdToInfo used, e.g. no teamInfo and keys {T1} with active team T1 gives
        // true.
        val teamInfoList = teamSelectResult.teamInfo
        return if (!teamInfoList.isNullOrEmpty()) {
            for (teamInfo in teamInfoList) {
                if (activeTeamId == teamInfo?.teamId) {
                    return true
                }
            }
            false
        } else {
            val loginResults = teamSelectResult.loginResult
            val teamIdToInfo = loginResults?.teamIdToInfo
            teamIdToInfo != null && teamIdToInfo.containsKey(activeTeamId)
        }
    }

    /**
     * IdP logins pass no auth token; fetchLoginTask with isIdp true makes TokenLoginTask use the
     * IdP token.
     */
    fun loginWithIdp(idpAccessToken: String, teamId: String, username: String) {
        fetchLoginTask(null, idpAccessToken, username, teamId, true)
    }

    companion object {
        private val log = SdkLogger("LoginPresenter")
    }

    /** Holds the login result produced by a [TokenLoginTask]. */
    private class LoginResultHolder {
        /**
         * Written in TokenLoginTask.doWork and read in its onSuccess; null means no login result.
         */
        var result: LoginResult? = null
    }

    /** Asynchronous task for fetching the user's teams and allowing the user to select a team.
     * @param idpAccessToken The token which allows the server to authenticate the
     * login request.
     */
    private class TeamSelectTask(private val idpAccessToken: String,
                                 private val presenter: LoginPresenter,
                                 private val username: String,
                                 view: LoginView)
        : MvpTask(view) {
        /**
         * Assigned by doWork; onSuccess reads it, so it relies on doWork having finished first.
         */
        private lateinit var teamSelectResult: TeamSelectResult
        override fun onError(e: Throwable) {
            presenter.view.showError(e, LoginState.START_LOGIN, true)
        }

        override fun onSuccess() {
            val teamInfoList = teamSelectResult.teamInfo
            val activeTeamId: String? = presenter.accountManager.teamId
            // A user with no stored team, or an empty one, is treated as logging in for the first
            // time.
            val isFirstUser = activeTeamId == null || activeTeamId.isEmpty()
            log.logWarning(
                "isMultiTeam = " + presenter.multiTeam
                    + ". loginTeamInfoListSize = " + teamInfoList?.size
                    + " isFirstUser = " + isFirstUser
                    + " activeTeamId = " + activeTeamId
            )
            if (isFirstUser) {
                // Show the login options to the user.
                if (!teamInfoList.isNullOrEmpty()) {
                    log.logWarning("Showing team select option to user")
                    presenter.view.showAccountList(teamInfoList, idpAccessToken)
                } else {
                    log.logWarning("Single team user, skipping team selection")
                    presenter.view.showTeamSelection(teamSelectResult)
                }
            } else if (activeTeamId != null && presenter.isActiveTeamInTeams(teamSelectResult, activeTeamId)) {
                // Fast login for known user with SSO login.
                log.logDebug("Fast user login, logging into teamId = $activeTeamId")
                presenter.loginWithActiveTeam(idpAccessToken, username)
            } else {
                log.logWarning("Unable to login user into teamId = $activeTeamId")
                presenter.view.showLoginStep(LoginState.START_LOGIN)
            }
        }

        override fun doWork() {
            teamSelectResult = LoginSessions.fetchLoginOptions(idpAccessToken)
        }
    }

    /** Asynchronous task responsible for handling the login process.
     * @param holder A holder for transferring successful results of the login.
     * @param isIdp true if this was from an idp token.
     * @param idpAccessToken The token which allows the server to authenticate the
     * login request.
     * @param authToken The auth token used when this is not an idp login.
     * @param teamId The team for which to log the user into (identifies the cluster).
     * @param username The name of the user.
     */
    private class TokenLoginTask(private val holder: LoginResultHolder,
                                 private val isIdp: Boolean,
                                 private val idpAccessToken: String?,
                                 private val authToken: String?,
                                 private val presenter: LoginPresenter,
                                 private val teamId: String,
                                 private val username: String,
                                 view: LoginView)
        : MvpTask(view) {
        override fun onError(e: Throwable) {
            // The error flag passed to the view is the opposite of isIdp, so token logins and IdP
            // logins are shown differently.
            presenter.view.showError(e, LoginState.START_LOGIN, !isIdp)
        }

        override fun onSuccess() {
            // Success is already reported from doWork, so onSuccess only restarts the login when
            // no result was produced.
            if (holder.result == null) presenter.view.showLoginStep(LoginState.START_LOGIN)
        }

        override fun doWork() {
            // An IdP login sends the IdP access token with LoginSessions.loginWithPassword; a
            // token login creates a token for the team. A null token of the chosen kind leaves the
            // result null.
            holder.result = if (isIdp) idpAccessToken?.let { LoginSessions.loginWithPassword(it, teamId) } else {
                authToken?.let { LoginSessions.createToken(it, teamId) }
            }

            // The stored user's team is updated before the null check, so it happens even when no
            // result came back.
            presenter.accountManager.updateStoredUser(teamId)

            // A null result throws here and ends doWork; otherwise success is reported with
            // authState only for IdP logins, plus the logout URL and authorization request kept by
            // startAuthFlow.
            presenter.view.onAuthSuccess(
                holder.result ?: throw NullPointerException("Null Login Results."), username, true,
                if (isIdp) presenter.authState else null,
                presenter.logoutUrl,
                presenter.authRequest
            )
        }
    }
}
