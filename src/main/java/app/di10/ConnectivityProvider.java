package app.di10;

/**
 * A component dependency: the app component's connectivity part, a dependency of the application component. The registered component object implements it; the dependent
 * component only keeps it.
 */
public interface ConnectivityProvider {
}
