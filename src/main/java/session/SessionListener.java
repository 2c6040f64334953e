package session;

/**
 * Told when the session's lock or state changes.
 */
public interface SessionListener {

    void onSessionLockChanged(boolean locked);

    void onStateChanged(boolean changed);
}
