// Stand-in for React Native's bridge (com.facebook.react.bridge.ReadableMapKeySetIterator), which
// no registry here serves.
package com.facebook.react.bridge;

public interface ReadableMapKeySetIterator {
    boolean hasNextKey();

    String nextKey();
}
