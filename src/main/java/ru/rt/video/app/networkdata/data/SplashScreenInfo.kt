/*
 * Settings for one splash screen, with optional type, link and duration.
 */
package ru.rt.video.app.networkdata.data

data class SplashScreenInfo(
    val id: Int,
    val type: SplashScreenType?,
    val url: String?,
    val duration: Int?,
    val mediaFiles: List<SplashMediaFile>,
)
