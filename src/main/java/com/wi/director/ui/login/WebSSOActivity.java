/*
 * Hosts a web SSO login and hands its outcome back to the screen that started it. On create it
 * clears all WebView cookies, and every page start is checked for an SSO success or failure
 * callback URL. A callback is parsed by LoginSessions.parseSsoResult and returned as extras,
 * either the token and multi-team flag or an error message, and then the activity finishes.
 */
package com.wi.director.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;

import com.wi.director.R;
import com.wi.director.ui.common.WebActivity;

import app.util2.AppInfo;

import flavor.BuildFlavor;

public class WebSSOActivity extends WebActivity {

    private boolean isSsoCallback(String url) {
        // A failure URL matches here, but parseSsoResult returns null for it, so it ends up as the
        // failed-login error.
        return url.contains("/sso-success") || url.contains("/sso-failure");
    }

    private void clearCookies() {
        // Called without a completion callback, so removal may finish after onCreate returns.
        CookieManager.getInstance().removeAllCookies(null);
    }

    private void handleSsoResult(String url) {
        try {
            LoginSessions.LoginResult result = LoginSessions.parseSsoResult(url);
            if (result != null) {
                Intent data = new Intent();
                data.putExtra("extra_login_result", result.getToken());
                data.putExtra("extra_login_is_multi_team", result.getMultiTeam());
                // Errors are also returned with RESULT_OK, so callers must check for the error
                // extra rather than the result code.
                setResult(Activity.RESULT_OK, data);
            } else {
                setResult(Activity.RESULT_OK,
                        new Intent().putExtra("extra_login_error",
                                getString(R.string.failed_login)));
            }
        } catch (Throwable t) {
            setResult(Activity.RESULT_OK,
                    new Intent().putExtra("extra_login_error",
                            AppInfo.getErrorMessage(t)));
        }
        finish();
    }

    @Override
    protected boolean requireLogin() {
        return false;
    }

    @Override
    public void handlePageStarted(String url) {
        super.handlePageStarted(url);
        if (isSsoCallback(url)) {
            handleSsoResult(url);
        }
    }

    @Override
    public String getTrackScreenName() {
        return "Login_SSO";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        clearCookies();
        // WebView debugging is turned on when BuildFlavor.isEnabled() reports false.
        if (!BuildFlavor.isEnabled()) {
            setDebuggingEnabled(true);
        }
    }

    @Override
    protected boolean shouldTrackUserInteraction() {
        return false;
    }
}
