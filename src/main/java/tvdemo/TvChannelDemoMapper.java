/*
 * Holds two RxJava mapping functions, chosen by which constructor ran. The presenter form turns
 * loaded channel data into a Single that pairs the data with an ads holder, and it loads ads only
 * when an EPG entry is present. The AuthRepository form maps any value to a Single of Boolean,
 * which is either true at once or taken from the device-id store.
 */
package tvdemo;

import ads.AliveAdsProvider;

import com.tordaria.zabava.ui.tvcard.demo.presenter.TvChannelDemoPresenter;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.internal.operators.single.SingleMap;

import java.util.Objects;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.mapping.FunctionDispatcher;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.EpgData;

import app.session.AuthRepository;

public final class TvChannelDemoMapper implements Function {
    public final int kind;
    /**
     * Holds the presenter for kind 0 and the repository for kind 1. apply casts it according to
     * kind, so the two constructors fix both fields together.
     */
    public final Object owner;
    /**
     * In kind 0 this is passed to loadAliveAds; in kind 1 it decides whether to skip the store.
     */
    public final boolean flag;

    public TvChannelDemoMapper(TvChannelDemoPresenter owner, boolean flag) {
        this.kind = 0;
        this.owner = owner;
        this.flag = flag;
    }

    public TvChannelDemoMapper(boolean flag, AuthRepository owner) {
        this.kind = 1;
        this.flag = flag;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object o) {
        switch (this.kind) {
            case 0: {
                TvChannelDemoPresenter presenter = (TvChannelDemoPresenter)this.owner;
                boolean flag = this.flag;
                TvChannelDemoPresenter.ChannelData channelData = (TvChannelDemoPresenter.ChannelData)o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(channelData, "channelData");
                EpgData data = channelData.epgData.getValue();
                Single result;
                // without an EPG entry no ads are loaded and an empty holder is paired with the data
                if (data == null || data.getEpg() == null) {
                    // The trailing 7 sets bits 1, 2 and 4. Under the same default-argument mask
                    // used by the filter item constructors, all three leading parameters take
                    // their defaults.
                    AliveAdsProvider.AliveAdsHolder adsHolder = new AliveAdsProvider.AliveAdsHolder(null, null, false, 7);
                    Pair pair = new Pair<TvChannelDemoPresenter.ChannelData, AliveAdsProvider.AliveAdsHolder>(channelData, adsHolder);
                    result = new SingleJust<Pair<TvChannelDemoPresenter.ChannelData, AliveAdsProvider.AliveAdsHolder>>(pair);
                } else {
                    AliveAdsProvider adsProvider = presenter.configProvider;
                    Channel channel = channelData.channel;
                    // epgData is read a second time and asserted non-null before its EPG is passed
                    // to the ads provider.
                    Object epgDataValue = channelData.epgData.getValue();
                    Intrinsics.checkNotNull(epgDataValue);
                    Single loaded = adsProvider.loadAliveAds(channel, ((EpgData) epgDataValue).getEpg(), flag, null);
                    // The dispatcher holds the channel data and is applied to the ads result of
                    // the loaded Single.
                    FunctionDispatcher dispatcher = new FunctionDispatcher(channelData);
                    // Throws NullPointerException if loadAliveAds returned null, before the
                    // mapping is built.
                    Objects.requireNonNull(loaded);
                    // The mapping runs only when the resulting Single is subscribed to.
                    result = new SingleMap<>(loaded, dispatcher);
                }
                return result;
            }
            default: {
                boolean flag = this.flag;
                AuthRepository authRepository = (AuthRepository)this.owner;
                // The input value must be non-null but is not read otherwise.
                Intrinsics.checkNotNullParameter(authRepository, "this$0");
                Intrinsics.checkNotNullParameter(o, "it");
                // When flag is set, the result is true at once and the menu (MenuApi) is never
                // fetched.
                return flag ? Single.just(Boolean.TRUE) : authRepository.deviceIdStore.isEnabled();
            }
        }
    }
}
