/*
 * Shows one web page in a WebView, configured from intent extras or from saved state: a title, a
 * URL, optional POST bytes, a finish-on-navigation flag and an optional serialized
 * AuthorizationRequest. onCreate loads the page and posts a 60-second timeout on the inherited
 * handler. Page start, progress, finish and error callbacks then cancel or restart that timeout
 * and hide the progress bar. Navigations to a scheme containing "parsableauth" end the activity
 * with an AuthorizationResponse built from the redirect's code. HTTP basic auth challenges use the
 * WebView's stored credentials or a login dialog, and load failures end in an error dialog.
 */
package com.wi.director.ui.common;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wi.common.BaseApplication;
import com.wi.director.DirectorApp;
import com.wi.director.R;

import app.util2.DeviceType;

import java.util.HashMap;
import java.util.Map;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;

import org.json.JSONException;

public class WebActivity extends DirectorBaseFragmentActivity {
    private WebView webView;
    private ProgressBar progressBar;

    private String title;
    private String url;
    /**
     * When non-null, the page is requested with POST using these bytes instead of GET.
     */
    private byte[] postData;
    /**
     * When set, the first navigation the page requests finishes the activity.
     */
    private boolean finishOnUrlLoad;
    /**
     * Needed to build the result when the auth redirect arrives; kept across recreation as JSON.
     */
    private AuthorizationRequest authRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These headers go only with the GET request; the POST path sends none.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Referrer-Policy", "strict-origin");
        headers.put("Content-Security-Policy", "frame-ancestors 'none'; default-src https:");

        if (DeviceType.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        //bundle takes precedence
        if (savedInstanceState != null) {
            // Keys "1" to "4" must match those written in onSaveInstanceState and the intent
            // extras. authRequest is restored from the same bundle.
            this.title = savedInstanceState.getString("2");
            this.url = savedInstanceState.getString("1");
            this.postData = savedInstanceState.getByteArray("3");
            this.finishOnUrlLoad = savedInstanceState.getBoolean("4");
            // A malformed JSON string is logged and leaves authRequest null, which makes a later
            // auth redirect end as cancelled.
            String savedAuthRequestStr = savedInstanceState.getString("auth_request");
            if (savedAuthRequestStr != null) {
                try {
                    this.authRequest = AuthorizationRequest.jsonDeserialize(savedAuthRequestStr);
                } catch (JSONException jsonException) {
                    logger.warn("Error parsing authorization request: " + jsonException.getMessage());
                }
            }

        } else {
            Intent intent = getIntent();
            this.title = intent.getStringExtra("2");
            this.url = intent.getStringExtra("1");
            this.postData = intent.getByteArrayExtra("3");

            String authRequestStr = intent.getStringExtra("auth_request");
            if (authRequestStr != null) {
                try {
                    this.authRequest = AuthorizationRequest.jsonDeserialize(authRequestStr);
                } catch (JSONException jsonException) {
                    logger.warn("Error parsing authorization request: " + jsonException.getMessage());
                }
            } else {
                // The flag is read only when no auth request was passed, so an auth flow started
                // from the intent does not finish on navigation.
                finishOnUrlLoad = intent.getBooleanExtra("4", false);
            }
        }

        // With no URL, the error dialog is shown and setup stops before setContentView, so webView
        // and progressBar stay null; onDestroy's null check covers this case.
        if (TextUtils.isEmpty(this.url)) {
            logger.warn("no url");

            String msg = getString(R.string.no_url);
            displayErrorDialog(getString(R.string.error_str), msg, true);
            return;
        }

        setContentView(R.layout.web_activity_lyt);

        if (this.title != null) {
            setTitle(this.title);
        }

        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.webview_progress);

        WebSettings webSettings = webView.getSettings();
        // Pages are always fetched from the network rather than from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //no-cache
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        // Pinch zoom works while the on-screen zoom buttons stay hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);

        logger.debug("loadurl:" + url);
        // The bar starts at 20 so loading is visible before the page reports any progress.
        updateProgress(20);

        if (postData != null)
            webView.postUrl(url, postData);
        else
            webView.loadUrl(url, headers);

