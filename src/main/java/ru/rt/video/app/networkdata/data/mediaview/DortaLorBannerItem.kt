package ru.rt.video.app.networkdata.data.mediaview

data class DortaLorBannerItem(val banner: Banner) : DortaLorBaseItem<Banner>() {
    override val item: Banner
        get() = banner
}
