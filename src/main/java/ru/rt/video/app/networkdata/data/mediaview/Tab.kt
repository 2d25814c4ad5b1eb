package ru.rt.video.app.networkdata.data.mediaview

import java.io.Serializable

/**
 * One tab of a [TabsMediaBlock]: inactiveName is its label in the tab row, activeName tells a
 * selected tab apart across reloads.
 */
data class Tab(
    val activeName: String,
    val inactiveName: String,
    val items: List<MediaBlockBaseItem<*>>
) : Serializable
