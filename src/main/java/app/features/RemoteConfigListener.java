/*
 * Turns a Task result into completion of a CompletableEmitter. Success and failure both complete
 * the emitter, so the Completable never signals an error. A failure is only logged.
 */
package app.features;

import io.reactivex.CompletableEmitter;
import logging.Logger2;
import io.reactivex.internal.operators.completable.CompletableCreate;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnCompleteListener;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigListener implements OnFailureListener, OnCompleteListener {

    public final CompletableEmitter emitter;

    public RemoteConfigListener(final CompletableEmitter emitter, final int i) {
        this.emitter = emitter;
    }

    @Override
    public void onFailure(Exception exception) {
        // Completion comes before logging, so subscribers go on even when initialization failed.
        this.emitter.onComplete();
        Logger2.instance.log(Intrinsics.stringPlus("Remote config initialization error ", exception));
    }

    @Override
    public void onComplete(Task task) {
        this.emitter.onComplete();
    }
}
