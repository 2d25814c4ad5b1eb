/*
 * Singleton navigation action that opens the MY screen on the given router;
 * ChangeRegionResultConsumer passes it to applyUpdate after a region change succeeds.
 */
package changeregion;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName;

import app.ui.support.ScreenRouter;

import kotlin.Unit;

public final class NavigateToMyScreenAction extends Lambda implements Function1 {
    public static final NavigateToMyScreenAction INSTANCE = new NavigateToMyScreenAction();

    public NavigateToMyScreenAction() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        ScreenRouter navigate = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
        // The target is a screen item link to MY with a null second argument, wrapped in a
        // TargetScreen and handed to openScreenDefault.
        ScreenRouter.openScreenDefault(navigate, new TargetScreen(new TargetLink.ScreenItem(TargetScreenName.MY), null), 0, 2);
        return Unit.INSTANCE;
    }
}
