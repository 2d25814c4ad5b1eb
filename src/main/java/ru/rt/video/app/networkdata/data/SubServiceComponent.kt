/*
 * Serializable flags of one sub-service component; only isSelected can change, which also changes
 * equality.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class SubServiceComponent(
    val isDefault: Boolean,
    val isHidden: Boolean,
    val isOptional: Boolean,
    var isSelected: Boolean,
) : Serializable
