package com.wi.director;

import app.auth.rpc.LoginResult;
import app.jobs2.UserPreferences;
import com.sun.net.httpserver.HttpServer;
import com.wi.director.account.AccountManager;
import com.wi.director.ui.login.LoginSessions;
import config.ClusterSettings;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Paths;
import stubserver.StubServer;

/** The stand-in server on loopback for a test, with the app pointed at it through its own setting. */
public final class StandInServer {
    public final StubServer server;
    public final String url;

    public StandInServer() throws Exception {
        server = StubServer.start(0, 0, Paths.get(StubServer.DEFAULT_DATA_FILE));
        url = server.getBaseUrl();
        ClusterSettings.getInstance().saveCluster(url, url, server.getWebSocketUrl(), false);
        ClusterSettings.getInstance().saveProbeUrl(probeUrl());
    }

    /**
     * Answers the app's connectivity probe for the whole test run. App singletons keep the network
     * monitor of the test app they were made in, which probes every 15 s, also between one test's
     * server and the next; a probe that finds no server marks the network down for later tests.
     */
    private static HttpServer probe;

    private static synchronized String probeUrl() throws IOException {
        if (probe == null) {
            probe = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            probe.createContext("/status", exchange -> {
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
            });
            probe.start();
        }
        return "http://" + probe.getAddress().getHostString() + ":" + probe.getAddress().getPort() + "/status";
    }

    /** Signs Ann in to team-north the way the login screen does; call it off the main thread. */
    public static LoginResult signInAnn() throws Exception {
        LoginResult login = LoginSessions.loginWithTeamSelect("ann@example.com", "north-pass-1").getLoginResult();
        AccountManager.getInstance().updateStoredUser("team-north");
        LoginSessions.saveAccountLogin(login, null, true);
        return login;
    }

    /** Stops the server and signs out: the preferences singleton outlives this test's app. */
    public void stop() {
        try {
            ClusterSettings.getInstance().saveProbeUrl(probeUrl());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.stop();
        UserPreferences.getInstance().setActiveUserId(null);
    }
}
