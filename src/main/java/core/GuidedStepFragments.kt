package core

import androidx.fragment.app.FragmentManager
import androidx.leanback.app.GuidedStepSupportFragment

/**
 * Adds [fragment] as a guided step into [containerId], on the back stack, the way leanback adds a
 * guided step over other content.
 */
fun FragmentManager.addGuidedStepFragment(fragment: GuidedStepSupportFragment, containerId: Int): Int =
    GuidedStepSupportFragment.add(this, fragment, containerId)
