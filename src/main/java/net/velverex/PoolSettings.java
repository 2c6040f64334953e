package net.velverex;

import config.Settings;

import java.util.Set;

/**
 * Settings for pooled connections: an enabled flag, a connection limit,
 * two timeouts and a set of excluded hosts.
 */
public abstract class PoolSettings implements Settings {
    protected boolean enabled = false;
    protected int maxConnections = 100;
    protected int connectTimeoutMs = 30_000;
    /**
     * 15 * 60 * 1000 = 900_000 ms, i.e. 15 minutes; the connect timeout is 30 seconds.
     */
    protected int idleTimeoutMs = 15 * 60 * 1000;
    protected Set<String> excludedHosts;
}
