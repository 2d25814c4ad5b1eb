/*
 * Channels with a separate total count, which need not equal the size of items.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class ChannelList(
    val totalItems: Int,
    val items: List<Channel>
) : Serializable
