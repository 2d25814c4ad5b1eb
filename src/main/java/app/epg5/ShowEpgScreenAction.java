/*
 * Stateless callback that records SHOW_EPG_SCREEN as the pending action on a ScreenPresenter,
 * shared through INSTANCE.
 */
package app.epg5;

import kotlin.jvm.internal.Intrinsics;

import app.auth.ScreenAuthAction;
import app.auth.ScreenPresenter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ShowEpgScreenAction extends Lambda implements Function1 {
    public static final ShowEpgScreenAction INSTANCE = new ShowEpgScreenAction();

    public ShowEpgScreenAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a ScreenPresenter: another type throws ClassCastException, and null
        // throws at the check below.
        ScreenPresenter screenPresenter = (ScreenPresenter) obj;
        Intrinsics.checkNotNullParameter(screenPresenter, "authorizationManager");
        screenPresenter.setPendingAction(ScreenAuthAction.SHOW_EPG_SCREEN);
        return Unit.INSTANCE;
    }
}
