package ru.rt.video.app.networkdata.data.mediaview

import java.io.Serializable

/**
 * One item of a block. The JSON "type" field picks the subclass, and each subclass holds its
 * content under its own name; [item] gives it through the common type.
 */
abstract class MediaBlockBaseItem<out T> : Serializable {
    abstract val item: T
}
