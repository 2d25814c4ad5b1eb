@file:JvmName("ActivityExtras")

package app.util3

import android.app.Activity

/** The String extra [key] of the activity's intent, or [default] when it is absent. */
fun Activity.getStringExtra(key: String, default: String): String = intent?.getStringExtra(key) ?: default

/** The Boolean extra [key] of the activity's intent, or [default] when it is absent. */
fun Activity.getBooleanExtra(key: String, default: Boolean): Boolean = intent?.getBooleanExtra(key, default) ?: default
