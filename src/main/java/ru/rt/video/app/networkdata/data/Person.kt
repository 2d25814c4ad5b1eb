/*
 * A named person whose type, when set, marks an actor or a director.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class Person(
    val name: String,
    val type: PersonType?
) : Serializable
