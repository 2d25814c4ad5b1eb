/*
 * Toggles a reminder for a programme based on getHasReminder. If it has one, it subscribes to
 * contentService.getReminderResponse for the programme id. If not, it sends a REMIND analytics
 * click and subscribes to getContentData with the whole programme. Both go through observeOnMaybe
 * with the presenter's schedulers and into addDisposable.
 */
package app.epg5;

import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter;

import app.toast.RxUtils;
import ru.rt.video.app.analytic.events.AnalyticButtonName;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.Epg;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final  class ToggleReminderAction extends Lambda implements Function0 {

    public final Epg epg;

    public final EpgPresenter presenter;

    @Override
    public Object invoke() {
        // Unlike LikeEpgAction, no loading flag is checked, so repeated taps each start a request.
        EpgPresenter this$0 = presenter;

        // This branch sends no analytics; codes 1 and 0 choose its handlers, and codes 3 and 10
        // choose them in the other branch.
        if (epg.getHasReminder()) {
            this$0.addDisposable(RxUtils.observeOnMaybe(this$0.contentService.getReminderResponse(ContentType.EPG, epg.getId()), this$0.schedulers)
                    .doOnSubscribe(new EpgActionConsumer(presenter, epg, 1))
                    .subscribe(new EpgMultiConsumer(presenter, 0), new EpgErrorConsumer(presenter, epg, 1)));
        } else {
            EpgPresenter.sendAnalyticsClick(presenter, null, AnalyticButtonName.REMIND, epg, 1);

            this$0.addDisposable(RxUtils.observeOnMaybe(this$0.contentService.getContentData(epg), this$0.schedulers)
                    .doOnSubscribe(new EpgActionConsumer(presenter, epg, 3))
                    .subscribe(new EpgMultiConsumer(presenter, 10), new EpgErrorConsumer(presenter, epg, 3)));
        }

        return Unit.INSTANCE;
    }

    public ToggleReminderAction(Epg epg, EpgPresenter presenter) {
        super(0);
        this.epg = epg;
        this.presenter = presenter;
    }
}
