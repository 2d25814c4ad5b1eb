/*
 * Checked exception with no fields, signalling that content was not found.
 */
package app.network.errors;

public final class ContentNotFoundException extends Exception {
}
