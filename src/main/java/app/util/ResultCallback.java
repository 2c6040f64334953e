/*
 * Callback that delivers an untyped result or is cancelled.
 */
package app.util;

public interface ResultCallback {
    void onResult(Object result);

    void cancel();
}
