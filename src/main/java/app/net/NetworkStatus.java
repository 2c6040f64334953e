package app.net;

/**
 * Whether the network is up and whether it is slow.
 */
public interface NetworkStatus {

    boolean isActive();

    boolean isSlow();
}
