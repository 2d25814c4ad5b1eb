/*
 * Runnable carrying a channel, its EPG data and an update flag, and handing all three to the
 * fragment's updateEpgDetails when run.
 */
package app.channels.view;

import com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.EpgData;

import kotlin.jvm.internal.Intrinsics;

public final class ShowEpgRunnable implements Runnable {
    public final EpgFragment fragment;
    public final Channel channel;
    public final EpgData epgData;
    public final boolean updateNeeded;

    @Override // java.lang.Runnable
    public final void run() {
        EpgFragment epgFragment = this.fragment;
        boolean z = this.updateNeeded;
        int i = EpgFragment.CHANNELS_LIST_VERTICAL_PADDING;
        Intrinsics.checkNotNullParameter(epgFragment, "this$0");
        // Only the fragment and channel are null-checked; epgData is passed through as stored,
        // null included.
        Intrinsics.checkNotNullParameter(channel, "$channel");
        epgFragment.updateEpgDetails(channel, epgData, z);
    }

    public ShowEpgRunnable(EpgFragment epgFragment, Channel channel, EpgData epgData, boolean z) {
        this.fragment = epgFragment;
        this.channel = channel;
        this.epgData = epgData;
        this.updateNeeded = z;
    }
}
