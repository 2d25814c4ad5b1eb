/*
 * Holds the current FragmentActivity in a public mutable field. setActivity stores it or clears it
 * with null, and getActivity returns it or fails while none is set.
 */
package app.di.providers;

import androidx.fragment.app.FragmentActivity;

public final class ActivityHolder {
    public FragmentActivity activity;

    public final void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public final FragmentActivity getActivity() {
        FragmentActivity activity = this.activity;
        if (activity == null) {
            // The thrown object is a plain checked Exception, not a RuntimeException, so a catch
            // of RuntimeException around getActivity does not catch it.
            throw ActivityHolder.<RuntimeException>sneakyThrow(new Exception("Activity not attached"));
        }
        return activity;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
