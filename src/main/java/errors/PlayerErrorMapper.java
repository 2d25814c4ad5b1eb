package errors;

import app.error3.DefaultError;
import app.error3.RecoverableException;
import app.error3.RetryableError;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;

/**
 * Maps a player error to a RecoverableException: source (loading) errors can be retried, others cannot.
 */
public final class PlayerErrorMapper {
    private PlayerErrorMapper() {
    }

    public static RecoverableException toRecoverableException(PlaybackException error) {
        if (error instanceof ExoPlaybackException && ((ExoPlaybackException) error).type == ExoPlaybackException.TYPE_SOURCE) {
            return new RetryableError(error);
        }
        return new DefaultError(error);
    }
}
