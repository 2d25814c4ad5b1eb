/*
 * Stateless Kotlin lambda that takes a ScreenPresenter, calls its onBackPressed and returns Unit.
 * EventBus passes its single shared instance to startPurchase for karaoke items.
 */
package content;

import kotlin.jvm.internal.Intrinsics;

import app.auth.ScreenPresenter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class AuthorizationReset extends Lambda<Unit> implements Function1<ScreenPresenter, Unit> {
    public static final AuthorizationReset instance = new AuthorizationReset();

    public AuthorizationReset() {
        // Arity 1 tells the Kotlin runtime that this lambda takes one argument.
        super(1);
    }

    @Override
    public Unit invoke(ScreenPresenter authorizationManager) {
        ScreenPresenter it = authorizationManager;
        Intrinsics.checkNotNullParameter(it, "authorizationManager");
        it.onBackPressed();
        return Unit.INSTANCE;
    }
}
