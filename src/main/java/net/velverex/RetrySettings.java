package net.velverex;

import config.Settings;

/**
 * Settings for retries: a retry delay, a retry-on-timeout flag, a user agent
 * and a proxy host.
 */
public abstract class RetrySettings implements Settings {
    protected String userAgent;

    /**
     * The default delay is 10 seconds; retryOnTimeout defaults to false.
     */
    protected int retryDelayMs = 10_000;
    protected boolean retryOnTimeout;
    protected String proxyHost; // can be null
}
