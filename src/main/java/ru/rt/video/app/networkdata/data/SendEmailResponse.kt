/*
 * Reply to an email-sending call, with a success flag and resendAfter, a wait before resending.
 */
package ru.rt.video.app.networkdata.data

data class SendEmailResponse(
    override val success: Boolean,
    val resendAfter: Int
) : IServerResponseSuccessable
