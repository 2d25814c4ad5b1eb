/*
 * Consumer for the result of a PIN check on a channel preview. It captures the presenter, channel,
 * programme, genre, preview duration and ads holder when created. When the Boolean result arrives,
 * it either shows the preview together with a buy card or sends the view back through
 * MainScreenNavigation.
 */
package tvdemo;

import ads.AliveAdsProvider;

import app.preview.PreviewView;

import com.tordaria.zabava.ui.tvcard.demo.presenter.TvChannelDemoPresenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.PreviewDuration;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgGenre;

public final class ChannelPinCallback implements Consumer {
    public final TvChannelDemoPresenter presenter;
    public final Channel channel;
    public final Epg epg;
    public final EpgGenre genre;
    public final PreviewDuration previewDuration;
    /**
     * Handed unchanged to showData when the PIN is accepted.
     */
    public final AliveAdsProvider.AliveAdsHolder adsHolder;

    public ChannelPinCallback(TvChannelDemoPresenter presenter, Channel channel, Epg epg, EpgGenre genre, PreviewDuration previewDuration, AliveAdsProvider.AliveAdsHolder adsHolder) {
        this.presenter = presenter;
        this.channel = channel;
        this.epg = epg;
        this.genre = genre;
        this.previewDuration = previewDuration;
        this.adsHolder = adsHolder;
    }

    @Override
    public final void accept(Object o) {
        PreviewDuration preview = this.previewDuration;
        Boolean isPinValidate = (Boolean) o;
        // Every captured value except genre is checked for null. Genre may be null and is passed
        // on as is.
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(channel, "$channel");
        Intrinsics.checkNotNullParameter(epg, "$epg");
        Intrinsics.checkNotNullParameter(preview, "$preview");
        Intrinsics.checkNotNullParameter(adsHolder, "$adsHolder");
        Intrinsics.checkNotNullExpressionValue(isPinValidate, "isPinValidate");
        // True shows the data and then the buy card for the same channel. False makes the view
        // apply the shared MainScreenNavigation step, which calls goBack on the router.
        if (isPinValidate.booleanValue()) {
            ((PreviewView) presenter.getViewState()).showData(channel, epg, genre, preview, adsHolder);
            ((PreviewView) presenter.getViewState()).showBuyCardForChannel(channel);
        } else {
            ((PreviewView) presenter.getViewState()).applyUpdate(MainScreenNavigation.INSTANCE);
        }
    }
}
