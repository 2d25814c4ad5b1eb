/*
 * Stateless one-argument Kotlin function, shared through INSTANCE, that rejects a null
 * ScreenPresenter and otherwise calls its onBackPressed. ContentClickHandler passes it to
 * startPurchase for karaoke items.
 */
package app.leanback.presenter;

import app.auth.ScreenPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AuthorizationResetAction
        extends Lambda<Unit> implements Function1<ScreenPresenter, Unit> {
    public static final AuthorizationResetAction INSTANCE = new AuthorizationResetAction();

    public AuthorizationResetAction() {
        super(1);
    }

    @Override
    public Unit invoke(ScreenPresenter screenPresenter) {
        Intrinsics.checkNotNullParameter(
                screenPresenter, """
                authorizationManager"""
        );
        screenPresenter.onBackPressed();
        return Unit.INSTANCE;
    }
}
