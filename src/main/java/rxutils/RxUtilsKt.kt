package rxutils

import app.toast.RxUtils
import io.reactivex.Observable
import schedulers.RxSchedulers

/** Subscribes on the background scheduler and delivers on the observe (main) scheduler. */
fun <T> Observable<T>.observeOnObservable(schedulers: RxSchedulers): Observable<T> =
    RxUtils.observeOnObservable(this, schedulers)
