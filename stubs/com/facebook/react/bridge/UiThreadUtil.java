// Stand-in for React Native's UiThreadUtil: runs work on the main thread through its Looper.
package com.facebook.react.bridge;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts every runnable to a main-looper Handler, even from the UI thread; the Handler is created
 * once under the class lock.
 */
public class UiThreadUtil {
    private static Handler mainHandler;

    public static boolean isOnUiThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void assertOnUiThread() {
        if (!isOnUiThread()) {
            throw new AssertionError("Expected to run on UI thread!");
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnUiThread(runnable, 0);
    }

    public static void runOnUiThread(Runnable runnable, long delayInMs) {
        synchronized (UiThreadUtil.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.postDelayed(runnable, delayInMs);
    }
}
