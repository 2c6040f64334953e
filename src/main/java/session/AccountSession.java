package session;

/**
 * A session with a listener for its state. destroy drops it.
 */
public class AccountSession extends SessionHolder {
    public volatile SessionListener sessionListener;

    @Override
    public void destroy() {
        sessionListener = null;
        super.destroy();
    }
}
