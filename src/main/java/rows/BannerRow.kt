package rows

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter

/** A row of banners: its own class, so a presenter selector can draw banner rows their own way. */
class BannerRow(id: Long, header: HeaderItem?, adapter: ObjectAdapter?) : ListRow(id, header, adapter)
