package ru.rt.video.app.networkdata.data

/**
 * Content that may need an authorized user before it can be watched.
 */
interface IAuthRequired {
    fun isAuthorizationRequired(): Boolean?
}
