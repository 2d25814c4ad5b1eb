package core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Adds [fragment] to the container [containerId] on top of what it shows, on the back stack, so
 * back removes it again.
 */
fun showFragment(fragmentManager: FragmentManager, fragment: Fragment, containerId: Int) {
    fragmentManager.beginTransaction()
        .add(containerId, fragment)
        .addToBackStack(null)
        .commit()
}
