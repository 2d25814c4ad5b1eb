package app.adapter;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

/**
 * Holds the delegates of an adapter under their view types; a delegate added without a view type
 * gets the lowest free one. The fallback delegate takes the items no delegate claims.
 */
public class AdapterDelegatesManager<T> {
    public SparseArrayCompat<AdapterDelegate<T>> delegates = new SparseArrayCompat<>();
    public AdapterDelegate<T> fallbackDelegate;

    public AdapterDelegatesManager<T> addDelegate(AdapterDelegate<T> delegate) {
        int viewType = delegates.size();
        while (delegates.get(viewType) != null) {
            viewType++;
        }
        return addDelegate(viewType, delegate);
    }

    public AdapterDelegatesManager<T> addDelegate(int viewType, AdapterDelegate<T> delegate) {
        Objects.requireNonNull(delegate, "AdapterDelegate is null!");
        if (delegates.get(viewType) != null) {
            throw new IllegalArgumentException("An AdapterDelegate is already registered for the viewType = "
                    + viewType + ". Already registered AdapterDelegate is " + delegates.get(viewType));
        }
        delegates.put(viewType, delegate);
        return this;
    }

    public AdapterDelegate<T> getDelegateForViewType(int viewType) {
        return delegates.get(viewType, fallbackDelegate);
    }

    /**
     * Binds through the delegate of the holder's view type; payloads may be null.
     */
    public void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder, List payloads) {
        AdapterDelegate<T> delegate = getDelegateForViewType(holder.getItemViewType());
        if (delegate == null) {
            throw new NullPointerException("No delegate found for item at position = " + position
                    + " for viewType = " + holder.getItemViewType());
        }
        delegate.onBindViewHolder(items, position, holder, payloads);
    }
}
