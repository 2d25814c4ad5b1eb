/*
 * Target leading to a media view; @JvmOverloads lets Java callers omit title.
 */
package ru.rt.video.app.networkdata.data.mediaview

data class TargetMediaView @JvmOverloads constructor(val link: TargetLink.MediaView, override val title: String? = null) : Target<TargetLink.MediaView>() {
    override val item: TargetLink.MediaView
        get() = link
}
