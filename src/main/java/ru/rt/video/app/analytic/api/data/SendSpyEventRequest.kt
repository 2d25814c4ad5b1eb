/*
 * Batches analytic events into one request, built from a list or varargs.
 */
package ru.rt.video.app.analytic.api.data

import ru.rt.video.app.analytic.events.AnalyticEvent

data class SendSpyEventRequest(val events: List<AnalyticEvent>) {
    constructor(vararg events: AnalyticEvent) : this(events.toList())
}
