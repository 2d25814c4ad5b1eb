/*
 * Target leading to a channel link; item returns link, title defaults null.
 */
package ru.rt.video.app.networkdata.data.mediaview

data class TargetChannel(val link: TargetLink.Channel, override val title: String? = null) : Target<TargetLink.Channel>() {
    override val item: TargetLink.Channel
        get() = link
}
