package ru.rt.video.app.analytic.events

/**
 * Start of the app or its return to the foreground; locale is the app's language when known.
 */
data class StartApplicationEvent(
    val locale: String? = null,
    val launchType: AnalyticLaunchTypes
)
