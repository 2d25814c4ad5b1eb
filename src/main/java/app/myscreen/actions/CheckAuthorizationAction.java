package app.myscreen.actions;

import kotlin.jvm.internal.Intrinsics;
import app.mediadetails.MediaItemView;
import app.ui.support.ScreenRouter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Passes PresenterBackAction as the handler to navigateAuthorized, with a ShowOptionsAction bound to this
 * same router as the follow-up, so options open there.
 */
public final class CheckAuthorizationAction extends Lambda implements Function1 {
    public static final CheckAuthorizationAction INSTANCE = new CheckAuthorizationAction();

    public CheckAuthorizationAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        MediaItemView.MediaItemViewDefaults.navigateAuthorized(screenRouter, PresenterBackAction.INSTANCE, new ShowOptionsAction(screenRouter), false, 4, (Object) null);
        return Unit.INSTANCE;
    }
}
