package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * A sub-service of a composite service; component holds its selection state.
 */
data class ServiceComplexOption(
    val id: Int,
    val name: String,
    val motto: String,
    val descriptionShort: String,
    val image: String,
    val component: SubServiceComponent?
) : Serializable
