/*
 * A shared one-argument function that calls retry on the ScreenPresenter it receives;
 * CheckPlaylistAccessAction passes it to navigateAuthorized.
 */
package app.myscreen.actions;

import kotlin.jvm.internal.Intrinsics;
import app.auth.ScreenPresenter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ResumeSessionAction extends Lambda implements Function1 {
    public static final ResumeSessionAction INSTANCE = new ResumeSessionAction();

    public ResumeSessionAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenPresenter screenPresenter = (ScreenPresenter) obj;
        // A null presenter throws here, before retry runs.
        Intrinsics.checkNotNullParameter(screenPresenter, "authorizationManager");
        screenPresenter.retry();
        return Unit.INSTANCE;
    }
}
