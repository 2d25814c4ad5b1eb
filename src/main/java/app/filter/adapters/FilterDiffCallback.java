/*
 * Tells DiffUtil how two lists differ, using one class for three kinds of list chosen by listType.
 * The lists are stored as given, and their elements are cast back to Episode or UiItem where the
 * kind needs it. Sizes are the plain list sizes for every kind. For filter items, a pair that
 * keeps its name but changes otherwise yields a CheckBoxCheckedState payload, which lets the check
 * box adapter update only the box.
 */
package app.filter.adapters;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.Episode;

import app.ui.item.UiItem;

import ui.filter.items.FilterItem;

import ui.items.ItemProvider;
import ui.items.UiItemsChange;

/**
 * Diff callback shared by several lists: listType 0 compares filter items,
 * 1 compares episodes, any other value compares ui items.
 */
public final class FilterDiffCallback extends DiffUtil.Callback {
    public final int listType;
    public final List<FilterItem> oldData;
    public final List<FilterItem> newData;

    /**
     * Raw parameter types let episode and ui item lists be stored in these FilterItem-typed
     * fields; the element kind must match listType for the casts below to succeed.
     */
    public FilterDiffCallback(List oldData, List newData, int listType) {
        this.listType = listType;
        this.oldData = oldData;
        this.newData = newData;
    }

    @Override
    public int getOldListSize() {
        switch (this.listType) {
            case 0: {
                return this.oldData.size();
            }
            case 1: {
                return this.oldData.size();
            }
            default: {
                return this.oldData.size();
            }
        }
    }

    @Override
    public int getNewListSize() {
        switch (this.listType) {
            case 0: {
                return this.newData.size();
            }
            case 1: {
                return this.newData.size();
            }
            default: {
                return this.newData.size();
            }
        }
    }

    /**
     * Filter items match by name, the others only when equals holds. DiffUtil asks about contents
     * only for pairs that match here.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        switch (this.listType) {
            case 0: {
                // Example: old "Drama" unchecked and new "Drama" checked match here, fail
                // areContentsTheSame, and get CheckBoxCheckedState(true) as payload.
                return Intrinsics.areEqual(this.oldData.get(oldItemPosition).getName(), this.newData.get(newItemPosition).getName());
            }
            case 1: {
                return Intrinsics.areEqual(this.oldData.get(oldItemPosition), this.newData.get(newItemPosition));
            }
            default: {
                return Intrinsics.areEqual(this.oldData.get(oldItemPosition), this.newData.get(newItemPosition));
            }
        }
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        switch (this.listType) {
            case 0: {
                return Intrinsics.areEqual(this.oldData.get(oldItemPosition), this.newData.get(newItemPosition));
            }
            case 1: {
                // Episodes match as items only when equal, and their contents then count as the
                // same when their ids are equal.
                return this.isSameEpisode((Episode) (Object) this.oldData.get(oldItemPosition), (Episode) (Object) this.newData.get(newItemPosition));
            }
            default: {
                UiItem oldItem = (UiItem) (Object) this.oldData.get(oldItemPosition);
                UiItem newItem = (UiItem) (Object) this.newData.get(newItemPosition);
                // Providers are compared by what they provide; any other pair, including one
                // provider and one non-provider, is compared by id.
                if (oldItem instanceof ItemProvider && newItem instanceof ItemProvider) {
                    return Intrinsics.areEqual(((ItemProvider) oldItem).provide(), ((ItemProvider) newItem).provide());
                }
                return oldItem.getId() == newItem.getId();
            }
        }
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        switch (this.listType) {
            case 0: {
                return new CheckBoxCheckedState(this.newData.get(newItemPosition).isChecked());
            }
            case 2: {
                return new UiItemsChange((UiItem) (Object) this.oldData.get(oldItemPosition), (UiItem) (Object) this.newData.get(newItemPosition));
            }
        }
        // Lists of kind 1 and of kinds other than 0 and 2 get no payload, so a changed row is
        // bound in full.
        return null;
    }

    public boolean isSameEpisode(Episode oldItem, Episode newItem) {
        return oldItem.getId() == newItem.getId();
    }
}
