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
            component = owner.createComponent();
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
        for (ComponentOwner<?> provider : new ArrayList<>(providers)) {
            if (!components.containsKey(provider.getComponentKey())) {
                Object component = getComponent(provider);
                if (filter.invoke(component)) {
                    return component;
                }
            }
        }
        throw new IllegalStateException("No component found for " + filter);
    }

    public synchronized void remove(String key) {
        components.remove(key);
    }
}
