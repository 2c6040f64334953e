/*
 * Static helpers for the installed package's version code and name, the device's Android ID and a
 * user-facing message for a throwable. All of them read through the application context held by
 * BaseApplication. Failed version lookups are logged and fall back to defaults, and the device ID
 * is read once and kept in a static field.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.wi.common.BaseApplication;

import app.net.NetworkErrors;

import app.resids.FeatureFlags;
import com.wi.director.R;

import logger.SdkLogger;

public abstract class AppInfo {
    private static SdkLogger logger = new SdkLogger(AppInfo.class);

    public static int getVersionCode() {
        Context context = BaseApplication.getAppContext();
        // Stays -1 when the package lookup throws, so callers can tell a failed lookup from a real
        // code.
        int versionCode = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Throwable e) {
            logger.logError(e);
        }

        return versionCode;
    }

    private static String defaultVersion = "0.0.0";

    public static String getVersionName() {
        Context context = BaseApplication.getAppContext();
        // Returned whenever the package lookup throws.
        String version = defaultVersion;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Throwable e) {
            logger.logError(e);
        }

        return version;
    }

    private static String deviceId;

    public static String getDeviceId() {
        // Robolectric runs, or runs with debugEnabled set, get a fixed ID without reading
        // Settings.
        if (isTestEnvironment()) {
            return "deviceIDTestENV";
        } else {
            // Caches the first read; a null result is read again on the next call.
            if (deviceId == null && deviceId == null) {
                deviceId = Settings.Secure.getString(BaseApplication.getAppContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            return deviceId;
        }
    }

    public static String getErrorMessage(Throwable throwable) {
        if (throwable == null) {
            return BaseApplication.getInstance().getString(R.string.unknown_error);
        }
        // Transient network failures get one fixed message instead of their own text.
        if (NetworkErrors.isTransientError(throwable)) {
            return BaseApplication.getInstance().getString(R.string.network_connection_unavailable);
        }
        // Falls back from the localized message to the plain message, then to the generic
        // unknown-error string.
        String error = throwable.getLocalizedMessage();
        if (TextUtils.isEmpty(error)) {
            error = throwable.getMessage();
        }
        if (TextUtils.isEmpty(error)) {
            error = BaseApplication.getInstance().getString(R.string.unknown_error);
        }
        return error;
    }

    public static boolean isTestEnvironment() {
        return "robolectric".equals(Build.FINGERPRINT) || FeatureFlags.debugEnabled;
    }
}
