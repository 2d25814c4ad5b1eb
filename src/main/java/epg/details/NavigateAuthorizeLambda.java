/*
 * A router action that shows a dialog whose callback is a new AuthorizeChannelEpgLambda for the
 * same presenter. That callback reads channel and epg only when the dialog invokes it, not when
 * this action runs.
 */
package epg.details;

import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter;

import app.ui.support.ScreenRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigateAuthorizeLambda extends Lambda implements Function1 {
    public final /* synthetic */ EpgDetailsPresenter presenter;

    public NavigateAuthorizeLambda(EpgDetailsPresenter epgDetailsPresenter) {
        super(1);
        this.presenter = epgDetailsPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        screenRouter.showDialog(new AuthorizeChannelEpgLambda(this.presenter));
        return Unit.INSTANCE;
    }
}
