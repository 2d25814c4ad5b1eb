/*
 * Declares one lookup that returns a string for a resource id.
 */
package reminders;

public interface ResourceLookup {
    String getStringById(int resId);
}
