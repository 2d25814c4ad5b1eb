/*
 * The kind of genre list a ServiceDictionaryItem holds; an item may leave it null.
 */
package ru.rt.video.app.networkdata.data

enum class ServiceDictionaryTypeOfItem {
    FILMS_GENRES,
    SERIES_GENRES,
    CHILD_GENRES,
    KARAOKE_GENRES,
    CHANNELS_THEMES
}
