package ru.rt.video.app.networkdata.data

/**
 * Container format of a splash video; the names match ru.rt.video.app.vod_splash.StreamFormat.
 */
enum class VideoFormat {
    TS,
    MP4
}
