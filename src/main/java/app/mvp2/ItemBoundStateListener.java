package app.mvp2;

/** Told when a row's view is attached to a rows fragment's grid (bound = true) or detached (false). */
public interface ItemBoundStateListener {
    void onItemBoundStateChanged(Object item, boolean bound);
}
