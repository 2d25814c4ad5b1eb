/*
 * Toggles a programme's favourite state through the presenter, choosing the request from the
 * current flag. A favourite subscribes to channelsSource.loadContentResponse, anything else to
 * loadContentData, both for ContentType.EPG and the programme id. Each branch is gated by
 * presenter.loadingTracker.enabled, sends a LIKE analytics click and registers its subscription
 * with addDisposable, so the presenter holds its lifetime.
 */
package app.epg5;

import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter;

import app.cache.ErrorLogger;
import app.toast.RxUtils;
import ads.ErrorConsumer;
import ru.rt.video.app.analytic.events.AnalyticButtonName;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.Epg;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LikeEpgAction extends Lambda implements Function0 {

    public final Epg epg;

    public final EpgPresenter presenter;

    @Override
    public Object invoke() {

        // The favourite flag is read once per invoke; the programme object is not changed here.
        if (epg.isFavorite()) {
            EpgPresenter this$0 = presenter;

            // While the flag is set, a repeat tap does nothing: no analytics and no request.
            // Setting it before subscribing means a second invoke during a running request is
            // dropped.
            if (!this$0.loadingTracker.enabled) {
                this$0.loadingTracker.enabled = true;
                EpgPresenter.sendAnalyticsClick(this$0, null, AnalyticButtonName.LIKE, epg, 1);

                // Code 0 here and code 2 in the other branch choose what the shared
                // EpgActionConsumer and EpgErrorConsumer do. doFinally runs ClearFlagRunnable
                // whether the request succeeds, fails or is disposed.
                this$0.addDisposable(RxUtils.observeOnMaybe(this$0.channelsSource.loadContentResponse(ContentType.EPG, epg.getId()), this$0.schedulers)
                        .doOnSubscribe(new EpgActionConsumer(presenter, epg, 0))
                        .doFinally(new ClearFlagRunnable(presenter, 0))
                        .subscribe(ErrorConsumer.IGNORE_SERVER_RESPONSE_2, new EpgErrorConsumer(presenter, epg, 0)));
            }

        } else {
            EpgPresenter this$0 = presenter;

            if (!this$0.loadingTracker.enabled) {
                this$0.loadingTracker.enabled = true;
                EpgPresenter.sendAnalyticsClick(this$0, null, AnalyticButtonName.LIKE, epg, 1);

                // Same chain as above, but with loadContentData, codes 2 and 1, and
                // ErrorLogger.IGNORE_CONTENT as the success consumer.
                this$0.addDisposable(RxUtils.observeOnMaybe(this$0.channelsSource.loadContentData(ContentType.EPG, epg.getId()), this$0.schedulers)
                        .doOnSubscribe(new EpgActionConsumer(presenter, epg, 2))
                        .doFinally(new ClearFlagRunnable(presenter, 1))
                        .subscribe(ErrorLogger.IGNORE_CONTENT, new EpgErrorConsumer(presenter, epg, 2)));
            }
        }
        return Unit.INSTANCE;
    }

    public LikeEpgAction(Epg epg, EpgPresenter presenter) {
        super(0);
        this.epg = epg;
        this.presenter = presenter;
    }
}
