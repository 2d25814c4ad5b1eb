package app.lifecycle;

import components.ComponentRegistry;

public final class ComponentCleanupHolder {
    /**
     * One shared registrar, wrapped in the component registry when the class loads.
     */
    public static final ComponentRegistry instance =
            new ComponentRegistry(new ComponentCleanupRegistrar());
}
