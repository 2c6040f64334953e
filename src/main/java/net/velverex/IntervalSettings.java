package net.velverex;

import config.Settings;

/**
 * Settings for cache expiration and refresh intervals.
 */
public abstract class IntervalSettings implements Settings {
    protected int cacheMaxAgeMs = 1_000 * 60 * 60;
    protected int refreshIntervalMs = 1_000 * 60 * 5;

    public IntervalSettings setRefreshIntervalMs(int refreshIntervalMs) {
        // Floor of 5 minutes (300_000 ms): 60_000 becomes 300_000, while 600_000 is kept.
        this.refreshIntervalMs = refreshIntervalMs <= 1_000 * 60 * 5
                ? 1_000 * 60 * 5
                : refreshIntervalMs;
        return this;
    }

    /**
     * Sets the maximum cache age in milliseconds.
     *
     * @param cacheMaxAgeMs Maximum age in milliseconds; values below 15 minutes are raised to 15 minutes.
     * @return This instance for fluent chaining.
     */
    public IntervalSettings setCacheMaxAgeMs(int cacheMaxAgeMs) {
        // Floor of 15 minutes (900_000 ms); the one-hour default of 3_600_000 already meets it.
        this.cacheMaxAgeMs = cacheMaxAgeMs < 1_000 * 60 * 15
                ? 1_000 * 60 * 15
                : cacheMaxAgeMs;
        return this;
    }
}
