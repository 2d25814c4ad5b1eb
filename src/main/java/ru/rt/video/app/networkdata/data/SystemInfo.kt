/*
 * Serializable snapshot of account, location, time zone, support and server time data.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable
import java.util.Date

data class SystemInfo(
    val accountId: Int,
    val clientIp: String,
    val curLocation: Int,
    val curSubLocation: Int,
    val currentMrf: String,
    val currentTimezone: Timezone?,
    val homeMrf: String,
    val isTest: Boolean,
    val location: Int,
    val san: String,
    val subLocation: Int,
    val techsupportInfo: TechSupportInfo?,
    val timeUtc: Date,
    val requestTimeout: Int,
    val sendTvMediaPositionsAfter: Int
) : Serializable {
    companion object {
        /**
         * Being const, it becomes a static field of SystemInfo itself; no Kotlin code reads it,
         * hence the suppression.
         */
        @Suppress("unused")
        private const val serialVersionUID = 1
    }
}
