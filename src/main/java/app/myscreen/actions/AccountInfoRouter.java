/*
 * A shared one-argument function that takes a ScreenPresenter and calls its onResume;
 * NavigateWithPresenterAction passes it as the first function to navigateAuthorized.
 */
package app.myscreen.actions;

import kotlin.jvm.internal.Intrinsics;
import app.auth.ScreenPresenter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class AccountInfoRouter extends Lambda implements Function1 {
    public static final AccountInfoRouter INSTANCE = new AccountInfoRouter();

    public AccountInfoRouter() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenPresenter screenPresenter = (ScreenPresenter) obj;
        // Throws before onResume if the argument is null; the quoted name appears only in that
        // error's message.
        Intrinsics.checkNotNullParameter(screenPresenter, "authorizationManager");
        screenPresenter.onResume();
        return Unit.INSTANCE;
    }
}
