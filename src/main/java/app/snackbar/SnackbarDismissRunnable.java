package app.snackbar;

/**
 * Reports the owner's bar as hidden with event 3, the same callback the hide animation calls on end.
 */
public class SnackbarDismissRunnable implements Runnable {

    public final com.google.android.material.snackbar.e_2 owner;

    public SnackbarDismissRunnable(com.google.android.material.snackbar.e_2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The event is always 3, whatever caused the dismissal.
        owner.a.d(3);
    }
}
