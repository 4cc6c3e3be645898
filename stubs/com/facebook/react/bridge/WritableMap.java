// Stand-in for React Native's bridge (com.facebook.react.bridge.WritableMap), which no registry
// here serves: a map handed over to JavaScript.
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {
    void putString(String key, String value);

    void putInt(String key, int value);

    void putBoolean(String key, boolean value);
}
