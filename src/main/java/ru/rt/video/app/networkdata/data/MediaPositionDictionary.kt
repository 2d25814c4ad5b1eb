package ru.rt.video.app.networkdata.data

/**
 * The watch-history filters the server offers.
 */
data class MediaPositionDictionary(
    val items: List<MediaPositionDictionaryItem>
)
