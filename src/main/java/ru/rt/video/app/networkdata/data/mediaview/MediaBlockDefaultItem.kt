package ru.rt.video.app.networkdata.data.mediaview

/**
 * An item of a type this app does not know (the Gson fallback); it carries nothing to show.
 */
class MediaBlockDefaultItem : MediaBlockBaseItem<BaseItem?>() {
    override val item: BaseItem?
        get() = null
}
