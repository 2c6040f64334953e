package config;

/**
 * A group of client settings (net.velverex's cache, interval, pool and retry settings).
 */
public interface Settings {
}
