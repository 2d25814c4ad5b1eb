/*
 * Hands out, per call and on demand, one of two objects built from the current Context: for kind 0
 * the system AlarmManager, and for any other kind a FileCleaner built on the application's data
 * directory path.
 */
package app.di4

import android.app.AlarmManager
import android.content.Context
import app.util4.FileCleaner
import app.di4.AppComponent

// kind selects which context-derived object is provided
class AlarmAndStorageProvider(
    val module: AppComponent,
    val context: javax.inject.Provider<Context>,
    val kind: Int
) : javax.inject.Provider<Any> {
    /**
     * Nothing is cached, so each call asks the context provider again and builds or looks up the
     * object anew.
     */
    override fun get(): Any {
        return when (kind) {
            0 -> context.get().getSystemService(Context.ALARM_SERVICE) as AlarmManager
            else -> FileCleaner(context.get().applicationInfo.dataDir)
        }
    }
}
