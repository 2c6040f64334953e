package com.wi.director;

import app.auth.rpc.LoginResult;
import app.jobs2.UserPreferences;
import com.wi.director.account.AccountManager;
import com.wi.director.ui.login.LoginSessions;
import config.ClusterSettings;
import java.nio.file.Paths;
import stubserver.ServerData;
import stubserver.ServerState;
import stubserver.StubServer;

/** The stand-in server on loopback for a test, with the app pointed at it through its own setting. */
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
        server.stop();
        UserPreferences.getInstance().setActiveUserId(null);
    }
}
