/*
 * Delays the source's terminal signal on scheduler: success is always shifted by delay in unit,
 * errors only when delayError is set. One SequentialDisposable, given to the observer first, holds
 * whichever resource is current, first the source subscription and then the scheduled task.
 * Disposing the observer therefore cancels either one.
 */
package rx.single;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;

import java.util.concurrent.TimeUnit;

/**
 * Signals the events emitted by the source SingleSource after a
 * specified time passes.
 *
 * @param <T> the value type
 */
public final class SingleDelay<T> extends Single<T> {

    public final SingleSource<? extends T> source;
    public final long delay;
    public final TimeUnit unit;
    public final Scheduler scheduler;
    public final boolean delayError;

    public SingleDelay(SingleSource<? extends T> source, long delay, TimeUnit unit,
                       Scheduler scheduler, boolean delayError) {
        this.source = source;
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override
    public void subscribeActual(final SingleObserver<? super T> observer) {

        SequentialDisposable sd = new SequentialDisposable();
        observer.onSubscribe(sd);

        source.subscribe(new DelayObserver(sd, observer));
    }

    public final class DelayObserver implements SingleObserver<T> {

        public final SequentialDisposable disposable;

        public final SingleObserver<? super T> downstream;

        public DelayObserver(SequentialDisposable sd, SingleObserver<? super T> observer) {
            this.disposable = sd;
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // replace swaps in the upstream Disposable without disposing the previous one.
            DisposableHelper.replace(disposable, d);
        }

        @Override
        public void onSuccess(final T value) {
            SequentialDisposable sd = disposable;
            Scheduler s = scheduler;
            OnSuccessTask task = new OnSuccessTask(value);
            // The scheduled task now occupies the SequentialDisposable, so a dispose before the
            // delay elapses cancels the pending onSuccess.
            DisposableHelper.replace(sd, s.scheduleDirect(task, delay, unit));
        }

        @Override
        public void onError(final Throwable e) {
            SequentialDisposable sd = disposable;
            Scheduler s = scheduler;
            OnErrorTask task = new OnErrorTask(e);
            // With delayError false the error is still scheduled, with delay 0, so it reaches the
            // observer through the scheduler. With a delay of 3 SECONDS and delayError true, it
            // arrives three seconds later.
            DisposableHelper.replace(sd, s.scheduleDirect(task, delayError ? delay : 0L, unit));
        }

        /**
         * Run by the scheduler after the delay; it only forwards the value captured when the
         * source succeeded.
         */
        public final class OnSuccessTask implements Runnable {
            public final T value;

            public OnSuccessTask(T value) {
                this.value = value;
            }

            @Override
            public void run() {
                downstream.onSuccess(value);
            }
        }

        public final class OnErrorTask implements Runnable {
            public final Throwable e;

            public OnErrorTask(Throwable e) {
                this.e = e;
            }

            @Override
            public void run() {
                downstream.onError(e);
            }
        }
    }
}
