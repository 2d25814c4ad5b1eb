/*
 * An EPG genre's numeric id and name; EpgData and TvDictionary both refer to it.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class EpgGenre(
    val id: Int,
    val name: String
) : Serializable
