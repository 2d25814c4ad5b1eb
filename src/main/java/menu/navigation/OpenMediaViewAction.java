/*
 * Navigation callback that carries a deep link and, when applied to a ScreenRouter, opens it as a
 * media view. MenuResponseConsumer builds it only for TargetLink.MediaView links that no menu item
 * matched.
 */
package menu.navigation;

import kotlin.jvm.internal.Intrinsics;

import app.ui.support.ScreenRouter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaView;

import kotlin.Unit;

public final class OpenMediaViewAction extends Lambda implements Function1 {
    public final TargetLink deepLink;

    public OpenMediaViewAction(TargetLink targetLink) {
        super(1);
        this.deepLink = targetLink;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        // The cast requires deepLink to be a TargetLink.MediaView; any other link type throws
        // ClassCastException here.
        screenRouter.openMediaView(new TargetMediaView((TargetLink.MediaView) this.deepLink));
        return Unit.INSTANCE;
    }
}
