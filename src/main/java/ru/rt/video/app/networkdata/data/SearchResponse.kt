/*
 * Holds a flat list of content items, where hasNext defaults to false and totalItems defaults to
 * the list's size.
 */
package ru.rt.video.app.networkdata.data

data class SearchResponse(
    val items: List<BaseContentItem>,
    val hasNext: Boolean = false,
    val totalItems: Int = items.size,
)
