/*
 * Tells DiffUtil how two lists of strings differ, treating equal strings at the given positions as
 * both the same item and the same content.
 */
package ui.items;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public final class ListDiffCallback extends DiffUtil.Callback {
    public final List<String> oldData;
    public final List<String> newData;

    public ListDiffCallback(List<String> oldData, List<String> newData) {
        Intrinsics.checkNotNullParameter(oldData, "oldData");
        this.oldData = oldData;
        this.newData = newData;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Intrinsics.areEqual is a null-safe equals, so two null entries match, and because
        // identity and content use the same test, DiffUtil never reports a kept item as changed,
        // only moves, inserts and removals.
        if (Intrinsics.areEqual(this.oldData.get(oldItemPosition), this.newData.get(newItemPosition))) {
            return true;
        }
        return false;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        if (Intrinsics.areEqual(this.oldData.get(oldItemPosition), this.newData.get(newItemPosition))) {
            return true;
        }
        return false;
    }

    @Override
    public int getNewListSize() {
        return this.newData.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldData.size();
    }
}
