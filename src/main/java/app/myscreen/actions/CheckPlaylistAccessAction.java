/*
 * Given a ScreenRouter, calls navigateAuthorized with ResumeSessionAction, which calls retry on a
 * ScreenPresenter, and with a ShowPlaylistScreenAction follow-up that runs
 * OpenRecommendationsAction on the same router.
 */
package app.myscreen.actions;

import com.tordaria.zabava.ui.myscreen.presenter.MyScreenPresenter;

import kotlin.jvm.internal.Intrinsics;
import app.mediadetails.MediaItemView;
import app.ui.support.ScreenRouter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CheckPlaylistAccessAction extends Lambda implements Function1 {
    public final MyScreenPresenter presenter;

    public CheckPlaylistAccessAction(MyScreenPresenter myScreenPresenter) {
        super(1);
        this.presenter = myScreenPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        // screenRouter goes into the follow-up as well, so the player opens on the router that
        // started this check and not on another one.
        MediaItemView.MediaItemViewDefaults.navigateAuthorized(screenRouter, ResumeSessionAction.INSTANCE, new ShowPlaylistScreenAction(this.presenter, screenRouter), false, 4, (Object) null);
        return Unit.INSTANCE;
    }
}
