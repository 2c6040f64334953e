/*
 * Holds HTTP client settings fixed at construction and applies them to OkHttp. configureBuilder,
 * or createBuilder on a fresh builder, copies timeouts, socket factories and proxy settings onto
 * an OkHttpClient.Builder. getAllHeaders and buildHeaders turn the stored header map, optionally
 * edited by a HeaderProcessor, into request headers. Non-positive timeouts become 10000 ms, and
 * the header map is copied, so later changes to the caller's map are not seen. shutdownClient is a
 * separate static helper that tears down a client's dispatcher, connection pool and cache.
 */
package http;

import java.net.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Authenticator;
import okhttp3.ConnectionPool;
import okhttp3.Headers;

/**
 * Represents settings for the HTTP client.
 */
public final class HttpClientConfig {

    private final OkHttpClient client;
    private final long callTimeoutMillis;
    /**
     * Never null: a private copy of the caller's map, or an empty map when null was passed.
     */
    private final Map headers;
    private final Proxy proxy;
    private final Authenticator proxyAuthenticator;
    private final SocketFactory socketFactory;
    private final long networkTimeoutMillis;
    private final SSLSocketFactory sslSocketFactory;
    private final X509TrustManager trustManager;
    /**
     * May be null, in which case getAllHeaders returns the stored headers unchanged.
     */
    private HeaderProcessor headerProcessor;

    /**
     * Creates a new instance of HttpClientConfig.
     *
     * @param callTimeoutMillis The timeout for HTTP calls in milliseconds.
     * @param headers           Headers to include in HTTP requests.
     * @param headerProcessor   Processor for headers.
     * @param proxy             Proxy settings for HTTP requests.
     * @param proxyAuthenticator Proxy authenticator for HTTP requests.
     * @param socketFactory     Socket factory for HTTP requests.
     * @param socketTimeoutMillis The timeout for socket operations in milliseconds.
     * @param sslSocketFactory  SSL socket factory for secure connections.
     * @param trustManager      Trust manager for SSL connections.
     */
    public HttpClientConfig(long callTimeoutMillis, Map headers, HeaderProcessor headerProcessor,
                             Proxy proxy, Authenticator proxyAuthenticator, SocketFactory socketFactory,
                             long socketTimeoutMillis, SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        client = null;
        // A zero or negative timeout becomes 10000 ms, e.g. -1 gives 10000, so the > 0 checks in
        // configureBuilder pass for any value set here.
        this.callTimeoutMillis = callTimeoutMillis <= 0 ? 10000l : callTimeoutMillis;
        // Use a local copy of the headers list
        this.headers = headers == null ?
                Collections.emptyMap() : new HashMap(headers);
        this.proxy = proxy;
        this.proxyAuthenticator = proxyAuthenticator;
        this.socketFactory = socketFactory;
        this.networkTimeoutMillis = socketTimeoutMillis <= 0 ? 10000l : socketTimeoutMillis;
        this.sslSocketFactory = sslSocketFactory;
        this.trustManager = trustManager;
        this.headerProcessor = headerProcessor;
    }

    /**
     * Cancels queued and running calls, stops the dispatcher's executor from taking new work,
     * drops pooled connections and closes any cache; a failure while closing the cache is
     * swallowed so teardown still finishes.
     */
    public static void shutdownClient(OkHttpClient client) {
        if (client.dispatcher() != null) {
            client.dispatcher().cancelAll();
            if (client.dispatcher().executorService() != null) {
                client.dispatcher().executorService().shutdown();
            }
        }
        if (client.connectionPool() != null) {
            client.connectionPool().evictAll();
        }
        if (client.cache() != null) {
            try {
                client.cache().close();
            }
            catch (Exception e) {}
        }
    }

    public void configureBuilder(OkHttpClient.Builder builder) {
        // Each configured builder gets its own new pool keeping at most 5 idle connections alive
        // for 5 seconds, so clients built from this config do not share connections.
        builder.connectionPool(new ConnectionPool(5, 5L, TimeUnit.SECONDS));

        if (callTimeoutMillis > 0) {
            builder.callTimeout(callTimeoutMillis, TimeUnit.MILLISECONDS);
        }
        if (networkTimeoutMillis > 0) {
            // One value bounds both reads and writes, while the call timeout above bounds the
            // whole call.
            builder.readTimeout(networkTimeoutMillis, TimeUnit.MILLISECONDS)
                    .writeTimeout(networkTimeoutMillis, TimeUnit.MILLISECONDS);
        }

        // OkHttp will not silently retry a failed connection or a stale pooled one.
        builder.retryOnConnectionFailure(false);

        if (socketFactory != null)
            builder.socketFactory(socketFactory);

        if (sslSocketFactory != null)
            builder.sslSocketFactory(sslSocketFactory, trustManager);

        if (proxy != null) {
            builder.proxy(proxy);
            // The authenticator is applied only when a proxy is set; without a proxy it is
            // ignored.
            if (proxyAuthenticator != null) {
                builder.proxyAuthenticator(proxyAuthenticator);
            }
        }
    }

    public Iterable getHeaders() {
        return headers.entrySet();
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * The stored map is copied on each call before the processor sees it, so the processor's edits
     * affect only this result and never the stored headers.
     */
    public Iterable getAllHeaders() {
        if (headerProcessor == null) {
            return headers.entrySet();
        }
        Map temp = new HashMap(headers);
        headerProcessor.process(temp);
        return temp.entrySet();
    }

    public Headers.Builder buildHeaders() {
        Headers.Builder builder = new Headers.Builder();
        // Keys and values are cast to String, so a non-String entry raises ClassCastException
        // here.
        for (Map.Entry h : (Iterable<Map.Entry>) getAllHeaders()) {
            builder.add((String) h.getKey(), (String) h.getValue());
        }
        return builder;
    }

    /**
     * Headers are not set on this builder; buildHeaders supplies them separately.
     */
    public OkHttpClient.Builder createBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        configureBuilder(builder);
        return builder;
    }
}
