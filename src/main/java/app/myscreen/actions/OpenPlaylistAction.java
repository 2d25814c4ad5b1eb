/*
 * One-argument lambda that holds the presenter. On invoke it pairs that presenter with the passed
 * router in a new ShowPlaylistScreenAction and runs it at once, so each call builds a fresh
 * helper.
 */
package app.myscreen.actions;

import app.ui.support.ScreenRouter;
import com.tordaria.zabava.ui.myscreen.presenter.MyScreenPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Router callback of the my screen that opens the playlist screen through the presenter's feature screen.
 */
public final class OpenPlaylistAction extends Lambda implements Function1 {
    public final MyScreenPresenter presenter;

    public OpenPlaylistAction(MyScreenPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        // The router has already passed the null check, so the helper is never built with a null
        // router.
        new ShowPlaylistScreenAction(presenter, screenRouter).invoke();
        return Unit.INSTANCE;
    }
}
