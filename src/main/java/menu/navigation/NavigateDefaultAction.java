/*
 * Stateless navigation callback, kept as one shared INSTANCE, that takes a ScreenRouter and opens
 * the default screen through MediaItemView.ScreenViewDefaults.openDefault. MenuResponseConsumer
 * sends it to the view when a TV deep link finds no TV menu item.
 */
package menu.navigation;

import kotlin.jvm.internal.Intrinsics;

import app.auth.MediaItemView;

import app.ui.support.ScreenRouter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class NavigateDefaultAction extends Lambda implements Function1 {
    public static final NavigateDefaultAction INSTANCE = new NavigateDefaultAction();

    public NavigateDefaultAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        MediaItemView.ScreenViewDefaults.openDefault(screenRouter, null, 1, null);
        return Unit.INSTANCE;
    }
}
