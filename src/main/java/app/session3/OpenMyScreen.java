/*
 * Provides the shared function object that AuthorizationRouter.onAuthorized applies to a view:
 * invoked with a router, it navigates to the target screen named MY.
 */
package app.session3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName;
import app.ui.support.ScreenRouter;

public final class OpenMyScreen extends Lambda implements Function1 {
    public static final OpenMyScreen INSTANCE = new OpenMyScreen();

    public OpenMyScreen() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        ScreenRouter router = (ScreenRouter) o;
        // The target link is the MY screen item with no second target value, and the router's
        // other arguments keep their defaults.
        ScreenRouter.navigate$default(router, new TargetScreen(new TargetLink.ScreenItem(TargetScreenName.MY), null), 0, 2);
        return Unit.INSTANCE;
    }
}
