/*
 * Two events, telling a login apart from a logout.
 */
package app.di;

public enum AuthEvent {
    LOGIN, LOGOUT
}
