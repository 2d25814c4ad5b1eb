@file:JvmName("ArgumentMaps")

package util

/** Puts one argument of a screen's argument map (the purchase flow reads them by key). */
fun MutableMap<String, Any>.putArg(key: String, value: Any) {
    put(key, value)
}
