package ru.rt.video.app.networkdata.data.mediaview

/**
 * A target of a type this app does not know (the Gson fallback), or none at all: it leads nowhere,
 * and row builders show no card for it.
 */
data class TargetDefault(override val title: String? = null) : Target<TargetLink>() {
    override val item: TargetLink?
        get() = null
}
