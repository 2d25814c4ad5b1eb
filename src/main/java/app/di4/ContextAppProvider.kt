/*
 * Works as a Provider that yields the ApplicationInfo for kind 0, the ConnectivityManager for kind
 * 1, and the PackageManager for any other kind.
 */
package app.di4

import android.content.Context
import android.net.ConnectivityManager

// kind selects which context-derived object is provided
class ContextAppProvider(
    val module: ApplicationModule,
    val context: javax.inject.Provider<Context>,
    val kind: Int
) : javax.inject.Provider<Any> {
    override fun get(): Any {
        return when (kind) {
            // A null ApplicationInfo or PackageManager becomes a NullPointerException instead of a
            // return value, so callers of get() never receive null from those branches.
            0 -> context.get().applicationInfo
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            1 -> context.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            else -> context.get().packageManager
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
