package ru.rt.video.app.networkdata.data.mediaview

import java.io.Serializable

/**
 * Where a click leads: each subclass holds its own [TargetLink] as `link`, and [item] gives that
 * link through the common type. The JSON "type" field picks the subclass (see the Gson factory).
 * Targets travel in intent extras, so every property must be serializable.
 */
abstract class Target<out T : TargetLink> : BaseItem(), Serializable {

    /** The button or card title; null when the backend sends none. */
    abstract val title: String?

    abstract val item: T?

    // Set by the row builders: targets on every block type except SERVICE use the small card.
    private var smallCardPresenter: Boolean = false

    fun isSmallCardPresenter(): Boolean = smallCardPresenter

    fun setSmallCardPresenter(smallCardPresenter: Boolean) {
        this.smallCardPresenter = smallCardPresenter
    }

    // A target has no id of its own.
    override val id: Int
        get() = -1
}