        // If nothing cancels it within 60 seconds, timeoutRunnable stops loading and reports no
        // response.
        handler.postDelayed(timeoutRunnable, 60000);
    }

    /**
     * The WebView setting is process-wide, yet it is applied only once webView exists, that is,
     * after onCreate found a URL.
     */
    public void setDebuggingEnabled(boolean enable) {
        if (webView != null) {
            WebView.setWebContentsDebuggingEnabled(enable);
        }
    }

    @Override
    public String getClassName() {
        return "WebActivity";
    }

    @Override
    public String getTrackScreenName() {
        return getClassName();
    }

    @Override
    protected void onDestroy() {
        // Destroy errors are logged and swallowed, so the timeout is still removed and
        // super.onDestroy still runs.
        try {
            if (webView != null) {
                webView.destroy();
            }
        } catch (Throwable ex) {
            logger.logException(ex);
        }
        // Removing the callback keeps the timeout from firing after the activity is gone.
        handler.removeCallbacks(timeoutRunnable);

        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Null fields are skipped and come back as null on restore; the flag is always written.
        if (title != null) outState.putString("2", title);
        if (url != null) outState.putString("1", url);
        if (postData != null) outState.putByteArray("3", postData);
        if (authRequest != null) outState.putString("auth_request", authRequest.jsonSerializeString());
        outState.putBoolean("4", finishOnUrlLoad);
        super.onSaveInstanceState(outState);
    }

    /**
     * Returning true keeps the WebView from loading the URL; false lets it load normally. With
     * finishOnUrlLoad set, finish is called but the scheme check still runs.
     */
    public boolean shouldOverrideUrl(WebView view, String url) {
        logger.debug("shouldOverrideUrlLoading:" + url);
        if (finishOnUrlLoad) {
            logger.debug("finishing: on url load");
            finish();
        }

        Uri uri = Uri.parse(url);

        if (uri.getScheme() != null && uri.getScheme().contains("parsableauth")) {
            handleAuthRedirect(uri);
            return true;
        } else {
            return false;
        }
    }

    public void handleSslError(WebView view, SslErrorHandler handler, SslError error) {
        String errorMsg = null;
        // A null error still gets a generic message for the log and dialog.
        if (error == null) {
            errorMsg = "ssl error";
        } else {
            errorMsg = error.toString();
        }

        logger.warn("onReceivedSslError:" + errorMsg);

        if (BaseApplication.getInstance().isDebug()) {
            logger.warn("onReceivedSslError: proceeding since dev mode");
            handler.proceed();
            return;
        }

        // this.handler is the activity's timeout handler, not the SslErrorHandler parameter; the
        // request is then cancelled and the error shown.
        this.handler.removeCallbacks(timeoutRunnable);
        handler.cancel();

        displayErrorDialog(getString(R.string.error_str), errorMsg, true);
    }

    public void handleReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        try {
            logger.warn("onReceivedError: " + errorCode + "," + description);

            // Errors that arrive after destruction are ignored, so no dialog is shown on a
            // finished activity.
            if (isActivityDestroyed()) return;

            handler.removeCallbacks(timeoutRunnable);
            progressBar.setVisibility(View.GONE);

            // When the service host reports no Wi-Fi connection, a fixed message is shown instead
            // of the error details.
            if (!DirectorApp.getInstance2().getServiceHost().isWifiConnected()) {
                //check for no wifi
                String msg = getString(R.string.no_wifi_networks);
                displayErrorDialog(getString(R.string.error_str), msg, true);
                return;
            }

            String errorMsg = null;
            // Example: code 5 with description "x" shows "5, x"; with a null description it shows
            // just "5".
            if (description == null) {
                errorMsg = String.valueOf(errorCode);
            } else {
                errorMsg = errorCode + ", " + description;
            }

            displayErrorDialog(getString(R.string.error_str), errorMsg, true);

        } catch (Throwable t) {
            logger.logException(t);
        }
    }

    /**
     * Only a URL different from the initial one restarts the 60-second timeout, giving each
     * redirect or link its own full window; the initial URL keeps the timer posted by onCreate.
     */
    public void handlePageStarted(String url) {
        logger.debug("onPageStarted:" + url);

        if (!url.equals(this.url)) {
            handler.removeCallbacks(timeoutRunnable);
            handler.postDelayed(timeoutRunnable, 60000);
        }
    }

    public void handlePageFinished(WebView view, String url) {
        try {
            if (isActivityDestroyed()) return;

            logger.debug("onPageFinished:" + url);
            handler.removeCallbacks(timeoutRunnable);
            progressBar.setVisibility(View.GONE);

            // A finish on about:blank is treated as a failed load and reports the original URL.
            if ("about:blank".equalsIgnoreCase(url)) {
                String errorMsg = getString(R.string.link_load_err, this.url);

                displayErrorDialog(getString(R.string.error_str), errorMsg, true);
                return;
            }

            // Without a title from the intent or saved state, the page's own title is used.
            if (this.title == null) {
                setTitle(view.getTitle());
            }
        } catch (Throwable t) {
            logger.logException(t);
        }
    }

    /**
     * Example: a redirect with query code=abc yields RESULT_OK with an AuthorizationResponse built
     * from authRequest and carrying code abc; a missing code or request yields RESULT_CANCELED.
     * Both cases finish the activity.
     */
    private void handleAuthRedirect(Uri redirectUri) {
        String authorizationCode = redirectUri.getQueryParameter("code");

        if (authRequest == null || authorizationCode == null) {
            // Something went wrong
            setResult(RESULT_CANCELED);
            finish();
        } else {
            setResult(RESULT_OK, new AuthorizationResponse.Builder(authRequest)
                    .setAuthorizationCode(authorizationCode)
                    .build()
                    .toIntent());

            finish();
        }
    }

    /**
     * Forwards page events to the activity's handle methods, which hold the logic and the shared
     * timeout state.
     */
    private final WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            handlePageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            handlePageStarted(url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            handleReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handleSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return shouldOverrideUrl(view, url);
        }

        @Override
        public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler, final String host, final String realm) {
            logger.debug("onReceivedHttpAuthRequest:" + host + "/" + realm);

            // The timeout is cancelled because answering may wait on the user; nothing here
            // restarts it.
            WebActivity.this.handler.removeCallbacks(timeoutRunnable);

            // Stored credentials are used only when the handler allows it and a two-element pair
            // with both values is found; otherwise the user is prompted.
            String oldUsername = null;
            String oldPassword = null;

            //check if we have saved credentials
            if (handler.useHttpAuthUsernamePassword() && view != null) {
                String[] creds = view.getHttpAuthUsernamePassword(host, realm);
                if (creds != null && creds.length == 2) {
                    oldUsername = creds[0];
                    oldPassword = creds[1];
                }
            }

            //if they are still undefined let's prompt for them
            if (oldUsername == null || oldPassword == null) {
                // The dialog gets the activity's webView field rather than the callback's view
                // argument.
                showBasicAuthDialog(WebActivity.this.webView, handler, host, realm, null, null);
            } else {
                handler.proceed(oldUsername, oldPassword);
            }
        }

        // The dialog cannot be dismissed by back or an outside touch, so it ends only through
        // login or cancel, each of which answers the handler and closes the dialog.
        private void showBasicAuthDialog(WebView view, HttpAuthHandler handler, String host, String realm, String user, String pass) {
            final String hostF = host;
            final String realmF = realm;
            final String oldUsernameF = user;
            final String oldPasswordF = pass;
            final HttpAuthHandler handlerF = handler;
            final WebView viewF = view;

            LayoutInflater inflater = getLayoutInflater();
            final View alertLayout = inflater.inflate(R.layout.basic_auth_dialog, null);

            final androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(WebActivity.this);

            final EditText username = (EditText) alertLayout.findViewById(R.id.username);
            final EditText password = (EditText) alertLayout.findViewById(R.id.password);
            TextView text = (TextView) alertLayout.findViewById(R.id.basic_auth_desc);
            String msg = getString(R.string.basic_auth_text, host, realm);
            text.setText(msg);

            alert.setView(alertLayout);
            alert.setCancelable(false);

            final androidx.appcompat.app.AlertDialog alertDialog = alert.create();

            alertLayout.findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Credentials are stored in the WebView for this host and realm before
                    // proceeding, so a later challenge for the same pair can reuse them without
                    // the dialog.
                    viewF.setHttpAuthUsernamePassword(hostF, realmF, username.getText().toString(), password.getText().toString());
                    handlerF.proceed(username.getText().toString(), password.getText().toString());
                    alertDialog.dismiss();
                }
            });

            alertLayout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    handlerF.cancel();
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        }
    };

    private final WebChromeClient chromeClient = new WebChromeClient() {
        // Page console output goes to the debug log; logging failures are caught so the message
        // still reaches the default handling.
        @Override
        public boolean onConsoleMessage(android.webkit.ConsoleMessage consoleMessage) {
            try {
                String msg = consoleMessage.messageLevel().name() + ": " + consoleMessage.message();
                logger.debug(msg);
            } catch (Throwable th) {
                logger.logException(th);
            }

            return super.onConsoleMessage(consoleMessage);
        }


        @Override
        public void onProgressChanged(WebView view, int progress) {
            try {
                // Any reported progress shows the server answered, so the timeout is dropped.
                if (progress > 0) {
                    handler.removeCallbacks(timeoutRunnable);
                }
                super.onProgressChanged(view, progress);

                //scale page progress into the 20..100 range
                updateProgress((progress * 80 / 100) + 20);
            } catch (Throwable th) {
                logger.logException(th);
            }
        }
    };

    /**
     * Example: page progress 50 becomes 50*80/100+20 = 60 and is shown; page progress 100 maps to
     * 100 and hides the bar.
     */
    private void updateProgress(int progress) {
        if (progress >= 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
        }
    }

    /**
     * If the activity is already destroyed, run returns without a dialog; a failing stopLoading is
     * logged and the no-response dialog is still shown.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (isActivityDestroyed()) return;

                //network issue or timeout
                webView.stopLoading();
            } catch (Throwable e) {
                logger.logException(e);
            }

            String msg = null;

            msg = getString(R.string.no_response);


            displayErrorDialog(getString(R.string.error_str), msg, true);
        }
    };

}
