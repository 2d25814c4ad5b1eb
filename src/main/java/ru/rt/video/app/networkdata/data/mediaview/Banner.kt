package ru.rt.video.app.networkdata.data.mediaview

import java.io.Serializable
import ru.rt.video.app.networkdata.data.AgeLevel
import ru.rt.video.app.networkdata.data.Ratings

/**
 * A promo banner; a click opens its target.
 */
data class Banner(
    override val id: Int,
    val title: String?,
    val subtitle: String?,
    val images: List<String>,
    val icon: String?,
    val color: String?,
    val size: BannerSize,
    val ageLevel: AgeLevel?,
    val ratings: Ratings?,
    val labels: List<Label>,
    val target: Target<*>?
) : BaseItem(), Serializable {

    /**
     * A coloured tag drawn on the banner; color is a color string such as "#RRGGBB".
     */
    data class Label(val text: String, val color: String) : Serializable
}
