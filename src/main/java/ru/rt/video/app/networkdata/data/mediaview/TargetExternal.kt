/*
 * Target leading to an external link; item returns link, title defaults null.
 */
package ru.rt.video.app.networkdata.data.mediaview

data class TargetExternal(val link: TargetLink.External, override val title: String? = null) : Target<TargetLink.External>() {
    override val item: TargetLink.External
        get() = link
}
