/*
 * Tracks whether the device can reach the network and how slow it is, and publishes changes on an
 * event bus. start wires in three inputs: a connectivity broadcast receiver that calls
 * onConnectivityChanged on its own handler thread, a 15-second scheduled task that confirms OS
 * connectivity with HTTP probes, and a subscription to event 700 that sets the static latency
 * limit. Both connectivity paths end in updateState, which replaces the shared NetworkState under
 * stateLock and posts event 6 when the active flag flips. recordLatency keeps a trimmed average of
 * recent samples in that same state and posts event 10, with throttling, when the slow flag
 * changes. start must run before any method that uses the ConnectivityManager or the event bus.
 */
package app.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.wi.common.BaseApplication;

import event.bus.EventPublisher;
import event.bus.EventSubscriber;

import payload.IntPayload;

import app.resids.BaseTracker;

import logger.Logger;
import logger.LoggerContext;
import logger.SdkLogger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import config.ClusterSettings;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class NetworkManager implements EventSubscriber {
    /**
     * Default probe targets, used only when ClusterSettings has no probe URL; a probe counts only
     * if it answers 200 or 204.
     */
    protected static final String[] PROBE_URLS = {"https://www.apple.com/library/test/success.html", "https://clients3.google.com/generate_204", "https://api.status-probe.example/status"};
    /**
     * Static, so one limit is shared by every instance and read by NetworkState.isSlow; it starts
     * at 0, so until setLatencyLimit runs any positive average latency counts as slow.
     */
    private static volatile int latencyLimit;
    private BaseTracker config;
    protected EventPublisher eventBus;
    protected ConnectivityManager connectivityManager;
    /**
     * Slow flag last posted as event 10; it is reset to false when the network goes inactive, so
     * the next report is compared against not-slow.
     */
    private boolean lastReportedSlow;
    private final Object stateLock = new Object();
    /**
     * Starts active with latency -1, which isSlow treats as not slow, so callers see a usable
     * network before the first check.
     */
    protected NetworkState state = new NetworkState(true, -1);
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    /**
     * Holds the most recent latency samples as Long values, at most 10, and is guarded by
     * synchronizing on the list itself.
     */
    private final LinkedList latencySamples = new LinkedList();
    /**
     * Counts recordLatency calls since the last slow-flag report or loss of network; a report is
     * allowed only once the count exceeds 10.
     */
    private int changeCount = 0;
    private final Object changeLock = new Object();
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        // Runs on the networkCallback handler thread set up in start.
        public void onReceive(Context context, Intent intent) {
            NetworkManager.this.onConnectivityChanged();
        }
    };
    protected Logger logger = createLogger();

    /**
     * Holds a fixed active flag and latency plus a settable type name; latency -1 means no
     * measurement.
     */
    public static class NetworkState implements NetworkStatus {
        private final boolean active;
        private final long latency;
        private String typeName;

        public NetworkState(boolean active, long latency) {
            this.active = active;
            this.latency = latency;
        }

        static boolean getActive(NetworkState state) {
            return state.active;
        }

        static long getLatency(NetworkState state) {
            return state.latency;
        }

        static String getTypeName(NetworkState state) {
            return state.typeName;
        }

        static void setTypeName(NetworkState state, String typeName) {
            state.typeName = typeName;
        }

        @Override
        public boolean isActive() {
            return this.active;
        }

        public boolean isConnected() {
            return this.active;
        }

        /**
         * Connected, but above the latency limit.
         */
        public boolean isPoorConnection() {
            return isSlow();
        }

        @Override
        public boolean isSlow() {
            // With a limit of 200, latency -1 or 150 gives false and 250 gives true; the limit is
            // read on each call, so the answer can change when setLatencyLimit runs.
            return (this.latency == -1 || this.latency <= ((long) NetworkManager.getLatencyLimit())) ? false : true;
        }

        /**
         * Compares only the active flag and the derived slow flag, so states with latencies 120
         * and 180 under a limit of 200 are equal, and the type name is ignored.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            NetworkState that = (NetworkState) o;
            if (this.active != that.active || isSlow() != that.isSlow()) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Uses the same two flags as equals, giving one of four values: 0, 1, 31 or 32.
            return ((this.active ? 1 : 0) * 31) + (isSlow() ? 1 : 0);
        }
    }

    public NetworkManager(BaseTracker config) {
        this.config = config;
    }

    static int getLatencyLimit() {
        return latencyLimit;
    }

    static {
        latencyLimit = 0;
    }

    public static NetworkManager getInstance() {
        return BaseApplication.getInstance().getServiceHost();
    }

    public boolean isNetworkConnected() {
        // Asks the OS directly instead of reading the cached state; connectivityManager is only
        // set in start.
        NetworkInfo networkInfo = this.connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public long getLatency() {
        long latency;
        synchronized (this.stateLock) {
            latency = NetworkState.getLatency(this.state);
        }
        return latency;
    }

    public String getNetworkType() {
        // Read without stateLock; the value is null until onConnectivityChanged sets it, becomes
        // null again after updateState replaces the state from the scheduled check, and is empty
        // when there is no active network.
        return NetworkState.getTypeName(this.state);
    }

    public NetworkState getState() {
        NetworkState networkState;
        synchronized (this.stateLock) {
            networkState = this.state;
        }
        return networkState;
    }

    Logger createLogger() {
        return new SdkLogger("NetworkManager");
    }

    boolean isActive() {
        boolean isActive;
        synchronized (this.stateLock) {
            isActive = this.state.isActive();
        }
        return isActive;
    }

    protected boolean probe(HttpURLConnection urlConnection) {
        int rcode = -1;
        // Redirects are not followed, so a 3xx answer counts as failure instead of leading to some
        // page that returns 200.
        urlConnection.setInstanceFollowRedirects(false);
        urlConnection.setConnectTimeout(10000);
        urlConnection.setReadTimeout(10000);
        urlConnection.setUseCaches(false);
        try {
            // Any IOException, such as a timeout or refused connection, leaves rcode at -1, so the
            // probe fails.
            urlConnection.getInputStream();
            rcode = urlConnection.getResponseCode();
        } catch (IOException e) {
        }
        return rcode == 204 || rcode == 200;
    }

    /**
     * True while the network is up.
     */
    public boolean isConnected() {
        return isActive();
    }

    public boolean isOnline() {
        return isActive();
    }

    public boolean isNetworkAvailable() {
        return isActive();
    }

    public boolean isReachable() {
        return isActive();
    }

    /**
     * True when the active network is Wi-Fi.
     */
    public boolean isWifiConnected() {
        NetworkInfo networkInfo = this.connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public NetworkState getConnectionState() {
        return getState();
    }

    /**
     * The callers gate their server calls on this: true while the network is up and a call can
     * go out.
     */
    public boolean isSlow() {
        return isActive();
    }

    public boolean isStateActive() {
        return NetworkState.getActive(this.state);
    }

    // Tries each probe URL in turn (or only the one saved in ClusterSettings) until one answers with 200 or 204
    public boolean checkConnectivity() {
        HttpURLConnection urlConnection = null;
        int i = 0;
        while (true) {
            // Re-read on each pass; when a probe URL is set, only that one URL is tried.
            String probeUrl = ClusterSettings.getInstance().getProbeUrl();
            String[] strArr = probeUrl != null ? new String[] {probeUrl} : PROBE_URLS;
            if (i >= strArr.length) {
                return false;
            }
            String url = strArr[i];
            try {
                urlConnection = (HttpURLConnection) new URL(url).openConnection();
                if (probe(urlConnection)) {
                    return true;
                }
            } catch (IOException e) {
                // Only failures to open the connection reach this handler, because probe swallows
                // its own IOExceptions.
                logger.logWarningWithCause("Failed Network Check " + i + ": " + url, e);
            } finally {
                if (urlConnection != null) {
                    // Released in every case, including success, before the next URL is tried.
                    urlConnection.disconnect();
                }
            }
            i++;
        }
    }

    void onConnectivityChanged() {
        NetworkInfo networkInfo = this.connectivityManager.getActiveNetworkInfo();
        // Always calls updateState, which resets latency to -1 even when the active flag does not
        // change.
        updateState(networkInfo != null && networkInfo.isConnected());
        // Set after updateState, because updateState installs a new state object that has no type
        // name.
        NetworkState.setTypeName(this.state, networkInfo == null ? "" : TextUtils.isEmpty(networkInfo.getTypeName()) ? "" : networkInfo.getTypeName());
    }

    public void start(Context context, EventPublisher eventPublisher) {
        this.eventBus = eventPublisher;
        // Assigned before the receiver is registered, so the manager exists before the first
        // broadcast is handled.
        this.connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        HandlerThread handlerThread = new HandlerThread("networkCallback");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // Broadcasts are delivered on the networkCallback thread, not on the main thread.
        context.registerReceiver(this.connectivityReceiver, intentFilter, null, handler);
        // Event 700 carries the latency limit, which onEvent applies.
        eventPublisher.subscribe(700, this);
        // Runs every 15 seconds after a 15-second delay, on the scheduler's single thread.
        this.scheduler.scheduleWithFixedDelay(new Runnable() {
            public void run() {
                int i = 0;
                boolean state = NetworkManager.this.isNetworkConnected();
                if (state) {
                    boolean state2 = false;
                    // Runs up to 3 rounds of checkConnectivity, and an OS-reported connection
                    // counts only if one round succeeds; with the default list, a network where
                    // every probe fails costs 9 requests.
                    while (true) {
                        if (i >= 3) {
                            break;
                        }
                        state2 = NetworkManager.this.checkConnectivity();
                        if (state2) {
                            break;
                        }
                        i++;
                    }
                    state = state2;
                }
                // updateState runs only on a flip, so a check that confirms the current state
                // keeps the latency average and the type name.
                if (NetworkManager.this.isActive() != state) {
                    NetworkManager.this.updateState(state);
                }
            }
        }, 15, 15, TimeUnit.SECONDS);
    }

    public void setLatencyLimit(int limitMs) {
        // A non-positive limit becomes Integer.MAX_VALUE, so no latency counts as slow; the field
        // is static and affects every NetworkState.
        if (limitMs > 0) {
            latencyLimit = limitMs;
        } else {
            latencyLimit = Integer.MAX_VALUE;
        }
    }

    public void recordLatency(long millis) {
        boolean postEvent;
        // Zero or negative samples are ignored without touching the state or the counters.
        if (millis > 0) {
            Iterator it;
            long avgMillis = 0;
            synchronized (this.latencySamples) {
                this.latencySamples.add(Long.valueOf(millis));
                // With only 1 or 2 samples, avgMillis stays 0, and the state then records latency
                // 0.
                if (this.latencySamples.size() > 2) {
                    long minLatency = Long.MAX_VALUE;
                    long maxLatency = 0;
                    long totalLatency = 0;
                    // Caps the list at 10 by dropping the oldest sample once the 11th is added.
                    if (this.latencySamples.size() > 10) {
                        this.latencySamples.removeFirst();
                    }
                    // For example, samples 100, 200 and 600 give a total of 900; subtracting 600
                    // and 100 and dividing by 1 gives avgMillis 200. A repeated minimum or maximum
                    // drops only one copy.
                    it = this.latencySamples.iterator();
                    while (it.hasNext()) {
                        long v = ((Long) it.next()).longValue();
                        if (v > maxLatency) {
                            maxLatency = v;
                        }
                        if (v < minLatency) {
                            minLatency = v;
                        }
                        totalLatency += v;
                    }
                    // Average without the highest and the lowest sample
                    avgMillis = (totalLatency - (maxLatency + minLatency)) / ((long) (this.latencySamples.size() - 2));
                }
            }
            // Done under stateLock so the active flag and type name carried forward come from the
            // state being replaced.
            synchronized (this.stateLock) {
                postEvent = this.state.isActive();
                String typeName = NetworkState.getTypeName(this.state);
                // Keeps the current active flag and type name and replaces only the latency.
                this.state = new NetworkState(postEvent, avgMillis);
                NetworkState.setTypeName(this.state, typeName);
                // postEvent is reused here to hold the new slow flag.
                postEvent = this.state.isSlow();
            }
            this.logger.logEvent("Network latency: " + millis + " avg: " + avgMillis, new LoggerContext().withLatency(millis));
            int reportDue;
            // Reports are throttled: the first 10 calls after a reset never post, while the 11th
            // and later ones may.
            synchronized (this.changeLock) {
                reportDue = 1;
                this.changeCount++;
                if (this.changeCount <= 10) {
                    reportDue = 0;
                }
            }
            // Posts event 10 only when the slow flag differs from the last one posted, and then
            // restarts the throttle count.
            if (reportDue != 0 && postEvent != this.lastReportedSlow) {
                synchronized (this.changeLock) {
                    this.changeCount = 0;
                }
                synchronized (this.stateLock) {
                    this.lastReportedSlow = postEvent;
                }
                this.eventBus.post(10, this.state);
            }
        }
    }

    protected void updateState(boolean active) {
        boolean changedState;
        boolean shouldNotify = false;
        // Latency -1 marks the new state as not slow and drops the previous average from the
        // state.
        NetworkState newState = new NetworkState(active, -1);
        // Read before the swap so a flip can be detected afterwards.
        boolean oldActive = isActive();
        boolean isSlow = this.state.isSlow();
        this.logger.logEvent("New network state active : " + oldActive + " isSlow : " + isSlow, new LoggerContext().withSlowNetwork(oldActive, isSlow));
        synchronized (this.stateLock) {
            // Losing the network discards the samples, the last reported slow flag and, below, the
            // throttle count, so latency tracking starts over after reconnecting.
            if (!newState.isActive()) {
                synchronized (this.latencySamples) {
                    this.latencySamples.clear();
                }
                this.lastReportedSlow = false;
            }
            this.state = newState;
        }
        synchronized (this.changeLock) {
            if (!newState.isActive()) {
                this.changeCount = 0;
            }
        }
        // Event 6 and the session flag fire only when the active flag flips; repeating the same
        // flag produces nothing.
        if (newState.isActive() != oldActive) {
            shouldNotify = true;
        }
        changedState = shouldNotify;
        if (changedState) {
            this.eventBus.post(6, this.state);
            BaseApplication.getInstance().setSessionActive(active);
        }
    }

    @Override
    public void onEvent(int resultId, Object result) {
        // Acts only on event 700 carrying an IntPayload; other events are ignored.
        if (resultId == 700 && (result instanceof IntPayload)) {
            setLatencyLimit(((IntPayload) result).getValue());
        }
    }
}
