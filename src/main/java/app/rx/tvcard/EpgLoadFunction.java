/*
 * Maps the presenter's additional data into a stream of ad-loading results for one EPG entry. The
 * EPG and the force flag are fixed at construction, so every apply call loads for the same
 * programme. The current channel is read from the presenter at call time, and the loadAliveAds
 * result is mapped through a FunctionDispatcher that holds the incoming additional data.
 */
package app.rx.tvcard;

import app.mapping.FunctionDispatcher;

import com.tordaria.zabava.ui.tvcard.presenter.TvChannelPresenter;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;

public final class EpgLoadFunction implements Function {
    public final TvChannelPresenter presenter;
    public final Epg epg;
    public final boolean forceUpdate;

    public EpgLoadFunction(TvChannelPresenter tvChannelPresenter, Epg epg, boolean z) {
        this.presenter = tvChannelPresenter;
        this.epg = epg;
        this.forceUpdate = z;
    }

    @Override
    public final Object apply(Object obj) {
        TvChannelPresenter tvChannelPresenter = this.presenter;
        boolean z = this.forceUpdate;
        // The input must be an AdditionalData; any other type fails here with a
        // ClassCastException.
        TvChannelPresenter.AdditionalData additionalData = (TvChannelPresenter.AdditionalData) obj;
        Intrinsics.checkNotNullParameter(tvChannelPresenter, "this$0");
        Intrinsics.checkNotNullParameter(epg, "$epg");
        Intrinsics.checkNotNullParameter(additionalData, "additionalData");
        Channel channel = tvChannelPresenter.channel;
        // The presenter must have a current channel; a null fails the stream here. forceUpdate and
        // the saved media position are passed through to loadAliveAds.
        Intrinsics.checkNotNull(channel);
        return tvChannelPresenter.epgGenreWrapper.loadAliveAds(channel, epg, z, additionalData.mediaPositionOptional.getValue()).map(new FunctionDispatcher(additionalData));
    }
}
