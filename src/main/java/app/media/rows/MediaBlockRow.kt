/*
 * Base for ListRows tied to a MediaBlock, where equality and hashing depend only on the runtime
 * class and on mediaBlock.
 */
package app.media.rows

import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.HeaderItem
import ru.rt.video.app.networkdata.data.mediaview.MediaBlock

abstract class MediaBlockRow : ListRow {

    constructor(adapter: ObjectAdapter) : super(adapter)

    constructor(headerItem: HeaderItem, adapter: ObjectAdapter) : super(headerItem, adapter)

    abstract var mediaBlock: MediaBlock

    abstract var alternateMediaBlock: MediaBlock?

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rows of different subclasses never match, even when their blocks are equal. The header,
        // the adapter and alternateMediaBlock are ignored.
        if (javaClass != other?.javaClass) return false
        return mediaBlock == (other as MediaBlockRow).mediaBlock
    }

    override fun hashCode(): Int {
        return mediaBlock.hashCode()
    }
}
