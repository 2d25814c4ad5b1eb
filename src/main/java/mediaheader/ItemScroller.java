/*
 * Adapter for a list of UI items that registers eleven block delegates and can report the list's
 * media header row as changed. The constructor fills the inherited delegatesManager and starts the
 * shared items list empty. scrollToItem then searches that list for the first
 * MediaItemHeaderUiItem and signals a change at its position, passing the animated flag along with
 * it.
 */
package mediaheader;

import kotlin.jvm.internal.Intrinsics;

import app.details.DescriptionBlockDelegate;
import app.details.PromoStretchingBannerAdapter;
import app.episodes2.SerialBlockDelegate;
import app.mediainfo.InfoBlockDelegate;
import app.mediaitem.ui.MediaItemHeaderUiItem;
import app.persons.PersonsBlockDelegate;
import app.shelf.PromoBannerDelegate;
import app.shelf.ShelfDelegate;
import app.ui.additionalvideo.AdditionalVideoBlockDelegate;
import app.ui.delegate.ItemsRecyclerDelegate;
import app.ui.item.UiItem;
import app.ui.item.UiItemAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.genres.GenresDelegate;

public final class ItemScroller extends UiItemAdapter {
	/**
	 * Delegates are added in parameter order. Because items starts as a new empty list,
	 * scrollToItem finds no header and does nothing until the list is filled.
	 */
	public ItemScroller(MediaHeaderDelegate mediaHeaderDelegate, DescriptionBlockDelegate descriptionBlockDelegate, GenresDelegate blockDelegate, PersonsBlockDelegate personsBlockDelegate, AdditionalVideoBlockDelegate additionalVideoBlockDelegate, InfoBlockDelegate infoBlockDelegate, ShelfDelegate shelfDelegate, SerialBlockDelegate serialBlockDelegate, PromoStretchingBannerAdapter promoStretchingBannerAdapter, PromoBannerDelegate promoBannerDelegate, ItemsRecyclerDelegate itemsRecyclerDelegate) {
		this.items = new ArrayList<>();
		delegatesManager.addDelegate(mediaHeaderDelegate);
		delegatesManager.addDelegate(descriptionBlockDelegate);
		delegatesManager.addDelegate(blockDelegate);
		delegatesManager.addDelegate(personsBlockDelegate);
		delegatesManager.addDelegate(additionalVideoBlockDelegate);
		delegatesManager.addDelegate(infoBlockDelegate);
		delegatesManager.addDelegate(shelfDelegate);
		delegatesManager.addDelegate(serialBlockDelegate);
		delegatesManager.addDelegate(promoStretchingBannerAdapter);
		delegatesManager.addDelegate(promoBannerDelegate);
		delegatesManager.addDelegate(itemsRecyclerDelegate);
	}

	public final void scrollToItem(boolean animated) {
		List<UiItem> mItems = this.items;
		Intrinsics.checkNotNullExpressionValue(mItems, "items");
		// индекс заголовка медиа элемента, -1 если его нет
		Iterator<UiItem> iterator = mItems.iterator();
		// A linear search for the first header. For items [shelf, header, info] the loop stops
		// with index 1. If nothing matches, the iterator runs out and index becomes -1.
		int index = 0;
		while (true) {
			if (!iterator.hasNext()) {
				index = -1;
				break;
			}
			if (iterator.next() instanceof MediaItemHeaderUiItem) {
				break;
			}
			index++;
		}
		// With no header the method returns without notifying, so no out-of-range position is ever
		// reported.
		if (index >= 0) {
			notifyItemChanged(index, animated);
		}
	}
}
