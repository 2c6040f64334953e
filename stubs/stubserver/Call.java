// Stand-in server for the app's backend: what the stand-in server knows about one call: the
// caller's tokens (the "Authorization: Token ..." header, and "IDP-Authorization: Bearer ..." for
// identity-provider sign-in) and the session that the token names.
package stubserver;

import api.error.ErrorCode;
import api.error.SystemException;

public class Call {
  private final ServerState state;
  private final String token;
  private final String idpToken;

  public Call(ServerState state, String authorization, String idpAuthorization) {
    this.state = state;
    this.token = strip(authorization, "Token ");
    this.idpToken = strip(idpAuthorization, "Bearer ");
  }

  private static String strip(String header, String prefix) {
    if (header == null) {
      return null;
    }
    String value = header.trim();
    if (value.regionMatches(true, 0, prefix, 0, prefix.length())) {
      value = value.substring(prefix.length()).trim();
    }
    return value.isEmpty() ? null : value;
  }

  /** The token the call was sent with, or null. */
  public String token() {
    return token;
  }

  /** The identity-provider token the call was sent with, or null. */
  public String idpToken() {
    return idpToken;
  }

  /** The caller's session, or null when the token names none. */
  public Session sessionOrNull() {
    return token == null ? null : state.session(token);
  }

  /**
   * The caller's session; a call whose token names no session any more (expired or ended) gets
   * TOKEN_EXPIRED, which the app takes for an ended session, and a call without a token UNAUTHORIZED.
   */
  public Session session() throws SystemException {
    Session session = sessionOrNull();
    if (session == null) {
      throw ThriftService.error(token != null ? ErrorCode.TOKEN_EXPIRED : ErrorCode.UNAUTHORIZED,
          "Your session has ended. Please sign in again.");
    }
    return session;
  }

  public String userId() {
    return session().userId;
  }

  public String teamId() {
    return session().teamId;
  }

  public String describe() {
    Session session = sessionOrNull();
    return session == null ? "(no session)" : "(user " + session.userId + ", team " + session.teamId + ")";
  }
}
