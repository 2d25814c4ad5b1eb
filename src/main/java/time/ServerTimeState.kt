package time

import java.util.TimeZone

/**
 * The server's clock as the app knows it: the device clock corrected by [delta] (device minus server,
 * in ms, set after each time sync) and the server's time zone [timeZone] (also reachable as [zone]).
 */
object ServerTimeState {

    @JvmField
    val instance: ServerTimeState = this

    /** Device time minus server time, in milliseconds. */
    @JvmField
    @Volatile
    var delta: Long = 0L

    @JvmField
    @Volatile
    var timeZone: TimeZone = TimeZone.getDefault()

    var zone: TimeZone
        get() = timeZone
        set(value) {
            timeZone = value
        }

    /** Current server time in milliseconds since the epoch. */
    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis() - delta

    @JvmStatic
    fun getCurrentTimeMillis(): Long = currentTimeMillis()

    @JvmStatic
    fun getServerTime(): Long = currentTimeMillis()

    @JvmStatic
    fun getTime(): Long = currentTimeMillis()

    @JvmStatic
    fun now(): Long = currentTimeMillis()

    @JvmStatic
    fun currentTime(): Long = currentTimeMillis()

    @JvmStatic
    fun currentMillis(): Long = currentTimeMillis()
}
