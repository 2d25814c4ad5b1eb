/*
 * Describes one titled group of search results: its content items, their types, and whether more
 * results follow.
 */
package ru.rt.video.app.networkdata.data

data class SearchGroup(
    val contentItems: List<BaseContentItem>,
    val contentTypes: List<ContentType>,
    val mediaItemTypes: List<String>,
    val hasNext: Boolean,
    val isChild: Boolean?,
    val title: String
)
