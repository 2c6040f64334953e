// Stand-in server for the app's backend: one signed-in session of the stand-in server (a token
// handed out by the auth service, with the user and team it was issued for).
package stubserver;

public class Session {
  public final String token;
  public final String userId;
  public final String teamId;
  public final String sessionId;
  public final long createdAt;

  public Session(String token, String userId, String teamId, String sessionId, long createdAt) {
    this.token = token;
    this.userId = userId;
    this.teamId = teamId;
    this.sessionId = sessionId;
    this.createdAt = createdAt;
  }
}
