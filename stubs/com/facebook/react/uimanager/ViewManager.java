// Stand-in for React Native's view managers (com.facebook.react.uimanager.ViewManager), which no
// registry here serves: makes the native view that a JavaScript component stands for.
package com.facebook.react.uimanager;

import android.view.View;
import java.util.Map;

public abstract class ViewManager<T extends View> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    /** Makes a view, then lets the manager hook its events. */
    public T createView(ThemedReactContext reactContext) {
        T view = createViewInstance(reactContext);
        addEventEmitters(reactContext, view);
        return view;
    }

    /** Managers override it to hook the view's events; the base hooks none. */
    protected void addEventEmitters(ThemedReactContext reactContext, T view) {
    }

    /** Called after a batch of property updates; managers override it to act on them. */
    public void onAfterUpdateTransaction(T view) {
    }

    /** Constants handed to JavaScript; none by default. */
    public Map<String, Object> getExportedViewConstants() {
        return null;
    }

    /** Direct events that the views send; none by default. */
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return null;
    }
}
