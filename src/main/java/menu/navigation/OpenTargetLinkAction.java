/*
 * Navigation callback that holds a deep link and, when applied to a ScreenRouter, passes it
 * unchanged to navigateToTarget. MenuResponseConsumer uses it for TargetLink.ChannelTheme links.
 * It does no cast, so any link type is accepted.
 */
package menu.navigation;

import kotlin.jvm.internal.Intrinsics;

import app.ui.support.ScreenRouter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.mediaview.TargetLink;

import kotlin.Unit;

public final class OpenTargetLinkAction extends Lambda implements Function1 {
    public final TargetLink deepLink;

    public OpenTargetLinkAction(TargetLink targetLink) {
        super(1);
        this.deepLink = targetLink;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        screenRouter.navigateToTarget(this.deepLink);
        return Unit.INSTANCE;
    }
}
