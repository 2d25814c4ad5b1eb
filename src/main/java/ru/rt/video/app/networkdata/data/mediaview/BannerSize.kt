/*
 * Enumerates the sizes a banner can be declared with.
 */
package ru.rt.video.app.networkdata.data.mediaview

enum class BannerSize {
    SMALL,
    MEDIUM,
    LARGE,
    HIGH,
    STRETCH,
    STRETCHING
}
