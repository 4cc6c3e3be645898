// Stand-in for React Native's bridge (com.facebook.react.bridge.Arguments), which no registry here
// serves.
package com.facebook.react.bridge;

public final class Arguments {
    private Arguments() {
    }

    public static WritableMap createMap() {
        return new WritableNativeMap();
    }
}
