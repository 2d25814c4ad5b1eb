package ru.rt.video.app.networkdata.data

/**
 * default is the id of the menu item selected at start.
 */
data class MenuResponse(
    val items: List<MenuItem>,
    val default: Int
)
