/*
 * Keeps a sticky StatusView in line with network state. Updates that are null or equal to the last
 * state are ignored. A disconnected state shows the offline message. A connected state shows a
 * poor-connectivity warning, or dismisses the banner when the connection is good.
 */
package app.permission;

import android.content.Context;

import com.wi.director.R;
import com.wi.director.ui.views.StatusView;

import app.net.NetworkManager.NetworkState;

/**
 * Manages view options affected by network state.
 */
public class OfflineBanner {
    private StatusView statusView;
    private String     message;
    private NetworkState lastState       = null;
    private final String        offlineMessage;

    public OfflineBanner(StatusView statusView, Context context) {
        this.statusView = statusView;
        this.statusView.setSticky(true);
        // Holds the offline text that setMessage can replace. The offlineMessage field below holds
        // the poor-connectivity text.
        this.message = context.getString(R.string.you_are_offline_connect_to_sync);
        this.offlineMessage = context.getString(R.string.poor_connectivity_detected);
    }

    private void showOffline() {
        statusView.showHtmlMessage(message, R.drawable.ic_wifi_off, R.color.pa_grey_800);
    }

    private void showPoorConnection() {
        // updateState has already stored the current state in lastState, so this checks the state
        // just received.
        if ((lastState != null) && lastState.isPoorConnection()) {
            statusView.showHtmlMessage(offlineMessage, R.drawable.ic_low_connection, R.color.pa_red_dark);
        } else {
            // A delay of zero dismisses the banner at once when the connection is good.
            statusView.dismissAfter(0L);
        }
    }

    /**
     * Updates the internal state and returns true if the state has changed.
     *
     * @param networkState The potentially new network state.
     * @return <code>true</code> if the internal network state changed.
     */
    private boolean updateState(NetworkState networkState) {
        // Equality against the stored state suppresses repeated updates. Sending the same
        // connected state twice redraws nothing the second time.
        if ((networkState != null) && !networkState.equals(lastState)) {
            lastState = networkState;
            return true;
        }
        return false;
    }

    /* *************************************************
                         PUBLIC
     ************************************************* */

    public void onStateChanged(NetworkState networkState) {
        if (updateState(networkState)) {
            if (networkState.isConnected()) {
                showPoorConnection();
            } else {
                showOffline();
            }
        }
    }

    /**
     * Affects only the next showOffline call; a banner already on screen keeps its old text.
     */
    public void setMessage(String message) {
        this.message = message;
    }

}
