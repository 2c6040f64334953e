/*
 * Turns Wi-Fi broadcasts into a detailed connection state and reports it to registered listeners
 * on a dedicated background thread. onReceive turns the supplicant state or network info in each
 * broadcast into a DetailedState and passes it to postState. postState sends only the state's
 * ordinal to a static Handler. The handler rebuilds the state, looks up the SSID when connected,
 * and calls every live listener in turn. The listener set, the thread and the handler are static,
 * so all receiver instances share them.
 */
package com.wi.common.network.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.wi.common.BaseApplication;
import com.wi.common.logging.Logger;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class WifiReceiver extends BroadcastReceiver {
    private final static Logger LOG = new Logger(WifiReceiver.class);
    /**
     * ssid is null unless the state is CONNECTED and the WifiManager returns connection info.
     */
    public interface WifiStateListener {
        void onStateChanged(final NetworkInfo.DetailedState wifiState, String ssid);
    }

    /**
     * Listeners are held weakly, so registering does not keep them alive. Every access
     * synchronizes on this set.
     */
    private static Set<WeakReference<WifiStateListener>> listeners = new HashSet<>();
    private static final int MSG_WIFI_CHANGED = 1;

    /**
     * Read when the class loads, so BaseApplication's instance must already exist before any use
     * of this class.
     */
    private static WifiManager wifiManager = BaseApplication.getInstance().getWifiManager();
    private static HandlerThread handlerThread = new HandlerThread("wifireceiver");
    private static Handler handler;

    static {
        // The thread must be started first, because getLooper only returns its looper once the
        // thread is running.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                try {
                    if (msg.what == MSG_WIFI_CHANGED) {
                        // arg1 holds the ordinal written by postState, and values()[ordinal] maps
                        // it back. For example, the ordinal of CONNECTED returns CONNECTED.
                        final NetworkInfo.DetailedState wifiState = NetworkInfo.DetailedState.values()[msg.arg1];
                        String ssid = null;
                        if (wifiState == NetworkInfo.DetailedState.CONNECTED) {
                            final WifiInfo info = wifiManager.getConnectionInfo();
                            if (info != null) {
                                ssid = info.getSSID();
                            }
                        }
                        // Listeners run while the lock is held. If a callback adds or removes a
                        // listener, the set changes mid-iteration and throws, and the catch below
                        // ends that round.
                        synchronized (listeners) {
                            Iterator<WeakReference<WifiStateListener>> it = listeners.iterator();
                            while (it.hasNext()) {
                                final WifiStateListener l = it.next().get();
                                if (l == null) {
                                    it.remove();
                                } else {
                                    l.onStateChanged(wifiState, ssid);
                                }
                            }
                        }
                    }
                } catch (Throwable t) {
                    // Any throwable, including one from a listener, is logged and skips the
                    // remaining listeners. Returning true marks the message as handled.
                    LOG.info("wifi message handler", t);
                }
                return true;
            }
        });
    }

    public static void addListener(WifiStateListener listener) {
        synchronized (listeners) {
            // WeakReference does not override equals, so adding the same listener twice stores two
            // entries and it is notified twice. removeListener drops both.
            listeners.add(new WeakReference<>(listener));
        }
    }

    public static void removeListener(WifiStateListener listener) {
        synchronized (listeners) {
            Iterator<WeakReference<WifiStateListener>> it = listeners.iterator();
            while (it.hasNext()) {
                WifiStateListener l = it.next().get();
                // Removing a listener also clears any references whose listener has been
                // collected.
                if (l == null || l == listener) {
                    it.remove();
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // When a broadcast carries a supplicant state of INACTIVE, it is reported as DISCONNECTED
        // and any network info is ignored.
        SupplicantState supl_state = ((SupplicantState) intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE));
        if (supl_state != null) {
            LOG.debug(String.format("wpa_supplicant: %s", supl_state.toString()));
            if (SupplicantState.INACTIVE==supl_state) {
                postState(NetworkInfo.DetailedState.DISCONNECTED);
                return;
            }
        }
        NetworkInfo netInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        if (null != netInfo) {
            LOG.debug("wifi state: " + netInfo.getDetailedState().toString());
            postState(netInfo.getDetailedState());
        }
    }

    /**
     * Only the ordinal crosses threads, so listeners are called on the handler thread in the order
     * the states were posted.
     */
    private static void postState(NetworkInfo.DetailedState state) {
        Message message = handler.obtainMessage();
        message.what = MSG_WIFI_CHANGED;
        message.arg1 = state.ordinal();
        handler.sendMessage(message);
    }
}
