package ru.rt.video.app.networkdata.data.push

import java.io.Serializable
import ru.rt.video.app.networkdata.data.mediaview.Target

/**
 * What a DISPLAY push shows: a popup or panel with a message, an optional image, and an optional
 * target button.
 */
data class DisplayData(
    val displayType: PushDisplayType,
    val message: String,
    val subMessage: String?,
    val target: Target<*>?,
    val item: Item?,
    val isCancellable: Boolean,
    val duration: Int,
    val isPriority: Boolean = false,
    val image: String? = null,
    val imageOrientation: ImageOrientation? = null,
    val popupType: PopupType? = null
) : Serializable
