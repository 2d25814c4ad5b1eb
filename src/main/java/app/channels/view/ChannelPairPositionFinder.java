/*
 * Handles a click on a channel row. It finds the row's zero-based position among the
 * ChannelEpgDataPair items of the fragment's channels adapter, then reports the channel and that
 * position to the presenter's onChannelClicked.
 */
package app.channels.view;

import kotlin.jvm.internal.Intrinsics;
import androidx.leanback.widget.ArrayObjectAdapter;
import com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntProgressionIterator;
import ru.rt.video.app.networkdata.data.ChannelEpgDataPair;
import kotlin.Unit;
import kotlin.collections.IntIterator;

public final class ChannelPairPositionFinder extends Lambda implements Function1 {
    public final EpgFragment fragment;

    public ChannelPairPositionFinder(EpgFragment epgFragment) {
        super(1);
        this.fragment = epgFragment;
    }

    public Object invoke(Object obj) {
        Integer num;
        ChannelEpgDataPair channelEpgDataPair = (ChannelEpgDataPair) obj;
        Intrinsics.checkNotNullParameter(channelEpgDataPair, "item");
        // The adapter is a lateinit-style property of the fragment; if it has not been set, the
        // branch at the end throws instead of clicking.
        ArrayObjectAdapter objectAdapter = this.fragment.channelsAdapter;
        if (objectAdapter != null) {
            // Snapshots every adapter item, from 0 up to but excluding size(), into a list before
            // searching. An empty adapter gives an empty list and a null position.
            kotlin.ranges.IntRange range = kotlin.ranges.RangesKt.until(0, objectAdapter.size());
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(range, 10));
            Iterator it = range.iterator();
            while (((IntProgressionIterator) it).hasNext()) {
                arrayList.add(objectAdapter.get(((IntIterator) it).nextInt()));
            }
            Iterator it2 = arrayList.iterator();
            // position is counted among channel rows only
            int i2 = -1;
            // Rows that are not pairs don't advance the counter, so rows [header, pairA, pairB]
            // give pairB position 1. If no row matches under Intrinsics.areEqual, num stays null and is
            // still passed on.
            while (true) {
                if (!it2.hasNext()) {
                    num = null;
                    break;
                }
                Object next = it2.next();
                if (next instanceof ChannelEpgDataPair) {
                    i2++;
                    if (Intrinsics.areEqual((ChannelEpgDataPair) next, channelEpgDataPair)) {
                        num = Integer.valueOf(i2);
                        break;
                    }
                }
            }
            // The click is forwarded even when the position is null, so the presenter must accept
            // a missing index.
            this.fragment.getPresenter().onChannelClicked(channelEpgDataPair.getChannel(), num);
            return Unit.INSTANCE;
        }
        // Throws Kotlin's UninitializedPropertyAccessException naming channelsAdapter. The throw
        // null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("channelsAdapter");
        throw null;
    }
}
