package network;

import app.net.NetworkManager;

/**
 * Another way to reach the app's one NetworkManager.
 */
public final class NetworkState {

    private NetworkState() {
    }

    public static NetworkManager getInstance() {
        return NetworkManager.getInstance();
    }
}
