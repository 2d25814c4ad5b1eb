package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * Timeshift options of a channel: pause-live (pltv) and catch-up, each allowed and purchased on
 * its own. tstvDepth is in minutes.
 */
data class TstvOptionsChannel(
    val isPltvAllowed: Boolean,
    val isPltvPurchased: Boolean,
    val pltvMaxDuration: Long,
    val isCatchupAllowed: Boolean,
    val isCatchupPurchased: Boolean,
    val tstvDepth: Int
) : Serializable
