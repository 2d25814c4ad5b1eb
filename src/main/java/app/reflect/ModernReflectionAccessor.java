package app.reflect;

import java.lang.reflect.AccessibleObject;

/**
 * From Java 9 on, members of modules that are not open refuse setAccessible; such a member is left
 * as it is instead of failing the caller.
 */
final class ModernReflectionAccessor extends ReflectionAccessor {
    @Override
    public void makeAccessible(AccessibleObject executable) {
        try {
            executable.setAccessible(true);
        } catch (RuntimeException inaccessible) {
            // InaccessibleObjectException (Java 9+) or a SecurityException: keep the member closed.
        }
    }
}
