/*
 * A stateless one-argument function that takes a ScreenPresenter and records ADD_EPG_TO_REMINDERS
 * as its pending action. EpgReminderNavigation passes the shared INSTANCE to runWithAuthorization
 * together with the reminder toggle.
 */
package app.epg5;

import app.auth.ScreenAuthAction;
import app.auth.ScreenPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddEpgToRemindersAuth extends Lambda implements Function1 {

    public static final AddEpgToRemindersAuth INSTANCE = new AddEpgToRemindersAuth();

    @Override
    public Object invoke(Object authManager) {

        ScreenPresenter it = (ScreenPresenter) authManager;

        // A null presenter throws here, before the pending action is set.
        Intrinsics.checkNotNullParameter(it, "authorizationManager");

        it.setPendingAction(ScreenAuthAction.ADD_EPG_TO_REMINDERS);

        return Unit.INSTANCE;
    }

    public AddEpgToRemindersAuth() {
        super(1);
    }
}
