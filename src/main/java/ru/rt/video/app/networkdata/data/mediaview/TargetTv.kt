/*
 * Target leading to a TV link; item returns link, title defaults null.
 */
package ru.rt.video.app.networkdata.data.mediaview

data class TargetTv(val link: TargetLink.TvItem, override val title: String? = null) : Target<TargetLink.TvItem>() {
    override val item: TargetLink.TvItem
        get() = link
}
