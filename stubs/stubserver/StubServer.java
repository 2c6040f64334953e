// Stand-in server for the app's backend. The app's own server can't be had, so this small server
// answers the app's calls on this machine: Thrift calls (compact protocol, one HTTP POST per call
// to /api/<service>), the document upload and download (/api/documents), the /ws-comm
// WebSocket that pushes job and message events, and the SSO and OIDC sign-in of an identity
// provider (IdentityProvider, /sso and its own HTTPS port). Its state is in memory, seeded from a data file
// (default stubs/stubserver/server-data.json).
//
// Start: java -cp <class path> stubserver.StubServer [port] [--ws-port N] [--data FILE] [--quiet]
// (port 0, the default, takes any free port). It binds to the loopback address only and prints
// its base URL and its WebSocket (signaling) URL; the app is pointed at them through its own
// setting (ClusterSettings / ApiConfig base URL).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
  public static final String DEFAULT_DATA_FILE = "stubs/stubserver/server-data.json";
  /** The content type of the app's Thrift calls (app.http.HttpUtils.ThrifType). */
  public static final String THRIFT_TYPE = "application/vnd.mothership.v1+x-thrift-compact";

  /**
   * The services, by class name. Each is a ThriftService whose name() is its URL path; one whose
   * class is not there is left out (and said so at start).
   */
  private static final String[] SERVICES = {
      "stubserver.AuthService",
      "stubserver.TeamsService",
      "stubserver.UsersService",
      "stubserver.AbacService",
      "stubserver.MetadataService",
      "stubserver.JobRolesService",
      "stubserver.CompletionCodesService",
      "stubserver.FieldDataService",
      "stubserver.GroupHeadersService",
      "stubserver.JobFiltersService",
      "stubserver.NotificationsService",
      "stubserver.NotificationTemplatesService",
      "stubserver.ReportsService",
      "stubserver.TemplateSetsService",
      "stubserver.JobTemplatesService",
      "stubserver.JobsService",
      "stubserver.MessagesService",
  };

  private final ServerState state;
  private final Map<String, ThriftService> services = new LinkedHashMap<>();
  private final IdentityProvider identity;
  private HttpServer http;
  private PushHub push;
  private ExecutorService executor;

  public StubServer(ServerState state) {
    this.state = state;
    for (String className : SERVICES) {
      try {
        Class<?> type = Class.forName(className);
        Constructor<?> constructor = type.getConstructor(ServerState.class);
        ThriftService service = (ThriftService) constructor.newInstance(state);
        services.put(service.name(), service);
        state.register(service);
      } catch (ClassNotFoundException e) {
        state.log("service not available: " + className);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("cannot start " + className, e);
      }
    }
    identity = new IdentityProvider(state);
    state.register(identity);
  }

  /** Starts a server on the loopback address; port or wsPort 0 takes any free port. */
  public static StubServer start(int port, int wsPort, Path dataFile) throws IOException, InterruptedException {
    StubServer server = new StubServer(new ServerState(ServerData.read(dataFile)));
    server.listen(port, wsPort);
    return server;
  }

  public void listen(int port, int wsPort) throws IOException, InterruptedException {
    InetAddress loopback = InetAddress.getLoopbackAddress();
    executor = Executors.newCachedThreadPool();
    http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
    http.createContext("/api/documents", new DocumentsHandler(state));
    http.createContext("/status", exchange -> DocumentsHandler.reply(exchange, 204, "text/plain", new byte[0]));
    http.createContext("/", this::handleThrift);
    http.setExecutor(executor);
    http.start();
    identity.listen(http);
    push = new PushHub(state, new InetSocketAddress(loopback, wsPort));
    push.startAndWait();
    state.setPush(push);
  }

  public void stop() {
    state.setPush(null);
    if (http != null) {
      http.stop(0);
    }
    if (push != null) {
      try {
        push.stop(1000);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
    identity.stop();
    if (executor != null) {
      executor.shutdownNow();
    }
  }

  public ServerState getState() {
    return state;
  }

  /** The base address the app's server setting takes (no trailing slash). */
  public String getBaseUrl() {
    return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
  }

  /** The WebSocket base address (the signaling setting); the app adds /ws-comm. */
  public String getWebSocketUrl() {
    return "ws://" + http.getAddress().getAddress().getHostAddress() + ":" + push.getPort();
  }

  /**
   * POST /api/<service>: one Thrift call. A POST to the base address itself is for the services the
   * app reaches there (its server URL and its config base URL): auth, then messages, whichever
   * answers the call's method.
   */
  private void handleThrift(HttpExchange exchange) throws IOException {
    try {
      String path = exchange.getRequestURI().getPath();
      boolean base = path.isEmpty() || path.equals("/");
      byte[] body = "POST".equals(exchange.getRequestMethod()) ? DocumentsHandler.readAll(exchange.getRequestBody()) : null;
      ThriftService service = null;
      if (body != null && base) {
        String method = ThriftService.methodName(body);
        for (String name : new String[] {"auth", "messages"}) {
          ThriftService candidate = services.get(name);
          if (service == null && candidate != null && candidate.answers(method)) {
            service = candidate;
          }
        }
      } else if (body != null && path.startsWith("/api/")) {
        service = services.get(path.substring("/api/".length()).replaceAll("/+$", ""));
      }
      if (service == null) {
        DocumentsHandler.reply(exchange, 404, "text/plain",
            ("no service at " + path).getBytes(StandardCharsets.UTF_8));
        return;
      }
      Call call = new Call(state, exchange.getRequestHeaders().getFirst("Authorization"),
          exchange.getRequestHeaders().getFirst("IDP-Authorization"));
      byte[] reply = service.process(body, call);
      DocumentsHandler.reply(exchange, 200, THRIFT_TYPE, reply);
    } catch (Exception e) {
      state.log("call failed: " + e);
      DocumentsHandler.reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
    } finally {
      exchange.close();
    }
  }

  public static void main(String[] args) throws Exception {
    System.setProperty("java.awt.headless", "true");
    int port = 0;
    int wsPort = 0;
    Path data = Paths.get(DEFAULT_DATA_FILE);
    boolean quiet = false;
    for (int i = 0; i < args.length; i++) {
      switch (args[i]) {
        case "--ws-port":
          wsPort = Integer.parseInt(args[++i]);
          break;
        case "--data":
          data = Paths.get(args[++i]);
          break;
        case "--quiet":
          quiet = true;
          break;
        default:
          port = Integer.parseInt(args[i]);
      }
    }
    ServerState state = new ServerState(ServerData.read(data));
    state.setQuiet(quiet);
    StubServer server = new StubServer(state);
    server.listen(port, wsPort);
    System.out.println("stub server: " + server.getBaseUrl());
    System.out.println("stub server websocket: " + server.getWebSocketUrl() + PushHub.PATH);
    System.out.println("services: " + String.join(", ", server.services.keySet()));
    Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
    Thread.currentThread().join();
  }
}
