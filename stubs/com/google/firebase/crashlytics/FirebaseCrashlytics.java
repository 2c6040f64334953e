// Stand-in for Firebase Crashlytics (not served by a Maven registry): nothing is sent anywhere;
// messages and recorded exceptions go to the Android log, and the user id and custom keys are kept
// in memory.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new ConcurrentHashMap<>();
    private volatile String userId;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "recorded exception", throwable);
    }

    public void setUserId(String identifier) {
        this.userId = identifier;
    }

    public void setCustomKey(String key, String value) {
        if (key != null) {
            customKeys.put(key, value == null ? "" : value);
        }
    }
}
