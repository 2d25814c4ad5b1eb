/*
 * The usage models of content; Episode, KaraokeItem and MediaItem each store one, or null.
 */
package ru.rt.video.app.networkdata.data

enum class UsageModel {
    AVOD,
    EST,
    FREE,
    SERVICE,
    TVOD
}
