package ru.rt.video.app.networkdata.data.push

/**
 * How a DISPLAY push is shown: a popup screen or a panel over the current screen.
 */
enum class PushDisplayType {
    POPUP,
    PANEL
}
