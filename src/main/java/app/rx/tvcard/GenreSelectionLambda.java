/*
 * Callback that pushes TV card metadata to the view once a genre and an ads holder arrive. Unlike
 * GenreLoadCompleteLambda, it uses the genre passed in rather than the presenter's field, runs no
 * extra callback and always sends false as the force-update flag.
 */
package app.rx.tvcard;

import ads.AliveAdsProvider;

import app.player.viewstate.PlayerView;

import com.tordaria.zabava.ui.tvcard.presenter.TvChannelPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import moxy.MvpView;

import ru.rt.video.app.networkdata.data.EpgGenre;

public final class GenreSelectionLambda extends Lambda implements Function2 {
    public final TvChannelPresenter presenter;

    public GenreSelectionLambda(TvChannelPresenter tvChannelPresenter) {
        super(2);
        this.presenter = tvChannelPresenter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EpgGenre epgGenre = (EpgGenre) obj;
        AliveAdsProvider.AliveAdsHolder aliveAdsHolder = (AliveAdsProvider.AliveAdsHolder) obj2;
        Intrinsics.checkNotNullParameter(aliveAdsHolder, "vmap");
        MvpView viewState = this.presenter.getViewState();
        // A missing view state fails here rather than at the updateMetaData call.
        Intrinsics.checkNotNullExpressionValue(viewState, "viewState");
        PlayerView playerView2 = (PlayerView) viewState;
        TvChannelPresenter tvChannelPresenter = this.presenter;
        playerView2.updateMetaData(tvChannelPresenter.channel, tvChannelPresenter.epg, epgGenre, aliveAdsHolder, false);
        return Unit.INSTANCE;
    }
}
