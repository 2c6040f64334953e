package app.net;

/**
 * NetworkErrors, with the name under which callers ask whether an error came from the network.
 */
public abstract class RequestErrors extends NetworkErrors {

    public static boolean isConnectivityError(Throwable error) {
        return isTransientError(error);
    }
}
