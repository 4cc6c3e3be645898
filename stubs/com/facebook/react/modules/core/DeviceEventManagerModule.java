// Stand-in for React Native's device event module (com.facebook.react.modules.core
// .DeviceEventManagerModule), which no registry here serves.
package com.facebook.react.modules.core;

public final class DeviceEventManagerModule {
    private DeviceEventManagerModule() {
    }

    /** The JavaScript module that receives app-wide events. */
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
