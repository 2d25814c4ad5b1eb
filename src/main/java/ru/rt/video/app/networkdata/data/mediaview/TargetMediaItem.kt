/*
 * Target leading to one media item; item returns link, title defaults null.
 */
package ru.rt.video.app.networkdata.data.mediaview

data class TargetMediaItem(val link: TargetLink.MediaItem, override val title: String? = null) : Target<TargetLink.MediaItem>() {
    override val item: TargetLink.MediaItem
        get() = link
}
