/*
 * Checked exception carrying a fixed message about an unauthorized session.
 */
package app.session4;

public final class UnauthorizedSessionException extends Exception {
    public UnauthorizedSessionException() {
        super("Unauthorized session ");
    }
}
