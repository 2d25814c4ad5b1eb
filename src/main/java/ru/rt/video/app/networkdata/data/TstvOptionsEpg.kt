package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * A tstvServiceId of 0 means no service sells the programme's archive.
 */
data class TstvOptionsEpg(
    val tstvServiceId: Int,
    val isTstvPurchased: Boolean
) : Serializable
