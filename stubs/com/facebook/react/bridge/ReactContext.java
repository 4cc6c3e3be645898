// Stand-in for React Native's bridge (com.facebook.react.bridge.ReactContext), which no registry
// here serves. No JavaScript engine runs here: a JavaScript module is a proxy that logs each call
// and keeps it in getJSCalls(), in order.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReactContext extends ContextWrapper {
    private static final String TAG = "ReactNative";

    private final Map<Class<?>, Object> jsModules = new HashMap<>();
    private final List<String> jsCalls = Collections.synchronizedList(new ArrayList<String>());
    private WeakReference<Activity> currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    /** The activity that hosts React Native, set by onHostResume(). */
    public Activity getCurrentActivity() {
        return currentActivity != null ? currentActivity.get() : null;
    }

    /**
     * Only records the activity, held weakly; React Native's ReactContext also tells its lifecycle
     * listeners that the host resumed, and this stub keeps no listeners.
     */
    public void onHostResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /**
     * Clears the activity without telling any listener, unlike React Native, which first notifies
     * its lifecycle listeners that the host is destroyed.
     */
    public void onHostDestroy() {
        currentActivity = null;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getJSModule(final Class<T> jsInterface) {
        Object module = jsModules.get(jsInterface);
        if (module == null) {
            module = Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    if (method.getDeclaringClass() == Object.class) {
                        switch (method.getName()) {
                            case "equals":
                                return proxy == args[0];
                            case "hashCode":
                                return System.identityHashCode(proxy);
                            default:
                                return jsInterface.getSimpleName() + "@JS";
                        }
                    }
                    String call = jsInterface.getSimpleName() + "." + method.getName()
                            + (args != null ? Arrays.toString(args) : "[]");
                    jsCalls.add(call);
                    Log.d(TAG, call);
                    return null;
                }
            });
            jsModules.put(jsInterface, module);
        }
        return (T) module;
    }

    public List<String> getJSCalls() {
        return jsCalls;
    }
}
