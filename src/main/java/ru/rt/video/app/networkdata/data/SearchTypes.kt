@file:JvmName("SearchTypes")

package ru.rt.video.app.networkdata.data

/**
 * The content types as a search request sends them: names joined by commas, for example
 * "MEDIA_ITEM,CHANNEL"; null for an empty list, so the request carries no type filter.
 */
fun joinSearchTypes(types: List<ContentType>): String? =
    if (types.isEmpty()) null else types.joinToString(",") { it.name }

/** The media item types joined by commas; null when none are given. */
fun joinMediaItemTypes(vararg types: String): String? =
    if (types.isEmpty()) null else types.joinToString(",")
