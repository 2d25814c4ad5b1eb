/*
 * Given a ScreenRouter, wraps TargetScreenName.MY in a ScreenItem, builds a TargetScreen from it
 * and passes that to openPromocodeScreen; ErrorConstants has the view apply this.
 */
package app.myscreen.actions;

import kotlin.jvm.internal.Intrinsics;
import app.ui.support.ScreenRouter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName;
import kotlin.Unit;

public final class OpenMyScreenAction extends Lambda implements Function1 {
    public static final OpenMyScreenAction INSTANCE = new OpenMyScreenAction();

    public OpenMyScreenAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        // A new ScreenItem and TargetScreen are created on every call, so no target object is
        // shared between calls.
        TargetLink.ScreenItem screenItem = new TargetLink.ScreenItem(TargetScreenName.MY);
        // Only the screen item is supplied; the second TargetScreen argument is null.
        screenRouter.openPromocodeScreen(new TargetScreen(screenItem, null));
        return Unit.INSTANCE;
    }
}
