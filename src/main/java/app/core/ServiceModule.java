package app.core;

/**
 * A component dependency: the service bindings the navigation component depends on. The registered component object implements it; the dependent
 * component only keeps it.
 */
public interface ServiceModule {
}
