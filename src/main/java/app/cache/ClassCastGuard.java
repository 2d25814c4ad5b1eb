/*
 * Throws ClassCastException whenever the given value is non-null; a null value returns quietly.
 */
package app.cache;

public final class ClassCastGuard {
    public static void failIfNonNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }
}
