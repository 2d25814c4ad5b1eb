/*
 * A shared one-argument function that calls onBack on the ScreenPresenter it receives;
 * CheckAuthorizationAction passes it to navigateAuthorized.
 */
package app.myscreen.actions;

import kotlin.jvm.internal.Intrinsics;
import app.auth.ScreenPresenter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PresenterBackAction extends Lambda implements Function1 {
    public static final PresenterBackAction INSTANCE = new PresenterBackAction();

    public PresenterBackAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenPresenter screenPresenter = (ScreenPresenter) obj;
        // A null presenter throws here; the quoted name only labels that error.
        Intrinsics.checkNotNullParameter(screenPresenter, "authorizationManager");
        screenPresenter.onBack();
        return Unit.INSTANCE;
    }
}
