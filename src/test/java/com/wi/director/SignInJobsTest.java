package com.wi.director;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import com.wi.director.account.AccountManager;
import com.wi.director.ui.landing.JobLandingActivity;
import com.wi.director.ui.login.LoginActivity;
import com.wi.director.ui.login.WebSSOActivity;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import stubserver.UsersService;

/** Sign-in jobs from the launcher against the stand-in server: forgot password, web SSO, OIDC and its sign-out, another user after OIDC or after OIDC left with Back, an expired session. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /** The launcher, the e-mail, Continue: the login screen at the step the server chose. */
    private Activity continueAs(String email) throws Exception {
        app = new AppDriver();
        Activity login = app.launch();
        ((EditText) login.findViewById(R.id.username)).setText(email);
        login.findViewById(R.id.next_button).performClick();
        AppDriver.settle();
        return login;
    }

    /** The browser's part: the identity provider's sign-in page, filled in; returns where it sends the browser. */
    private static String signInOnPage(String page, String email, String password) throws Exception {
        assertEquals(200, ((HttpURLConnection) new URL(page).openConnection()).getResponseCode());
        HttpURLConnection post = (HttpURLConnection) new URL(page).openConnection();
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("email=" + URLEncoder.encode(email, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8"))
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, post.getResponseCode());
        return post.getHeaderField("Location");
    }

    @Test
    public void forgotPasswordReachesTheServer() throws Exception {
        Activity login = continueAs("ann@example.com");
        AppDriver.click(login, "Forgot password?");
        Activity forgot = AppDriver.follow(login);
        assertFalse(AppDriver.texts(forgot).contains("If the address is registered, we sent a link to reset your password."));
        ((EditText) forgot.findViewById(R.id.email)).setText("ann@example.com");
        AppDriver.click(forgot, "Send email");
        assertEquals(List.of("ann@example.com"), app.server.server.getState().service(UsersService.class).passwordResets);
        assertTrue(AppDriver.texts(forgot).contains("Open email app"));
    }

    @Test
    public void forgotPasswordCanBeSentAgainWhenTheServerIsDown() throws Exception {
        Activity login = continueAs("ann@example.com");
        AppDriver.click(login, "Forgot password?");
        Activity forgot = AppDriver.follow(login);
        ((EditText) forgot.findViewById(R.id.email)).setText("ann@example.com");
        app.server.server.stop(); // the server can't be reached
        AppDriver.click(forgot, "Send email");
        assertFalse(AppDriver.texts(forgot).contains("Open email app"));
        assertTrue(forgot.findViewById(R.id.email).isEnabled());
    }

    @Test
    public void webSsoSignIn() throws Exception {
        Activity login = continueAs("erin@example.com");
        // the app opens the SSO page in the browser, which sends it back through the return link
        String back = signInOnPage(shadowOf(login).getNextStartedActivity().getData().toString(), "erin@example.com", "south-sso-4");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(back));
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo;
        Activity landing = AppDriver.follow(AppDriver.start(link.setClassName(target.packageName, target.name)));
        assertEquals(JobLandingActivity.class, landing.getClass());
        assertEquals("erin@example.com", AccountManager.getInstance().getEmail());
    }

    /** Finn's OIDC sign-in from the e-mail step; returns the screen it leads to. */
    private static Activity finnSignsIn(Activity login) throws Exception {
        return finnSignsIn(login, false);
    }

    private static Activity finnSignsIn(Activity login, boolean pageRecreated) throws Exception {
        // no browser app here: AppAuth's authorization request opens in the app's web view
        Intent request = shadowOf(login).getNextStartedActivity();
        ActivityController<WebSSOActivity> page = Robolectric.buildActivity(WebSSOActivity.class, request).setup();
        if (pageRecreated) {
            // the phone turned while the provider's page was open
            Bundle state = new Bundle();
            page.saveInstanceState(state).pause().stop().destroy();
            page = Robolectric.buildActivity(WebSSOActivity.class, request).setup(state);
        }
        WebSSOActivity web = page.get();
        web.shouldOverrideUrl(null, signInOnPage(request.getStringExtra("1"), "finn@example.com", "south-oidc-5"));
        shadowOf(login).receiveResult(request, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        AppDriver.settle();
        return AppDriver.follow(login);
    }

    @Test
    public void oidcSignIn() throws Exception {
        assertEquals(JobLandingActivity.class, finnSignsIn(continueAs("finn@example.com")).getClass());
        assertEquals("finn@example.com", AccountManager.getInstance().getEmail());
    }

    @Test
    public void oidcSignInAfterTheProvidersPageIsRecreated() throws Exception {
        assertEquals(JobLandingActivity.class, finnSignsIn(continueAs("finn@example.com"), true).getClass());
        assertEquals("finn@example.com", AccountManager.getInstance().getEmail());
    }

    @Test
    public void oidcSignOutOpensTheProvidersEndSession() throws Exception {
        Activity landing = finnSignsIn(continueAs("finn@example.com"));
        // a browser app on the device, in which AppAuth opens the identity provider's end session
        PackageInfo browser = new PackageInfo();
        browser.packageName = "com.example.browser";
        browser.signatures = new Signature[] {new Signature("308201")};
        browser.applicationInfo = new ApplicationInfo();
        browser.applicationInfo.packageName = browser.packageName;
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(browser);
        ComponentName page = packages.addActivityIfNotPresent(new ComponentName(browser.packageName, "Main")).getComponentName();
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_BROWSABLE);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("http");
        links.addDataScheme("https");
        packages.addIntentFilterForActivity(page, links);
        Activity settings = AppDriver.tab(landing, "Settings");
        AppDriver.click(settings, "Sign out");
        AppDriver.clickInDialog("Sign out");
        AppDriver.settle();
        Intent endSession = shadowOf(settings).getNextStartedActivity();
        assertEquals("end_session", endSession.getStringExtra("authRequestType"));
        assertEquals("/oidc/logout", ((Intent) endSession.getParcelableExtra("authIntent")).getData().getPath());
    }

    @Test
    public void passwordSignInAfterFinnsAbandonedOidcPageIsNoOidcSignIn() throws Exception {
        Activity login = continueAs("finn@example.com");
        // Back on the identity provider's page, in the app's web view
        Intent request = shadowOf(login).getNextStartedActivity();
        WebSSOActivity web = Robolectric.buildActivity(WebSSOActivity.class, request).setup().get();
        web.onBackPressed();
        shadowOf(login).receiveResult(request, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        AppDriver.settle();
        ((EditText) login.findViewById(R.id.username)).setText("ann@example.com");
        login.findViewById(R.id.next_button).performClick();
        AppDriver.settle();
        ((EditText) login.findViewById(R.id.password)).setText("north-pass-1");
        login.findViewById(R.id.signin).performClick();
        AppDriver.settle();
        assertEquals(JobLandingActivity.class, AppDriver.follow(login).getClass());
        // her sign-out is not the identity provider's, as Finn's half-finished sign-in is not hers
        assertFalse(AccountManager.getInstance().isOidcUser());
    }

    /** The session's time at the server runs out; the launcher's login screen, with this e-mail and Continue. */
    private Activity sessionEndsThenContinueAs(String email) throws Exception {
        app.server.server.getState().data.session.tokenLifetimeSecs = 1;
        Thread.sleep(1100);
        Activity login = app.launch();
        app.server.server.getState().data.session.tokenLifetimeSecs = 0;
        ((EditText) login.findViewById(R.id.username)).setText(email);
        login.findViewById(R.id.next_button).performClick();
        AppDriver.settle();
        return login;
    }

    @Test
    public void afterFinnSignsInAgainAnnSignsInWithHerPassword() throws Exception {
        finnSignsIn(continueAs("finn@example.com"));
        // his second sign-in goes through the region resolver, as his e-mail last signed in with OIDC
        assertEquals(JobLandingActivity.class, finnSignsIn(sessionEndsThenContinueAs("finn@example.com")).getClass());
        // on the shared device, Ann's e-mail asks for her password
        assertTrue(sessionEndsThenContinueAs("ann@example.com").findViewById(R.id.password).isShown());
    }

    @Test
    public void annGetsHerPasswordStepAfterFinnLeavesHisRegionResolvedProvidersPage() throws Exception {
        finnSignsIn(continueAs("finn@example.com"));
        // his e-mail goes through the region resolver to the provider's page, which he leaves with Back
        Activity login = sessionEndsThenContinueAs("finn@example.com");
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        ((EditText) login.findViewById(R.id.username)).setText("ann@example.com");
        login.findViewById(R.id.next_button).performClick();
        AppDriver.settle();
        assertTrue(login.findViewById(R.id.password).isShown());
    }

    @Test
    public void expiredTokenLeadsToSignIn() throws Exception {
        app = new AppDriver();
        Executors.newSingleThreadExecutor().submit(StandInServer::signInAnn).get();
        // the session's time at the server runs out
        app.server.server.getState().data.session.tokenLifetimeSecs = 1;
        Thread.sleep(1100);
        assertEquals(LoginActivity.class, app.launch().getClass());
    }
}
