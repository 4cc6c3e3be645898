// Stand-in for the touch helper of Airship's layout views (Airship Android SDK), which no registry
// here serves: while a gesture on a layout view lasts, its parents may not take the touch away.
package com.urbanairship.android.layout.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class LayoutTouchHelper {
    private LayoutTouchHelper() {}

    public static void onTouch(View view, MotionEvent event) {
        ViewParent parent = view.getParent();
        if (parent == null) return;
        int action = event.getActionMasked();
        parent.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
    }
}
