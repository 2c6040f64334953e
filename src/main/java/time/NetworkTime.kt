package time

/**
 * A wall time in milliseconds since the epoch, with how long ago the network time it comes from
 * was synced; null when it comes from the device clock.
 */
data class NetworkTime(
    val posixTimeMs: Long,
    val timeSinceLastNtpSyncMs: Long?,
)
