package ru.rt.video.app.analytic.events;

import java.util.HashMap;
import java.util.Map;

/**
 * One analytic event: its parameters by wire key, the action among them. It is a map so that it
 * goes to the spy API as a JSON object, to AppsFlyer as event values, and into the unsent-events
 * store as a serializable value.
 */
public final class AnalyticEvent extends HashMap<String, Object> {
    private static final long serialVersionUID = 1L;

    public static final String ACTION = "action";

    public AnalyticEvent() {
    }

    public AnalyticEvent(String action) {
        put(ACTION, action);
    }

    public AnalyticEvent(Map<String, ?> params) {
        super(params);
    }

    /** The action, or null when the event carries none. */
    public final String getAction() {
        Object action = get(ACTION);
        return action == null ? null : action.toString();
    }

    /** Puts the value unless it is null, so absent values are left out of the event. */
    public final AnalyticEvent param(String key, Object value) {
        if (value != null) {
            put(key, value);
        }
        return this;
    }
}
