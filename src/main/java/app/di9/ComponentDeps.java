/*
 * Groups five dependency objects in public final fields so other code can reach them together. It
 * has no methods, and the constructor copies each argument without checking for null.
 */
package app.di9;

import app.di8.AppComponent;
import app.components.ServiceComponent;
import app.di4.SubcomponentApi;
import app.di5.FeatureComponent;
import app.di10.ConnectivityProvider;

public final class ComponentDeps {
    public final ServiceComponent clockProvider;
    public final FeatureComponent baseDependencies;
    public final ConnectivityProvider moduleRegistry;
    public final AppComponent contextProvider;
    public final SubcomponentApi serviceComponent;

    /**
     * Argument order differs from field order: callers pass baseDependencies, contextProvider,
     * serviceComponent, clockProvider, then moduleRegistry.
     */
    public ComponentDeps(
            FeatureComponent baseDependencies,
            AppComponent contextProvider,
            SubcomponentApi serviceComponent,
            ServiceComponent clockProvider,
            ConnectivityProvider moduleRegistry,
            final DepsBuilder depsBuilder) {
        this.baseDependencies = baseDependencies;
        this.contextProvider = contextProvider;
        this.serviceComponent = serviceComponent;
        this.moduleRegistry = moduleRegistry;
        this.clockProvider = clockProvider;
    }
}
