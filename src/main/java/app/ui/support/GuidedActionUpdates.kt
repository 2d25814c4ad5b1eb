package app.ui.support

import androidx.leanback.app.GuidedStepSupportFragment

/**
 * Redraws the guided action with [actionId] on [fragment] (the action list is looked up by id,
 * as [seekToPosition] does).
 */
fun notifyActionChanged(fragment: GuidedStepSupportFragment, actionId: Long) {
    fragment.notifyActionChanged(fragment.findActionPositionById(actionId))
}
