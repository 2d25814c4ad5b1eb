/*
 * Casts both arguments to Epg and compares their start times with compareValues, which puts a null
 * start time before any non-null one.
 */
package tv.app.client.ui.developer.reminders;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import ru.rt.video.app.networkdata.data.Epg;

/**
 * Orders programs by start time, earliest first.
 */
public final class StartTimeComparator<T> implements Comparator<T> {
    @Override
    public int compare(T a, T b) {
        return ComparisonsKt.compareValues(((Epg) a).getStartTime(), ((Epg) b).getStartTime());
    }
}
