/*
 * Runs the selection of one program once the click checks allow it. It computes the program's
 * zero-based position among the EpgData items of the fragment's epgs adapter. It then asks the
 * presenter either to treat the click as a channel click, for fake programs, or to send click
 * analytics and navigate to the program's media. Nothing happens when the presenter has no current
 * channel.
 */
package app.channels.view;

import kotlin.jvm.internal.Intrinsics;
import androidx.leanback.widget.ArrayObjectAdapter;
import app.analytic.data.ScreenAnalyticData;
import app.epg5.EpgNavigateToMedia;
import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter;
import com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntProgressionIterator;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgData;
import kotlin.Unit;
import kotlin.collections.IntIterator;

public final class EpgSelector extends Lambda implements Function0 {
    public final EpgData $epgData;
    public final EpgFragment this$0;

    public EpgSelector(EpgFragment epgFragment, EpgData epgData) {
        super(0);
        this.this$0 = epgFragment;
        this.$epgData = epgData;
    }

    public Object invoke() {
        EpgFragment epgFragment = this.this$0;
        // The adapter must be set; otherwise the uninitialized-property exception is thrown before
        // the presenter is touched.
        ArrayObjectAdapter objectAdapter = epgFragment.epgsAdapter;
        if (objectAdapter != null) {
            EpgData epgData = this.$epgData;
            kotlin.ranges.IntRange range = kotlin.ranges.RangesKt.until(0, objectAdapter.size());
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(range, 10));
            Iterator it = range.iterator();
            while (((IntProgressionIterator) it).hasNext()) {
                arrayList.add(objectAdapter.get(((IntIterator) it).nextInt()));
            }
            Iterator it2 = arrayList.iterator();
            // position is counted among epg rows only
            int i2 = -1;
            Integer num;
            while (true) {
                if (!it2.hasNext()) {
                    num = null;
                    break;
                }
                Object next = it2.next();
                if (next instanceof EpgData) {
                    i2++;
                    if (Intrinsics.areEqual((EpgData) next, epgData)) {
                        num = Integer.valueOf(i2);
                        break;
                    }
                }
            }
            // The position found above is used only in the analytics call. A program missing from
            // the adapter still navigates, with a null position.
            EpgPresenter presenter = epgFragment.getPresenter();
            EpgData epgData2 = this.$epgData;
            Intrinsics.checkNotNullParameter(epgData2, "epgData");
            Epg epg = epgData2.getEpg();
            Channel channel = presenter.currentChannel;
            // The position scan has already run at this point, but with no current channel neither
            // the click nor the navigation happens.
            if (channel != null) {
                // A fake program opens the channel itself, and its list position is dropped in
                // favour of null.
                if (epg.isFake()) {
                    presenter.onChannelClicked(channel, null);
                } else {
                    // Analytics are skipped when no screen data is set, but the media navigation
                    // below still runs.
                    ScreenAnalyticData.ScreenData screenData = presenter.screenData;
                    if (screenData != null) {
                        presenter.getViewState().sendElementClickedAnalytic(screenData, epg, num);
                    }
                    ((ChannelListView) presenter.getViewState()).applyUpdate(new EpgNavigateToMedia(epg));
                }
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("epgsAdapter");
        throw null;
    }
}
