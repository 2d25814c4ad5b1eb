/*
 * Holds the programmes of one channel, identified by channelId.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class EpgList(
    val channelId: Int,
    val channelPrograms: List<Epg>
) : Serializable
