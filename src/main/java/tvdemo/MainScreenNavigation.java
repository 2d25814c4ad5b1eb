/*
 * Stateless navigation lambda that tells the screen router to go back. ChannelPinCallback uses its
 * shared INSTANCE when a PIN check fails.
 */
package tvdemo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.support.ScreenRouter;

public final class MainScreenNavigation extends Lambda implements Function1 {
    /**
     * The lambda captures nothing, so this one instance serves every caller.
     */
    public static final MainScreenNavigation INSTANCE = new MainScreenNavigation();

    public MainScreenNavigation() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        ScreenRouter router = (ScreenRouter)o;
        Intrinsics.checkNotNullParameter(router, "$this$navigate");
        router.goBack();
        return Unit.INSTANCE;
    }
}
