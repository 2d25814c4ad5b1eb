/*
 * Wraps an Observer so that calls from several threads reach it one at a time. The first caller
 * that finds no emission in progress sets emitting and delivers; callers that arrive meanwhile
 * append to a LinkedArrayBuffer queue, which the emitting thread drains in a loop until it finds
 * the queue empty. done marks a terminal event: after it, values are dropped and errors go to
 * RxJavaPlugins. onSubscribe must run first, because dispose, isDisposed and onNext given null all
 * use upstream.
 */
package reactive.observer;

import app.collections.LinkedArrayBuffer;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Observer;

public final class SerializedObserver<T> implements Observer<T>, Disposable {
    public final Observer<? super T> downstream;
    public Disposable upstream;
    /**
     * True while one thread is delivering to downstream; it is read and written only under this
     * object's monitor.
     */
    public boolean emitting;

    /**
     * Holds events that arrived while emitting was set; it is created lazily and taken as a whole
     * by the draining thread.
     */
    public LinkedArrayBuffer<Object> queue;

    /**
     * Volatile so the checks made outside the lock see a terminal event that another thread set
     * inside it.
     */
    public volatile boolean done;

    public SerializedObserver(Observer<? super T> actual) {
        this.downstream = actual;
    }

    @Override
    public void onError(Throwable t) {
        // A fast path without the lock; the check is repeated inside synchronized because another
        // thread may set done in between.
        if (done) {
            RxJavaPlugins.onError(t);
        } else {
            boolean reportError;
            synchronized (this) {
                if (done) {
                    reportError = true;
                } else {
                    // Another thread is emitting, so the error is left in the queue for that
                    // thread to deliver, and done is set at once so values arriving afterwards are
                    // dropped.
                    if (emitting) {
                        done = true;
                        LinkedArrayBuffer<Object> q = queue;
                        if (q == null) {
                            q = new LinkedArrayBuffer<Object>(4);
                            queue = q;
                        }
                        // the error takes the first slot so it is delivered before anything still queued
                        q.head[0] = NotificationLite.error(t);

                        return;
                    }

                    done = true;
                    emitting = true;
                    reportError = false;
                }
            }
            if (reportError) {
                RxJavaPlugins.onError(t);
                return;
            }
            downstream.onError(t);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        // A null value cancels upstream and becomes a terminal error instead of reaching
        // downstream.
        if (t == null) {
            upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }

        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                LinkedArrayBuffer<Object> q = queue;
                if (q == null) {
                    q = new LinkedArrayBuffer<Object>(4);
                    queue = q;
                }
                q.add(t);
                return;
            }
            emitting = true;
        }

        // Delivery happens outside the lock, so other producers never wait on downstream; they
        // only queue.
        downstream.onNext(t);

        // Takes the whole queue under the lock and replays it, repeating until nothing new has
        // arrived; emitting is cleared only when the queue is found null, so no event is left
        // unsent.
        for (;;) {
            LinkedArrayBuffer<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            // each chunk holds four entries, its last slot links to the next chunk
            Object[] chunk = q.head;
            while (chunk != null) {
                for (int i = 0; i < 4; i++) {
                    Object o = chunk[i];
                    if (o == null) {
                        break;
                    }
                    // accept returns true after delivering an error or a completion; the method
                    // returns with emitting still set, so this observer delivers nothing more to
                    // downstream.
                    if (NotificationLite.accept(o, downstream)) {
                        return;
                    }
                }
                chunk = (Object[]) chunk[4];
            }
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            // A completion that arrives while another thread is emitting is queued behind the
            // pending values, so it is delivered after them.
            if (emitting) {
                LinkedArrayBuffer<Object> q = queue;
                if (q == null) {
                    q = new LinkedArrayBuffer<Object>(4);
                    queue = q;
                }
                q.add(NotificationLite.COMPLETE);
                return;
            }
            done = true;
            emitting = true;
        }
        downstream.onComplete();
    }

    @Override
    public void onSubscribe(Disposable s) {
        // validate accepts only the first Disposable; a second one is disposed and reported, and
        // the original upstream stays in place.
        if (DisposableHelper.validate(upstream, s)) {
            upstream = s;
            // Downstream receives this wrapper, so its dispose call goes through dispose below to
            // upstream.
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}
