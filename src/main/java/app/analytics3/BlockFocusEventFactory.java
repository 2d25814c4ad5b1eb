/*
 * Builds a SendBlockFocusEventRequest for one item inside a block. The item becomes at most one
 * BlockContent. The optional header supplies the title, the lower-cased type and the A/B test.
 * These are packed with a one-based position.
 */
package app.analytics3;

import app.media.rows.MediaBlockHeaderItem;

import java.util.List;
import java.util.Locale;

import ru.rt.video.app.analytic.api.data.SendBlockFocusEventRequest;
import ru.rt.video.app.analytic.api.data.SendBlockFocusEventRequest.BlockContent;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.KaraokeItem;
import ru.rt.video.app.networkdata.data.MediaItem;
import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.networkdata.data.mediaview.AbTest;
import ru.rt.video.app.networkdata.data.mediaview.Banner;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;

import kotlin.collections.EmptyList;

public final class BlockFocusEventFactory {

	public static final SendBlockFocusEventRequest createBlockFocusEvent(Object item, MediaBlockHeaderItem header, int position) {
		BlockContent blockContent;

		// Each recognised type puts its id in a different BlockContent argument: Banner the fifth,
		// Channel the second, MediaItem and Epg the first, Service and KaraokeItem the third; the
		// rest stay null.
		if (item instanceof Banner) {
			blockContent = new BlockContent(null, null,null, null, Integer.valueOf(((Banner) item).getId()), null);
		} else if (item instanceof Channel) {
			blockContent = new BlockContent(null, Integer.valueOf(((Channel) item).getId()), null, null, null, null);
		} else if (item instanceof MediaItem) {
			blockContent = new BlockContent(Integer.valueOf(((MediaItem) item).getId()), null, null, null, null, null);
		} else if (item instanceof Epg) {
			blockContent = new BlockContent(Integer.valueOf(((Epg) item).getId()), null, null, null, null, null);
		} else if (item instanceof Service) {
			blockContent = new BlockContent(null, null, Integer.valueOf(((Service) item).getId()), null, null, null);
		}else if (item instanceof KaraokeItem) {
			blockContent = new BlockContent(null, null, ((KaraokeItem) item).getId(), null, null, null);
		} else {
			// Any other item, including null, adds no content entry, so the request carries an
			// empty list.
			blockContent = null;
		}
		String title = header == null ? null : header.getName();
		if (title == null) {
			title = "";
		}
		// String.valueOf turns a missing header or type into the text "null", so the lower-cased
		// type is never null.
		String type = String.valueOf(header == null ? null : header.type);
		Locale locale = Locale.getDefault();
		Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
		String s = type.toLowerCase(locale);
		Intrinsics.checkNotNullExpressionValue(s, "(this as java.lang.String).toLowerCase(locale)");
		List<BlockContent> listOf = blockContent == null ? EmptyList.INSTANCE : Collections.singletonList(blockContent);
		AbTest abTest = header == null ? null : header.abTest;
		// The position becomes one-based here, so position 0 is reported as 1.
		return new SendBlockFocusEventRequest(title, s, position + 1, listOf, 100, abTest);
	}
}
