package ru.rt.video.app.networkdata.data

import ru.rt.video.app.networkdata.data.mediaview.Target
import ru.rt.video.app.networkdata.data.mediaview.TargetLink
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName
import java.io.Serializable

/**
 * A main menu entry. Serializable because the menu is kept in preferences.
 */
data class MenuItem(
    val id: Int,
    val icon: String,
    val title: String,
    val target: Target<TargetLink>
) : Serializable {

    /**
     * True when the target is a screen target naming the given screen.
     */
    fun isTargetScreen(screenName: TargetScreenName): Boolean =
        (target as? TargetScreen)?.item?.screenName == screenName
}
