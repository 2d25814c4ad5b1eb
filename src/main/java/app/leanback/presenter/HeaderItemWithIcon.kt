package app.leanback.presenter

import androidx.leanback.widget.HeaderItem

/**
 * A row header with an icon: [iconUrl] is loaded into the header's icon; an empty url or
 * "settings" shows the built-in drawable chosen by the header's id.
 */
class HeaderItemWithIcon(id: Long, name: String, val iconUrl: String) : HeaderItem(id, name)
