/*
 * Zero-argument function that defers a router action. It keeps the caller's action and the
 * presenter, and only when invoked reads the presenter's router field and applies the action to
 * it. SettingsPresenter.withRouter builds one per call and hands it to runAuthorized.
 */
package com.tordaria.zabava.ui.settings.presenter;

import app.ui.support.ScreenRouter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class RouterAction extends Lambda implements Function0 {
    public final Function1<ScreenRouter, Unit> action;
    public final SettingsPresenter presenter;

    public RouterAction(Function1<? super ScreenRouter, Unit> action, SettingsPresenter settingsPresenter) {
        super(0);
        this.action = (Function1<ScreenRouter, Unit>) action;
        this.presenter = settingsPresenter;
    }

    @Override
    public Object invoke() {
        this.action.invoke(this.presenter.router);
        return Unit.INSTANCE;
    }
}
