/*
 * Callback with a single method that receives a RecyclerView view holder.
 */
package androidx.leanback.widget;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderCallback {
    void a(RecyclerView.ViewHolder viewHolder);
}
