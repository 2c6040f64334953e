/*
 * Runs the password sign-in through LoginSessions against a StandInServer that is created before
 * each test and stopped after it, so no test shares a server with another. One test checks that
 * starting the login offers neither identity-provider nor web SSO sign-in. It then signs in and
 * redeems the returned token for the same user id. The other test checks that a wrong password
 * raises a SystemException carrying UNAUTHORIZED and the message that AppInfo gives for it.
 */
package com.wi.director.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import api.error.ErrorCode;
import api.error.SystemException;
import app.auth.rpc.LoginResult;
import app.auth.rpc.ValidAuthTypes;
import app.util2.AppInfo;
import com.wi.director.StandInServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The password sign-in of the login screen, through LoginSessions, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginSessionsServerTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void passwordSignInGetsAToken() throws Exception {
        ValidAuthTypes types = LoginSessions.startLogin("ann@example.com");
        // LoginPresenter.showLoginOptions then shows the password step.
        assertFalse(types.isSetIdpAuth() && types.isIdpAuth);
        assertFalse(types.isSetWebSSO());

        LoginResult result = LoginSessions.loginWithTeamSelect("ann@example.com", "north-pass-1").getLoginResult();
        assertEquals("user-ann", result.getCurrentUser().getId());
        // The token is one the server takes back.
        assertEquals("user-ann", LoginSessions.redeemToken(result.authToken).getCurrentUser().getId());
    }

    @Test
    public void wrongPasswordGetsTheErrorTheLoginScreenShows() throws Exception {
        try {
            LoginSessions.loginWithTeamSelect("ann@example.com", "north-pass-2");
            // This line is reached only if no exception is thrown; fail raises an AssertionError,
            // which the SystemException catch below does not take.
            fail("signed in with a wrong password");
        } catch (SystemException e) {
            assertEquals(ErrorCode.UNAUTHORIZED, e.getErrorCode());
            assertEquals("Incorrect email or password.", AppInfo.getErrorMessage(e));
        }
    }
}
