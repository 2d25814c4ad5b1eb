package ru.rt.video.app.networkdata.data

/**
 * One page of a service's content items; totalItems counts all items, not just this page.
 */
data class GetServiceItemsResponse(
    val items: List<BaseContentItem>,
    val totalItems: Int
)
