package app.homescreen;

/**
 * The module of the home-screen channels update service's injector; it holds no state and only
 * names the injector's scope.
 */
public final class InjectorModule {
}
