package ru.rt.video.app.networkdata.data

/**
 * items may be null; totalItems is the server's count and need not equal items.size.
 */
data class ServiceItemsResponse(
    val items: List<BaseContentItem>?,
    val totalItems: Int
)
