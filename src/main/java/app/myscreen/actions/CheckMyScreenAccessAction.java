/*
 * Given a ScreenRouter, calls navigateAuthorized with ClearSessionAction, which calls refresh on a
 * ScreenPresenter, and with an ErrorConstants follow-up whose call makes the view open the MY
 * target screen.
 */
package app.myscreen.actions;

import com.tordaria.zabava.ui.myscreen.presenter.MyScreenPresenter;

import kotlin.jvm.internal.Intrinsics;
import app.mediadetails.MediaItemView;
import app.ui.support.ScreenRouter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CheckMyScreenAccessAction extends Lambda implements Function1 {
    public final MyScreenPresenter presenter;

    public CheckMyScreenAccessAction(MyScreenPresenter myScreenPresenter) {
        super(1);
        this.presenter = myScreenPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        // A new ErrorConstants is built per call, bound to the presenter this action was created
        // with; the trailing false, 4 and null pass through unchanged.
        MediaItemView.MediaItemViewDefaults.navigateAuthorized(screenRouter, ClearSessionAction.INSTANCE, new ErrorConstants(this.presenter), false, 4, (Object) null);
        return Unit.INSTANCE;
    }
}
