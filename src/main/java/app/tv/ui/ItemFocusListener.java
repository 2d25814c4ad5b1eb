package app.tv.ui;

/** Told the adapter position of the item that takes focus in a FocusAwareRecyclerView. */
public interface ItemFocusListener {
    void onItemClick(int position);
}
