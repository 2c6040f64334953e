package com.wi.director;

import app.auth.rpc.LoginResult;
import app.jobs.OfflineJobsClient;
import app.jobs2.FastUserManager;
import app.jobs2.UserPreferences;
import app.mapping.RequestFactory;
import com.wi.director.account.AccountManager;
import com.wi.director.ui.login.LoginSessions;
import com.sun.net.httpserver.HttpServer;
import config.ClusterSettings;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Paths;
import javax.net.ssl.HttpsURLConnection;
import stubserver.IdentityProvider;
import stubserver.ServerData;
import stubserver.ServerState;
import stubserver.StubServer;

/** The stand-in server on loopback for a test, with the app pointed at it through its own settings. */
public final class StandInServer {
    public final StubServer server;
    public final String url;

    public StandInServer() throws Exception {
        this(ServerData.read(Paths.get(StubServer.DEFAULT_DATA_FILE)));
    }

    /** The same with this data: the data file's (ServerData.read) changed, jobs added, say. */
    public StandInServer(ServerData data) throws Exception {
        server = new StubServer(new ServerState(data));
        server.listen(0, 0);
        url = server.getBaseUrl();
        ClusterSettings.getInstance().saveCluster(url, url, server.getWebSocketUrl(), false);
        ClusterSettings.getInstance().saveProbeUrl(probe());
        // The device trusts the stand-in identity provider's certificate (its OIDC endpoints are https).
        HttpsURLConnection.setDefaultSSLSocketFactory(server.getState().service(IdentityProvider.class).sslContext().getSocketFactory());
    }

    /**
     * The connectivity probe, on loopback for the whole test run: the network checks of earlier
     * tests' apps go on in the background every 15 s, and one that failed would leave the job
     * manager (a process-wide instance) offline.
     */
    static synchronized String probe() throws IOException {
        if (probe == null) {
            HttpServer status = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            status.createContext("/status", exchange -> {
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
            });
            status.start();
            probe = "http://127.0.0.1:" + status.getAddress().getPort() + "/status";
        }
        return probe;
    }

    private static String probe;

    /** Signs Ann in to team-north the way the login screen does; call it off the main thread. */
    public static LoginResult signInAnn() throws Exception {
        LoginResult login = LoginSessions.loginWithTeamSelect("ann@example.com", "north-pass-1").getLoginResult();
        AccountManager.getInstance().updateStoredUser("team-north");
        LoginSessions.saveAccountLogin(login, null, true);
        return login;
    }

    /** The jobs service as another of the team's people uses it from their own device: Cara's, say. */
    public OfflineJobsClient jobsOf(String userId, String teamId) {
        return RequestFactory.newKeyedCallbackClient(DirectorApp.getInstance().getApiConfig().getJobsUrl(),
                server.getState().openSession(userId, teamId).token, null);
    }

    /**
     * Stops the server and signs out: the preferences singleton outlives this test's app, and so
     * does the database with the device's users (fast user switch).
     */
    public void stop() {
        server.stop();
        UserPreferences.getInstance().setActiveUserId(null);
        FastUserManager users = FastUserManager.getInstance();
        for (Object userId : users.getUserIds()) users.removeUser((String) userId);
        AccountManager.getInstance().refreshFastUserState();
    }
}
