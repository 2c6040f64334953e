/*
 * Cache defaults: disabled, a one-hour time-to-live in milliseconds and at most 1,000 entries.
 */
package net.velverex;

import config.Settings;

public abstract class CacheSettings implements Settings {

    protected boolean enabled = false;
    protected int ttlMs = 1_000 * 60 * 60;
    protected int sizeLimit = 1_000;

}
