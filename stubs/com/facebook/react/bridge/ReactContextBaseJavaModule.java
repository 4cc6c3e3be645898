// Stand-in for React Native's bridge (com.facebook.react.bridge.ReactContextBaseJavaModule), which
// no registry here serves: the base of a native module that holds its React context.
package com.facebook.react.bridge;

import android.app.Activity;

public abstract class ReactContextBaseJavaModule {
    private final ReactApplicationContext reactApplicationContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        reactApplicationContext = reactContext;
    }

    /** The name under which JavaScript finds this module. */
    public abstract String getName();

    /** Called once the module is set up; modules override it to start their work. */
    public void initialize() {
    }

    /** Called when the React instance goes away; modules override it to release what they hold. */
    public void onCatalystInstanceDestroy() {
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return reactApplicationContext;
    }

    protected final Activity getCurrentActivity() {
        return reactApplicationContext.getCurrentActivity();
    }
}
