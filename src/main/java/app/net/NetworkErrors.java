/*
 * Classifies network outcomes for retry decisions. A result object counts as retryable only when
 * it is a NetworkManager.NetworkState whose active flag is set. A throwable counts as transient
 * when it, or any exception in its cause chain, is one of six connection, DNS, TLS or timeout
 * exception types.
 */
package app.net;

import logger.SdkLogger;

import transport.ConnectionException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;

public abstract class NetworkErrors {
    private static SdkLogger log = new SdkLogger(NetworkErrors.class);
    private static final Object lock = new Object();

    public static boolean isRetryableResult(Object result) {
        if (!(result instanceof NetworkManager.NetworkState)) {
            return false;
        }
        NetworkManager.NetworkState networkState = (NetworkManager.NetworkState) result;
        return isFlaggedResult(networkState);
    }

    /**
     * Returns only the status's active flag; slowness plays no part.
     */
    public static boolean isFlaggedResult(NetworkStatus states) {
        if (states.isActive()) {
            return true;
        }
        return false;
    }

    public static boolean isTransientError(Throwable error) {
        if (error instanceof ConnectException) {
            return true;
        }
        if (error instanceof UnknownHostException) {
            return true;
        }
        if (error instanceof SSLException) {
            return true;
        }
        if (error instanceof ConnectTimeoutException) {
            return true;
        }
        if (error instanceof SocketTimeoutException) {
            return true;
        }
        if (error instanceof ConnectionException) {
            return true;
        }
        // Stops when there is no cause or an exception names itself as its cause; otherwise it
        // recurses, so an IOException wrapping a SocketTimeoutException counts as transient.
        if (error.getCause() == null || error.getCause() == error) {
            return false;
        }
        return isTransientError(error.getCause());
    }
}
