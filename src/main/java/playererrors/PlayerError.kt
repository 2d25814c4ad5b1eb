package playererrors

import com.google.android.exoplayer2.upstream.HttpDataSource

/**
 * A playback failure as the player-error screen and the quality analytics report it: the cause
 * the player gave and a short type name.
 */
open class PlayerError(val cause: Throwable?) {
    open val type: String
        get() = "PLAYER_ERROR"

    /** The cause's message, or an empty string. */
    val message: String
        get() = cause?.message.orEmpty()

    override fun toString(): String = "$type: $message"
}

/** The stream server answered with an HTTP error or could not be reached. */
open class HttpError(cause: HttpDataSource.HttpDataSourceException) : PlayerError(cause) {
    override val type: String
        get() = "HTTP_ERROR"
}

/** The stream server answered 404: the content is not there. */
class ContentNotFoundError(cause: HttpDataSource.InvalidResponseCodeException) : HttpError(cause) {
    val responseCode: Int = cause.responseCode

    override val type: String
        get() = "CONTENT_NOT_FOUND"
}

/** The TLS handshake with the stream server failed. */
class SslHandshakeError(cause: HttpDataSource.HttpDataSourceException) : HttpError(cause) {
    override val type: String
        get() = "SSL_HANDSHAKE_ERROR"
}
