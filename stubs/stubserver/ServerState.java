// Stand-in server for the app's backend: everything the stand-in server holds in memory: the data
// file's contents, the signed-in sessions, PINs, uploaded documents, the job directory that the
// jobs service keeps, and the push hub that tells other clients about changes.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class ServerState {

  /** What other services need to know of the jobs that the jobs service holds. */
  public interface JobDirectory {
    /** The job's team, or null when there is no such job. */
    String teamOf(String jobId);

    /** The ids of the users on the job. */
    Set<String> membersOf(String jobId);

    /** The ids of the users on the job in the job role. */
    Set<String> membersInRole(String jobId, String roleId);

    /** The job's title, or null. */
    String titleOf(String jobId);
  }

  private static final JobDirectory NO_JOBS = new JobDirectory() {
    @Override
    public String teamOf(String jobId) {
      return null;
    }

    @Override
    public Set<String> membersOf(String jobId) {
      return Collections.emptySet();
    }

    @Override
    public Set<String> membersInRole(String jobId, String roleId) {
      return Collections.emptySet();
    }

    @Override
    public String titleOf(String jobId) {
      return null;
    }
  };

  /** A notification for one user, as the jobs and messages services raise them. */
  public static class Notice {
    public final String id;
    public final String userId;
    public final String teamId;
    /** The event's name (app.notification.NotificationType2: JobComplete, AddRole, ...). */
    public final String event;
    public final String text;
    public final Map<String, String> metadata;
    public final long sequenceId;
    public final long createdAt;
    public volatile long readAt;

    Notice(String id, String userId, String teamId, String event, String text, Map<String, String> metadata,
        long sequenceId, long createdAt) {
      this.id = id;
      this.userId = userId;
      this.teamId = teamId;
      this.event = event;
      this.text = text;
      this.metadata = metadata;
      this.sequenceId = sequenceId;
      this.createdAt = createdAt;
    }
  }

  public final ServerData data;
  private final List<Notice> notices = new CopyOnWriteArrayList<>();
  private final AtomicLong noticeSequence = new AtomicLong();
  public final DocumentStore documents = new DocumentStore();
  private final Map<String, Session> sessions = new ConcurrentHashMap<>();
  private final Map<String, String> pins = new ConcurrentHashMap<>();
  private final SecureRandom random = new SecureRandom();
  private volatile JobDirectory jobs = NO_JOBS;
  private volatile PushHub push;
  private volatile boolean quiet;
  private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

  public ServerState(ServerData data) {
    this.data = data;
  }

  public void log(String line) {
    if (!quiet) {
      System.out.println("[stub-server] " + line);
    }
  }

  public void setQuiet(boolean quiet) {
    this.quiet = quiet;
  }

  public String newId() {
    return UUID.randomUUID().toString();
  }

  /**
   * Opens a session for the user on the team. The token has the three dot-separated parts of a
   * signed token, and its middle part names the session ("sera:sid"), which AccountManager reads.
   */
  public Session openSession(String userId, String teamId) {
    String sessionId = newId();
    Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
    long now = System.currentTimeMillis();
    String header = encoder.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
    String claims = encoder.encodeToString(("{\"sub\":\"" + userId + "\",\"team\":\"" + teamId
        + "\",\"sera:sid\":\"" + sessionId + "\",\"iat\":" + now / 1000 + "}").getBytes(StandardCharsets.UTF_8));
    byte[] secret = new byte[24];
    random.nextBytes(secret);
    String token = header + "." + claims + "." + encoder.encodeToString(secret);
    Session session = new Session(token, userId, teamId, sessionId, now);
    sessions.put(token, session);
    return session;
  }

  /** The session the token names, or null when there is none or its token has expired. */
  public Session session(String token) {
    Session session = sessions.get(token);
    int lifetime = data.session == null ? 0 : data.session.tokenLifetimeSecs;
    if (session != null && lifetime > 0 && System.currentTimeMillis() - session.createdAt > lifetime * 1000L) {
      sessions.remove(token);
      return null;
    }
    return session;
  }

  /** Starts the session's time again (a token refresh); the token stays the same. */
  public Session renewSession(Session session) {
    Session renewed = new Session(session.token, session.userId, session.teamId, session.sessionId,
        System.currentTimeMillis());
    sessions.put(session.token, renewed);
    return renewed;
  }

  public void closeSession(String token) {
    sessions.remove(token);
  }

  public String pin(String userId, String teamId) {
    return pins.get(userId + "/" + teamId);
  }

  public void setPin(String userId, String teamId, String pinHash) {
    if (pinHash == null) {
      pins.remove(userId + "/" + teamId);
    } else {
      pins.put(userId + "/" + teamId, pinHash);
    }
  }

  /** Makes the service reachable from the others (the jobs service from the filters, ...). */
  public void register(Object service) {
    services.put(service.getClass(), service);
  }

  /** The running service of the given class, or null when it is not there. */
  public <T> T service(Class<T> type) {
    return type.cast(services.get(type));
  }

  public JobDirectory jobs() {
    return jobs;
  }

  public void setJobs(JobDirectory jobs) {
    this.jobs = jobs;
  }

  public void setPush(PushHub push) {
    this.push = push;
  }

  /**
   * Tells the other clients that can see the job that it changed: a "job" event with the action
   * (execution_data, send_message, user_add, ...). The client that made the change is left out.
   */
  public void pushJob(String jobId, String action, String fromToken) {
    PushHub hub = push;
    if (hub != null) {
      hub.sendJobEvent(jobId, action, fromToken);
    }
  }

  /** Tells the other clients that can see the job that a message was posted on it. */
  public void pushMessage(String jobId, String fromToken) {
    PushHub hub = push;
    if (hub != null) {
      hub.sendMessageEvent(jobId, fromToken);
    }
  }

  /**
   * Raises a notification for the user (not for the user who caused it, which callers leave out)
   * and pushes it to the user's clients, each only while the user's settings keep the event's
   * category on (null when it is not raised).
   */
  public Notice notify(String userId, String teamId, String event, String text, Map<String, String> metadata) {
    boolean[] channels = service(NotificationsService.class).channels(userId, event);
    if (!channels[0]) {
      return null;
    }
    Notice notice = new Notice(newId(), userId, teamId, event, text, metadata, noticeSequence.incrementAndGet(),
        System.currentTimeMillis());
    notices.add(notice);
    PushHub hub = push;
    if (hub != null && channels[1]) {
      hub.sendNotificationEvent(userId, teamId, event, metadata);
    }
    return notice;
  }

  /** The user's notifications on the team, newest first. */
  public List<Notice> notices(String userId, String teamId) {
    List<Notice> found = new ArrayList<>();
    for (Notice notice : notices) {
      if (notice.userId.equals(userId) && notice.teamId.equals(teamId)) {
        found.add(0, notice);
      }
    }
    return found;
  }
}
