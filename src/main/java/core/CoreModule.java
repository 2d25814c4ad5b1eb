package core;

/**
 * Dagger module of the core services (certificates cache, profile source, user messages source).
 * It holds no state; the provider factories keep it only to mark which module they belong to.
 */
public final class CoreModule {
}
