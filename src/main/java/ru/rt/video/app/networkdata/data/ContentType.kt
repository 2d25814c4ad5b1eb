/*
 * Kinds of content; BaseContentItem picks which typed field to return by this value.
 */
package ru.rt.video.app.networkdata.data

enum class ContentType {
    MEDIA_ITEM,
    CHANNEL,
    EPG,
    KARAOKE_ITEM,
    SERVICE,
    REFILL_ACCOUNT,
    COLLECTION
}
