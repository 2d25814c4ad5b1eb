/*
 * Declares accessors for a service configuration lookup and a reminders service provider.
 */
package app.di11;

import reminders.RemindersApi;
import reminders.ResourceLookup;

public interface SessionComponents {
    ResourceLookup getServiceConfig();

    RemindersApi getServiceProvider();
}
