/*
 * Runs browser-based sign-in and sign-out through AppAuth custom tabs. warmUpBrowser builds one
 * styled CustomTabsIntent and completes a shared deferred with it, and both launch paths wait on
 * that deferred under a mutex before turning it into an authorization or end-session intent. The
 * resulting intents are started for a result from the context. Failures caught while launching go
 * to the LogoutCallback instead of being thrown.
 */
package app.auth.logout

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import app.jobs2.TeamInfoManager
import app.util.CustomTabLauncher
import com.wi.director.R
import com.wi.director.account.AccountManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logger.SdkLogger
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest
import androidx.browser.customtabs.CustomTabsIntent

class BrowserLogoutManager(
    private val context: Context,
    private val authorizationService: AuthorizationService
) {

    /**
     * Completed once by warmUpBrowser and never replaced, so every later await returns that first
     * intent. An await made before completion suspends until it happens.
     */
    private var scope = CompletableDeferred<CustomTabsIntent>()
    private val mutex = Mutex()
    private val logger = SdkLogger(this::class.java.simpleName)

    companion object

    fun getAuthorizationService() = authorizationService

    fun getScope(): CompletableDeferred<CustomTabsIntent> {
        return scope
    }

    private suspend fun getAuthorizationIntent(authRequest: AuthorizationRequest, customTabsIntent: CustomTabsIntent): Intent? =
        withContext(Dispatchers.Main) {
            getAuthorizationService().getAuthorizationRequestIntent(
                authRequest, customTabsIntent
            )
        }

    private suspend fun getEndSessionIntent(
        authRequest: AuthorizationRequest,
        browserEndSessionEndpoint: String,
        customTabsIntent: CustomTabsIntent
    ): Intent? =
        withContext(Dispatchers.Main) {
            // Reuses the stored request's authorization and token endpoints, passes no
            // registration endpoint and takes the team end-session URL. After logout the user
            // returns to the request's own redirect URI.
            getAuthorizationService().getEndSessionRequestIntent(
                EndSessionRequest.Builder(AuthorizationServiceConfiguration(authRequest.configuration.authorizationEndpoint,
                        authRequest.configuration.tokenEndpoint, null, Uri.parse(browserEndSessionEndpoint)))
                    .setPostLogoutRedirectUri(authRequest.redirectUri).build(),
                customTabsIntent
            )
        }

    /**
     * Gives the AppAuth builder the request URI and styles the toolbar with the app's dark color.
     */
    private fun createBrowserIntent(uri: Uri): CustomTabsIntent {
        val customTabsIntent = authorizationService.createCustomTabsIntentBuilder(uri)
            .setToolbarColor(ContextCompat.getColor(context, R.color.pa_dark))
            .build()
        // Browsers read this extra as request headers. The headers come from CustomTabLauncher.
        customTabsIntent.intent.putExtra(
            "com.android.browser.headers", CustomTabLauncher.createBrowserHeaders()
        )
        return customTabsIntent
    }

    fun dispose(){
        authorizationService.dispose()
    }

    /**
     * Starts the intent only when the context is an Activity and the intent exists. Otherwise it
     * returns without starting anything or reporting.
     */
    private fun launchIntentForResult(intent: Intent?, requestCode: Int){
        if (context is Activity && intent != null) {
            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Waits for the warmed tab intent, builds the end-session intent from it and starts it with
     * request code 3, which keeps its result apart from the authorization code 2.
     */
    private fun launchBrowserLogout(
        request: AuthorizationRequest,
        browserEndSessionEndpoint: String,
        callback: LogoutCallback
    ) {

        CoroutineScope(Dispatchers.Main).launch {
            try {
                val intent = mutex.withLock {
                    getScope().await()
                }?.let {
                    getEndSessionIntent(request, browserEndSessionEndpoint, it)
                }

                if(intent != null){
                    // The browser intent travels inside the returned intent under authIntent. A
                    // null package there is reported as ActivityNotFoundException with the target
                    // URI instead of being launched.
                    val authIntent = intent.extras?.getParcelable<Intent>("authIntent")
                    if(authIntent?.`package` != null) {
                        launchIntentForResult(intent, 3)
                    } else {
                        callback.onFailure(
                            exception = ActivityNotFoundException(),
                            uri = authIntent?.data
                        )
                    }
                } else {
                    callback.onFailure(NullPointerException("Logout Intent is null."))
                }
            }catch (e: Exception){
                logger.logVerbose("Error on trying to execute a browser logout.")
                callback.onFailure(e)
            }
        }
    }

    fun performAuthorizationRequest(
        authRequest: AuthorizationRequest, callback: LogoutCallback
    ) {

        CoroutineScope(Dispatchers.Main).launch {
            val customTabsIntent = mutex.withLock {
                getScope().await()
            }

            try {
                var authorizationLaunche = false

                val intent = customTabsIntent?.let {
                    getAuthorizationIntent(authRequest, it)
                }

                if(intent != null){
                    launchIntentForResult(intent, 2)
                    authorizationLaunche = true
                }

                // The flag is set whenever an intent was built, whether or not
                // launchIntentForResult could start it.
                if(!authorizationLaunche){
                    callback.onFailure(
                        NullPointerException("Authorization Intent is null."),
                        authRequest.toUri()
                    )
                }
            } catch (e: Exception) {
                callback.onFailure(e, authRequest.toUri())
            }
            
        }
    }

    /**
     * A missing auth request or team end-session URL ends the flow with a NullPointerException
     * sent to the callback. Otherwise logout runs in a coroutine, and this method returns at once.
     */
    fun signOut(callback: LogoutCallback) {
        val accountManager = AccountManager.getInstance()

        val request: AuthorizationRequest? = accountManager.getAuthRequest()
        if (request != null) {
            // Warming is launched first, so its coroutine is queued on the main dispatcher ahead
            // of the logout coroutine that awaits the deferred.
            warmUpBrowser(request)

            // Get the browser end session uri for the current team
            val teamInfoManager = TeamInfoManager.getInstance()

            val browserEndSessionEndpoint =
                teamInfoManager.getBrowserEndSessionEndpoint(accountManager.getTeamId())

            if (browserEndSessionEndpoint != null) {
                try {
                    launchBrowserLogout(request, browserEndSessionEndpoint, callback)
                } catch (e: ActivityNotFoundException) {
                    callback.onFailure(e)
                }
            } else {
                callback.onFailure(NullPointerException("Browser end session URL is null."))
            }
        } else {
            callback.onFailure(NullPointerException("Authorization request is null."))
        }
    }

    /**
     * Offers a fresh tab intent to the shared deferred. complete returns false and changes nothing
     * when a value is already held, so repeated calls keep the first intent. An
     * IllegalStateException is only logged, which leaves the deferred uncompleted.
     */
    fun warmUpBrowser(authRequest: AuthorizationRequest) {

        CoroutineScope(Dispatchers.Main).launch {

            try {
                val intent = withContext(Dispatchers.Main) {
                    createBrowserIntent(uri = authRequest.toUri())
                }

                mutex.withLock {
                    getScope().complete(intent)
                }
                
            }
            catch (e: IllegalStateException) {
                logger.logVerbose("IllegalStateException during warmUpBrowser: ${e.message}")
            }
            
        }
    }

}
