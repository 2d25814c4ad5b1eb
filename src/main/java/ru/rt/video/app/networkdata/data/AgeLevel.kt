/*
 * An age level with its id, age value and name; AgeLevelList looks levels up by id.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class AgeLevel(
    val id: Int,
    val age: Int,
    val name: String
) : Serializable
