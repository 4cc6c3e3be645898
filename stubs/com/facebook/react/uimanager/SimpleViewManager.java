// Stand-in for React Native's view managers (com.facebook.react.uimanager.SimpleViewManager),
// which no registry here serves: a manager of views with no children managed by React.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class SimpleViewManager<T extends View> extends ViewManager<T> {
}
