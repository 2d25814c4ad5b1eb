/*
 * No-argument action that toggles a reminder for the current programme through the presenter's
 * remindersApi, choosing the path from the programme's hasReminder flag. Both paths observe on the
 * presenter's schedulers, register the subscription with addDisposable, and route subscription
 * start, success and failure to EpgDetailsResultConsumer kinds. It uses no in-flight flag, unlike
 * the favorite toggle.
 */
package epg.details;

import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter;

import reminders.RemindersApi;
import app.toast.RxUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.analytic.events.AnalyticButtonName;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.Epg;

public final class EpgReminderToggleAction extends Lambda implements Function0 {
    public final EpgDetailsPresenter presenter;

    public EpgReminderToggleAction(EpgDetailsPresenter epgDetailsPresenter) {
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
        // When a reminder is already set, the removal path calls getReminderResponse with the
        // programme id, and no analytics event is tracked.
        if (epg.getHasReminder()) {
            EpgDetailsPresenter epgDetailsPresenter = this.presenter;
            Epg epg2 = epgDetailsPresenter.epg;
            if (epg2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("epg");
                throw null;
            }
            int id = epg2.getId();
            // Kind 4 reloads reminder state on subscribe, kind 5 shows the removal notice, and
            // kind 6 shows the removal error and updates reminder state.
            epgDetailsPresenter.addDisposable(RxUtils.observeOnMaybe(epgDetailsPresenter.remindersApi.getReminderResponse(ContentType.EPG, id), epgDetailsPresenter.schedulers).doOnSubscribe(new EpgDetailsResultConsumer(this.presenter, 4)).subscribe(new EpgDetailsResultConsumer(this.presenter, 5), new EpgDetailsResultConsumer(this.presenter, 6)));
        } else {
            EpgDetailsPresenter epgDetailsPresenter2 = this.presenter;
            AnalyticButtonName analyticButtonName = AnalyticButtonName.REMIND;
            Epg epg3 = epgDetailsPresenter2.epg;
            if (epg3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("epg");
                throw null;
            }
            // The REMIND click is tracked before the request is built, so it is recorded even if
            // the request later fails.
            EpgDetailsPresenter.trackButtonClick$default(epgDetailsPresenter2, null, analyticButtonName, epg3.getId(), 1);
            RemindersApi remindersApi = epgDetailsPresenter2.remindersApi;
            Epg epg4 = epgDetailsPresenter2.epg;
            if (epg4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("epg");
                throw null;
            }
            // getContentData receives the whole programme. Kind 7 updates reminder state on
            // subscribe, kind 8 shows the added notice, and kind 9 shows the error and reloads
            // reminder state.
            epgDetailsPresenter2.addDisposable(RxUtils.observeOnMaybe(remindersApi.getContentData(epg4), epgDetailsPresenter2.schedulers).doOnSubscribe(new EpgDetailsResultConsumer(this.presenter, 7)).subscribe(new EpgDetailsResultConsumer(this.presenter, 8), new EpgDetailsResultConsumer(this.presenter, 9)));
        }
        return Unit.INSTANCE;
    }
}
