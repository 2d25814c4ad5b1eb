package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class AgeLevelList(
    val items: List<AgeLevel>
) : Serializable {

    // The first level with this id; null for a null id or when none matches.
    fun findForId(id: Int?): AgeLevel? = items.firstOrNull { it.id == id }
}
