/*
 * Rx action that turns off the presenter's media position storage by setting its enabled flag to
 * false. Kind is stored, but both branches do the same thing, so every kind has the same effect.
 */
package app.rx.tvcard;

import com.tordaria.zabava.ui.tvcard.presenter.TvChannelPresenter;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class TvChannelResetRunnable implements Action {
    public final TvChannelPresenter presenter;
    // Selects which callback body run() executes.
    public final int kind;
    public TvChannelResetRunnable(TvChannelPresenter tvChannelPresenter, int i) {
        this.kind = i;
        this.presenter = tvChannelPresenter;
    }
    @Override
    public final void run() {
        switch(this.kind){
            case 0:
                TvChannelPresenter tvChannelPresenter = this.presenter;
                Intrinsics.checkNotNullParameter(tvChannelPresenter, "this$0");
                // The flag is cleared on every run call, and calling run again changes nothing
                // further.
                tvChannelPresenter.mediaPositionStorage.enabled = false;
                return;
            default:
                TvChannelPresenter tvChannelPresenter2 = this.presenter;
                Intrinsics.checkNotNullParameter(tvChannelPresenter2, "this$0");
                tvChannelPresenter2.mediaPositionStorage.enabled = false;
                return;
        }
    }
}
