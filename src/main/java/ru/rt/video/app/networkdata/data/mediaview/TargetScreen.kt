/*
 * Target leading to an app screen; item returns link, title defaults null.
 */
package ru.rt.video.app.networkdata.data.mediaview

data class TargetScreen(val link: TargetLink.ScreenItem, override val title: String? = null) : Target<TargetLink.ScreenItem>() {
    override val item: TargetLink.ScreenItem
        get() = link
}
