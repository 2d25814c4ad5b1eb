package holders

import android.util.SparseArray
import io.reactivex.disposables.Disposable

/** Keeps running loads keyed by an int (a card view's hashCode), so they can be disposed later. */
class DisposableHolder(initialCapacity: Int) {
    val disposables = SparseArray<Disposable>(initialCapacity)

    fun put(key: Int, disposable: Disposable) {
        synchronized(this) {
            disposables.get(key)?.dispose()
            disposables.put(key, disposable)
        }
    }
}
