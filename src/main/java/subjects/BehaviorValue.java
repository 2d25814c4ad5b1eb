/*
 * Holds a latest value and multicasts it as an RxJava subject: each observer receives the current
 * value on subscribing and then each later onNext, until onError or onComplete ends the subject
 * for all of them. Observers live in a copy-on-write array that subscribeActual grows and
 * Subscriber.dispose shrinks through remove. onNext, the terminal calls, remove and the
 * add-and-replay step of subscribeActual all hold the subject's lock, so a new observer cannot
 * miss or reorder a value emitted concurrently. The last value stays readable through getValue
 * after termination.
 */
package subjects;

import java.util.Arrays;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;

/**
 * A subject that keeps its latest value: each new observer first receives the current value (when
 * there is one) and then every later one. Values are set with onNext/setValue/post; emission and
 * subscription are serialized on the subject, so an observer never sees values out of order.
 */
public final class BehaviorValue<T> extends Subject<T> {

    /** The observer list of a subject nobody observes. */
    @SuppressWarnings("rawtypes")
    public static final Subscriber[] EMPTY = new Subscriber[0];
    /** The observer list a new subject starts with. */
    @SuppressWarnings("rawtypes")
    public static final Subscriber[] INITIAL = EMPTY;

    @SuppressWarnings("unchecked")
    private volatile Subscriber<T>[] subscribers = INITIAL;
    private volatile T value;
    private volatile Throwable error;
    private volatile boolean done;

    public BehaviorValue() {
    }

    public BehaviorValue(T initialValue) {
        this.value = initialValue;
    }

    /** The latest value, or null when none was set yet. */
    public T getValue() {
        return value;
    }

    public boolean hasValue() {
        return value != null;
    }

    /** Same as onNext. */
    public void setValue(T value) {
        onNext(value);
    }

    /** Same as onNext. */
    public void post(T value) {
        onNext(value);
    }

    /** Same as onNext. */
    public void accept(T value) {
        onNext(value);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Subscriber<T> subscriber = new Subscriber<>(observer, this);
        // onSubscribe runs before the lock is taken, so the observer may dispose at once; the
        // isDisposed check below then keeps it out of the list.
        observer.onSubscribe(subscriber);
        synchronized (this) {
            // A terminated subject gives a late observer only its terminal event, not the last
            // value.
            if (done) {
                if (error != null) {
                    observer.onError(error);
                } else {
                    observer.onComplete();
                }
                return;
            }
            if (subscriber.isDisposed()) {
                return;
            }
            Subscriber<T>[] current = subscribers;
            Subscriber<T>[] next = Arrays.copyOf(current, current.length + 1);
            next[current.length] = subscriber;
            subscribers = next;
            // Replaying inside the same lock as the registration means no onNext can run in
            // between, so the observer sees the current value before any newer one.
            T latest = value;
            if (latest != null) {
                observer.onNext(latest);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // An upstream subscribed after termination is disposed at once, since onNext would ignore
        // its values anyway.
        if (done) {
            d.dispose();
        }
    }

    @Override
    public synchronized void onNext(T t) {
        // Null is rejected; a null in value means "no value yet" both to hasValue and to the
        // replay in subscribeActual.
        if (t == null) {
            throw new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
        }
        if (done) {
            return;
        }
        value = t;
        for (Subscriber<T> subscriber : subscribers) {
            if (!subscriber.isDisposed()) {
                subscriber.downstream.onNext(t);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized void onError(Throwable e) {
        if (e == null) {
            throw new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        }
        if (done) {
            return;
        }
        error = e;
        done = true;
        Subscriber<T>[] current = subscribers;
        // Swapping in EMPTY before calling observers means a later dispose finds nothing to remove
        // and hasObservers reports false.
        subscribers = EMPTY;
        for (Subscriber<T> subscriber : current) {
            if (!subscriber.isDisposed()) {
                subscriber.downstream.onError(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized void onComplete() {
        if (done) {
            return;
        }
        done = true;
        Subscriber<T>[] current = subscribers;
        subscribers = EMPTY;
        for (Subscriber<T> subscriber : current) {
            if (!subscriber.isDisposed()) {
                subscriber.downstream.onComplete();
            }
        }
    }

    @Override
    public boolean hasObservers() {
        return subscribers.length != 0;
    }

    @Override
    public boolean hasThrowable() {
        return done && error != null;
    }

    @Override
    public boolean hasComplete() {
        return done && error == null;
    }

    @Override
    public Throwable getThrowable() {
        return done ? error : null;
    }

    synchronized void remove(Subscriber<T> subscriber) {
        Subscriber<T>[] current = subscribers;
        // indexOf compares with equals, which Subscriber does not override, so the match is by
        // identity. A subscriber already gone, for example after termination, gives -1 and leaves
        // the array unchanged.
        int index = Arrays.asList(current).indexOf(subscriber);
        if (index < 0) {
            return;
        }
        @SuppressWarnings("unchecked")
        Subscriber<T>[] next = new Subscriber[current.length - 1];
        // For [a, b, c] and index 1, the first copy takes a and the second takes c, giving [a, c].
        System.arraycopy(current, 0, next, 0, index);
        System.arraycopy(current, index + 1, next, index, current.length - index - 1);
        subscribers = next;
    }

    /** One observer of the subject; disposing it removes the observer. */
    public static final class Subscriber<T> implements Disposable {
        final Observer<? super T> downstream;
        final BehaviorValue<T> parent;
        volatile boolean disposed;

        Subscriber(Observer<? super T> downstream, BehaviorValue<T> parent) {
            this.downstream = downstream;
            this.parent = parent;
        }

        @Override
        public void dispose() {
            // The flag makes a second dispose skip remove. It is set before remove, so an onNext
            // loop already running under the lock skips this subscriber even before the list is
            // updated.
            if (!disposed) {
                disposed = true;
                parent.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
