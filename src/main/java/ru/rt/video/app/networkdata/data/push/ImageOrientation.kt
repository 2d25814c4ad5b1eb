/*
 * Orientation of the optional image shown by a DISPLAY push.
 */
package ru.rt.video.app.networkdata.data.push

enum class ImageOrientation {
    PORTRAIT,
    LANDSCAPE
}
