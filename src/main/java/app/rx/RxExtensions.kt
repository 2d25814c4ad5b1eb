package app.rx

import io.reactivex.Single
import rxutils.ioToMainSingle
import schedulers.RxSchedulers

/** [ioToMainSingle] under the name its Kotlin and Java callers use. */
fun <T> Single<T>.ioToMain(schedulers: RxSchedulers): Single<T> = ioToMainSingle(schedulers)
