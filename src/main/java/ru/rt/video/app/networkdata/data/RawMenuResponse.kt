/*
 * Wraps raw menu items and a default value; each item turns into a MenuItem through map.
 */
package ru.rt.video.app.networkdata.data

import ru.rt.video.app.networkdata.data.mediaview.Target
import ru.rt.video.app.networkdata.data.mediaview.TargetDefault
import ru.rt.video.app.networkdata.data.mediaview.TargetLink

data class RawMenuResponse(
    val items: List<RawMenuItem>,
    val default: Int,
) {

    data class RawMenuItem(
        val id: Int,
        val icon: String,
        val title: String,
        val target: Target<TargetLink>?
    ) {

        /**
         * A null target is replaced by a fresh TargetDefault, so the built MenuItem never gets a
         * null target.
         */
        fun map(): MenuItem {
            return MenuItem(
                id = id,
                icon = icon,
                title = title,
                target = target ?: TargetDefault()
            )
        }
    }
}
