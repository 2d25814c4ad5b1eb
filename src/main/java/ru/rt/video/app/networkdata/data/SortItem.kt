package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * A sort choice: the shown name, the sort field (sortBy) and its direction.
 */
data class SortItem(
    val name: String,
    val sortBy: String,
    var sortDir: SortDir?
) : Serializable {
    /** Flips the direction: descending becomes ascending, anything else descending. */
    fun toggleSortDir() {
        sortDir = if (sortDir == SortDir.DESC) SortDir.ASC else SortDir.DESC
    }
}
