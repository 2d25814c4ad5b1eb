package app.startup3

import android.app.Application
import android.content.pm.PackageManager
import app.info.AppInfo
import app.lifecycle.ComponentCleanupHolder
import app.ui.support.AppSettings
import app.util4.Sha1Verifier
import app.util4.SignatureCheck
import tv.ConfigProvider
import update.UpdateAppReceiverInjector
import java.io.File

/**
 * Base of the app's Application. On create it builds the preferences, points the debug log at its
 * directory, checks the signing certificate, lets the component registry follow the app's
 * lifecycle and registers the component providers. Subclasses supply the preferences, the log
 * directory handling and the injector of the update receiver.
 */
abstract class AppBase : Application() {
    companion object {
        /** The state a cached value starts in before anything is loaded. */
        const val DEFAULT_STATE = 0

        /** The log directory's name under the app's files directory. */
        const val LOG_DIRECTORY = "logs"
    }

    /** The build's fixed configuration. */
    open val configProvider: ConfigProvider = AppInfo()

    /** The app's settings; set at the start of onCreate. */
    lateinit var preferences: AppSettings

    /** Compares the signing certificate with the configured SHA-1; set in onCreate. */
    lateinit var appSignatureInspector: SignatureCheck

    /** Built on first use, after the component providers are registered. */
    val appComponent: UpdateAppReceiverInjector by lazy { createAppConfig() }

    /** Subclasses register their providers here after calling super. */
    open fun registerComponentProviders() {
    }

    abstract fun initLogDirectory(logDirectory: String)

    abstract fun createAppConfig(): UpdateAppReceiverInjector

    abstract fun createPreferences(): AppSettings

    override fun onCreate() {
        super.onCreate()
        preferences = createPreferences()
        initLogDirectory(File(filesDir, LOG_DIRECTORY).absolutePath)
        appSignatureInspector = Sha1Verifier(signingCertificate(), configProvider.signatureHash.trim())
        ComponentCleanupHolder.instance.install(this)
        registerComponentProviders()
    }

    /** The first signing certificate of this package, or no bytes when there is none. */
    @Suppress("DEPRECATION")
    private fun signingCertificate(): ByteArray {
        val info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        return info.signatures?.firstOrNull()?.toByteArray() ?: ByteArray(0)
    }
}
