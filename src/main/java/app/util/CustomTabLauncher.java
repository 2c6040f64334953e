package app.util;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.os.BundleKt;

import com.wi.director.R;

import kotlin.Pair;

/**
 * Helper class to launch web pages in a custom tab
 */
public final class CustomTabLauncher {
    /**
     * Not instantiable; this class only holds static helpers.
     */
    private CustomTabLauncher() {

    }

    /**
     * Function opens the given url in a custom tab.
     * @param launchUrl the address to open
     */
    public static void openInCustomTab(Context activityContext, String launchUrl) {

        // Now create and launch the custom tab
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .setToolbarColor(activityContext.getColor(R.color.pa_dark))
                .setStartAnimations(activityContext, R.anim.slide_in_from_right, R.anim.slide_out_to_left)
                .setExitAnimations(activityContext, R.anim.slide_in_from_left, R.anim.slide_out_to_right)
                .setShowTitle(false)
                .enableUrlBarHiding()
                .build();

        // Browser.EXTRA_HEADERS sends these as request headers with the launched URL.
        customTabsIntent.intent.putExtra(Browser.EXTRA_HEADERS, createBrowserHeaders());
        // Uri.parse does not validate launchUrl, so a malformed string still reaches the tab.
        customTabsIntent.launchUrl(activityContext, Uri.parse(launchUrl));
    }

    /**
     * Keys are header names and values are header values. Each call builds a new Bundle.
     */
    public static Bundle createBrowserHeaders() {
        return BundleKt.bundleOf(new Pair<>("Referrer-Policy", "strict-origin"),
                new Pair<>("Content-Security-Policy", "frame-ancestors 'none'; default-src https:"));
    }



}
