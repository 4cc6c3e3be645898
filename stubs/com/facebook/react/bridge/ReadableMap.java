// Stand-in for React Native's bridge (com.facebook.react.bridge.ReadableMap), which no registry
// here serves: a map handed over from JavaScript.
package com.facebook.react.bridge;

public interface ReadableMap {
    ReadableMapKeySetIterator keySetIterator();

    ReadableType getType(String name);

    String getString(String name);
}
