/*
 * Settings actions: change or delete the phone, or set the location.
 */
package ru.rt.video.app.networkdata.data

enum class SettingsAction {
    CHANGE_PHONE,
    DELETE_PHONE,
    SET_LOCATION
}
