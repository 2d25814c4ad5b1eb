package app.selection;

/**
 * onSelected passes the chosen string, while onDismiss carries no value.
 */
public interface SelectionListener {
    void onDismiss();

    void onSelected(String str);

    /** Starts over: the push token sender drops its token and asks for a new one (onDismiss). */
    default void refresh() {
        onDismiss();
    }
}
