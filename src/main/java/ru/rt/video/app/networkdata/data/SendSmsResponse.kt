package ru.rt.video.app.networkdata.data

/**
 * resendAfter is the wait before another code may be requested.
 */
data class SendSmsResponse(
    override val success: Boolean,
    val resendAfter: Int
) : IServerResponseSuccessable
