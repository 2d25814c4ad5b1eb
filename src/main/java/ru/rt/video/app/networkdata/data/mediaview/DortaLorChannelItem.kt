package ru.rt.video.app.networkdata.data.mediaview

import ru.rt.video.app.networkdata.data.Channel

data class DortaLorChannelItem(val channel: Channel) : DortaLorBaseItem<Channel>() {
    override val item: Channel
        get() = channel
}
