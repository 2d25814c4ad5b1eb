/*
 * A shared one-argument function that calls onPause on the ScreenPresenter it receives;
 * CheckSubscriptionAction passes it to navigateAuthorized.
 */
package app.myscreen.actions;

import kotlin.jvm.internal.Intrinsics;
import app.auth.ScreenPresenter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RegisterAction extends Lambda implements Function1 {
    public static final RegisterAction INSTANCE = new RegisterAction();

    public RegisterAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenPresenter screenPresenter = (ScreenPresenter) obj;
        // A null presenter throws here, before onPause runs.
        Intrinsics.checkNotNullParameter(screenPresenter, "authorizationManager");
        screenPresenter.onPause();
        return Unit.INSTANCE;
    }
}
