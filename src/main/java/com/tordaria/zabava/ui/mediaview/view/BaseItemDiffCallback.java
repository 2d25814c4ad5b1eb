/*
 * Tells a leanback adapter how to diff BaseItem rows: the same id means the same item, and equals
 * decides whether its content changed.
 */
package com.tordaria.zabava.ui.mediaview.view;

import androidx.leanback.widget.DiffCallback;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.mediaview.BaseItem;

public final class BaseItemDiffCallback extends DiffCallback {
    @Override
    public boolean areContentsTheSame(Object first, Object second) {
        // The casts throw ClassCastException if the adapter holds anything other than BaseItem.
        BaseItem oldItem = (BaseItem) first;
        BaseItem newItem = (BaseItem) second;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(Object first, Object second) {
        BaseItem oldItem = (BaseItem) first;
        BaseItem newItem = (BaseItem) second;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Identity rests on id alone, so an item with the same id but new fields is treated as
        // updated rather than replaced.
        return oldItem.getId() == newItem.getId();
    }
}
