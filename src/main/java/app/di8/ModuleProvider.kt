package app.di8

import android.content.pm.PackageInfo
import app.di3.AppModule
import tv.AppInfoHelper
import app.util4.Sha1Verifier
import app.util4.SignatureCheck
import tv.ConfigProvider
import javax.inject.Provider

class ModuleProvider(
    private val module: AppModule,
    private val p1: Provider<*>,
    private val p2: Provider<*>,
    private val int: Int
) : Provider<Any?> {

    override fun get(): Any? {
        // int picks what to build. 0 expects p1 as ConfigProvider and p2 as SignatureCheck.
        // Any other value expects p1 as PackageInfo and p2 as ConfigProvider. Swapped providers
        // fail at the cast.
        return when (int) {
            0 -> {
                val configProvider = p1.get() as ConfigProvider
                val appSignatureInspector = p2.get() as SignatureCheck
                AppInfoHelper(
                    appSignatureInspector,
                    configProvider.isSignatureCheckEnabled,
                    configProvider.isDebug
                )
            }

            else -> {
                val appPackageInfo = p1.get() as PackageInfo
                val configProvider = p2.get() as ConfigProvider
                // Only the first signature is used, and an empty signature array throws. The
                // configured hash is trimmed of surrounding whitespace.
                Sha1Verifier(
                    appPackageInfo.signatures!![0].toByteArray(),
                    configProvider.signatureHash.trim()
                )
            }
        }
    }
}
