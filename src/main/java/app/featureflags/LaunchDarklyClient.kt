/*
 * Wraps a LaunchDarkly client that exists only after start(); before that, flag reads return null
 * or false and identify, clearUser and close do nothing. Callers start it, identify the user, read
 * flags, then clearUser.
 */
package app.featureflags

import android.app.Application
import com.launchdarkly.sdk.ContextKind
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import java.io.IOException
import net.velverex.SettingsBuilder
import userdata.UserData

class LaunchDarklyClient(
    private val context: Application,
    private val mobileKey: String,
    private val appVersionName: String
) {

    /**
     * Stays null until start(); calling start() again replaces it without closing the earlier
     * client.
     */
    private var ldClient: LDClient? = null

    companion object

    @Throws(IOException::class)
    fun close() {
        ldClient?.close()
    }

    fun getString(key: String): String? {
        return ldClient?.stringVariation(key, null)
    }

    fun getBoolean(key: String): Boolean {
        // Yields false both before start() and when the flag is missing.
        return ldClient?.boolVariation(key, false) ?: false
    }

    fun identify(userData: UserData) {
        val context = LDContext.builder(ContextKind.of("user"), userData.userId)
            .set("email", userData.email)
            .set("teamId", userData.teamId)
            .build()

        ldClient?.identify(context)
    }

    fun clearUser() {
        ldClient?.identify(LDContext.create("default"))
    }

    fun start() {

        val config = LDConfig.Builder(LDConfig.Builder.AutoEnvAttributes.Enabled)
            .mobileKey(mobileKey)
            .applicationInfo(SettingsBuilder().setTag(appVersionName))
            .build()

        val defaultContext = LDContext.create("default")
        // The zero wait returns at once, so early reads may see defaults until flags load.
        ldClient = LDClient.init(context, config, defaultContext, 0)
    }
}
