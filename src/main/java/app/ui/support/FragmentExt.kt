package app.ui.support

import androidx.leanback.app.GuidedStepSupportFragment

/**
 * Rebinds the action with this id after its label or state changed; an id the step does not hold
 * is ignored.
 */
fun GuidedStepSupportFragment.refreshAction(actionId: Long) {
    val position = findActionPositionById(actionId)
    if (position >= 0) {
        notifyActionChanged(position)
    }
}
