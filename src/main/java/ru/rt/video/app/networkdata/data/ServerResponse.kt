/*
 * A generic reply: the success flag from IServerResponseSuccessable plus an optional message.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class ServerResponse(
    override val success: Boolean,
    val message: String?
) : IServerResponseSuccessable, Serializable
