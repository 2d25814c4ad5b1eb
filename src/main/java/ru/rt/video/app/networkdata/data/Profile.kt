package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * The fields covered by ProfilePatch are var, as applyPatch changes them in place.
 */
data class Profile(
    val id: Int,
    var name: String,
    var isEroticAllowed: Boolean,
    var defaultAgeLimitId: Int,
    var maxAgeLimitId: Int,
    val isRemovable: Boolean,
    val purchaseLimits: PurchaseLimits?,
    val type: ProfileType?,
    // No caller reads the last two; the profile list's placeholder item passes null for both.
    val icon: String?,
    val ageLimit: String?
) : Serializable {

    val isMaster: Boolean
        get() = type == ProfileType.MASTER

    val isChild: Boolean
        get() = type == ProfileType.CHILD

    fun getPatch(): ProfilePatch = ProfilePatch(name, isEroticAllowed, defaultAgeLimitId, maxAgeLimitId)

    /**
     * A null name in the patch keeps the current name.
     */
    fun applyPatch(patch: ProfilePatch) {
        patch.name?.let { name = it }
        isEroticAllowed = patch.isEroticAllowed
        defaultAgeLimitId = patch.defaultAgeLimitId
        maxAgeLimitId = patch.maxAgeLimitId
    }
}
