package presentation;

import android.content.Intent;
import android.net.Uri;

import java.util.List;

import mvp.BasePresenter;

/**
 * Decides for the launcher trampoline whether the launching intent must reach its target as it
 * is, whatever the account state: the single-sign-on callback ("sso-success" or "sso-failure",
 * as the host of a parsable: link or the only path segment of a web link) finishes a sign-in
 * that the sign-in screen started.
 */
public class ForwardPresenter extends BasePresenter<ForwardView> {

    public ForwardPresenter(ForwardView view) {
        super(view);
    }

    public boolean isDirectLaunch(Intent intent) {
        if (intent == null || !Intent.ACTION_VIEW.equals(intent.getAction()) || intent.getData() == null) {
            return false;
        }
        Uri uri = intent.getData();
        List<String> paths = uri.getPathSegments();
        if ("parsable".equals(uri.getScheme())) {
            return paths.isEmpty() && isSsoCallback(uri.getHost());
        }
        return paths.size() == 1 && isSsoCallback(paths.get(0));
    }

    private static boolean isSsoCallback(String segment) {
        return "sso-success".equals(segment) || "sso-failure".equals(segment);
    }
}
