/*
 * A shared one-argument function that calls onViewReady on the ScreenPresenter it receives;
 * CheckPurchaseAction passes it to navigateAuthorized as the first function.
 */
package app.myscreen.actions;

import kotlin.jvm.internal.Intrinsics;
import app.auth.ScreenPresenter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MediaPlayerController extends Lambda implements Function1 {
    public static final MediaPlayerController INSTANCE = new MediaPlayerController();

    public MediaPlayerController() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenPresenter screenPresenter = (ScreenPresenter) obj;
        // A null presenter throws here; the quoted name only labels the error.
        Intrinsics.checkNotNullParameter(screenPresenter, "authorizationManager");
        screenPresenter.onViewReady();
        return Unit.INSTANCE;
    }
}
