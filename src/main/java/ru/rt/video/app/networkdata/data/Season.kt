/*
 * Describes a season as a serializable record that also acts as a PurchaseParam: its id, name,
 * logo, usage model and purchase lists are exposed through that interface's methods. Gson fills
 * the nullable unsafeCountries from the JSON key "countries", so callers should read the non-null
 * countries property instead. The purchase variant, action and state fields default to null when
 * not supplied.
 */
package ru.rt.video.app.networkdata.data

import app.purchase.states.Action
import app.purchase.states.PurchaseState
import app.purchase.states.PurchaseVariants
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Season(
    val id: Int,
    val name: String,
    val type: MediaItemType?,
    val duration: Int,
    val orderNumber: Int,
    @SerializedName("countries") val unsafeCountries: List<String>?,
    val ageLevel: AgeLevel,
    val year: String,
    val logo: String,
    val ratings: Ratings,
    val childrenAmount: Int,
    val purchaseOptions: ArrayList<PurchaseOption>?,
    val purchaseGroups: ArrayList<PurchaseGroup>?,
    val posterBgColor: String? = null,
    val isFavorite: Boolean,
    val seriesId: Int?,
    val shortName: String? = null,
    val screenshots: String,
    val usageModel: UsageModel?,

    val purchaseVariants: List<PurchaseVariants>? = null,
    val actions: List<Action>? = null,
    val purchaseState: PurchaseState? = null
) : Serializable, PurchaseParam {
    override fun contentId(): Int = id

    // Falls back to an empty list when the server sent no countries
    val countries: List<String> get() = unsafeCountries ?: emptyList()

    /**
     * Gives the logo as the background image, not posterBgColor.
     */
    override fun imageBackground(): String = logo

    override fun title(): String = name

    override fun usageModelOptional(): UsageModel? = usageModel

    override fun purchaseGroups(): ArrayList<PurchaseGroup>? = purchaseGroups

    override fun purchaseOptions(): ArrayList<PurchaseOption>? = purchaseOptions

    /**
     * True only when a usage model is present; a null usageModel means not watchable.
     */
    val isAvailableToWatch get() = usageModel != null
}
