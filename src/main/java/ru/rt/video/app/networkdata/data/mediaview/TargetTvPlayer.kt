/*
 * Target leading to a TV player link; item returns link, and title defaults null.
 */
package ru.rt.video.app.networkdata.data.mediaview

data class TargetTvPlayer(val link: TargetLink.TvPlayerItem, override val title: String? = null) : Target<TargetLink.TvPlayerItem>() {
    override val item: TargetLink.TvPlayerItem
        get() = link
}
