package com.wi.director;

import app.auth.rpc.LoginResult;
import app.jobs2.FastUserManager;
import app.jobs2.UserPreferences;
import com.wi.director.account.AccountManager;
import com.wi.director.ui.login.LoginSessions;
import config.ClusterSettings;
import java.nio.file.Paths;
import javax.net.ssl.HttpsURLConnection;
import stubserver.IdentityProvider;
import stubserver.StubServer;

/** The stand-in server on loopback for a test, with the app pointed at it through its own setting. */
public final class StandInServer {
    public final StubServer server;
    public final String url;

    public StandInServer() throws Exception {
        server = StubServer.start(0, 0, Paths.get(StubServer.DEFAULT_DATA_FILE));
        url = server.getBaseUrl();
        ClusterSettings.getInstance().saveCluster(url, url, server.getWebSocketUrl(), false);
        // The device trusts the stand-in identity provider's certificate (its OIDC endpoints are https).
        HttpsURLConnection.setDefaultSSLSocketFactory(server.getState().service(IdentityProvider.class).sslContext().getSocketFactory());
    }

    /** Signs Ann in to team-north the way the login screen does; call it off the main thread. */
    public static LoginResult signInAnn() throws Exception {
        LoginResult login = LoginSessions.loginWithTeamSelect("ann@example.com", "north-pass-1").getLoginResult();
        AccountManager.getInstance().updateStoredUser("team-north");
        LoginSessions.saveAccountLogin(login, null, true);
        return login;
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
