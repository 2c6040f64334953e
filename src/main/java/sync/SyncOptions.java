package sync;

import java.util.ArrayList;
import java.util.List;

/**
 * Options for a sync request, built by chaining from create.
 */
public class SyncOptions {
    boolean background;
    boolean requiresCharging;
    boolean requiresWifi;
    boolean retryable;
    String key;
    String tag;
    /**
     * Public and mutable, so callers add items to this list directly.
     */
    public List<Throwable> items = new ArrayList<>();
    boolean urgent;

    /**
     * Only the key is set here. The flags start false, tag starts null and items starts empty.
     */
    public static SyncOptions create(String str) {
        SyncOptions syncOptions = new SyncOptions();
        syncOptions.key = str;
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

    public SyncOptions setUrgent(boolean z) {
        this.urgent = z;
        return this;
    }

    /**
     * First argument is Wi-Fi, second is charging; both are replaced together.
     */
    public SyncOptions setRequirements(boolean z, boolean z2) {
        this.requiresWifi = z;
        this.requiresCharging = z2;
        return this;
    }

    public SyncOptions setTag(String str) {
        this.tag = str;
        return this;
    }

    public SyncOptions setBackground(boolean z) {
        this.background = z;
        return this;
    }

    public SyncOptions setRetryable(boolean z) {
        this.retryable = z;
        return this;
    }
}
