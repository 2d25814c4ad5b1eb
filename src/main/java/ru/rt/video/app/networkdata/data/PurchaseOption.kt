/*
 * Holds one purchase option as an immutable, Serializable data class whose flags are computed from
 * its fields on every read. The flags sort options into groups: a component-change case, a fake
 * placeholder marked by id -1, a purchase tied to a positive serviceId, and an option with more
 * than one variant. The companion factory builds such placeholders with empty strings, zeros and a
 * default PurchaseInfo and Variant. Code reading the non-null fields of a placeholder therefore
 * finds blank values instead of nulls.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * Вариант покупки.
 *
 * @property isTrial это тестовая покупка.
 * @property isIntroPrice это промо-опция.
 * @property priceDesc описание к цене
 * @property qualities список доступных качеств
 * @property purchaseInfo информация об опции
 * @property isQuickPurchase признак быстрой покупки
 * @property variants варианты покупки
 */
data class PurchaseOption(
    val amount: Int,
    val androidId: String,
    val assetId: Int?,
    val assetType: Int?,
    val canChangeComponents: Boolean?,
    val componentId: Int?,
    val contentId: Int?,
    val contentName: String,
    val contentType: ContentType?,
    val currency: String,
    val externalId: String?,
    val icon: String,
    val id: Int,
    val isPurchased: Boolean,
    val mediaItemType: MediaItemType?,
    val parentId: Int?,
    val period: Int,
    val portalId: String?,
    val priceDesc: String?,
    val purchaseInfo: PurchaseInfo,
    val qualities: List<VodQuality>?,
    val serviceConsist: String?,
    val serviceId: Int?,
    val serviceName: String?,
    val usageModel: UsageModel?,
    val action: PurchaseAction?,
    val isTrial: Boolean?,
    val isIntroPrice: Boolean?,
    val seqId: Int?,
    val isQuickPurchase: Boolean,
    val features: List<PurchaseFeature>?,
    val serviceType: ServiceType?,
    val variants: List<Variant>?,
    val iconDiscount: String?,
    val discountDescription: String?,
    val packageId: Int,
) : Serializable {

    /**
     * True only when all three conditions hold: action is CHANGE_COMPONENTS, usageModel is set and
     * componentId is set. The factory defaults componentId to -1, not null, so a fake option given
     * CHANGE_COMPONENTS and a usageModel also passes this check.
     */
    val isEditableServiceTransformerPurchaseOption
        get() = action == PurchaseAction.CHANGE_COMPONENTS && usageModel != null && componentId != null

    /**
     * Id -1 is the marker the companion factory writes, so every option it builds reports true
     * here. A real option whose id is -1 would report true as well.
     */
    val isFake get() = id == -1

    /**
     * A null serviceId makes let return null, which is not equal to true, so the result is false.
     * Zero and negative ids are also false; for example, 5 gives true and 0 (the factory default)
     * gives false.
     */
    val isServicePurchase
        get() = serviceId?.let { it > 0 } == true

    // используем пустую строку если textAmount == null
    val textAmountOrEmpty
        get() = purchaseInfo.textAmount ?: ""

    /**
     * A null list counts as size 0. One variant, as in the factory default, gives false; two or
     * more give true.
     */
    fun hasPurchaseVariants() = (variants?.size ?: 0) > 1

    companion object {

        /**
         * Pins the Java serialization version, so stored instances deserialize only against a
         * class that declares the same value.
         */
        private const val serialVersionUID = 1L

        /**
         * Fields that are not parameters get empty strings, zeros, false or null, and id is always
         * -1, so isFake is true for every result. A null purchaseInfo or variants is replaced by a
         * blank PurchaseInfo or by a list of one blank Variant with one blank payment method. The
         * default option therefore has hasPurchaseVariants false, and isServicePurchase false
         * unless a positive serviceId is passed.
         */
        fun generateFakePurchaseOption(
            contentId: Int = 0,
            contentType: ContentType? = null,
            serviceId: Int = 0,
            mediaItemType: MediaItemType? = null,
            usageModel: UsageModel? = null,
            purchaseInfo: PurchaseInfo? = null,
            isPurchased: Boolean = false,
            action: PurchaseAction? = null,
            componentId: Int? = -1,
            isIntroPrice: Boolean? = null,
            isTrial: Boolean? = null,
            variants: List<Variant>? = null
        ): PurchaseOption = PurchaseOption(
            amount = 0,
            androidId = "",
            assetId = 0,
            assetType = null,
            canChangeComponents = false,
            componentId = componentId,
            contentId = contentId,
            contentName = "",
            contentType = contentType,
            currency = "",
            externalId = "",
            icon = "",
            id = -1,
            isPurchased = isPurchased,
            mediaItemType = mediaItemType,
            parentId = 0,
            period = 0,
            portalId = "",
            priceDesc = "",
            purchaseInfo = purchaseInfo ?: PurchaseInfo(
                title = "",
                shortDescription = "",
                fullDescription = "",
                byPeriod = "",
                duration = "",
                status = "",
                actionPlaceholder = "",
                textAmount = "",
                fullAmount = "",
                trialAmount = 0,
                trialByPeriod = "",
                trialTextAmount = "",
                trialShortDescription = "",
                trialFullDescription = "",
            ),
            qualities = null,
            serviceConsist = "",
            serviceId = serviceId,
            serviceName = "",
            usageModel = usageModel,
            action = action,
            isTrial = isTrial,
            isIntroPrice = isIntroPrice,
            seqId = null,
            isQuickPurchase = false,
            features = null,
            serviceType = null,
            variants = variants ?: listOf(
                Variant(
                    id = 0,
                    price = "",
                    paymentMethods = listOf(
                        OptionsPaymentMethod(
                            id = 0,
                            cardErid = "",
                            isCardLinked = false,
                            currency = "",
                            balance = 0.0,
                            type = "",
                            deleteAction = null,
                        ),
                    ),
                    tag = null
                ),
            ),
            iconDiscount = null,
            discountDescription = null,
            packageId = 0
        )
    }
}
