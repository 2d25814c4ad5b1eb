/*
 * Navigation callback that, given a ScreenRouter, runs an authorization-guarded step through
 * runWithAuthorization, supplying EpgAddToCollectionAction as the ScreenPresenter handler and
 * EpgFavoriteToggleAction as the no-argument action, both bound to the same presenter.
 */
package epg.details;

import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter;

import app.ui.support.ScreenRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.mediadetails.MediaItemView;

public final class EpgAuthorizedActionRunner extends Lambda implements Function1 {
    public final EpgDetailsPresenter presenter;

    public EpgAuthorizedActionRunner(EpgDetailsPresenter epgDetailsPresenter) {
        super(1);
        this.presenter = epgDetailsPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        // Fresh action objects are built on each call, and each reads the presenter's channel and
        // epg only when it runs, not when this runner was created.
        MediaItemView.MediaItemViewDefaults.runWithAuthorization$default(screenRouter, new EpgAddToCollectionAction(this.presenter), new EpgFavoriteToggleAction(this.presenter), false, 4, null);
        return Unit.INSTANCE;
    }
}
