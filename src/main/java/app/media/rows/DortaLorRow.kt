package app.media.rows

import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.HeaderItem
import ru.rt.video.app.networkdata.data.mediaview.MediaBlock

abstract class DortaLorRow : ListRow {

    constructor(adapter: ObjectAdapter) : super(adapter)

    constructor(headerItem: HeaderItem, adapter: ObjectAdapter) : super(headerItem, adapter)

    abstract var dortaLor: MediaBlock

    abstract var alternateDortaLor: MediaBlock?

    /**
     * Equality and hash use only dortaLor, so two rows holding the same block are equal whatever
     * their adapter, header or alternateDortaLor.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return dortaLor == (other as DortaLorRow).dortaLor
    }

    override fun hashCode(): Int {
        return dortaLor.hashCode()
    }
}
