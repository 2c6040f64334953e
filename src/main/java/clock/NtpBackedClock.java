/*
 * Supplies network time from an NTP service and falls back to a device clock. When the service has
 * no time, getCurrentTime builds a NetworkTime from the fallback clock's milliseconds. Elapsed
 * time always comes from the device clock. sync and shutdown are passed on to the service.
 */
package clock;

import ntp.NtpService;

import time.DeviceClock;
import time.NetworkClock;
import time.NetworkTime;

/**
 * Clock backed by an NTP service. If the service has no result, the fallback
 * clock's current time is returned instead.
 */
public final class NtpBackedClock implements NetworkClock {
    private final NtpService ntpService;
    private final DeviceClock fallbackClock;

    public NtpBackedClock(NtpService ntpService, DeviceClock fallbackClock) {
        this.ntpService = ntpService;
        this.fallbackClock = fallbackClock;
    }

    @Override
    public NetworkTime getCurrentTime() {
        NetworkTime signedTime = ntpService.currentTime();
        // The fallback NetworkTime is built with null as its second argument.
        return signedTime == null ? new NetworkTime(fallbackClock.getCurrentTimeMs(), null) : signedTime;
    }

    @Override
    public long getElapsedTimeMs() {
        // Elapsed time never depends on the NTP service, so an NTP sync does not change it.
        return fallbackClock.getElapsedTimeMs();
    }

    @Override
    public long getCurrentTimeMs() {
        // Uses the NetworkClock interface's default implementation, called through its
        // DefaultImpls holder.
        return NetworkClock.DefaultImpls.getCurrentTimeMs(this);
    }

    @Override
    public void sync() {
        ntpService.sync();
    }

    @Override
    public void shutdown() {
        ntpService.shutdown();
    }

}
