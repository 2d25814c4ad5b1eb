package components;

import android.app.Application;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.init.ApplicationInitializer;

import kotlin.jvm.functions.Function1;

/**
 * The app's DI components, kept by key: each {@link ComponentOwner} builds its component on first
 * request and the component stays until the registrar reports the owner gone for good. Components
 * of registered providers are built when a lookup by filter first needs them.
 */
public final class ComponentRegistry {
    private final ApplicationInitializer registrar;
    private final Map<String, Object> components = new LinkedHashMap<>();
    private final List<ComponentOwner<?>> providers = new ArrayList<>();
    /** Keys of the owners whose component is being built now: a lookup made while building skips them. */
    private final java.util.Set<String> building = new java.util.HashSet<>();
    /** Keys of the owners that failed to build during the current outermost lookup or build; not tried again in it. */
    private final java.util.Set<String> failed = new java.util.HashSet<>();

    public ComponentRegistry(ApplicationInitializer registrar) {
        this.registrar = registrar;
    }

    /** Lets the registrar report finished owners, whose components are then dropped. */
    public void install(Application application) {
        registrar.initialize(application, this::remove);
    }

    public synchronized void registerProvider(ComponentOwner<?> provider) {
        providers.add(provider);
    }

    /** The owner's component, built on the first call. */
    public synchronized Object getComponent(ComponentOwner<?> owner) {
        String key = owner.getComponentKey();
        Object component = components.get(key);
        if (component == null) {
            building.add(key);
            try {
                component = owner.createComponent();
            } finally {
                building.remove(key);
                // The outermost build is over: owners that failed in its lookups may build now.
                if (building.isEmpty()) {
                    failed.clear();
                }
            }
            components.put(key, component);
        }
        return component;
    }

    /** The first component the filter accepts; the filter's toString names the wanted type. */
    public synchronized Object findComponent(Function1<Object, Boolean> filter) {
        for (Object component : components.values()) {
            if (filter.invoke(component)) {
                return component;
            }
        }
        IllegalStateException unbuilt = null;
        java.util.List<IllegalStateException> others = new ArrayList<>();
        for (ComponentOwner<?> provider : new ArrayList<>(providers)) {
            String key = provider.getComponentKey();
            if (!components.containsKey(key) && !building.contains(key) && !failed.contains(key)) {
                Object component;
                try {
                    component = getComponent(provider);
                } catch (IllegalStateException e) {
                    // An owner whose own dependencies are not there yet: not the one looked for.
                    if (unbuilt != null) {
                        others.add(unbuilt);
                    }
                    unbuilt = e;
                    failed.add(key);
                    continue;
                }
                if (filter.invoke(component)) {
                    if (building.isEmpty()) {
                        failed.clear();
                    }
                    return component;
                }
            }
        }
        // A component built by a nested lookup (inside another owner's createComponent) is not
        // visited by the loop above: look at the built ones again.
        for (Object component : components.values()) {
            if (filter.invoke(component)) {
                if (building.isEmpty()) {
                    failed.clear();
                }
                return component;
            }
        }
        if (building.isEmpty()) {
            failed.clear();
        }
        IllegalStateException notFound = new IllegalStateException("No component found for " + filter, unbuilt);
        // The other owners that failed in this lookup, for the diagnosis.
        for (IllegalStateException other : others) {
            notFound.addSuppressed(other);
        }
        throw notFound;
    }

    public synchronized void remove(String key) {
        components.remove(key);
    }
}
