/*
 * Toggles the favorite state of one media item through its details presenter: a favorite item is
 * removed, any other is added, both under the content type MEDIA_ITEM. The presenter's blockMapper
 * flag serves as a busy guard, set here and cleared in doFinally by LoadingFlagResetRunnable, so a
 * toggle started while one is running is dropped. Each path sends a like click to analytics, then
 * subscribes a Maybe from the bookmark repository, observed on the presenter's schedulers, whose
 * subscription the presenter keeps through addDisposable.
 */
package app.mediaitem2;

import ads.ErrorConsumer;

import epg.details.EpgDetailsErrorLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.tw.tv_media_item.presenter.MediaItemDetailsPresenter;

import app.toast.RxUtils;

import app.util4.FocusState;

public final class FavoriteToggleAction extends Lambda implements Function0 {
    public final MediaItemFullInfo innerMediaItemFullInfo;
    public final MediaItemDetailsPresenter presenter;

    public FavoriteToggleAction(MediaItemFullInfo mediaItemFullInfo, MediaItemDetailsPresenter mediaItemDetailsPresenter) {
        super(0);
        this.innerMediaItemFullInfo = mediaItemFullInfo;
        this.presenter = mediaItemDetailsPresenter;
    }

    @Override
    public final Object invoke() {
        // The cached flag on the info object picks the direction; FavoriteToggleConsumer updates
        // that flag when the request starts.
        if (this.innerMediaItemFullInfo.isFavorite()) {
            MediaItemDetailsPresenter mediaItemDetailsPresenter = this.presenter;
            ContentType contentType = ContentType.MEDIA_ITEM;
            int id = this.innerMediaItemFullInfo.getId();
            FocusState focusState = mediaItemDetailsPresenter.blockMapper;
            if (!focusState.enabled) {
                focusState.enabled = true;
                int n = 3; // both click arguments at their defaults: a media item, a like
                mediaItemDetailsPresenter.sendContentClick(ru.rt.video.app.analytic.events.AnalyticClickContentTypes.MEDIA_ITEM, ru.rt.video.app.analytic.events.AnalyticButtonName.LIKE);
                // On subscribe, consumer kind 0 marks the item not favorite and shows the favorite
                // button; errors go to kind 1, which reports them and tries to restore the mark.
                mediaItemDetailsPresenter.addDisposable(RxUtils.observeOnMaybe(mediaItemDetailsPresenter.bookmarkRepository.removeFromFavorites(contentType, id), mediaItemDetailsPresenter.schedulers).doOnSubscribe(new FavoriteToggleConsumer(this.presenter, id, 0)).doFinally(new LoadingFlagResetRunnable(this.presenter, 0)).subscribe(ErrorConsumer.IGNORE_SERVER_RESPONSE_4, new FavoriteToggleConsumer(this.presenter, id, 1)));
            }
        } else {
            MediaItemDetailsPresenter mediaItemDetailsPresenter = this.presenter;
            ContentType contentType = ContentType.MEDIA_ITEM;
            int id = this.innerMediaItemFullInfo.getId();
            FocusState focusState = mediaItemDetailsPresenter.blockMapper;
            if (!focusState.enabled) {
                focusState.enabled = true;
                int n = 3; // both click arguments at their defaults: a media item, a like
                mediaItemDetailsPresenter.sendContentClick(ru.rt.video.app.analytic.events.AnalyticClickContentTypes.MEDIA_ITEM, ru.rt.video.app.analytic.events.AnalyticButtonName.LIKE);
                // Mirror of the removal: kind 2 marks the item favorite and hides the button on
                // subscribe, kind 3 undoes that on error.
                mediaItemDetailsPresenter.addDisposable(RxUtils.observeOnMaybe(mediaItemDetailsPresenter.bookmarkRepository.addToFavorites(contentType, id), mediaItemDetailsPresenter.schedulers).doOnSubscribe(new FavoriteToggleConsumer(this.presenter, id, 2)).doFinally(new LoadingFlagResetRunnable(this.presenter, 1)).subscribe(EpgDetailsErrorLogger.ignoreContentAlt, new FavoriteToggleConsumer(this.presenter, id, 3)));
            }
        }
        return Unit.INSTANCE;
    }
}
