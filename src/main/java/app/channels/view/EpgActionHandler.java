/*
 * Dispatches an action chosen on a channel or program item to the presenter. Items that are not
 * enabled are ignored. Otherwise the item's itemId picks a navigation object built from its
 * channel, its EPG or the presenter, and that object is applied to the presenter's view state. One
 * id instead starts a time-shift service fetch.
 */
package app.channels.view;

import kotlin.jvm.internal.Intrinsics;
import app.epg5.ChannelEpgNavigation;
import app.epg5.ChannelNavigation;
import app.epg5.ChannelNavigationAction;
import app.epg5.ChannelOpenNavigation;
import app.epg5.EpgLikeAuthNavigation;
import app.epg5.EpgMediaNavigation;
import app.epg5.EpgNavigation;
import app.epg5.EpgReminderNavigation;
import app.epg5.ServiceClickHandler;
import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter;
import com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment;
import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import kotlin.Unit;

public final class EpgActionHandler extends Lambda implements Function1 {
    public final EpgFragment fragment;

    public EpgActionHandler(EpgFragment epgFragment) {
        super(1);
        this.fragment = epgFragment;
    }

    public Object invoke(Object obj) {
        ChannelEpgItem channelEpgItem = (ChannelEpgItem) obj;
        Intrinsics.checkNotNullParameter(channelEpgItem, "action");
        EpgPresenter presenter = this.fragment.getPresenter();
        Intrinsics.checkNotNullParameter(channelEpgItem, "action");
        // A disabled item produces no update at all, whatever its itemId.
        if (channelEpgItem.enabled) {
            Channel channel = channelEpgItem.channel;
            Epg epg = channelEpgItem.epg;
            long j = channelEpgItem.itemId;
            // Each id is compared in turn. An id that matches no branch, for example 8 or 11,
            // falls through and returns without any update.
            if (j == 7) {
                ((ChannelListView) presenter.getViewState()).applyUpdate(new ChannelNavigation(channel));
            } else if (j == 1) {
                ((ChannelListView) presenter.getViewState()).applyUpdate(new EpgNavigation(epg));
            } else if (j == 2) {
                ((ChannelListView) presenter.getViewState()).applyUpdate(new EpgLikeAuthNavigation(epg, presenter));
            } else if (j == 3) {
                ((ChannelListView) presenter.getViewState()).applyUpdate(new EpgReminderNavigation(epg, presenter));
            } else if (j == 4) {
                // Only the channel's first purchase option is used. A null or empty list skips
                // navigation silently.
                ArrayList<PurchaseOption> purchaseOptions = channel.getPurchaseOptions();
                if (purchaseOptions != null) {
                    PurchaseOption purchaseOption = kotlin.collections.CollectionsKt.firstOrNull(purchaseOptions);
                    if (purchaseOption != null) {
                        ((ChannelListView) presenter.getViewState()).applyUpdate(new ChannelNavigationAction(purchaseOption, channel));
                    }
                }
            } else if (j == 5) {
                ((ChannelListView) presenter.getViewState()).applyUpdate(new ChannelOpenNavigation(channel));
            } else if (j == 6) {
                ((ChannelListView) presenter.getViewState()).applyUpdate(new EpgMediaNavigation(epg));
            } else if (j == 9) {
                // This branch does not touch the view state directly; ServiceClickHandler receives
                // the presenter and handles the result of fetchTstvService.
                presenter.fetchTstvService(new ServiceClickHandler(presenter));
            } else if (j == 10) {
                ((ChannelListView) presenter.getViewState()).applyUpdate(new ChannelEpgNavigation(channel, epg));
            }
        }
        return Unit.INSTANCE;
    }
}
