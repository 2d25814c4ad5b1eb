/*
 * An UnsupportedOperationException subtype that carries only the given message.
 */
package app.player.controls;

public final class PlayerStateException extends UnsupportedOperationException {
    public PlayerStateException(String message, int mask) {
        super(message);
    }
}
