/*
 * Navigation callback that holds a deep link and, when applied to a ScreenRouter, opens it through
 * MediaItemView.ScreenViewDefaults.openTargetLink with false as the flag argument.
 * MenuResponseConsumer creates it for TargetLink.Channel links.
 */
package menu.navigation;

import kotlin.jvm.internal.Intrinsics;

import app.auth.MediaItemView;

import app.ui.support.ScreenRouter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.mediaview.TargetLink;

import kotlin.Unit;

public final class OpenTargetLinkNoBackAction extends Lambda implements Function1 {
    public final TargetLink deepLink;

    public OpenTargetLinkNoBackAction(TargetLink targetLink) {
        super(1);
        this.deepLink = targetLink;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        MediaItemView.ScreenViewDefaults.openTargetLink(screenRouter, this.deepLink, false, 2, null);
        return Unit.INSTANCE;
    }
}
