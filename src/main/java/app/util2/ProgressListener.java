/*
 * Callback that receives progress as a value out of max, plus status text.
 */
package app.util2;

public interface ProgressListener {
    void onProgress(long value, long max);
    void onMessage(String status);
}
