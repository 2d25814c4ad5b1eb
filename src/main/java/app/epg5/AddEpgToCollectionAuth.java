/*
 * A stateless one-argument function that takes a ScreenPresenter and records
 * ADD_EPG_TO_MY_COLLECTION as its pending action. EpgLikeAuthNavigation passes the shared INSTANCE
 * to runWithAuthorization together with the like action.
 */
package app.epg5;

import app.auth.ScreenAuthAction;
import app.auth.ScreenPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddEpgToCollectionAuth extends Lambda implements Function1 {

    public static final AddEpgToCollectionAuth INSTANCE = new AddEpgToCollectionAuth();

    @Override
    public Object invoke(Object authManager) {
        ScreenPresenter it = (ScreenPresenter) authManager;
        // A null presenter throws here, so the pending action is never set.
        Intrinsics.checkNotNullParameter(it, "authorizationManager");
        it.setPendingAction(ScreenAuthAction.ADD_EPG_TO_MY_COLLECTION);
        return Unit.INSTANCE;
    }

    public AddEpgToCollectionAuth() {
        super(1);
    }
}
