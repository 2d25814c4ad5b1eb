/*
 * Kotlin function object of arity one, shared through INSTANCE because it holds no state. The
 * caller passes the router as the single argument. invoke casts it, rejects null under the
 * receiver name, places a new help fragment and returns Unit.
 */
package app.myscreen.actions;

import app.ui.support.ScreenRouter;

import com.tordaria.zabava.ui.help.view.HelpFragment;
import ru.rt.video.app.tw.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Router callback with no fields that shows the help screen in the guided step container.
 */
public final class OpenHelpAction extends Lambda implements Function1 {
    public static final OpenHelpAction INSTANCE = new OpenHelpAction();

    public OpenHelpAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        screenRouter.showFragment(new HelpFragment(), R.id.guided_step_container);
        return Unit.INSTANCE;
    }
}
