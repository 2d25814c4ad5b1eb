package app.epg5;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.epg.tvguide.presenter.DortaBex;

import io.reactivex.functions.Action;

/**
 * A completion action that clears loadingTracker.inProgress on the given DortaBex.
 */
public final class ClearFlagRunnable implements Action {
    public final int variant;
    public final DortaBex presenter;

    public ClearFlagRunnable(DortaBex presenter, int variant) {
        this.variant = variant;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // Both branches do exactly the same, so the variant value does not change behavior.
        switch (this.variant) {
            case 0:
                DortaBex dortaBex = this.presenter;
                Intrinsics.checkNotNullParameter(dortaBex, "this$0");
                dortaBex.loadingTracker.enabled = false;
                return;
            default:
                DortaBex dortaBex2 = this.presenter;
                Intrinsics.checkNotNullParameter(dortaBex2, "this$0");
                dortaBex2.loadingTracker.enabled = false;
                return;
        }
    }
}
