package app.config;

import endpoints.EndpointProvider;

/**
 * The endpoints of the server the app talks to, with the base address they hang from.
 * DefaultEndpointProvider implements it, from ClusterSettings.
 */
public interface ApiConfig extends EndpointProvider {

    /**
     * The server's base address, with no trailing slash.
     */
    String getBaseUrl();

    /**
     * The address that the sign-in and session calls go to.
     */
    String getServerUrl();

    /**
     * The address that the configuration calls go to.
     */
    String getConfigBaseUrl();

    /**
     * Folder for files that spill out of memory while a request or response is buffered.
     */
    String getCacheDirectory();

    /**
     * A new file name in getCacheDirectory, unique to each call.
     */
    String getCacheFileName();

    /**
     * The folder that holds the app's databases.
     */
    String logEnvironment();
}
