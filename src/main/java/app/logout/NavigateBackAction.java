/*
 * Function of one ScreenRouter argument that calls goBack on it and returns Unit; INSTANCE is the
 * one shared object.
 */
package app.logout;

import app.ui.support.ScreenRouter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NavigateBackAction extends Lambda implements Function1 {
    public static final NavigateBackAction INSTANCE = new NavigateBackAction();

    public NavigateBackAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter navigate = (ScreenRouter) obj;
        navigate.goBack();
        return Unit.INSTANCE;
    }
}
