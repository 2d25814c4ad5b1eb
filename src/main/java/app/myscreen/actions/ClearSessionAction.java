/*
 * A shared one-argument function that calls refresh on the ScreenPresenter it is given;
 * CheckMyScreenAccessAction passes it to navigateAuthorized.
 */
package app.myscreen.actions;

import kotlin.jvm.internal.Intrinsics;
import app.auth.ScreenPresenter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ClearSessionAction extends Lambda implements Function1 {
    public static final ClearSessionAction INSTANCE = new ClearSessionAction();

    public ClearSessionAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenPresenter screenPresenter = (ScreenPresenter) obj;
        // A null presenter throws here, so refresh is never called on null.
        Intrinsics.checkNotNullParameter(screenPresenter, "authorizationManager");
        screenPresenter.refresh();
        return Unit.INSTANCE;
    }
}
