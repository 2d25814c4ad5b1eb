/*
 * Holds reminder content items, with a totalItems count kept separately.
 */
package ru.rt.video.app.networkdata.data

data class RemindersList(
    val items: List<BaseContentItem>,
    val totalItems: Int
)
