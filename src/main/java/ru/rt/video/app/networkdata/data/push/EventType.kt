package ru.rt.video.app.networkdata.data.push

/**
 * What a push asks the app to do; the handler dispatches on it.
 */
enum class EventType {
    ACCOUNT_STATUS,
    TARGET,
    DISPLAY,
    SEARCH
}
