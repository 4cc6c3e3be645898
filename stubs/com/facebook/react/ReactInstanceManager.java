// Stand-in for React Native's host (com.facebook.react.ReactInstanceManager), which no registry
// here serves. No JavaScript engine is started: it holds the React context that the modules share.
package com.facebook.react;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class ReactInstanceManager {
    private final ReactContext currentReactContext;

    public ReactInstanceManager(ReactContext reactContext) {
        currentReactContext = reactContext;
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    /** Hands the back press to JavaScript, as the "hardwareBackPress" event. */
    public void onBackPressed() {
        if (currentReactContext != null) {
            currentReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("hardwareBackPress", null);
        }
    }
}
