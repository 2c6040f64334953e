/*
 * Throws a RuntimeException when called on the Android main thread, unless AppInfo reports a test
 * environment; the main thread's id is read once when the class loads.
 */
package app.thread;

import android.os.Looper;

import app.util2.AppInfo;

public abstract class MainThreadGuard
{
    private static final long mainThreadId = Looper.getMainLooper().getThread().getId();

    public static void assertNotMainThread()
    {
        if (!AppInfo.isTestEnvironment())
        {
            Thread currentThread = Thread.currentThread();
            if (currentThread.getId() == mainThreadId)
            {
                throw new RuntimeException("cannot be called on main thread");
            }
        }
    }

}
