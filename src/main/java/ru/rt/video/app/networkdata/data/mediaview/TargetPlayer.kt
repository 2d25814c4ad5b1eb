/*
 * Target leading to a player link; item returns link, title defaults null.
 */
package ru.rt.video.app.networkdata.data.mediaview

data class TargetPlayer(val link: TargetLink.PlayerItem, override val title: String? = null) : Target<TargetLink.PlayerItem>() {
    override val item: TargetLink.PlayerItem
        get() = link
}
