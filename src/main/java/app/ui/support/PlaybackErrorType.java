/*
 * Lists seven kinds of playback error as plain constants with no fields or behaviour.
 */
package app.ui.support;

public enum PlaybackErrorType {
    COUNTRY_NOT_SUPPORTED,
    PLAYER_ERROR,
    INTERNAL_SERVER_ERROR,
    PLAYBACK_CONNECTION_ERROR,
    NOT_IN_ARCHIVE_ERROR,
    NOT_SUPPORTED_CONTENT_TYPE,
    DEFAULT;
}
