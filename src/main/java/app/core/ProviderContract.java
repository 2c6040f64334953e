package app.core;

import android.net.Uri;

/**
 * The address of the app's content provider (DirectorContentProvider), whose authority the
 * manifest declares. Files shared with other apps are served under CONTENT_URI/&lt;id&gt;, the path
 * DirectorContentProvider matches.
 */
public final class ProviderContract {

    public static final String AUTHORITY = "com.wi.director.provider";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/mixpool/file");

    private ProviderContract() {
    }
}
