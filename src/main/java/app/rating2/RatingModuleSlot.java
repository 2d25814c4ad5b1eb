package app.rating2;

import java.lang.reflect.Constructor;

import kotlin.jvm.internal.Intrinsics;

/**
 * The module that the rating component hands its factories (ServiceProvider case 5, ProviderFactory
 * kind 5). Its type in this build is kotlin's Intrinsics, a wrong rename of the app's stateless
 * rating module; the factories keep no state in it and only check that it is there
 * (Objects.requireNonNull), so one instance stands for the module.
 */
public final class RatingModuleSlot {
    private static Intrinsics module;

    private RatingModuleSlot() {
    }

    public static synchronized Intrinsics module() {
        if (module == null) {
            try {
                Constructor<Intrinsics> constructor = Intrinsics.class.getDeclaredConstructor();
                constructor.setAccessible(true);
                module = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("rating module", e);
            }
        }
        return module;
    }
}
