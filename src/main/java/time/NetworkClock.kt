package time

/**
 * A clock set from network time, which it syncs and can shut down.
 */
interface NetworkClock {

    fun getCurrentTime(): NetworkTime

    fun getElapsedTimeMs(): Long

    fun getCurrentTimeMs(): Long = getCurrentTime().posixTimeMs

    fun sync()

    fun shutdown()
}
