package ru.rt.video.app.networkdata.data

/**
 * A server response that carries a success flag; false is turned into an
 * UnsuccessfulResponseException by the response mappers.
 */
interface IServerResponseSuccessable {
    val success: Boolean
}
