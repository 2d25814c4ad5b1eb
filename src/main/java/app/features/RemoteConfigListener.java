package app.features;

import io.reactivex.CompletableEmitter;
import logging.Logger2;
import io.reactivex.internal.operators.completable.CompletableCreate;
import app.tasks.AsyncResult;
import app.tasks.ErrorListener;
import app.tasks.ResultListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * The emitter completes on both success and failure, so a failed remote config still lets the
 * source finish. The error is only logged.
 */
public final class RemoteConfigListener implements ErrorListener, ResultListener {

    public final CompletableEmitter emitter;

    public RemoteConfigListener(final CompletableEmitter emitter, final int i) {
        this.emitter = emitter;
    }

    @Override
    public void onError(Exception exception) {
        ((CompletableCreate.Emitter) this.emitter).complete();
        Logger2.instance.log(Intrinsics.stringPlus("Remote config initialization error ", exception));
    }

    @Override
    public void onSuccess(AsyncResult task) {
        ((CompletableCreate.Emitter) this.emitter).complete();
    }
}
