/*
 * Target leading to a program link; item returns link, title defaults null.
 */
package ru.rt.video.app.networkdata.data.mediaview

data class TargetProgram(val link: TargetLink.Program, override val title: String? = null) : Target<TargetLink.Program>() {
    override val item: TargetLink.Program
        get() = link
}
