package ru.rt.video.app.networkdata.data.mediaview

import java.io.Serializable

/**
 * One block of a [MediaView]. The JSON "type" field picks the subclass: "tabs" gives
 * [TabsMediaBlock], anything else [ShelfMediaBlock].
 */
abstract class MediaBlock : Serializable {
    abstract val blockId: Int
    abstract val name: String
    abstract val type: MediaBlockType
    abstract val abTest: AbTest?
}
