/*
 * Turns a number of seconds into a localized remaining-minutes text, with a separate string for
 * zero minutes.
 */
package reminder;

import ru.rt.video.app.tw.R;

import reminders.ResourceLookup;

import app.util4.ResourceResolver;

public final class ReminderTextFormatter implements ResourceLookup {
    public final ResourceResolver resources;

    public ReminderTextFormatter(ResourceResolver resourceResolver) {
        this.resources = resourceResolver;
    }

    @Override
    public final String getStringById(int startTimeSeconds) {
        double secondsPerMinute = (double) 60;
        // Rounds up to whole minutes: 61 s gives 2 and 60 s gives 1. Only 0 s down to -59 s give
        // 0.
        double ceil = Math.ceil(((double) startTimeSeconds) / secondsPerMinute);
        int minutes = (int) ceil;
        if (minutes == 0) {
            return this.resources.getString(R.string.notification_remaining_time_min_zero);
        }
        // The minute count selects the plural form and is also the format argument.
        return this.resources.getQuantityString(R.plurals.notification_remaining_time, minutes, Integer.valueOf(minutes));
    }
}
