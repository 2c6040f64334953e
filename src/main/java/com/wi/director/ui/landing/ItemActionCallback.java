/*
 * Receives the outcome of a download check: reset, in progress, retry, or status texts.
 */
package com.wi.director.ui.landing;

public interface ItemActionCallback {
    void onDownloadInProgress();

    void onReset();

    void onRetryRequired();

    void onStatusReady(String statusText, int iconRes, int colorRes, String dialogMessage, String dialogTitle);
}
