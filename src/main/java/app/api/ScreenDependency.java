package app.api;

/**
 * A dependency the settings screen takes from the core component; the screen only keeps it.
 */
public interface ScreenDependency {
}
