/*
 * Takes a playback error type and restarts playback on the presenter; the error type is only
 * checked for null and does not change what happens.
 */
package eh;

import com.tordaria.zabava.ui.playback.vod.presenter.VodPlayerPresenter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import app.ui.support.PlaybackErrorType;

public final class PresenterRefreshLambda extends Lambda implements Function1 {

    public final VodPlayerPresenter this$0;

    public PresenterRefreshLambda(VodPlayerPresenter vodPlayerPresenter) {
        super(1);
        this.this$0 = vodPlayerPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // A null argument throws here, before startPlayback runs.
        Intrinsics.checkNotNullParameter((PlaybackErrorType) obj, "it");
        this.this$0.startPlayback();
        return Unit.INSTANCE;
    }
}
