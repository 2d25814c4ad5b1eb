/*
 * Platform values; ANDROID is the only constant declared here.
 */
package ru.rt.video.app.networkdata.data

enum class Platform {
    ANDROID
}
