/*
 * Describes one item type for a delegate-driven RecyclerView adapter. A subclass says which
 * positions it serves, creates their holders and binds data, and the two recycle hooks do nothing
 * unless overridden.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AdapterDelegate<T> {

    public abstract boolean isForViewType(T items, int position);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder,
                                          List<Object> payloads);

    public void onViewRecycled(final RecyclerView.ViewHolder holder) {
    }

    public void onFailedToRecycle(final RecyclerView.ViewHolder holder) {
    }

}
