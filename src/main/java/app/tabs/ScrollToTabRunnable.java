package app.tabs;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Posted after a tab list was asked to scroll to a position: once the scroll has laid the tab
 * out, the tab's view takes focus. Nothing happens when the position has no view by then.
 */
public final class ScrollToTabRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final int position;

    public ScrollToTabRunnable(RecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public void run() {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.itemView.requestFocus();
        }
    }
}
