package ru.rt.video.app.networkdata.data.push

/**
 * Delivery states reported for a push message; [type] is the string sent in the report.
 */
enum class PushStatus(val type: String) {
    DELIVERED("delivered"),
    SHOWN("shown"),
    CLICKED("clicked")
}
