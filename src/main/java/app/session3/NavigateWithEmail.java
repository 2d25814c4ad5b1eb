/*
 * Provides a function object that captures one email and, when invoked with a router, opens the
 * first reset-password step of account settings for that email.
 */
package app.session3;

import account.settings.model.AccountChangeStep;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.ui.support.ScreenRouter;

public final class NavigateWithEmail extends Lambda implements Function1 {
    public final String $email;

    public NavigateWithEmail(String email) {
        super(1);
        this.$email = email;
    }

    @Override
    public Object invoke(Object o) {
        ScreenRouter router = (ScreenRouter) o;
        router.openAccountSettingsChange(new AccountChangeStep.ResetPasswordStepOne($email));
        return Unit.INSTANCE;
    }
}
