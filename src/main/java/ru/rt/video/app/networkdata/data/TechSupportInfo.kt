package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * Each field may be missing; the help screen then shows its own default text.
 */
data class TechSupportInfo(
    val footer: String?,
    val email: String?,
    val qrcode: String?
) : Serializable
