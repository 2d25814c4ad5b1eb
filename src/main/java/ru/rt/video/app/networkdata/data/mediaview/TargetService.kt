/*
 * Target leading to one service; @JvmOverloads lets Java callers omit the null title.
 */
package ru.rt.video.app.networkdata.data.mediaview

data class TargetService @JvmOverloads constructor(val link: TargetLink.ServiceItem, override val title: String? = null) : Target<TargetLink.ServiceItem>() {
    override val item: TargetLink.ServiceItem
        get() = link
}
