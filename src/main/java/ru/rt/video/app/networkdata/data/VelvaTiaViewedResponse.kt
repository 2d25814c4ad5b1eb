package ru.rt.video.app.networkdata.data

data class VelvaTiaViewedResponse(
    val previewDuration: VelvaTiaDuration
)
