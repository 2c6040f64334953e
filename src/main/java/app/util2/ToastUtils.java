/*
 * Shows Toasts with the application context from any thread. Calls made on the main thread show at
 * once, and all others are posted to a Handler on the main looper.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.wi.common.BaseApplication;

import logger.SdkLogger;

public abstract class ToastUtils {

    private static final SdkLogger log = new SdkLogger(ToastUtils.class);
    /**
     * Bound to the main looper when the class loads, so posted Runnables run on the UI thread
     * whichever thread first touched the class.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showToast(String message) {
        int duration = Toast.LENGTH_SHORT;
        showToastDuration(message, duration);
    }

    public static void show(String message, int duration) {
        showToastDuration(message, duration);
    }

    public static void showToastDuration(final String message, final int duration) {
        if(Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Toast.makeText(BaseApplication.getAppContext(), message, duration).show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BaseApplication.getAppContext(), message, duration).show();
                }
            });
        }
    }
}
