package app.animation2;

import android.view.View;

import java.util.HashMap;

/**
 * Keeps the bounds given to a view: they are applied at once, and again after each layout pass
 * that moves the view, until cancel() drops them.
 */
public final class ViewLayoutHelper {
    public final HashMap<View, View.OnLayoutChangeListener> map = new HashMap<>();

    public void setBounds(View view, int left, int top, int right, int bottom) {
        cancel(view);
        View.OnLayoutChangeListener listener = (v, l, t, r, b, oldL, oldT, oldR, oldB) -> {
            if (l != left || t != top || r != right || b != bottom) {
                v.layout(left, top, right, bottom);
            }
        };
        map.put(view, listener);
        view.addOnLayoutChangeListener(listener);
        view.layout(left, top, right, bottom);
    }

    public void cancel(View view) {
        View.OnLayoutChangeListener listener = map.remove(view);
        if (listener != null) {
            view.removeOnLayoutChangeListener(listener);
        }
    }
}
