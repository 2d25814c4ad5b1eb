/*
 * Pairs a list of search groups with a separately supplied total item count.
 */
package ru.rt.video.app.networkdata.data

data class SearchGroupResponse(
    val items: List<SearchGroup>,
    val totalItems: Int,
)
