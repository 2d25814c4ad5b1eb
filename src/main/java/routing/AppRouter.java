package routing;

/**
 * The DI module object that each screen and feature component is built with. The kind says which
 * screen's graph it belongs to (12 authorization, 13 card choice, 14 devices, 16 viewing history,
 * 20 refill, 22 services, ...); the components read it only to tell their graphs apart.
 */
public final class AppRouter {
    public final int kind;

    public AppRouter(int kind) {
        this.kind = kind;
    }

    public AppRouter() {
        this(0);
    }
}
