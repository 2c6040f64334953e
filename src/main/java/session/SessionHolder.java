package session;

import app.session.ActiveSession;

/**
 * A session that a screen can listen to. destroy drops the listener.
 */
public class SessionHolder extends ActiveSession {
    public volatile SessionListener listener;

    @Override
    public void destroy() {
        listener = null;
        super.destroy();
    }
}
