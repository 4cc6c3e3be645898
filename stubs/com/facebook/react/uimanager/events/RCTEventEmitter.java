// Stand-in for React Native's view event module (com.facebook.react.uimanager.events
// .RCTEventEmitter), which no registry here serves.
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.WritableMap;

public interface RCTEventEmitter {
    void receiveEvent(int targetTag, String eventName, WritableMap event);
}
