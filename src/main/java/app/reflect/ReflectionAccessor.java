package app.reflect;

import java.lang.reflect.AccessibleObject;

import util.RuntimeVersion;

/**
 * Makes reflected members accessible; the implementation is chosen by the running Java major version.
 */
public abstract class ReflectionAccessor {

    public abstract void makeAccessible(AccessibleObject executable);

    /**
     * Chosen once at class load: major versions below 9 get the legacy accessor, 9 and above the
     * modern one.
     */
    public static final ReflectionAccessor accessor = RuntimeVersion.major < 9 ? new LegacyReflectionAccessor() : new ModernReflectionAccessor();
}
