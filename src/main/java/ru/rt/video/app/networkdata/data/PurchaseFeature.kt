/*
 * A titled feature of a purchase, flagged as active or not.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class PurchaseFeature(
    val title: String,
    val isActive: Boolean
) : Serializable
