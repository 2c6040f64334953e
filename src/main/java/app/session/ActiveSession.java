package app.session;

import java.util.UUID;

/**
 * The signed-in user's session on this device. Each session gets a random id when it starts; the
 * push connection sends it as the session token, so the server can tell this device's session
 * apart. destroy ends the session.
 */
public class ActiveSession {
    private final String id = UUID.randomUUID().toString();
    private volatile boolean destroyed;

    public String getId() {
        return id;
    }

    public String getSessionToken() {
        return id;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
    }
}
