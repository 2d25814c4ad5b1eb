package app.di.api;

/**
 * The module of the API component. It holds no state: the component builds its repositories from
 * the app component's dependencies.
 */
public final class ApiModule {
}
