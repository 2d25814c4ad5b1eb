package app.selection;

/**
 * onSelected passes the chosen string, while onDismiss carries no value.
 */
public interface SelectionListener {
    void onDismiss();

    void onSelected(String str);
}
