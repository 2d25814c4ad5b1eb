package ru.rt.video.app.networkdata.data

/**
 * Published when an item is added to or removed from favorites; contentType may be null.
 */
data class FavoriteItemState(
    val contentType: ContentType?,
    val contentId: Int,
    val isFavorite: Boolean
)
