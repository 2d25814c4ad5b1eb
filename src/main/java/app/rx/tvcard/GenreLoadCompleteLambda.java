/*
 * Callback that runs when an EPG genre and an ads holder become available for the TV card. It
 * first invokes the onLoadComplete callback. It then gives the view the presenter's current
 * channel, EPG and genre fields, together with the received ads holder and the force-update flag
 * fixed at construction.
 */
package app.rx.tvcard;

import ads.AliveAdsProvider;

import app.player.viewstate.PlayerView;

import com.tordaria.zabava.ui.tvcard.presenter.TvChannelPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.EpgGenre;

public final class GenreLoadCompleteLambda extends Lambda implements Function2 {
    public final Function0<Unit> onLoadComplete;
    public final TvChannelPresenter presenter;
    public final boolean isForceUpdate;

    public GenreLoadCompleteLambda(Function0<Unit> function0, TvChannelPresenter tvChannelPresenter, boolean z) {
        super(2);
        this.onLoadComplete = function0;
        this.presenter = tvChannelPresenter;
        this.isForceUpdate = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EpgGenre epgGenre = (EpgGenre) obj;
        AliveAdsProvider.AliveAdsHolder aliveAdsHolder = (AliveAdsProvider.AliveAdsHolder) obj2;
        // Only the ads holder is null-checked, and a null holder fails here, before onLoadComplete
        // runs.
        Intrinsics.checkNotNullParameter(aliveAdsHolder, "adsHolder");
        this.onLoadComplete.invoke();
        PlayerView playerView2 = (PlayerView) this.presenter.getViewState();
        TvChannelPresenter tvChannelPresenter = this.presenter;
        playerView2.updateMetaData(tvChannelPresenter.channel, tvChannelPresenter.epg, tvChannelPresenter.genre, aliveAdsHolder, this.isForceUpdate);
        return Unit.INSTANCE;
    }
}
