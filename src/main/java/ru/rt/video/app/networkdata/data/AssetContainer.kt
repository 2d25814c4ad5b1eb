package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * contentAssets is mutable: an entry is replaced in place when its asset is purchased.
 */
data class AssetContainer(
    val contentAssets: MutableList<Asset>?,
    val previewAssets: List<Asset>?
) : Serializable
