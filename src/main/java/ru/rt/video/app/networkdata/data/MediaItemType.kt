/*
 * The kinds of media item; MediaItem and Episode both store one, or null.
 */
package ru.rt.video.app.networkdata.data

enum class MediaItemType {
    FILM,
    SERIES,
    SEASON,
    EPISODE
}
