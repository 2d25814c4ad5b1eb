/*
 * Holds one purchasable service as read from network data and passes it around the app as a
 * content item and as purchase input. The constructor takes every field, and the class answers the
 * BaseItem and PurchaseParam calls straight from those fields: id, name, image, purchase options
 * and purchase groups. Two helpers derive state from the nested lists: whether any purchase option
 * is bought, and how many sub-service components are optional. The equals, hashCode and toString
 * methods are written out by hand, so they must be kept in step with the constructor.
 */
package ru.rt.video.app.networkdata.data

import app.purchase.states.Action
import app.purchase.states.PurchaseState
import app.purchase.states.PurchaseVariants
import ru.rt.video.app.networkdata.data.mediaview.BaseItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Immutable record of one service; most fields are nullable and may be absent in the source data,
 * while the non-null strings and ints must always be supplied, as generateFakeService shows with
 * empty strings and zeros. The last four properties default to null, so callers and the fake
 * builder can leave them out.
 */
data class Service(

    val active: Boolean,

    val androidId: String?,

    val appleId: String?,

    val categoryId: Int,

    val channelsCount: Int?,

    val colors: List<String?>?,

    val description: String,

    val descriptionShort: String,

    val offer: ServiceOffer?,

    val endTime: Date?,

    val externalId: String?,

    val icon: String,

    override val id: Int,

    val alias: String?,

    val image: String,

    val isBase: Boolean,

    val isPreviewEnabled: Boolean,

    val isInvisible: Boolean,

    val locationId: Int,

    val motto: String,

    val mrf: String?,

    val name: String,

    val offerId: String?,

    val packageId: String?,

    val portalId: String?,

    val productOfferId: Int,

    val purchaseOptions: ArrayList<PurchaseOption>?,

    val purchaseGroups: ArrayList<PurchaseGroup>?,

    val realId: Int,

    val smarttvId: String?,

    val terminalType: Int,

    val type: ServiceType?,

    @field:SerializedName("subservices")
    val subServices: List<ServiceComplexOption>?,

    val mediaItemsCount: Int?,

    val karaokeItemsCount: Int?,

    val advertisingImage: String?,

    val promoLabelColor: List<String?>?,

    val promoLabelText: String?,

    val serviceRating: Int?,

    val serviceCondition: String?,

    val componentsSubscribeLimit: Int?,

    val mediaViewId: Int?,

    val posterBgColor: String? = null,

    val purchaseVariants: List<PurchaseVariants>? = null,

    val actions: List<Action>? = null,

    val purchaseState: PurchaseState? = null

) : BaseItem(), Serializable, PurchaseParam {

    // Only a fixed serialization id and a test-style builder live here; neither reads or keeps
    // instance state.
    companion object {
        /**
         * Java serialization compares this number when reading an object back, so keeping it fixed
         * lets stored or passed instances be read back as long as the fields stay compatible.
         */
        private const val serialVersionUID = 1L;

        // Builds a placeholder service with empty values
        fun generateFakeService(
            purchaseOptions: ArrayList<PurchaseOption>? = null,
            active: Boolean = false
        ): Service {
            // Leaves posterBgColor, purchaseVariants, actions and purchaseState at their null
            // defaults. Two calls with the same arguments give equal services, since equals
            // compares only field values and every other field here is a constant.
            return Service(
                active = active,
                androidId = "",
                appleId = "",
                categoryId = 0,
                channelsCount = 0,
                colors = null,
                description = "",
                descriptionShort = "",
                offer = null,
                endTime = null,
                externalId = null,
                icon = "",
                id = 0,
                alias = "",
                image = "",
                isBase = false,
                isPreviewEnabled = false,
                isInvisible = false,
                locationId = 0,
                motto = "",
                mrf = "",
                name = "",
                offerId = "",
                packageId = "",
                portalId = "",
                productOfferId = 0,
                purchaseOptions = purchaseOptions,
                purchaseGroups = null,
                realId = 0,
                smarttvId = "",
                terminalType = 0,
                type = null,
                subServices = null,
                mediaItemsCount = null,
                karaokeItemsCount = null,
                advertisingImage = null,
                promoLabelColor = null,
                promoLabelText = null,
                serviceRating = null,
                serviceCondition = null,
                componentsSubscribeLimit = null,
                mediaViewId = null
            )
        }
    }

    // Uses the service id as the content id, so a service and other content could share a number
    // and are told apart by contentType.
    override fun contentId() = id

    // Always SERVICE, whatever the field values.
    override val contentType: ContentType
        get() = ContentType.SERVICE

    // Compares every constructor property one by one, so two services are equal only when all of
    // them match; the reference check and the type check come first so the field reads on other
    // are safe.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Service) return false

        // Any property added to the constructor must also be added here, in hashCode and in
        // toString, or equal-looking services would compare or hash differently.
        if (active != other.active) return false
        if (androidId != other.androidId) return false
        if (appleId != other.appleId) return false
        if (categoryId != other.categoryId) return false
        if (channelsCount != other.channelsCount) return false
        if (colors != other.colors) return false
        if (description != other.description) return false
        if (descriptionShort != other.descriptionShort) return false
        if (offer != other.offer) return false
        if (endTime != other.endTime) return false
        if (externalId != other.externalId) return false
        if (icon != other.icon) return false
        if (id != other.id) return false
        if (alias != other.alias) return false
        if (image != other.image) return false
        if (isBase != other.isBase) return false
        if (isPreviewEnabled != other.isPreviewEnabled) return false
        if (isInvisible != other.isInvisible) return false
        if (locationId != other.locationId) return false
        if (motto != other.motto) return false
        if (mrf != other.mrf) return false
        if (name != other.name) return false
        if (offerId != other.offerId) return false
        if (packageId != other.packageId) return false
        if (portalId != other.portalId) return false
        if (productOfferId != other.productOfferId) return false
        if (purchaseOptions != other.purchaseOptions) return false
        if (purchaseGroups != other.purchaseGroups) return false
        if (realId != other.realId) return false
        if (smarttvId != other.smarttvId) return false
        if (terminalType != other.terminalType) return false
        if (type != other.type) return false
        if (subServices != other.subServices) return false
        if (mediaItemsCount != other.mediaItemsCount) return false
        if (karaokeItemsCount != other.karaokeItemsCount) return false
        if (advertisingImage != other.advertisingImage) return false
        if (promoLabelColor != other.promoLabelColor) return false
        if (promoLabelText != other.promoLabelText) return false
        if (serviceRating != other.serviceRating) return false
        if (serviceCondition != other.serviceCondition) return false
        if (componentsSubscribeLimit != other.componentsSubscribeLimit) return false
        if (mediaViewId != other.mediaViewId) return false
        if (posterBgColor != other.posterBgColor) return false
        if (purchaseVariants != other.purchaseVariants) return false
        if (actions != other.actions) return false
        if (purchaseState != other.purchaseState) return false

        return true
    }

    // The service image serves as the background image too.
    override fun imageBackground(): String? = image

    // True when at least one purchase option has isPurchased set; a null list, an empty list or a
    // list with nothing purchased gives false. For example, options [not purchased, purchased]
    // make find return the second one, so the result is true.
    fun isAvailableToWatch() = this.purchaseOptions?.find { it.isPurchased }?.isPurchased ?: false

    // Counts sub-services whose component exists and is marked optional.
    fun getCountOfOptionalComponents(): Int {
        var count = 0
        // With subServices null the loop is skipped and the result is 0.
        subServices?.forEach { subService ->
            subService.component?.let { service ->
                if (service.isOptional == true) {
                    // Only isOptional == true counts; false, null, or a missing component is
                    // skipped. For sub-services with optional true, optional false and no
                    // component, the count is 1.
                    count++
                }
            }
        }
        return count
    }

    // Combines the same properties as equals, so equal services always get equal hashes. Each step
    // multiplies the running value by 31 and adds the next field's hash; a null field adds 0 and a
    // Boolean adds 1 or 0. For active = true and androidId = null the first two steps give 1, then
    // 31 * 1 + 0 = 31. Int overflow wraps silently, which does no harm for a hash.
    override fun hashCode(): Int {
        var result = if (active) 1 else 0
        result = 31 * result + (androidId?.hashCode() ?: 0)
        result = 31 * result + (appleId?.hashCode() ?: 0)
        result = 31 * result + categoryId
        result = 31 * result + (channelsCount?.hashCode() ?: 0)
        result = 31 * result + (colors?.hashCode() ?: 0)
        result = 31 * result + description.hashCode()
        result = 31 * result + descriptionShort.hashCode()
        result = 31 * result + (offer?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + (externalId?.hashCode() ?: 0)
        result = 31 * result + icon.hashCode()
        result = 31 * result + id
        result = 31 * result + (alias?.hashCode() ?: 0)
        result = 31 * result + image.hashCode()
        result = 31 * result + (if (isBase) 1 else 0)
        result = 31 * result + (if (isPreviewEnabled) 1 else 0)
        result = 31 * result + (if (isInvisible) 1 else 0)
        result = 31 * result + locationId
        result = 31 * result + motto.hashCode()
        result = 31 * result + (mrf?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + (offerId?.hashCode() ?: 0)
        result = 31 * result + (packageId?.hashCode() ?: 0)
        result = 31 * result + (portalId?.hashCode() ?: 0)
        result = 31 * result + productOfferId
        result = 31 * result + (purchaseOptions?.hashCode() ?: 0)
        result = 31 * result + (purchaseGroups?.hashCode() ?: 0)
        result = 31 * result + realId
        result = 31 * result + (smarttvId?.hashCode() ?: 0)
        result = 31 * result + terminalType
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (subServices?.hashCode() ?: 0)
        result = 31 * result + (mediaItemsCount?.hashCode() ?: 0)
        result = 31 * result + (karaokeItemsCount?.hashCode() ?: 0)
        result = 31 * result + (advertisingImage?.hashCode() ?: 0)
        result = 31 * result + (promoLabelColor?.hashCode() ?: 0)
        result = 31 * result + (promoLabelText?.hashCode() ?: 0)
        result = 31 * result + (serviceRating?.hashCode() ?: 0)
        result = 31 * result + (serviceCondition?.hashCode() ?: 0)
        result = 31 * result + (componentsSubscribeLimit?.hashCode() ?: 0)
        result = 31 * result + (mediaViewId?.hashCode() ?: 0)
        result = 31 * result + (posterBgColor?.hashCode() ?: 0)
        result = 31 * result + (purchaseVariants?.hashCode() ?: 0)
        result = 31 * result + (actions?.hashCode() ?: 0)
        result = 31 * result + (purchaseState?.hashCode() ?: 0)
        return result
    }

    // Returns the stored list itself, so the purchase flow sees the same list object this service
    // holds.
    override fun purchaseGroups(): ArrayList<PurchaseGroup>? = purchaseGroups

    override fun purchaseOptions(): ArrayList<PurchaseOption>? = purchaseOptions

    // The service name doubles as its display title.
    override fun title(): String? = name

    // A service carries no usage model of its own.
    override fun usageModelOptional(): UsageModel? = null

    // Prints every property by name, in constructor order, so logs show the whole service.
    override fun toString(): String {
        return "Service(active=$active, androidId=$androidId, appleId=$appleId, categoryId=$categoryId, channelsCount=$channelsCount, colors=$colors, description=$description, descriptionShort=$descriptionShort, offer=$offer, endTime=$endTime, externalId=$externalId, icon=$icon, id=$id, alias=$alias, image=$image, isBase=$isBase, isPreviewEnabled=$isPreviewEnabled, isInvisible=$isInvisible, locationId=$locationId, motto=$motto, mrf=$mrf, name=$name, offerId=$offerId, packageId=$packageId, portalId=$portalId, productOfferId=$productOfferId, purchaseOptions=$purchaseOptions, purchaseGroups=$purchaseGroups, realId=$realId, smarttvId=$smarttvId, terminalType=$terminalType, type=$type, subServices=$subServices, mediaItemsCount=$mediaItemsCount, karaokeItemsCount=$karaokeItemsCount, advertisingImage=$advertisingImage, promoLabelColor=$promoLabelColor, promoLabelText=$promoLabelText, serviceRating=$serviceRating, serviceCondition=$serviceCondition, componentsSubscribeLimit=$componentsSubscribeLimit, mediaViewId=$mediaViewId, posterBgColor=$posterBgColor, purchaseVariants=$purchaseVariants, actions=$actions, purchaseState=$purchaseState)"
    }

}
