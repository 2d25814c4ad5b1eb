/*
 * Checked exception with no fields, signalling that the server is unavailable.
 */
package app.network.errors;

public final class ServerUnavailableException extends Exception {
}
