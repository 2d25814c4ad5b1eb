package base

import app.analytic.data.ScreenAnalyticData
import app.mvp2.AnalyticsDetailsFragment

/**
 * Rows screen whose content depends on the signed-in user (it is reloaded by its presenter when
 * the user changes): an analytics rows fragment that lets subclasses move the selected row's
 * vertical position and take the full screen data of the analytics events.
 */
abstract class UserChangeableDetailsFragment : AnalyticsDetailsFragment() {

    /** Places the selected row [verticalOffsetPx] pixels from the top of the rows. */
    open fun setVerticalOffset(verticalOffsetPx: Int) {
        setAlignment(verticalOffsetPx)
    }

    /** Full screen data goes to [showAnalyticData] (Data), so subclasses see it there. */
    override fun showAnalyticData(screenAnalyticData: ScreenAnalyticData.ScreenData) {
        if (screenAnalyticData is ScreenAnalyticData.Data) {
            showAnalyticData(screenAnalyticData)
        } else {
            super.showAnalyticData(screenAnalyticData)
        }
    }

    /** Reports the screen as opened with [screenData]. */
    open fun showAnalyticData(screenData: ScreenAnalyticData.Data) {
        super.showAnalyticData(screenData)
    }
}
