/*
 * Target leading to a media items link; item returns link, title defaults null.
 */
package ru.rt.video.app.networkdata.data.mediaview

data class TargetMediaItems(val link: TargetLink.MediaItems, override val title: String? = null) : Target<TargetLink.MediaItems>() {
    override val item: TargetLink.MediaItems
        get() = link
}
