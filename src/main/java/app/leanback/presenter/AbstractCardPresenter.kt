/*
 * Adapts a Leanback Presenter to typed card views. onCreateViewHolder wraps the view from
 * createCardView, and onBindViewHolder casts the item and view to V and T and passes them to
 * bindCard. onUnbindViewHolder cancels the pending load for that view. Pending loads live in
 * loadingTasks, keyed by a card view's hashCode: cancelLoading drops one entry, and
 * cancelAllLoading disposes and clears them all.
 */
package app.leanback.presenter

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.leanback.widget.BaseCardView
import androidx.leanback.widget.Presenter
import holders.DisposableHolder
import java.io.Serializable
import ru.rt.video.app.tw.R
import io.reactivex.disposables.Disposable
import tv.EpgItem
import app.ui.utils.getAttrColor

abstract class AbstractCardPresenter<T : BaseCardView, V : Serializable>(
    val context: Context,
    defaultBackgroundColorAttr: Int = getAttrColor(context, R.color.default_card_presenter_background)
) : Presenter() {
    var itemFactory: (V) -> EpgItem = { EpgItem() }
    var loadingTasks = DisposableHolder(1)

    /**
     * Wraps the context in a ContextThemeWrapper with the given style, so views built from this
     * presenter's context use that theme.
     */
    constructor(context: Context, @StyleRes style: Int, defaultBackground: Int = getAttrColor(context, R.color.default_card_presenter_background)) : this(ContextThemeWrapper(context, style), defaultBackground)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        // Both casts are unchecked, so a mismatched item or view shows up only where bindCard uses
        // it.
        bindCard(item as V, viewHolder.view as T)
    }

    abstract fun bindCard(item: V, cardView: T)

    abstract fun createCardView(parent: ViewGroup): T

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        return Presenter.ViewHolder(createCardView(parent))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        cancelLoading(viewHolder.view as T)
    }

    open fun cancelAllLoading() {
        // Under the lock, it disposes each entry that is non-null and not yet disposed, then
        // clears the holder so a later cancelLoading finds nothing.
        synchronized(loadingTasks) {
            if (loadingTasks.disposables.size() != 0) {
                for (j in 0 until loadingTasks.disposables.size()) {
                    if (loadingTasks.disposables.valueAt(j) != null && !(loadingTasks.disposables.valueAt(j) as Disposable).isDisposed()) {
                        (loadingTasks.disposables.valueAt(j) as Disposable).dispose()
                    }
                }
                loadingTasks.disposables.clear()
            }
        }
    }

    open fun cancelLoading(cardView: T) {
        // The entry is removed before it is disposed. An entry that was already disposed is only
        // removed, and a view with no entry is left untouched.
        val key = cardView.hashCode()
        val disposable = loadingTasks.disposables.get(key, null) as Disposable?
        if (disposable != null) {
            loadingTasks.disposables.remove(key)
            if (!disposable.isDisposed()) {
                disposable.dispose()
            }
        }
    }
}
