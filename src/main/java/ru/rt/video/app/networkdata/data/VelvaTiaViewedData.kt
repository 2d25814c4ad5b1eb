package ru.rt.video.app.networkdata.data

data class VelvaTiaViewedData(
    val channelId: Int,
    val duration: Int
)
