package resolver

import auth.region.LoginResultRegions
import com.google.gson.Gson
import config.ClusterSettings
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Asks the cluster (ClusterSettings' gatekeeper, the sign-in address) for the sign-in regions of
 * an e-mail: GET /sso/regions?email=..., which answers the identity provider's endpoints as JSON
 * (LoginResultRegions) for a user who signs in there, or an error. ClusterSettings keeps the answer,
 * so that the sign-in goes to that identity provider (isOidcForced).
 */
class ClusterRegionResolver : RegionResolverRegistry.RegionResolver {

    override suspend fun resolve(email: String): RegionResolverRegistry.RegionResult = withContext(Dispatchers.IO) {
        val address = ClusterSettings.getInstance().gatekeeperUrl + "/sso/regions?email=" + URLEncoder.encode(email, "UTF-8")
        val connection = URL(address).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                val json = connection.inputStream.bufferedReader().use { it.readText() }
                val regions = Gson().fromJson(json, LoginResultRegions::class.java)
                ClusterSettings.getInstance().storeRegions(regions)
                RegionResolverRegistry.RegionResult(regions, false)
            } else {
                val error = connection.errorStream?.bufferedReader()?.use { it.readText() }
                RegionResolverRegistry.RegionResult(IOException("HTTP ${connection.responseCode}: $error"), true)
            }
        } finally {
            connection.disconnect()
        }
    }
}
