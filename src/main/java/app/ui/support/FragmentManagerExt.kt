package app.ui.support

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Puts the fragment in the container (by default the activity's content) in place of the one
 * there, without a back-stack entry.
 */
@JvmOverloads
fun FragmentManager.replaceFragment(fragment: Fragment, containerId: Int = android.R.id.content) {
    beginTransaction().replace(containerId, fragment).commit()
}
