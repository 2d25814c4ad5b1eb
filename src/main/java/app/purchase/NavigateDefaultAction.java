/*
 * Stateless navigation callback, shared through INSTANCE, that calls
 * MediaItemViewDefaults.showDefault on the receiving ScreenRouter with the fixed arguments 0, 1
 * and null.
 */
package app.purchase;

import kotlin.jvm.internal.Intrinsics;

import app.mediadetails.MediaItemView;
import app.ui.support.ScreenRouter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class NavigateDefaultAction extends Lambda<Unit> implements Function1<ScreenRouter, Unit> {
    public static final NavigateDefaultAction INSTANCE = new NavigateDefaultAction();

    public NavigateDefaultAction() {
        super(1);
    }

    @Override
    public Unit invoke(ScreenRouter screenRouter) {
        // Rejects a null router before any navigation happens.
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        MediaItemView.MediaItemViewDefaults.showDefault(screenRouter, 0, 1, null);
        return Unit.INSTANCE;
    }
}
