/*
 * Gives the two-column region grid its spans, answering from the list it was built with. With 4
 * items, positions 0 and 3 return 2 and positions 1 and 2 return 1.
 */
package com.tordaria.zabava.ui.chooseregion.view;

import androidx.recyclerview.widget.GridLayoutManager;

import app.regions.RegionListItem;

import java.util.List;

public final class RegionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final List<RegionListItem> items;

    public RegionSpanSizeLookup(List<? extends RegionListItem> list) {
        this.items = (List<RegionListItem>) list;
    }

    // The first and last items span both columns
    @Override
    public int getSpanSize(int position) {
        return position == 0 || position == this.items.size() - 1 ? 2 : 1;
    }
}
