package app.mediablock

import androidx.leanback.widget.l0_2

/**
 * Adds nothing to l0_2; it is registered for SimpleSeriesRow in createPresenterSelector.
 */
class TabsRowPresenter() : l0_2()
