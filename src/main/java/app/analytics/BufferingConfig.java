/*
 * Immutable value holding an event count and a duration in seconds, serialized by Gson under
 * snake_case keys, with value-based equality and a readable text form. equals and hashCode both
 * use the two fields, so two configs with the same numbers are interchangeable as map keys.
 */
package app.analytics;

import com.yandex.metrica.impl.ob.oo_2;
import com.google.gson.annotations.SerializedName;

public final class BufferingConfig {
    @SerializedName("buffering_events")
    private final int bufferingEvents;
    @SerializedName("buffering_seconds")
    private final long bufferingSeconds;

    public BufferingConfig(int bufferingEvents, long bufferingSeconds) {
        this.bufferingEvents = bufferingEvents;
        this.bufferingSeconds = bufferingSeconds;
    }

    @Override
    public String toString() {
        StringBuilder sb = text.StringBuilders.create("Buffering(bufferingEvents=");
        sb.append(bufferingEvents);
        sb.append(", bufferingSeconds=");
        return oo_2.a(sb, bufferingSeconds, ')');
    }

    @Override
    public int hashCode() {
        // Example: 5 events and 10 seconds give 10 + 5*31 = 165, since Long.hashCode of a small
        // non-negative long is the value itself.
        return Long.hashCode(bufferingSeconds) + (bufferingEvents * 31);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BufferingConfig)) {
            return false;
        }
        BufferingConfig that = (BufferingConfig) other;
        if (bufferingEvents != that.bufferingEvents) {
            return false;
        }
        return bufferingSeconds == that.bufferingSeconds;
    }
}
