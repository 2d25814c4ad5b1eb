/*
 * Error-resume function for ApiErrorCallAdapter. It converts a failure with the shared
 * convertThrowable and re-emits it as an error source of the type chosen by variant: 0 gives
 * Observable, 1 gives Single, and any other value gives Completable, matching the chain it is
 * plugged into.
 */
package api.interceptor;

import kotlin.jvm.functions.Function1;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class ErrorMapper implements Function {

    public final int variant;
    public final Function1 convertThrowable;

    public ErrorMapper(Function1 convertThrowable, int variant) {
        this.variant = variant;
        this.convertThrowable = convertThrowable;
    }

    @Override
    public final Object apply(Object o) {
        Throwable throwable = (Throwable) o;
        switch (variant) {
            case 0:
                return Observable.error((Throwable) convertThrowable.invoke(throwable));
            case 1:
                return Single.error((Throwable) convertThrowable.invoke(throwable));
            default:
                return Completable.error((Throwable) convertThrowable.invoke(throwable));
        }
    }
}
