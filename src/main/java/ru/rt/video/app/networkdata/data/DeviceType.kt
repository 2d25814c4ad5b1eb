/*
 * Device types; ANDROIDTV is the only value.
 */
package ru.rt.video.app.networkdata.data

enum class DeviceType {
    ANDROIDTV
}
