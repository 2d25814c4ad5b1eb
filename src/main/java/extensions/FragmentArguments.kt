package extensions

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** Adds [pairs] to the fragment's arguments, creating them if it has none; returns the fragment. */
fun <T : Fragment> T.putArguments(vararg pairs: Pair<String, Any?>): T {
    val bundle = bundleOf(*pairs)
    val current = arguments
    if (current == null) arguments = bundle else current.putAll(bundle)
    return this
}
