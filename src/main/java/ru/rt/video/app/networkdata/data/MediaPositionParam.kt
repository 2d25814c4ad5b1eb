package ru.rt.video.app.networkdata.data

/**
 * Content that may hold a saved watch position; the watch button title depends on it.
 */
interface MediaPositionParam {
    fun hasAvailableMediaPosition(): Boolean
}
