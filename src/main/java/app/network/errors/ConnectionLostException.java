/*
 * Checked exception with no fields, signalling a lost connection.
 */
package app.network.errors;

public final class ConnectionLostException extends Exception {
}
