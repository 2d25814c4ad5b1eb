package core;

/**
 * Dagger module of the session objects (AuthInteractor). Stateless; its factories check every
 * dependency they are given through {@link #checkParameter}.
 */
public final class SessionModule {
    /** Throws NullPointerException naming the parameter when the value is null. */
    public static void checkParameter(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }
}
