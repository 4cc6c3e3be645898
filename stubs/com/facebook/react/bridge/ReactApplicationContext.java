// Stand-in for React Native's bridge (com.facebook.react.bridge.ReactApplicationContext), which no
// registry here serves: the React context of the application.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
