package app.util2;

/**
 * Shows a short toast, from any thread.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(String message) {
        ToastUtils.showToast(message);
    }
}
