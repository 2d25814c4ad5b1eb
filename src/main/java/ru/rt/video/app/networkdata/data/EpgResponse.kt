/*
 * Wraps a list of EpgList entries, each holding one channel's programmes.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class EpgResponse(
    val items: List<EpgList>
) : Serializable
