/*
 * Kotlin lambda of arity one that keeps the presenter it was built with and takes the router as
 * its only argument. On invoke it routes to the profiles screen and returns Unit, as a Function1
 * call site expects.
 */
package app.myscreen.actions;

import app.ui.support.ScreenRouter;
import com.tordaria.zabava.ui.myscreen.presenter.MyScreenPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Router callback of the my screen that opens the profiles, where parental control is set.
 */
public final class OpenParentalControlAction extends Lambda implements Function1 {
    public final MyScreenPresenter presenter;

    public OpenParentalControlAction(MyScreenPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        // The label is the receiver name of the Kotlin extension lambda, so a null router is
        // reported as $this$navigate in the exception message.
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        screenRouter.openProfiles();
        return Unit.INSTANCE;
    }
}
