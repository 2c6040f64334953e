/*
 * Provides static helpers that build Android Intents to view files, audio, video, PDFs and web
 * pages, or to send email. They handle failure differently. Audio, web pages and the fallback
 * video player catch everything and show a toast. openUri and canOpenFile report failure as false.
 * openPdf and sendEmail let exceptions reach the caller. Video first tries any external viewer and
 * only then the in-app player.
 */
package app.permission;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.wi.director.ui.common.DirectorVideoPlayerActivity;
import com.wi.director.ui.common.WebActivity;

import java.io.File;

import app.util2.StringUtils;

import app.util2.AppInfo;
import app.util2.ToastUtils;

import logger.SdkLogger;

/**
 * Intent launcher convenience method.
 */
public abstract class IntentUtils {
    private static final SdkLogger log = new SdkLogger(IntentUtils.class);

    /**
     * Checks if there is an installed app that can open a file.
     *
     * @param context    The context.
     * @param file       The file to open (can be null).
     * @param intentType Intent type (aka, mime type like "video/quicktime").
     * @return <code>true</code> if any app can open that type.
     */
    public static boolean canOpenFile(Context context, File file, String intentType) {
        // With a null file the Intent carries no data, so the query matches on type alone.
        Uri uri = file != null ? Uri.fromFile(file) : null;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, intentType);
        PackageManager packageManager = context.getPackageManager();
        // Without a PackageManager nothing can be queried, so this counts as no app available.
        if (packageManager == null) {
            return false;
        }
        try {
            // A non-empty list of matching activities means at least one app can handle the
            // Intent. Any exception from the query is treated as no match.
            return StringUtils.isNotEmpty(packageManager.queryIntentActivities(intent, 0));
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static void playAudio(Context context, Uri uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "audio/*");
            // Lets the receiving app read a content URI it would otherwise have no access to.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Throwable e) {
            log.logError(e);
            // The user sees the error as a toast; nothing is thrown to the caller.
            ToastUtils.showToast(AppInfo.getErrorMessage(e));
        }
    }

    public static void sendEmail(Context context, String email, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // EXTRA_EMAIL expects an array of addresses, so the single address is wrapped in one.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {email});
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (body != null) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        intent.setData(Uri.parse("mailto:"));
        intent.setType("message/rfc822");
        // Always shows the chooser, with an empty title. A failure to start it is not caught here.
        context.startActivity(Intent.createChooser(intent, ""));
    }

    public static boolean openUri(Context context, Uri contentUri, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(contentUri, mimeType);
        // setFlags replaces any existing flags, leaving only the read grant.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static void openFile(Context context, File file) {
        openWebPage(context, "file://" + file.getAbsolutePath());
    }

    public static void openWebPage(Context context, String url) {
        try {
            Intent webIntent = new Intent(context, WebActivity.class);
            // The URL travels under the extra key "1", which sender and receiver must agree on.
            webIntent.putExtra("1", url);
            context.startActivity(webIntent);
        } catch (Throwable e) {
            log.logError(e);
            ToastUtils.showToast(AppInfo.getErrorMessage(e));
        }
    }

    public static void openPdf(Context context, Uri contentUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(contentUri, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Has no try/catch, so ActivityNotFoundException reaches the caller when no PDF viewer
        // exists.
        context.startActivity(intent);
    }

    public static void openVideo(Context context, Uri contentUri) {
        // Try 3rd party video player app first.
        boolean playing = tryStartVideo(context, contentUri, new Intent(Intent.ACTION_VIEW), false);
        if (!playing) {
            // Failed so play with in-app video player.
            log.logWarning("Fallback to built-in video player.");
            // showError is true only on this second attempt, so a toast appears only when both
            // players fail.
            tryStartVideo(context, contentUri, new Intent(context, DirectorVideoPlayerActivity.class), true);
        }
    }

    public static boolean tryStartVideo(Context context, Uri contentUri, Intent videoIntent, boolean showError) {
        try {
            // Mutates the Intent it is given, adding data, type and the read-grant flag.
            videoIntent.setDataAndType(contentUri, "video/*");
            videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(videoIntent);
            return true;
        } catch (Throwable e) {
            log.logError(e);
            if (showError) {
                ToastUtils.showToast(AppInfo.getErrorMessage(e));
            }
            return false;
        }
    }

}
