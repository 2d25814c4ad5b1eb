package ru.rt.video.app.networkdata.data.mediaview

import java.io.Serializable

/**
 * One block of a [MediaView]. The JSON "type" field picks the subclass: "tabs" gives
 * [TabsDortaLor], anything else [ShelfDortaLor].
 */
abstract class DortaLor : Serializable {
    abstract val blockId: Int
    abstract val name: String
    abstract val type: DortaLorType
    abstract val abTest: AbTest?
}
