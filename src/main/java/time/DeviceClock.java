package time;

/**
 * The device's own clock: wall time and the time since boot, both in milliseconds.
 */
public interface DeviceClock {

    long getCurrentTimeMs();

    long getElapsedTimeMs();
}
