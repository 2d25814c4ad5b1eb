/*
 * RxJava Action, run from doFinally by EpgFavoriteToggleAction, that clears the presenter's
 * focusState.enabled flag once a favorite add or remove request completes, fails or is disposed,
 * so the next toggle is accepted again.
 */
package epg.details;

import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class EpgDetailsFlagResetAction implements io.reactivex.functions.Action {
    public final int kind;
    public final EpgDetailsPresenter presenter;

    public EpgDetailsFlagResetAction(EpgDetailsPresenter epgDetailsPresenter, int i) {
        this.kind = i;
        this.presenter = epgDetailsPresenter;
    }

    public final void run() {
        // Kind 0 (built by the remove path) and every other kind (the add path uses 1) take the
        // same step. The flag is cleared either way.
        switch (this.kind) {
            case 0:
                EpgDetailsPresenter epgDetailsPresenter = this.presenter;
                Intrinsics.checkNotNullParameter(epgDetailsPresenter, "this$0");
                epgDetailsPresenter.focusState.enabled = false;
                return;
            default:
                EpgDetailsPresenter epgDetailsPresenter2;
                epgDetailsPresenter2 = this.presenter;
                Intrinsics.checkNotNullParameter(epgDetailsPresenter2, "this$0");
                epgDetailsPresenter2.focusState.enabled = false;
                return;
        }
    }
}
