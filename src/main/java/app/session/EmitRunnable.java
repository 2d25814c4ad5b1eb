/*
 * doFinally action for AuthInteractor's chains. Mode 0 (used by observeLoginState) and every other
 * mode (login passes 1) both call the owner's signalEmitter.emit(), so the mode does not change
 * what runs.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;

public final class EmitRunnable implements Action {
    public final int mode;
    public final AuthInteractor owner;

    public EmitRunnable(AuthInteractor authInteractor, int mode) {
        this.mode = mode;
        this.owner = authInteractor;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.signalEmitter.emit();
                return;
            default:
                AuthInteractor otherOwner = this.owner;
                Intrinsics.checkNotNullParameter(otherOwner, "this$0");
                otherOwner.signalEmitter.emit();
                return;
        }
    }
}
