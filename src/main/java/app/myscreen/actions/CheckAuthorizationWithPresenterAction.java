/*
 * Given a ScreenRouter, calls navigateAuthorized with LogoutAction, which calls reloadData on a
 * ScreenPresenter, and with a ShowLoginPromptAction follow-up whose call makes the view open the
 * media positions screen.
 */
package app.myscreen.actions;

import com.tordaria.zabava.ui.myscreen.presenter.MyScreenPresenter;

import kotlin.jvm.internal.Intrinsics;
import app.mediadetails.MediaItemView;
import app.ui.support.ScreenRouter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CheckAuthorizationWithPresenterAction extends Lambda implements Function1 {
    /**
     * Set once in the constructor and used to build a new follow-up on every invoke.
     */
    public final MyScreenPresenter presenter;

    public CheckAuthorizationWithPresenterAction(MyScreenPresenter myScreenPresenter) {
        super(1);
        this.presenter = myScreenPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        // The trailing false, 4 and null are passed to navigateAuthorized as they stand.
        MediaItemView.MediaItemViewDefaults.navigateAuthorized(screenRouter, LogoutAction.INSTANCE, new ShowLoginPromptAction(this.presenter), false, 4, (Object) null);
        return Unit.INSTANCE;
    }
}
