package ru.rt.video.app.networkdata.data.mediaview

/**
 * An item of a type this app does not know (the Gson fallback); it carries nothing to show.
 */
class DortaLorDefaultItem : DortaLorBaseItem<BaseItem?>() {
    override val item: BaseItem?
        get() = null
}
