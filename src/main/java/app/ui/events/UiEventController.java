/*
 * Abstract source and sink of UI events. Subclasses expose events as Observable streams, either
 * all of them or filtered by view id, and accept posts with or without extra analytic data. The
 * static $default helpers replace the arguments chosen by a bit mask with defaults, then call the
 * matching abstract post method.
 */
package app.ui.events;

import app.analytic.data.ExtraAnalyticData;

import io.reactivex.Observable;

public abstract class UiEventController {
    public static void postUiEvent$default(UiEventController uiEventController, int viewId, Object data,
            ExtraAnalyticData extraAnalyticData, boolean flag, int mask, Object handler) {
        // Each set bit resets one argument: 1 sets viewId to 0, 2 sets data to null, 4 sets extra
        // to null and 8 sets flag to false. For example, mask 10 (8+2) resets data and flag but
        // keeps viewId and the extra data.
        if ((mask & 1) != 0) {
            viewId = 0;
        }
        if ((mask & 2) != 0) {
            data = null;
        }
        if ((mask & 4) != 0) {
            extraAnalyticData = null;
        }
        if ((mask & 8) != 0) {
            flag = false;
        }
        uiEventController.postUiEvent(viewId, data, extraAnalyticData, flag);
    }

    public static void postUiEventWithoutExtra$default(UiEventController uiEventController,
            int viewId,
            Object data,
            boolean flag,
            int mask,
            Object handler) {
        // Same scheme without the extra data, so here bit 4 resets flag; for example, mask 5
        // resets viewId and flag.
        if ((mask & 1) != 0) {
            viewId = 0;
        }
        if ((mask & 2) != 0) {
            data = null;
        }
        if ((mask & 4) != 0) {
            flag = false;
        }
        uiEventController.postUiEventWithoutExtra(viewId, data, flag);
    }

    public abstract Observable<UiEventData<Object>> getUiEvents();

    public abstract Observable<UiEventData<?>> getUiEventsFor(int viewId);

    public abstract void postUiEvent(int viewId, Object data, ExtraAnalyticData extraAnalyticData, boolean flag);

    public abstract void postUiEventWithoutExtra(int viewId, Object data, boolean flag);
}
