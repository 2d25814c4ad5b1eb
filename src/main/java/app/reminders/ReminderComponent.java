package app.reminders;

/**
 * A component dependency: the reminders component the navigation component depends on. The registered component object implements it; the dependent
 * component only keeps it.
 */
public interface ReminderComponent {
}
