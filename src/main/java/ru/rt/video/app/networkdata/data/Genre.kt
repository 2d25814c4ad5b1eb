package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * defaultCategoryId is the category opened when the genre is chosen; callers build
 * placeholder genres with -1 or 0 there.
 */
data class Genre(
    val id: Int,
    val name: String,
    val defaultCategoryId: Int
) : Serializable
