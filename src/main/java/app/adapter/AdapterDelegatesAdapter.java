/*
 * RecyclerView adapter that hands every per-item decision to delegates held in an
 * AdapterDelegatesManager. getItemViewType asks the registered delegates in turn whether they
 * serve a position and returns the matching key. RecyclerView later passes that key back to
 * onCreateViewHolder, which picks the same delegate, and binding goes through the manager. The
 * public items field is shared state that must be assigned before view types are requested. The
 * lifecycle callbacks look up the holder's delegate by view type and throw NullPointerException
 * when none is found.
 */
package app.adapter;

import android.view.ViewGroup;


import androidx.recyclerview.widget.RecyclerView;



import java.util.List;
import java.util.Objects;

public abstract class AdapterDelegatesAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the data source passed to every delegate. It starts null, and getItemViewType fails
     * until it is assigned.
     */
    public T items;
    /**
     * The constructor rejects null. Its delegates are keyed by the view type that getItemViewType
     * returns.
     */
    public AdapterDelegatesManager<T> delegatesManager;

    public AdapterDelegatesAdapter(final AdapterDelegatesManager<T> delegatesManager) {
        Objects.requireNonNull(delegatesManager, "AdapterDelegatesManager is null");
        this.delegatesManager = delegatesManager;
    }

    @Override
    public int getItemViewType(final int position) {
        AdapterDelegatesManager<T> manager = this.delegatesManager;
        T items = this.items;
        // This check runs before a holder is created or bound for the position.
        Objects.requireNonNull(items, "Items datasource is null!");
        int count = manager.delegates.size();
        // Delegates are asked in index order and the first one that claims the position wins. If
        // two delegates accept the same item, the one at the lower index decides its view type.
        for (int index = 0; index < count; index++) {
            if (manager.delegates.valueAt(index).isForViewType(items, position)) {
                return manager.delegates.keyAt(index);
            }
        }
        // If no delegate claims the position, the fallback type is returned when a fallback
        // exists. Otherwise the lookup throws rather than returning an unknown type.
        if (manager.fallbackDelegate == null) {
            throw new NullPointerException("No AdapterDelegate added that matches position="
                    + position + " in data source");
        }
        // view type reserved for the fallback delegate
        return 2147483646;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // This overload passes null payloads, so delegates must accept null as well as a list.
        delegatesManager.onBindViewHolder(items, position, holder, null);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position, final List list) {
        delegatesManager.onBindViewHolder(items, position, holder, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        AdapterDelegatesManager<T> manager = this.delegatesManager;
        // The fallback delegate is the default for keys that have no entry, so the reserved
        // fallback type still resolves. An unknown type with no fallback gives null, which throws
        // below.
        AdapterDelegate<T> delegate = manager.delegates.get(viewType, manager.fallbackDelegate);
        if (delegate == null) {
            throw new NullPointerException("No AdapterDelegate added for ViewType " + viewType);
        }
        RecyclerView.ViewHolder holder = delegate.onCreateViewHolder(parent);
        // A null holder is rejected here, and the message names the delegate and the view type.
        if (holder == null) {
            throw new NullPointerException("ViewHolder returned from AdapterDelegate " + delegate + " for ViewType ="
                    + viewType + " is null!");
        }
        return holder;
    }

    /**
     * Always returns false once a delegate exists for holder.getItemViewType(); the delegate itself is not
     * consulted.
     */
    @Override
    public boolean onFailedToRecycleView(final RecyclerView.ViewHolder holder) {
        if (delegatesManager.getDelegateForViewType(holder.getItemViewType()) == null) {
            throw new NullPointerException("No delegate found for " + holder + " for item at position = " + holder.getAdapterPosition()
                    + " for viewType = " + holder.getItemViewType());
        }
        return false;
    }

    /**
     * Only checks that a delegate exists for the holder's view type, throwing otherwise.
     */
    @Override
    public void onViewAttachedToWindow(final RecyclerView.ViewHolder holder) {
        if (delegatesManager.getDelegateForViewType(holder.getItemViewType()) == null) {
            throw new NullPointerException("No delegate found for " + holder + " for item at position = " + holder.getAdapterPosition()
                    + " for viewType = " + holder.getItemViewType());
        }
    }

    /**
     * Throws before forwarding if no delegate matches the holder's view type.
     */
    @Override
    public void onViewRecycled(final RecyclerView.ViewHolder holder) {
        AdapterDelegate<T> delegate = delegatesManager.getDelegateForViewType(holder.getItemViewType());
        if (delegate == null) {
            throw new NullPointerException("No delegate found for " + holder + " for item at position = " + holder.getAdapterPosition()
                    + " for viewType = " + holder.getItemViewType());
        }
        delegate.onViewRecycled(holder);
    }

    @Override
    public void onViewDetachedFromWindow(final RecyclerView.ViewHolder holder) {
        // The delegate is found by the view type stored on the holder, and the method throws if
        // none is registered for it.
        AdapterDelegate<T> delegate = delegatesManager.getDelegateForViewType(holder.getItemViewType());
        if (delegate == null) {
            throw new NullPointerException("No delegate found for " + holder + " for item at position = " + holder.getAdapterPosition()
                    + " for viewType = " + holder.getItemViewType());
        }
        delegate.onFailedToRecycle(holder);
    }
}
