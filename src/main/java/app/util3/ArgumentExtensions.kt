@file:JvmName("ArgumentExtensionsKt")

package app.util3

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import java.io.Serializable

/** Puts the pairs into this fragment's arguments (added to any already set) and returns the fragment. */
fun <T : Fragment> T.withArguments(vararg args: Pair<String, Any?>): T {
    val bundle = bundleOf(*args)
    val current = arguments
    if (current == null) arguments = bundle else current.putAll(bundle)
    return this
}

/** The same, called as a plain function: withArguments(fragment, KEY to value). */
@JvmName("withArgumentsOf")
fun <T : Fragment> withArguments(fragment: T, vararg args: Pair<String, Any?>): T =
    fragment.withArguments(*args)

/** The Serializable extra [key] of the activity's intent, or null. */
fun Activity.getSerializableExtra(key: String): Serializable? = intent?.getSerializableExtra(key)

/** The Serializable argument [key] of this fragment, or null. */
fun Fragment.getSerializableExtra(key: String): Serializable? = arguments?.getSerializable(key)

@JvmName("getSerializableExtraOf")
fun getSerializableExtra(activity: Activity, key: String): Serializable? = activity.getSerializableExtra(key)

/** The extra [key] of the activity's intent, whatever its type, or null. */
@Suppress("DEPRECATION")
fun Activity.getExtraObject(key: String): Any? = intent?.extras?.get(key)

/** The Int extra [key] of the activity's intent, or [default] when it is absent. */
fun Activity.getIntExtra(key: String, default: Int): Int = intent?.getIntExtra(key, default) ?: default
