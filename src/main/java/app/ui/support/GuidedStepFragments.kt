@file:JvmName("GuidedStepFragments")

package app.ui.support

import androidx.fragment.app.FragmentManager
import androidx.leanback.app.GuidedStepSupportFragment

/**
 * Adds a guided step over the activity's content (or into containerViewId), as leanback's
 * GuidedStepSupportFragment.add does; returns the id of the committed transaction.
 */
fun addFragment(
    fragmentManager: FragmentManager,
    fragment: GuidedStepSupportFragment,
    containerViewId: Int = android.R.id.content
): Int = GuidedStepSupportFragment.add(fragmentManager, fragment, containerViewId)
