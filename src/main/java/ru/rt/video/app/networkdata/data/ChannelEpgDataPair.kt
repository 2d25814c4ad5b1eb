package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class ChannelEpgDataPair(
    val channel: Channel,
    val epgData: EpgData?
) : Serializable {

    // The programme of the pair, null without EPG data.
    val epg: Epg?
        get() = epgData?.epg
}
