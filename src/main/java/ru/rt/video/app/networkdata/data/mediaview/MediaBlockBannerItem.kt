/*
 * Wraps a Banner as a block item; item returns that banner.
 */
package ru.rt.video.app.networkdata.data.mediaview

data class MediaBlockBannerItem(val banner: Banner) : MediaBlockBaseItem<Banner>() {
    override val item: Banner
        get() = banner
}
