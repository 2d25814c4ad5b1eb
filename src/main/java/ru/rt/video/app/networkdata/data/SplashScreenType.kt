/*
 * Says whether a splash screen shows an image or a video.
 */
package ru.rt.video.app.networkdata.data

enum class SplashScreenType {
    IMAGE,
    VIDEO
}
