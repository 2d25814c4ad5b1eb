package app.mediaitem2;

import ads.ErrorConsumer;

import epg.details.EpgDetailsErrorLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.tw.tv_media_item.presenter.TelleTixPresenter;

import app.toast.RxUtils;

import app.util4.FocusState;

/**
 * Toggles the favorite state of the captured item: removes it when isFavorite is true, otherwise
 * adds it.
 */
public final class FavoriteToggleAction extends Lambda implements Function0 {
    public final MediaItemFullInfo innerMediaItemFullInfo;
    public final TelleTixPresenter presenter;

    public FavoriteToggleAction(MediaItemFullInfo mediaItemFullInfo, TelleTixPresenter telleTixPresenter) {
        super(0);
        this.innerMediaItemFullInfo = mediaItemFullInfo;
        this.presenter = telleTixPresenter;
    }

    @Override
    public final Object invoke() {
        if (this.innerMediaItemFullInfo.isFavorite()) {
            TelleTixPresenter telleTixPresenter = this.presenter;
            ContentType contentType = ContentType.MEDIA_ITEM;
            int id = this.innerMediaItemFullInfo.getId();
            FocusState focusState = telleTixPresenter.blockMapper;
            // The lock turns repeated taps into no-ops while a request runs. It is set before
            // subscribing, and doFinally clears it whether the request completes, fails or is
            // disposed.
            if (!focusState.enabled) {
                focusState.enabled = true;
                int n = 3; // both click arguments at their defaults: a media item, a like
                telleTixPresenter.sendContentClick(ru.rt.video.app.analytic.events.AnalyticClickContentTypes.MEDIA_ITEM, ru.rt.video.app.analytic.events.AnalyticButtonName.LIKE);
                // FavoriteToggleConsumer kind 0 updates the view when removal starts and kind 1
                // handles its error. The disposable is handed to the presenter.
                telleTixPresenter.addDisposable(RxUtils.observeOnMaybe(telleTixPresenter.bookmarkRepository.removeFromFavorites(contentType, id), telleTixPresenter.schedulers).doOnSubscribe(new FavoriteToggleConsumer(this.presenter, id, 0)).doFinally(new LoadingFlagResetRunnable(this.presenter, 0)).subscribe(ErrorConsumer.IGNORE_SERVER_RESPONSE_4, new FavoriteToggleConsumer(this.presenter, id, 1)));
            }
        } else {
            TelleTixPresenter telleTixPresenter = this.presenter;
            ContentType contentType = ContentType.MEDIA_ITEM;
            int id = this.innerMediaItemFullInfo.getId();
            FocusState focusState = telleTixPresenter.blockMapper;
            // Same sequence for adding, with kind 2 on subscribe and kind 3 for errors.
            if (!focusState.enabled) {
                focusState.enabled = true;
                int n = 3; // both click arguments at their defaults: a media item, a like
                telleTixPresenter.sendContentClick(ru.rt.video.app.analytic.events.AnalyticClickContentTypes.MEDIA_ITEM, ru.rt.video.app.analytic.events.AnalyticButtonName.LIKE);
                telleTixPresenter.addDisposable(RxUtils.observeOnMaybe(telleTixPresenter.bookmarkRepository.addToFavorites(contentType, id), telleTixPresenter.schedulers).doOnSubscribe(new FavoriteToggleConsumer(this.presenter, id, 2)).doFinally(new LoadingFlagResetRunnable(this.presenter, 1)).subscribe(EpgDetailsErrorLogger.ignoreContentAlt, new FavoriteToggleConsumer(this.presenter, id, 3)));
            }
        }
        return Unit.INSTANCE;
    }
}
