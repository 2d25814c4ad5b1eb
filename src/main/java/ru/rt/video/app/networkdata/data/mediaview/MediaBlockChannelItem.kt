/*
 * Wraps a Channel as a block item; item returns that same channel.
 */
package ru.rt.video.app.networkdata.data.mediaview

import ru.rt.video.app.networkdata.data.Channel

data class MediaBlockChannelItem(val channel: Channel) : MediaBlockBaseItem<Channel>() {
    override val item: Channel
        get() = channel
}
