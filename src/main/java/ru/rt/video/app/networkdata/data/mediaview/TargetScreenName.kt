package ru.rt.video.app.networkdata.data.mediaview

/**
 * The app screens a [TargetLink.ScreenItem] can open; UNKNOWN is logged and opens nothing.
 */
enum class TargetScreenName {
    MY,
    SEARCH,
    SERVICES,
    PROFILES,
    PAYMENT_HISTORY,
    MY_COLLECTION,
    DEV,
    OFFER,
    SETTINGS,
    ACCOUNT_SUMMARY,
    ACCOUNT_REFILL,
    WATCH_HISTORY,
    EDIT_PIN_CODE,
    MULTISCREEN,
    UNKNOWN
}
