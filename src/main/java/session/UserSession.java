package session;

/**
 * The session of a user who is signed in already, set when the app restores that user.
 */
public class UserSession extends AccountSession {
}
