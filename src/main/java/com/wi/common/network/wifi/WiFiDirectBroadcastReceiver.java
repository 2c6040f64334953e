/*
 * Logs whether Wi-Fi P2P is enabled when the system broadcasts a P2P state change; the other P2P
 * actions are matched here without any handling.
 */
package com.wi.common.network.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.p2p.WifiP2pManager;

import com.wi.common.logging.Logger;

public class WiFiDirectBroadcastReceiver extends BroadcastReceiver {
    private final Logger logger = new Logger(WiFiDirectBroadcastReceiver.class);

    public WiFiDirectBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // A missing extra yields -1, which is not the enabled state, so it is logged as not
            // enabled.
            int state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1);
            if (state == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
                logger.info( "Wifi P2P is available");
            } else {
                logger.error( "Wifi P2P is NOT enabled");
            }
        } else if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action)) {

        } else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {

        } else if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION.equals(action)) {

        }
    }
}
