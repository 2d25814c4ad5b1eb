@file:JvmName("RowPresenterDefaults")

package app.ui.support

import androidx.leanback.widget.ListRowPresenter

/** The defaults of the app's content rows: a row shows its cards without a header above them. */
fun ListRowPresenter.applyRowDefaults(): ListRowPresenter {
    headerPresenter = null
    return this
}
