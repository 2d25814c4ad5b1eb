package observables;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

/**
 * Exposes a subject (or any source) as a plain Observable, hiding its identity so callers cannot
 * cast it back and push values into it.
 */
public final class SubjectObservable<T> extends Observable<T> {
    final ObservableSource<T> source;

    public SubjectObservable(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
