/*
 * Mutable option set for one sync request: a key, a tag, flags for urgency, Wi-Fi, charging,
 * background and retry, and a public list of throwables. Fields stay false or null until they are
 * set.
 */
package sync;

import java.util.ArrayList;
import java.util.List;

public class SyncOptions {
    boolean background;
    boolean requiresCharging;
    boolean requiresWifi;
    boolean retryable;
    String key;
    String tag;
    public List<Throwable> items = new ArrayList<>();
    boolean urgent;

    /**
     * Sets only the key. Every flag starts false.
     */
    public static SyncOptions create(String key) {
        SyncOptions syncOptions = new SyncOptions();
        syncOptions.key = key;
        return syncOptions;
    }

    public String getKey() {
        return this.key;
    }

    public boolean isUrgent() {
        return this.urgent;
    }

    public boolean isRequiresWifi() {
        return this.requiresWifi;
    }

    public boolean isRequiresCharging() {
        return this.requiresCharging;
    }

    public boolean isBackground() {
        return this.background;
    }

    public boolean isRetryable() {
        return this.retryable;
    }

    /**
     * Setters return this so that options chain, for example
     * create(k).setUrgent(true).setRetryable(true).
     */
    public SyncOptions setUrgent(boolean urgent) {
        this.urgent = urgent;
        return this;
    }

    /**
     * Sets both requirements at once. Pass the current value to keep one of them unchanged.
     */
    public SyncOptions setRequirements(boolean requiresWifi, boolean requiresCharging) {
        this.requiresWifi = requiresWifi;
        this.requiresCharging = requiresCharging;
        return this;
    }

    public SyncOptions setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public SyncOptions setBackground(boolean background) {
        this.background = background;
        return this;
    }

    public SyncOptions setRetryable(boolean retryable) {
        this.retryable = retryable;
        return this;
    }
}
