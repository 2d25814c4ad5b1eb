package app.service.filters

import android.content.res.ColorStateList
import androidx.leanback.widget.GuidedAction
import app.leanback.presenter.HeaderGuidedActionsStylist
import app.guidedactions.ServiceTypeAction

/**
 * Actions stylist of the service filters screen: the actions sit under a sticky header, and each
 * service type action's checkmark takes the border colour the action carries.
 */
class ServiceFiltersActionsStylist : HeaderGuidedActionsStylist() {
    override fun onBindViewHolder(vh: ViewHolder, action: GuidedAction) {
        super.onBindViewHolder(vh, action)
        val color = (action as? ServiceTypeAction)?.index ?: return
        vh.checkmarkView?.imageTintList = ColorStateList.valueOf(color)
    }
}
