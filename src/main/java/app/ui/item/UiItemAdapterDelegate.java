package app.ui.item;

import app.adapter.AdapterDelegate;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import app.tv.ui.ActionListener;

import java.util.List;

public abstract class UiItemAdapterDelegate<I extends UiItem, VH extends RecyclerView.ViewHolder> extends AdapterDelegate {
    public abstract boolean matches(UiItem item, List<UiItem> items, int position);

    /**
     * Drops position before calling onBindItem; a subclass that needs it overrides this method
     * instead.
     */
    public void bindItem(I item, int position, VH viewHolder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        onBindItem(item, viewHolder, payloads);
    }

    public void onBindItem(I item, VH viewHolder, List<Object> payloads) {
    }

    @Override
    public boolean isForViewType(Object obj, int position) {
        List list = (List) obj;
        return matches((UiItem) list.get(position), list, position);
    }

    @Override
    public void onBindViewHolder(Object obj, int position, RecyclerView.ViewHolder viewHolder, List list) {
        List list2 = (List) obj;
        Intrinsics.checkNotNullParameter(list2, "items");
        Intrinsics.checkNotNullParameter(list, "payloads");
        bindItem((I) (UiItem) list2.get(position), position, (VH) viewHolder, list);
    }

    @Override
    public void onFailedToRecycle(RecyclerView.ViewHolder viewHolder) {
        // Holders that implement ActionListener get onAction when a holder cannot be recycled;
        // others are ignored.
        if (viewHolder instanceof ActionListener) {
            ((ActionListener) viewHolder).onAction();
        }
    }
}
