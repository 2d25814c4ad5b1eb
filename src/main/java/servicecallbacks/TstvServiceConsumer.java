package servicecallbacks;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import logging.Logger2;

import ru.rt.video.app.networkdata.data.Service;

/**
 * Both ends of the time-shift service lookup: kind 1 hands the loaded service to the callback;
 * kind 2 logs the failure and hands the callback null, so the caller goes on without a service.
 */
public final class TstvServiceConsumer implements Consumer<Object> {
    public final Function1<? super Service, Unit> callback;
    public final int kind;

    public TstvServiceConsumer(Function1<? super Service, Unit> callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        if (kind == 1) {
            callback.invoke((Service) result);
        } else {
            Logger2.debug((Throwable) result);
            callback.invoke(null);
        }
    }
}
