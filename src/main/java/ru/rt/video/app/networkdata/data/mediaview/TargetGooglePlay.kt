/*
 * Target leading to a GooglePlay link; item returns link, title defaults null.
 */
package ru.rt.video.app.networkdata.data.mediaview

data class TargetGooglePlay(val link: TargetLink.GooglePlay, override val title: String? = null) : Target<TargetLink.GooglePlay>() {
    override val item: TargetLink.GooglePlay
        get() = link
}
