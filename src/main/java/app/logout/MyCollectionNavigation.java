/*
 * Function of one ScreenRouter argument that opens the screen named MY and returns Unit;
 * LogoutResultConsumer hands the shared INSTANCE to the view after logout succeeds.
 */
package app.logout;

import app.ui.support.ScreenRouter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName;

public final class MyCollectionNavigation extends Lambda implements Function1 {
    public static final MyCollectionNavigation INSTANCE = new MyCollectionNavigation();

    public MyCollectionNavigation() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter navigate = (ScreenRouter) obj;
        // The TargetScreen carries only the screen link, with null for its second argument.
        ScreenRouter.openScreen(navigate, new TargetScreen(new TargetLink.ScreenItem(TargetScreenName.MY), null), 0, 2);
        return Unit.INSTANCE;
    }
}
