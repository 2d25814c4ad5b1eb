/*
 * Checked exception with no fields, signalling denied access.
 */
package app.network.errors;

public final class AccessDeniedException extends Exception {
}
