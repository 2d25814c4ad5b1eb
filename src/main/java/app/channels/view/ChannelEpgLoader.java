/*
 * Asks the presenter to load the EPG for one channel row when that row is handed in. Given a
 * ChannelEpgDataPair whose EPG fails ViewInflater.isCurrent, and whose channel id is not already
 * in the presenter's visibleChannelIds, it subscribes to the content repository's EPG result for
 * that channel. The result goes to a ChannelEpgConsumer and errors go to the EPG load-error
 * logger.
 */
package app.channels.view;

import kotlin.jvm.internal.Intrinsics;
import app.cache.CallbackDispatcher;
import app.cache.ErrorLogConsumer;
import views.ViewInflater;
import app.epg5.ChannelEpgConsumer;
import app.toast.RxUtils;
import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter;
import com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.ChannelEpgDataPair;
import kotlin.Unit;

public final class ChannelEpgLoader extends Lambda<Unit> implements Function1<Object, Unit> {
    public final EpgFragment this$0;

    public ChannelEpgLoader(EpgFragment epgFragment) {
        super(1);
        this.this$0 = epgFragment;
    }

    public Unit invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        // Objects other than ChannelEpgDataPair fall through untouched, so callers may pass any
        // adapter item.
        if ((obj instanceof ChannelEpgDataPair) && !ViewInflater.isCurrent(((ChannelEpgDataPair) obj).getEpg())) {
            EpgPresenter presenter = this.this$0.getPresenter();
            Channel channel = ((ChannelEpgDataPair) obj).getChannel();
            Intrinsics.checkNotNullParameter(channel, "channel");
            // A channel id already in visibleChannelIds starts no request, so the same channel is
            // not fetched twice while it is tracked there.
            if (!presenter.visibleChannelIds.contains(channel.getId())) {
                // The Maybe is observed through the presenter's schedulers, and CallbackDispatcher
                // runs when it is subscribed. The subscription is handed to addDisposable so that
                // its lifetime stays tied to the presenter.
                presenter.addDisposable(RxUtils.observeOnMaybe(presenter.contentRepository.getEpgResult(channel.getId()), presenter.schedulers).doOnSubscribe(new CallbackDispatcher(presenter, channel)).subscribe(new ChannelEpgConsumer(presenter, channel, 1), ErrorLogConsumer.LOG_EPG_LOAD_ERROR));
            }
        }
        return Unit.INSTANCE;
    }
}
