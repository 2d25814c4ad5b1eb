/*
 * Target leading to a services link; item returns link, title defaults null.
 */
package ru.rt.video.app.networkdata.data.mediaview

data class TargetServices(val link: TargetLink.Services, override val title: String? = null) : Target<TargetLink.Services>() {
    override val item: TargetLink.Services
        get() = link
}
