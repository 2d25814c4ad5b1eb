package ru.rt.video.app.networkdata.data.mediaview

/**
 * A button that leads nowhere; name is its title.
 */
data class EmptyTarget(
    val link: TargetLink.EmptyTargetLink = TargetLink.EmptyTargetLink,
    val name: String? = null
) : Target<TargetLink.EmptyTargetLink>() {
    override val title: String?
        get() = name

    override val item: TargetLink.EmptyTargetLink
        get() = link
}
