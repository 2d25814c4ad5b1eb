package androidx.leanback.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Object adapter over a plain list c; whoever adds to c directly reports it with
 * notifyInserted, and h replaces the whole list.
 */
public class ListObjectAdapter extends ObjectAdapter {
    public final ArrayList<Object> c = new ArrayList<>();

    public ListObjectAdapter(PresenterSelector presenterSelector) {
        super(presenterSelector);
    }

    @Override
    public int size() {
        return c.size();
    }

    @Override
    public Object get(int position) {
        return c.get(position);
    }

    /** Reports count items added at position to c. */
    public void notifyInserted(int position, int count) {
        notifyItemRangeInserted(position, count);
    }

    /** Replaces the items; items the callback finds the same keep their place when nothing moved. */
    public void h(List<?> items, DiffCallback callback) {
        boolean same = callback != null && items.size() == c.size();
        for (int index = 0; same && index < items.size(); index++) {
            same = callback.areItemsTheSame(c.get(index), items.get(index));
        }
        c.clear();
        c.addAll(items);
        if (same) {
            notifyItemRangeChanged(0, c.size());
        } else {
            notifyChanged();
        }
    }
}
