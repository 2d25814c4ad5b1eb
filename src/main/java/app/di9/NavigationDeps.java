/*
 * Bundles four dependencies in public final fields for other code to read. It has no methods and
 * makes no null checks.
 */
package app.di9;

import app.di8.AppComponent;
import app.core.ServiceModule;
import app.di4.SubcomponentApi;
import app.payment.BankCardInfoSource;
import app.reminders.ReminderComponent;

public final class NavigationDeps {
    public final BankCardInfoSource reminderScheduler;
    public final ServiceModule serviceModule;
    public final AppComponent contextProvider;
    public final SubcomponentApi serviceComponent;

    /**
     * The BankCardInfoSource argument is stored in the field named reminderScheduler. Argument
     * order differs from field order.
     */
    public NavigationDeps(final SubcomponentApi serviceComponent,
              final AppComponent contextProvider,
              final ServiceModule serviceModule,
              ReminderComponent reminderComponent,
                          BankCardInfoSource reminderScheduler) {
        this.serviceModule = serviceModule;
        this.serviceComponent = serviceComponent;
        this.contextProvider = contextProvider;
        this.reminderScheduler = reminderScheduler;
    }
}
