/*
 * Shows a String item as the text of a RowHeaderView inflated from string_presenter_view, and
 * clears that text on unbind so a recycled view carries no stale label.
 */
package app.leanback.presenter

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowHeaderView
import ru.rt.video.app.tw.R
import app.ui.click.inflate

class StringPresenter : Presenter() {
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        (viewHolder.view as RowHeaderView).text = item as String
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val view = parent.inflate(R.layout.string_presenter_view)
        return Presenter.ViewHolder(view)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        (viewHolder.view as RowHeaderView).text = null
    }
}
