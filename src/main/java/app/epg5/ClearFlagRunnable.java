/*
 * RxJava Action that, when run, sets the EPG presenter's loadingTracker.enabled flag to false.
 */
package app.epg5;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter;

import io.reactivex.functions.Action;

public final class ClearFlagRunnable implements Action {
    public final int variant;
    public final EpgPresenter presenter;

    public ClearFlagRunnable(EpgPresenter presenter, int variant) {
        this.variant = variant;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // Both branches do the same thing, so the variant passed to the constructor changes
        // nothing observable; any int is accepted.
        switch (this.variant) {
            case 0:
                EpgPresenter epgPresenter = this.presenter;
                // A null presenter throws here, before the flag is written.
                Intrinsics.checkNotNullParameter(epgPresenter, "this$0");
                epgPresenter.loadingTracker.enabled = false;
                return;
            default:
                EpgPresenter epgPresenter2 = this.presenter;
                Intrinsics.checkNotNullParameter(epgPresenter2, "this$0");
                epgPresenter2.loadingTracker.enabled = false;
                return;
        }
    }
}
