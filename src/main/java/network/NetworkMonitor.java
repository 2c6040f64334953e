package network;

import app.net.NetworkManager;

/**
 * Network states that a screen holds before NetworkManager reports one.
 */
public final class NetworkMonitor {

    private NetworkMonitor() {
    }

    /**
     * A fixed network state: up or down, with a latency in milliseconds (-1 when unmeasured).
     */
    public static class Snapshot extends NetworkManager.NetworkState {
        public Snapshot(boolean active, long latency) {
            super(active, latency);
        }
    }
}
