/*
 * Given a ScreenRouter, calls navigateAuthorized with RegisterAction, which calls onPause on a
 * ScreenPresenter, and with a ShowSubscriptionPromptAction follow-up whose call makes the view
 * open favorites.
 */
package app.myscreen.actions;

import com.tordaria.zabava.ui.myscreen.presenter.MyScreenPresenter;

import kotlin.jvm.internal.Intrinsics;
import app.mediadetails.MediaItemView;
import app.ui.support.ScreenRouter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CheckSubscriptionAction extends Lambda implements Function1 {
    public final MyScreenPresenter presenter;

    public CheckSubscriptionAction(MyScreenPresenter myScreenPresenter) {
        super(1);
        this.presenter = myScreenPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        // A new follow-up is built per call; the trailing false, 4 and null are passed through
        // unchanged.
        MediaItemView.MediaItemViewDefaults.navigateAuthorized(screenRouter, RegisterAction.INSTANCE, new ShowSubscriptionPromptAction(this.presenter), false, 4, (Object) null);
        return Unit.INSTANCE;
    }
}
