/*
 * A named group of purchase options; each PurchaseGroupOption refers to an option by its seqId.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class PurchaseGroup(
    val id: Int,
    val name: String?,
    val options: List<PurchaseGroupOption>
) : Serializable
