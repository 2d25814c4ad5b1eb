/*
 * A two-argument callback, given an item and its position, that makes a Leanback ListRow's adapter
 * redraw that one position when the item's id equals the id captured at construction. MediaItem,
 * Channel, Epg and Episode items are compared by getId, and any other type never matches. It
 * returns Unit, so callers use it only for its side effect.
 */
package com.tordaria.zabava.ui.myscreen.view;

import kotlin.jvm.internal.Intrinsics;

import androidx.leanback.widget.ListRow;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.Episode;
import ru.rt.video.app.networkdata.data.MediaItem;

import kotlin.Unit;

public final class ItemIdMatcher extends Lambda<Object> implements Function2<Object, Object, Object> {
    public final int $id;

    public final Object $row;

    public ItemIdMatcher(int i, Object obj) {
        super(2);
        this.$id = i;
        this.$row = obj;
    }

    @Override
    public Object invoke(Object obj, Object num) {
        boolean matches;
        // The position arrives boxed, and an argument that is not a Number throws
        // ClassCastException.
        int intValue = ((Number) num).intValue();
        Intrinsics.checkNotNullParameter(obj, "item");
        if (obj instanceof MediaItem) {
            matches = ((MediaItem) obj).getId() == this.$id;
        } else if (obj instanceof Channel) {
            matches = ((Channel) obj).getId() == this.$id;
        } else if (obj instanceof Epg) {
            matches = ((Epg) obj).getId() == this.$id;
        } else if (obj instanceof Episode) {
            matches = ((Episode) obj).getId() == this.$id;
        } else {
            matches = false;
        }
        // The row must be a ListRow whose adapter is an ArrayObjectAdapter, or the casts throw;
        // for position 3, only index 3 is refreshed.
        if (matches) {
            // Notify the row's adapter that the matching item at this position changed
            ((androidx.leanback.widget.ArrayObjectAdapter) ((ListRow) this.$row).getAdapter()).notifyArrayItemRangeChanged(intValue, 1);
        }
        return Unit.INSTANCE;
    }
}
