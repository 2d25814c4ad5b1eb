/*
 * Handles both outcomes of a season load for the seasons-and-episodes presenter, with the branch
 * number picking the role: branch 0 takes the loaded list, stores it on the presenter and hands it
 * to the view, while any other branch takes an error and logs it. One instance serves one role, so
 * success and error handlers are two objects built with different branch values.
 */
package eh;

import com.tordaria.zabava.ui.playback.vod.presenter.ChooseSeasonsAndEpisodesPresenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import logging.Logger2;

import app.mediaitem.view.EpisodesView;

public final class SeasonsLoadConsumer implements Consumer {

    public final int branch;
    public final ChooseSeasonsAndEpisodesPresenter presenter;

    public SeasonsLoadConsumer(ChooseSeasonsAndEpisodesPresenter chooseSeasonsAndEpisodesPresenter, int i) {
        this.branch = i;
        this.presenter = chooseSeasonsAndEpisodesPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.branch) {
            case 0:
                ChooseSeasonsAndEpisodesPresenter chooseSeasonsAndEpisodesPresenter = this.presenter;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(chooseSeasonsAndEpisodesPresenter, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "seasonsWithEpisodes");
                // The view receives the same list object that is stored here, with null as the
                // second argument.
                chooseSeasonsAndEpisodesPresenter.seasonsWithEpisodes = list;
                EpisodesView episodesView = (EpisodesView) chooseSeasonsAndEpisodesPresenter.getViewState();
                Intrinsics.checkNotNullExpressionValue(episodesView, "viewState");
                episodesView.updateSeasonsActions(list, null);
                return;
            default:
                ChooseSeasonsAndEpisodesPresenter chooseSeasonsAndEpisodesPresenter2 = this.presenter;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(chooseSeasonsAndEpisodesPresenter2, "this$0");
                // The message carries the presenter's selectedSeasonId as it is when the error
                // arrives.
                Logger2.instance.logThrowableWithMessage(th, Intrinsics.stringPlus("problem to load episodes ", chooseSeasonsAndEpisodesPresenter2.selectedSeasonId));
                return;
        }
    }
}
