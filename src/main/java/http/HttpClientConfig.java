package http;

import java.net.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import app.http2.a0_2;
import app.http2.b_2;
import app.http2.k_2;
import app.http2.u_2;

/**
 * Represents settings for the HTTP client.
 */
public final class HttpClientConfig {

    private final a0_2 client;
    private final long callTimeoutMillis;
    private final Map headers;
    private final Proxy proxy;
    private final b_2 proxyAuthenticator;
    private final SocketFactory socketFactory;
    private final long networkTimeoutMillis;
    private final SSLSocketFactory sslSocketFactory;
    private final X509TrustManager trustManager;
    private HeaderProcessor headerProcessor;

    /**
     * Creates a new instance of HttpClientConfig.
     *
     * @param callTimeoutMillis The timeout for HTTP calls in milliseconds.
     * @param headers           Headers to include in HTTP requests.
     * @param headerProcessor   Processor for headers; not stored by this constructor.
     * @param proxy             Proxy settings for HTTP requests.
     * @param proxyAuthenticator Proxy authenticator for HTTP requests.
     * @param socketFactory     Socket factory for HTTP requests.
     * @param socketTimeoutMillis The timeout for socket operations in milliseconds.
     * @param sslSocketFactory  SSL socket factory for secure connections.
     * @param trustManager      Trust manager for SSL connections.
     */
    public HttpClientConfig(long callTimeoutMillis, Map headers, HeaderProcessor headerProcessor,
                             Proxy proxy, b_2 proxyAuthenticator, SocketFactory socketFactory,
                             long socketTimeoutMillis, SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        // The client is never built here; getClient returns this null.
        client = null;
        // Zero or negative timeouts default to 10000 ms, so both stored timeouts are always
        // positive.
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
    }

    /**
     * Each part is null-checked before shutdown. An exception while closing the last resource is
     * swallowed, so shutdown always completes.
     */
    public static void shutdownClient(a0_2 client) {
        if (client.q() != null) {
            client.q().a();
            if (client.q().d() != null) {
                client.q().d().shutdown();
            }
        }
        if (client.n() != null) {
            client.n().a();
        }
        if (client.h() != null) {
            try {
                client.h().close();
            }
            catch (Exception e) {}
        }
    }

    public void configureBuilder(a0_2.a_2 builder) {
        builder.g(new k_2(5, 5L, TimeUnit.SECONDS));

        // Both timeouts are forced positive in the constructor, so these branches always apply.
        if (callTimeoutMillis > 0) {
            builder.f(callTimeoutMillis, TimeUnit.MILLISECONDS);
        }
        if (networkTimeoutMillis > 0) {
            builder.T(networkTimeoutMillis, TimeUnit.MILLISECONDS)
                    .X(networkTimeoutMillis, TimeUnit.MILLISECONDS);
        }

        builder.U(false);

        if (socketFactory != null)
            builder.V(socketFactory);

        if (sslSocketFactory != null)
            builder.W(sslSocketFactory, trustManager);

        if (proxy != null) {
            builder.R(proxy);
            // The authenticator is applied only together with a proxy; on its own it is ignored.
            if (proxyAuthenticator != null) {
                builder.S(proxyAuthenticator);
            }
        }
    }

    public Iterable getHeaders() {
        return headers.entrySet();
    }

    public a0_2 getClient() {
        return client;
    }

    /**
     * The processor gets a copy, so its changes apply to the returned set only and never to the
     * stored headers.
     */
    public Iterable getAllHeaders() {
        if (headerProcessor == null) {
            return headers.entrySet();
        }
        Map temp = new HashMap(headers);
        headerProcessor.process(temp);
        return temp.entrySet();
    }

    public u_2.a_2 buildHeaders() {
        u_2.a_2 builder = new u_2.a_2();
        for (Map.Entry h : (Iterable<Map.Entry>) getAllHeaders()) {
            // Keys and values are cast to String, so a non-String entry throws ClassCastException
            // here.
            builder.a((String) h.getKey(), (String) h.getValue());
        }
        return builder;
    }

    public a0_2.a_2 createBuilder() {
        a0_2.a_2 builder = new a0_2.a_2();
        configureBuilder(builder);
        return builder;
    }
}
