package eh;

import com.tordaria.zabava.ui.playback.vod.presenter.VodPlayerPresenter;

import core.Unit;

import functiontypes.Function1;

import intrinsics.Intrinsics;

import lambdas.Lambda;

import app.ui.support.PlaybackErrorType;

/**
 * Retry for a playback error. The error type is only checked for null, and playback restarts
 * whatever its value.
 */
public final class PresenterRefreshLambda extends Lambda implements Function1 {

    public final VodPlayerPresenter this$0;

    public PresenterRefreshLambda(VodPlayerPresenter vodPlayerPresenter) {
        super(1);
        this.this$0 = vodPlayerPresenter;
    }

    @Override // functiontypes.Function1
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((PlaybackErrorType) obj, "it");
        this.this$0.startPlayback();
        return Unit.INSTANCE;
    }
}
