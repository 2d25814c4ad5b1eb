/*
 * Stateless Function1 lambda shared as INSTANCE, which ShowUserMessagesAction passes to the my
 * screen view's applyUpdate. invoke casts the argument to the router and rejects null before
 * placing the messages fragment.
 */
package app.myscreen.actions;

import app.ui.support.ScreenRouter;

import ru.rt.video.app.user_messages.view.UserMessagesFragment;
import ru.rt.video.app.tw.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Router callback with no fields that shows the user's messages in the guided step container.
 */
public final class OpenUserMessagesAction extends Lambda implements Function1 {
    public static final OpenUserMessagesAction INSTANCE = new OpenUserMessagesAction();

    public OpenUserMessagesAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        // A new fragment is made on every call, so each invocation shows a fresh instance in that
        // container.
        screenRouter.showFragment(new UserMessagesFragment(), R.id.guided_step_container);
        return Unit.INSTANCE;
    }
}
