/*
 * Target leading to a channel theme link; item returns link, title defaults null.
 */
package ru.rt.video.app.networkdata.data.mediaview

data class TargetChannelTheme(val link: TargetLink.ChannelTheme, override val title: String? = null) : Target<TargetLink.ChannelTheme>() {
    override val item: TargetLink.ChannelTheme
        get() = link
}
