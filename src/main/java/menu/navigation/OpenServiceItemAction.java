/*
 * Navigation callback that holds a deep link and, when applied to a ScreenRouter, opens service
 * details for it. MenuResponseConsumer creates it for TargetLink.ServiceItem links.
 */
package menu.navigation;

import kotlin.jvm.internal.Intrinsics;

import app.ui.support.ScreenRouter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.mediaview.TargetLink;

import kotlin.Unit;

public final class OpenServiceItemAction extends Lambda implements Function1 {
    public final TargetLink deepLink;

    public OpenServiceItemAction(TargetLink targetLink) {
        super(1);
        this.deepLink = targetLink;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        // deepLink must be a TargetLink.ServiceItem, or the cast throws ClassCastException.
        screenRouter.openServiceDetailsWithTitle((TargetLink.ServiceItem) this.deepLink, "");
        return Unit.INSTANCE;
    }
}
