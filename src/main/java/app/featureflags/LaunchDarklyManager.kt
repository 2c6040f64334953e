package app.featureflags

import com.wi.director.DirectorApp
import java.io.IOException
import userdata.UserData

/**
 * LaunchDarkly singleton class.
 */
class LaunchDarklyManager(launchDarklySdk: LaunchDarklyClient) {
    private val client = launchDarklySdk

    init {
        // Construction starts the client, so callers need not call start() themselves.
        start()
    }

    /**
     * Closes the underlying LaunchDarkly client.
     *
     * @throws IOException if the client fails while closing
     */
    @Throws(IOException::class)
    fun close() {
        client.close()
    }

    fun start() {
        client.start()
    }

    fun getList(key: String): List<String>? {
        // Splits on commas only, without trimming, so "a, b" gives "a" and " b". Null when the
        // flag has no string value.
        return client.getString(key)?.split(",")
    }

    fun isEnabled(key: String): Boolean {
        return client.getBoolean(key)
    }

    fun isFeatureEnabled(key: String): Boolean = isEnabled(key)

    fun identify(userData: UserData) {
        client.identify(userData)
    }

    /**
     * Forgets the signed-in user at logout: flags are evaluated for the default context again.
     */
    fun clear() {
        client.clearUser()
    }
    companion object {
        fun getInstance(): LaunchDarklyManager {
            return DirectorApp.getInstance().launchDarklyManager
        }
    }
}
