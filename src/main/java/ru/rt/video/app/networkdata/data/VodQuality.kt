package ru.rt.video.app.networkdata.data

/**
 * title is the label shown for the quality.
 */
enum class VodQuality(val title: String) {
    QUALITY_HD("HD"),
    QUALITY_FULL_HD("Full HD"),
    QUALITY_4K("4K"),
    QUALITY_3D("3D")
}
