// Stand-in server for the app's backend: the stand-in server's /ws-comm WebSocket. A client says
// who it is with a "presence" message ({"type":"presence","authToken":...,"state":"online"}); when
// another client changes a job, the hub sends {"type":"job","jobid":...,"action":...} (and
// {"type":"message","jobid":...} for a new chat message) to the present clients of the job's team,
// and {"type":"notification","jobid":...} to the user's clients when a notification is raised for
// them, followed by the hub's {"type":"hubNotification","NotificationEvent":...,"Metadata":{...,
// "teamName":...}}, as app.messages2.SignalClient expects; each pong carries the {"timeTaken":...}
// that it reads.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.Framedata;
import org.java_websocket.framing.PingFrame;
import org.java_websocket.framing.PongFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PushHub extends WebSocketServer {
  public static final String PATH = "/ws-comm";

  private final ServerState state;
  private final Map<WebSocket, String> tokens = new ConcurrentHashMap<>();
  private final CountDownLatch started = new CountDownLatch(1);

  public PushHub(ServerState state, InetSocketAddress address) {
    super(address);
    this.state = state;
    setReuseAddr(true);
  }

  /** Starts the hub and waits until it listens. */
  public void startAndWait() throws InterruptedException {
    start();
    if (!started.await(10, TimeUnit.SECONDS)) {
      throw new IllegalStateException("WebSocket server did not start");
    }
  }

  @Override
  public void onStart() {
    started.countDown();
  }

  @Override
  public void onOpen(WebSocket conn, ClientHandshake handshake) {
    String path = handshake.getResourceDescriptor();
    if (path == null || !path.split("\\?")[0].equals(PATH)) {
      conn.close(1008, "no such endpoint: " + path);
    }
  }

  @Override
  public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    tokens.remove(conn);
  }

  @Override
  public void onMessage(WebSocket conn, String text) {
    try {
      JsonObject message = JsonParser.parseString(text).getAsJsonObject();
      String type = message.has("type") ? message.get("type").getAsString() : "";
      if ("presence".equals(type) && message.has("authToken") && !message.get("authToken").isJsonNull()) {
        String token = message.get("authToken").getAsString().replaceFirst("^Token ", "");
        String presence = message.has("state") ? message.get("state").getAsString() : "online";
        Session session = state.session(token);
        if (session != null && !"offline".equals(presence)) {
          tokens.put(conn, token);
          state.log("push: user " + session.userId + " is " + presence);
        } else {
          tokens.remove(conn);
        }
      }
    } catch (RuntimeException e) {
      state.log("push: unreadable message " + text);
    }
  }

  /**
   * Pongs carry {"timeTaken": ms}, which the app reads from each one: a ping's own payload (the
   * app's pings carry their send time), or for an empty ping (the socket library's keep-alive) now.
   */
  @Override
  public void onWebsocketPing(WebSocket conn, Framedata ping) {
    PongFrame pong = new PongFrame((PingFrame) ping);
    if (!ping.getPayloadData().hasRemaining()) {
      pong.setPayload(ByteBuffer.wrap(("{\"timeTaken\":" + System.currentTimeMillis() + "}").getBytes(StandardCharsets.UTF_8)));
    }
    conn.sendFrame(pong);
  }

  @Override
  public void onError(WebSocket conn, Exception ex) {
    state.log("push: " + ex);
  }

  public void sendJobEvent(String jobId, String action, String fromToken) {
    JsonObject event = new JsonObject();
    event.addProperty("type", "job");
    event.addProperty("jobid", jobId);
    event.addProperty("action", action);
    sendToTeam(jobId, event, fromToken);
  }

  public void sendMessageEvent(String jobId, String fromToken) {
    JsonObject event = new JsonObject();
    event.addProperty("type", "message");
    event.addProperty("jobid", jobId);
    sendToTeam(jobId, event, fromToken);
  }

  /**
   * Tells the user's present clients on the team that a notification was raised for them (about
   * the job), then sends the hub's copy of it: its event and metadata, with the name of the team.
   */
  public void sendNotificationEvent(String userId, String teamId, String notificationEvent, Map<String, String> metadata) {
    JsonObject event = new JsonObject();
    event.addProperty("type", "notification");
    if (metadata != null && metadata.get("jobId") != null) {
      event.addProperty("jobid", metadata.get("jobId"));
    }
    JsonObject hub = new JsonObject();
    hub.addProperty("type", "hubNotification");
    hub.addProperty("NotificationEvent", notificationEvent);
    JsonObject data = new JsonObject();
    if (metadata != null) {
      metadata.forEach(data::addProperty);
    }
    data.addProperty("teamName", state.data.team(teamId).name);
    hub.add("Metadata", data);
    for (Map.Entry<WebSocket, String> entry : tokens.entrySet()) {
      Session session = state.session(entry.getValue());
      if (session != null && userId.equals(session.userId) && teamId.equals(session.teamId) && entry.getKey().isOpen()) {
        entry.getKey().send(event.toString());
        entry.getKey().send(hub.toString());
      }
    }
  }

  private void sendToTeam(String jobId, JsonObject event, String fromToken) {
    String teamId = state.jobs().teamOf(jobId);
    if (teamId == null) {
      return;
    }
    String text = event.toString();
    for (Map.Entry<WebSocket, String> entry : tokens.entrySet()) {
      Session session = state.session(entry.getValue());
      if (session == null || !teamId.equals(session.teamId) || entry.getValue().equals(fromToken)) {
        continue;
      }
      if (entry.getKey().isOpen()) {
        entry.getKey().send(text);
      }
    }
  }
}
