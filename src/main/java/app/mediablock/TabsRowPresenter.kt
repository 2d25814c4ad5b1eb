package app.mediablock

import androidx.leanback.widget.TabListRowPresenter

/**
 * Adds nothing to TabListRowPresenter; it is registered for SimpleSeriesRow in createPresenterSelector.
 */
class TabsRowPresenter() : TabListRowPresenter()
