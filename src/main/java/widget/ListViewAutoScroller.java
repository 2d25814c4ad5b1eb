package widget;

import android.widget.ListView;

/**
 * Auto-scrolling for a ListView: when a touch is dragged into an edge zone of the list, the list
 * scrolls towards that edge (AutoScroller drives it, reading and scrolling listView).
 */
public class ListViewAutoScroller extends AutoScroller {
    public final ListView listView;

    public ListViewAutoScroller(ListView listView) {
        super(listView);
        this.listView = listView;
    }
}
