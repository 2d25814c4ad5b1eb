package core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The same add as the three-argument [showFragment], called on the fragment manager; without a
 * container the fragment goes over the activity's content.
 */
fun FragmentManager.showFragment(fragment: Fragment, containerId: Int = android.R.id.content) =
    showFragment(this, fragment, containerId)
