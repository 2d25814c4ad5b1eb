/*
 * Keeps the list of analytic events not yet sent in shared preferences under one key. It serves as
 * the repository through which that whole list is read and replaced.
 */
package app.analytic.spy;

import app.preferences.SerializablePreference;

import android.content.SharedPreferences;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.analytic.events.AnalyticEvent;

public final class SpyEventPrefs implements SpyEventRepository {
    /**
     * Bound to the not_sent_spy_events key; both accessors read or write the stored list through
     * it.
     */
    public final SerializablePreference<ArrayList<AnalyticEvent>> notSentSpyEvents;

    public SpyEventPrefs(SharedPreferences preferences) {
        notSentSpyEvents = new SerializablePreference<>(preferences, "not_sent_spy_events");
    }

    @Override
    public ArrayList<AnalyticEvent> getNotSentSpyEvents() {
        // When nothing is stored, the fresh empty list is returned, so callers never receive null.
        Serializable serializable = notSentSpyEvents.getOrDefault(new ArrayList<>());
        Intrinsics.checkNotNullExpressionValue(serializable, "notSentSpyEvents.getOrDefault(arrayListOf())");
        return (ArrayList) serializable;
    }

    @Override
    public void setNotSentSpyEvents(ArrayList<AnalyticEvent> value) {
        // The whole list is replaced each time; it is handed to the preference's putAsync.
        notSentSpyEvents.putAsync(value);
    }
}
