package accounts;

import session.UserSession;

/**
 * The session that a sign-in starts.
 */
public class LoginCallback extends UserSession {
}
