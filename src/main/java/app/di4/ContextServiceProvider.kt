/*
 * Works as a Provider that yields, by kind, this app's PackageInfo with signatures (0), the
 * AudioManager (1), the NotificationManager (2), or the TelephonyManager for every other kind,
 * including negatives.
 */
package app.di4

import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.telephony.TelephonyManager

// kind selects which context-derived object is provided
class ContextServiceProvider(
    val module: ApplicationModule,
    val context: javax.inject.Provider<Context>,
    val kind: Int
) : javax.inject.Provider<Any> {
    override fun get(): Any {
        return when (kind) {
            // Looks up the app's own package by its package name with signature data requested;
            // getPackageInfo can throw NameNotFoundException, and this branch does not catch it.
            0 -> context.get().let { it.packageManager.getPackageInfo(it.packageName, PackageManager.GET_SIGNATURES) }
            1 -> context.get().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            2 -> context.get().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            else -> context.get().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        }
    }
}
