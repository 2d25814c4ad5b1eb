/*
 * Stateless navigation callback that opens the target screen named MY through the router. The
 * screen is wrapped as a ScreenItem link in a TargetScreen whose second argument is null, and one
 * shared INSTANCE serves all callers.
 */
package app.ui.callbacks;

import app.ui.support.ScreenRouter;

import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ShowMyScreenAction extends Lambda implements Function1 {
    public static final ShowMyScreenAction INSTANCE = new ShowMyScreenAction();

    public ShowMyScreenAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        // A new TargetScreen is built on every call rather than kept and reused.
        screenRouter.openTargetScreen(new TargetScreen(new TargetLink.ScreenItem(TargetScreenName.MY), null));
        return Unit.INSTANCE;
    }
}
