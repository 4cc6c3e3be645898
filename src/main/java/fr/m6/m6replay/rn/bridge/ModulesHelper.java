/*
 * Sends events from native code to JavaScript. Device-wide events go through the device event
 * emitter, and view events go through the event emitter keyed by the view's id. Each overload does
 * nothing when the context or the view is null, so callers can emit before a React context exists.
 */
package fr.m6.m6replay.rn.bridge;

import android.view.View;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class ModulesHelper {

    public static void emit(ReactInstanceManager reactInstanceManager, String eventName, Object params) {
        emit(getReactContext(reactInstanceManager), eventName, params);
    }

    public static void emit(ReactContext reactContext, String eventName, Object params) {
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
        }
    }

    public static void emit(ReactContext reactContext, View viewToEmit, String eventName, WritableMap data) {
        if (reactContext != null && viewToEmit != null) {
            reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(viewToEmit.getId(), eventName, data);
        }
    }

    private static ReactContext getReactContext(ReactInstanceManager reactInstanceManager) {
        // A null manager gives a null context, which turns the event into a no-op.
        return reactInstanceManager != null ? reactInstanceManager.getCurrentReactContext() : null;
    }
}
