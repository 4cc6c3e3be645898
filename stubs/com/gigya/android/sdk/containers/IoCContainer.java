// Stand-in for IoCContainer of the Gigya Android SDK, which no registry here serves: the SDK's
// registry of its parts, by type.
package com.gigya.android.sdk.containers;

import java.util.HashMap;
import java.util.Map;

public class IoCContainer {
    private final Map<Class<?>, Object> instances = new HashMap<>();

    public synchronized <T> IoCContainer bind(Class<T> type, T instance) {
        instances.put(type, instance);
        return this;
    }

    public synchronized <T> T get(Class<T> type) {
        return type.cast(instances.get(type));
    }
}
