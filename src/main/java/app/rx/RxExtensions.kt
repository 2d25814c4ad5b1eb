package app.rx

import io.reactivex.Single
import schedulers.RxSchedulers

/** Subscribes on the io scheduler and delivers the result on the main thread. */
fun <T> Single<T>.ioToMain(schedulers: RxSchedulers): Single<T> =
    subscribeOn(schedulers.io()).observeOn(schedulers.mainThread())
