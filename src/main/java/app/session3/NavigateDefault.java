/*
 * Provides one shared, stateless function object that navigates the given router with its default
 * arguments and returns Unit.
 */
package app.session3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.mediadetails.MediaItemView;
import app.ui.support.ScreenRouter;

public final class NavigateDefault extends Lambda implements Function1 {
    public static final NavigateDefault INSTANCE = new NavigateDefault();

    public NavigateDefault() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        ScreenRouter router = (ScreenRouter) o;
        // The argument is cast to ScreenRouter without a check, so any other type throws
        // ClassCastException.
        MediaItemView.DefaultImpls.navigate$default(router, 0, 1, null);
        return Unit.INSTANCE;
    }
}
