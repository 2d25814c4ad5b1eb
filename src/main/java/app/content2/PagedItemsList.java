/*
 * A paged purchase-history adapter. The history delegate gets a LoadMoreTrigger and calls it with
 * positions. When a position falls in the last five items and no request is pending, the trigger
 * sets loadRequested and passes the count of history items to onLoadMore. addItems appends the
 * returned page and clears the flag, and clear empties the list and clears it too, so each page is
 * requested at most once until it arrives.
 */
package app.content2;

import kotlin.jvm.internal.Intrinsics;

import app.ui.adapters.DividerTitleDelegate;
import app.ui.item.UiItem;
import app.ui.item.UiItemAdapter;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import purchase.ui.PurchaseGroupTimeAdapter;
import purchase.ui.PurchaseHistoryAdapter;

import purchases.ui.PurchaseHistoryUiItem;

import app.util4.ResourceResolver;

import kotlin.Unit;

public final class PagedItemsList extends UiItemAdapter {
    /**
     * Set once a page is requested and cleared when the next page arrives (addItems). No further
     * request fires in between.
     */
    public boolean loadRequested;
    /**
     * Receives the number of PurchaseHistoryUiItem entries already held, so other item kinds in
     * the list do not shift the paging offset.
     */
    public final Function1<Integer, Unit> onLoadMore;

    public PagedItemsList(ResourceResolver resourceResolver, Function1<? super Integer, Unit> onLoadMore, Function1<? super UiItem, Unit> onItemClick, Function1<? super Integer, Unit> onItemPositionSelected) {
        // The unchecked cast only narrows the wildcard type; generics are erased at runtime, so
        // the function object is used as passed.
        this.onLoadMore = (Function1<Integer, Unit>) onLoadMore;
        this.delegatesManager.addDelegate(new DividerTitleDelegate(1));
        this.delegatesManager.addDelegate(new PurchaseHistoryAdapter(resourceResolver, onItemClick, onItemPositionSelected, new LoadMoreTrigger()));
        this.delegatesManager.addDelegate(new PurchaseGroupTimeAdapter());
    }

    /** Appends a page of items after those shown; the next page may be requested again. */
    public final void addItems(List<? extends UiItem> page) {
        // Copies into a fresh list before appending, so the list the adapter held is not changed
        // in place. start is the old size: with 20 items and a page of 10,
        // notifyItemRangeInserted(20, 10) covers positions 20 to 29.
        List<UiItem> all = new java.util.ArrayList<>((List<UiItem>) this.items);
        int start = all.size();
        all.addAll(page);
        this.items = all;
        this.loadRequested = false;
        notifyItemRangeInserted(start, page.size());
    }

    /** Removes every item. */
    public final void clear() {
        // The size is read before the list is replaced so the removal notification covers every
        // old position.
        int count = ((List) this.items).size();
        this.items = new java.util.ArrayList<UiItem>();
        this.loadRequested = false;
        notifyItemRangeRemoved(0, count);
    }

    /**
     * Counts only PurchaseHistoryUiItem entries and returns 0 for an empty list; the count throws
     * ArithmeticException if it would wrap past Integer.MAX_VALUE.
     */
    public final int countContentItems() {
        if (((List) this.items).isEmpty()) {
            return 0;
        }
        Object items = this.items;
        Intrinsics.checkNotNullExpressionValue(items, "items");
        Iterable iterable = (Iterable) items;
        int i = 0;
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // The counter moves only for matching items, and a negative result after
                // incrementing means int overflow.
                if (next instanceof PurchaseHistoryUiItem && (i = i + 1) < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }
        return i;
    }

    // Requests the next page once the selected position nears the end of the list
    public class LoadMoreTrigger extends Lambda implements Function1 {
        public LoadMoreTrigger() {
            // Arity 1: invoke takes the selected position as a Number.
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            int intValue = ((Number) obj).intValue();
            PagedItemsList pagedItemsList = PagedItemsList.this;
            // Fires when position > size - 6, i.e. within the last five: with 30 items, positions
            // 25 to 29 trigger it and 24 does not.
            if (!pagedItemsList.loadRequested && intValue > ((List) pagedItemsList.items).size() - 6) {
                PagedItemsList pagedItemsList2 = PagedItemsList.this;
                pagedItemsList2.loadRequested = true;
                pagedItemsList2.onLoadMore.invoke(Integer.valueOf(pagedItemsList2.countContentItems()));
            }
            return Unit.INSTANCE;
        }
    }
}
