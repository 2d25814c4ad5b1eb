/*
 * DRM settings that hold the Widevine license server url inside LicenseServerUrls.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class DrmSettings(
    val licenseServerUrls: LicenseServerUrls
) : Serializable {

    data class LicenseServerUrls(
        val widevine: String
    ) : Serializable
}
