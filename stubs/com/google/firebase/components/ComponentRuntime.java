// Stand-in for Firebase's component registry (ComponentRuntime): one lazily made instance per component class.
package com.google.firebase.components;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.HashMap;
import java.util.Map;

public class ComponentRuntime {

    private final FirebaseApp app;
    private final Map<Class<?>, Object> instances = new HashMap<>();

    public ComponentRuntime(FirebaseApp app) {
        this.app = app;
    }

    /** The component of this class (get); null for a class no stand-in provides. */
    public synchronized <T> T a(Class<T> type) {
        Object instance = instances.get(type);
        if (instance == null && type == RemoteConfigComponent.class) {
            instance = new RemoteConfigComponent(app.getApplicationContext());
            instances.put(type, instance);
        }
        return type.cast(instance);
    }
}
