/*
 * A router action that shows a screen with two presenter-bound actions, EpgAddToRemindersAction
 * and EpgReminderToggleAction, built fresh on each call, passing false for the flag argument.
 */
package epg.details;

import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter;

import app.ui.support.ScreenRouter;
import app.mediadetails.MediaItemView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigateWithPresenterLambda extends Lambda implements Function1 {
    public final /* synthetic */ EpgDetailsPresenter presenter;

    public NavigateWithPresenterLambda(EpgDetailsPresenter epgDetailsPresenter) {
        super(1);
        this.presenter = epgDetailsPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        MediaItemView.ScreenViewDefaults.show(screenRouter, new EpgAddToRemindersAction(this.presenter), new EpgReminderToggleAction(this.presenter), false, 4, null);
        return Unit.INSTANCE;
    }
}
