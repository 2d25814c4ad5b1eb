package app.channels.view;

import a8.Intrinsics;
import androidx.leanback.widget.e_2;
import com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment;
import java.util.ArrayList;
import java.util.Iterator;
import jm.Function1;
import km.Lambda;
import ranges.IntProgressionIterator;
import ru.rt.video.app.networkdata.data.ChannelEpgDataPair;
import yl.Unit;
import zl.IntIterator;

/**
 * Reports a clicked channel to the presenter together with its index among the adapter's rows.
 */
public final class ChannelPairPositionFinder extends Lambda implements Function1 {
    public final EpgFragment fragment;

    public ChannelPairPositionFinder(EpgFragment epgFragment) {
        super(1);
        this.fragment = epgFragment;
    }

    public Object invoke(Object obj) {
        Integer num;
        ChannelEpgDataPair channelEpgDataPair = (ChannelEpgDataPair) obj;
        Intrinsics.k(channelEpgDataPair, "item");
        e_2 objectAdapter = this.fragment.channelsAdapter;
        if (objectAdapter != null) {
            // Copies the adapter items over the range from D into a list, then searches that list.
            pm.c_2 range = dm.f_2.D(0, objectAdapter.g());
            ArrayList arrayList = new ArrayList(zl.g_2.z(range, 10));
            Iterator it = range.iterator();
            while (((IntProgressionIterator) it).hasNext()) {
                arrayList.add(objectAdapter.a(((IntIterator) it).a()));
            }
            Iterator it2 = arrayList.iterator();
            // position is counted among channel rows only
            int i2 = -1;
            // Rows that are not pairs don't advance the counter, so rows [header, pairA, pairB]
            // give pairB position 1. If no row matches under Intrinsics.b, num stays null and is
            // still passed on.
            while (true) {
                if (!it2.hasNext()) {
                    num = null;
                    break;
                }
                Object next = it2.next();
                if (next instanceof ChannelEpgDataPair) {
                    i2++;
                    if (Intrinsics.b((ChannelEpgDataPair) next, channelEpgDataPair)) {
                        num = Integer.valueOf(i2);
                        break;
                    }
                }
            }
            this.fragment.getPresenter().onChannelClicked(channelEpgDataPair.getChannel(), num);
            return Unit.a;
        }
        Intrinsics.u("channelsAdapter");
        throw null;
    }
}
