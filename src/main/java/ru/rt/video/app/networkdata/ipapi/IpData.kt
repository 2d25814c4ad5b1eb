package ru.rt.video.app.networkdata.ipapi

import com.google.gson.annotations.SerializedName

/**
 * The answer of ip-api.com/json for the device's public address; query is that address. Every
 * field may be missing (a failed lookup sends only status, message and query).
 */
data class IpData(
    val status: String?,
    val message: String?,
    val query: String?,
    val country: String?,
    val countryCode: String?,
    val region: String?,
    val regionName: String?,
    val city: String?,
    val zip: String?,
    val lat: Double?,
    val lon: Double?,
    val timezone: String?,
    val isp: String?,
    val org: String?,
    @SerializedName("as")
    val asName: String?
)
