package androidx.leanback.widget

import app.analytic.data.ExtraAnalyticData
import app.ui.events.UiEventController

/**
 * Posts a UI event through the controller: the view id, an optional payload, extra analytic data
 * and the flag, each with the controller's default when left out.
 */
fun UiEventController.postEvent(
    viewId: Int = 0,
    payload: Any? = null,
    extra: ExtraAnalyticData? = null,
    flag: Boolean = false
) {
    postUiEvent(viewId, payload, extra, flag)
}
