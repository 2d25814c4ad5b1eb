package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * A sort choice: the shown name, the sort field (sortBy) and its direction.
 */
data class SortItem(
    val name: String,
    val sortBy: String,
    val sortDir: SortDir?
) : Serializable
