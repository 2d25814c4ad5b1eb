/*
 * Kinds of auth action: authorize, add or change; no behaviour is attached.
 */
package ru.rt.video.app.networkdata.data.auth

enum class ActionType {
    AUTH,
    ADD,
    CHANGE
}
