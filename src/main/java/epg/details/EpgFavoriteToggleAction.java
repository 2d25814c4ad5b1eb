/*
 * No-argument action that flips the current programme's favorite status through the presenter's
 * favorites interactor. It removes a programme that is already a favorite and adds one that is
 * not, tracking a LIKE button click before each request. The presenter's focusState.enabled flag
 * acts as an in-flight guard. It is set before the request and cleared by
 * EpgDetailsFlagResetAction in doFinally, so taps while a request is running are ignored.
 * Subscription start and errors go to EpgDetailsResultConsumer kinds.
 */
package epg.details;

import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter;

import ads.ErrorConsumer;
import app.toast.RxUtils;
import app.util4.FocusState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.analytic.events.AnalyticButtonName;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.Epg;

public final class EpgFavoriteToggleAction extends Lambda implements Function0 {
    public final EpgDetailsPresenter presenter;

    public EpgFavoriteToggleAction(EpgDetailsPresenter epgDetailsPresenter) {
        super(0);
        this.presenter = epgDetailsPresenter;
    }

    @Override
    public Object invoke() {
        Epg epg = this.presenter.epg;
        if (epg == null) {
            Intrinsics.throwUninitializedPropertyAccessException("epg");
            throw null;
        }
        EpgDetailsPresenter epgDetailsPresenter;
        // The branch is chosen from the isFavorite flag on the presenter's current programme.
        if (epg.isFavorite()) {
            epgDetailsPresenter = this.presenter;
            Epg epg2 = epgDetailsPresenter.epg;
            if (epg2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("epg");
                throw null;
            }
            int id = epg2.getId();
            FocusState focusState = epgDetailsPresenter.focusState;
            // While a request is in flight the tap is dropped silently, with no analytics event
            // and no request.
            if (!focusState.enabled) {
                focusState.enabled = true;
                EpgDetailsPresenter.trackButtonClick$default(epgDetailsPresenter, null, AnalyticButtonName.LIKE, id, 1);
                // On subscribe, kind 2 reloads favorite state. Success goes to
                // ErrorConsumer.IGNORE_SERVER_RESPONSE, and errors go to kind 3, which skips
                // server error code 3 and otherwise shows a message. The subscription is
                // registered with the presenter through addDisposable.
                epgDetailsPresenter.addDisposable(RxUtils.observeOnMaybe(epgDetailsPresenter.favoritesInteractor.removeFromFavorites(ContentType.EPG, id), epgDetailsPresenter.schedulers).doOnSubscribe(new EpgDetailsResultConsumer(this.presenter, 2)).doFinally(new EpgDetailsFlagResetAction(this.presenter, 0)).subscribe(ErrorConsumer.IGNORE_SERVER_RESPONSE, new EpgDetailsResultConsumer(this.presenter, 3)));
            }
        } else {
            epgDetailsPresenter = this.presenter;
            Epg epg2 = epgDetailsPresenter.epg;
            if (epg2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("epg");
                throw null;
            }
            int id = epg2.getId();
            FocusState focusState = epgDetailsPresenter.focusState;
            if (!focusState.enabled) {
                focusState.enabled = true;
                EpgDetailsPresenter.trackButtonClick$default(epgDetailsPresenter, null, AnalyticButtonName.LIKE, id, 1);
                // This mirrors the removal path. Kind 10 updates favorite state on subscribe,
                // ignoreContent discards the emitted value, and kind 11 shows the add error and
                // reloads favorite state.
                epgDetailsPresenter.addDisposable(RxUtils.observeOnMaybe(epgDetailsPresenter.favoritesInteractor.addToFavorites(ContentType.EPG, id), epgDetailsPresenter.schedulers).doOnSubscribe(new EpgDetailsResultConsumer(this.presenter, 10)).doFinally(new EpgDetailsFlagResetAction(this.presenter, 1)).subscribe(EpgDetailsErrorLogger.ignoreContent, new EpgDetailsResultConsumer(this.presenter, 11)));
            }
        }
        return Unit.INSTANCE;
    }
}
