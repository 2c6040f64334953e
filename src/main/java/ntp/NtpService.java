package ntp;

import time.NetworkTime;

/**
 * Asks time servers for the current time. currentTime is null until a sync has answered.
 */
public interface NtpService {

    NetworkTime currentTime();

    void sync();

    void shutdown();
}
