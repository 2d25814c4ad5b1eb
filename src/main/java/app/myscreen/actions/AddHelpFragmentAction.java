/*
 * Given a ScreenRouter, adds a new HelpFragment as a guided fragment inside the
 * guided_step_container view, then returns Unit because a Function1 must yield an object.
 */
package app.myscreen.actions;

import com.tordaria.zabava.ui.help.view.HelpFragment;

import kotlin.jvm.internal.Intrinsics;
import app.ui.support.ScreenRouter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.tw.R;
import kotlin.Unit;

public final class AddHelpFragmentAction extends Lambda implements Function1 {
    public static final AddHelpFragmentAction INSTANCE = new AddHelpFragmentAction();

    public AddHelpFragmentAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        // A fresh HelpFragment is built on every call, so repeated calls never share one fragment
        // instance.
        screenRouter.addGuidedFragment(new HelpFragment(), R.id.guided_step_container);
        return Unit.INSTANCE;
    }
}
