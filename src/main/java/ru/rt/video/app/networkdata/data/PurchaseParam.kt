package ru.rt.video.app.networkdata.data

/**
 * An item that can be bought: it carries its purchase options and groups.
 */
interface PurchaseParam {
    fun contentId(): Int

    fun title(): String?

    fun imageBackground(): String?

    fun purchaseGroups(): ArrayList<PurchaseGroup>?

    fun purchaseOptions(): ArrayList<PurchaseOption>?

    fun usageModelOptional(): UsageModel?
}
