package ru.rt.video.app.networkdata.data

import ru.rt.video.app.networkdata.data.mediaview.Target
import java.io.Serializable

/**
 * Block screen data of a blocked account, passed between screens as a Serializable extra: the
 * message (title, subtitle, image), the buttons it offers (targets) and whether the user may log
 * out from it, with the logout button's label (null for the default label).
 */
class BlockScreen(
    val title: String? = null,
    val subtitle: String? = null,
    val image: String? = null,
    val targets: List<Target<*>>? = null,
    val hasLogoutButton: Boolean = true,
    val logoutButtonTitle: String? = null
) : Serializable
