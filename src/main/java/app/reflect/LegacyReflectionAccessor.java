package app.reflect;

import java.lang.reflect.AccessibleObject;

/**
 * Before Java 9 any member can be opened with setAccessible.
 */
final class LegacyReflectionAccessor extends ReflectionAccessor {
    @Override
    public void makeAccessible(AccessibleObject executable) {
        executable.setAccessible(true);
    }
}
