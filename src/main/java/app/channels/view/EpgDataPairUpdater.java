/*
 * Forwards a focused channel row to the presenter while the fragment's dpadKeyPressed flag is set.
 * The row is split into its channel and EPG data, which are passed to onChannelSelected with
 * false.
 */
package app.channels.view;

import kotlin.jvm.internal.Intrinsics;
import com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.ChannelEpgDataPair;
import ru.rt.video.app.networkdata.data.EpgData;
import kotlin.Unit;

public final class EpgDataPairUpdater extends Lambda implements Function1 {
    public final EpgFragment fragment;

    public EpgDataPairUpdater(EpgFragment epgFragment) {
        super(1);
        this.fragment = epgFragment;
    }

    public Object invoke(Object obj) {
        ChannelEpgDataPair channelEpgDataPair = (ChannelEpgDataPair) obj;
        Intrinsics.checkNotNullParameter(channelEpgDataPair, "channelEpgDataPair");
        // When the flag is clear, for example during focus changes that did not come from a D-pad
        // key press, the row change is ignored.
        if (this.fragment.dpadKeyPressed) {
            Channel component1 = channelEpgDataPair.component1();
            EpgData component2 = channelEpgDataPair.component2();
            this.fragment.getPresenter().onChannelSelected(component1, component2, false);
        }
        return Unit.INSTANCE;
    }
}
