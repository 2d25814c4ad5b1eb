/*
 * Callback that receives playback errors already mapped to RecoverableException.
 */
package app.player.core;

import app.error3.RecoverableException;

public interface PlayerErrorListener {
    void onPlayerError(RecoverableException recoverableException);
}
