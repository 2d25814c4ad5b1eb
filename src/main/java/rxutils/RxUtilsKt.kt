package rxutils

import app.toast.RxUtils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import schedulers.RxSchedulers

/** Subscribes on the background scheduler and delivers on the observe (main) scheduler. */
fun <T> Observable<T>.observeOnObservable(schedulers: RxSchedulers): Observable<T> =
    RxUtils.observeOnObservable(this, schedulers)

/** Subscribes on the io scheduler and delivers on the main thread. */
fun <T> Observable<T>.ioToMainObservable(schedulers: RxSchedulers): Observable<T> =
    subscribeOn(schedulers.io()).observeOn(schedulers.mainThread())

/** Subscribes on the io scheduler and delivers on the main thread. */
fun <T> Single<T>.ioToMainSingle(schedulers: RxSchedulers): Single<T> =
    subscribeOn(schedulers.io()).observeOn(schedulers.mainThread())

/** Adds this disposable to [compositeDisposable] and returns it. */
fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable =
    apply { compositeDisposable.add(this) }
