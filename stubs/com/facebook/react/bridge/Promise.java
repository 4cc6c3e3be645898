// Stand-in for React Native's bridge (com.facebook.react.bridge.Promise), which no registry here
// serves: the answer of a native module method to JavaScript.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code, String message, Throwable throwable);

    void reject(Throwable throwable);
}
