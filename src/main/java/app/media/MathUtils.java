package app.media;

import android.view.View;

import fr.m6.m6replay.util.ViewUtils;

/**
 * Resize callbacks for the folder and live screens. Each attach runs its callback once the view has
 * been laid out with a new size, through {@link ViewUtils#addOnResizeListener}.
 */
public final class MathUtils {

    private MathUtils() {
    }

    public interface Listener {
        void onViewMeasured(View view);
    }

    public interface Callback {
        void onLayout(View view);
    }

    public interface LayoutListener {
        void onViewLaidOut(View view);
    }

    public static View.OnLayoutChangeListener attach(View view, Listener listener) {
        return ViewUtils.addOnResizeListener(view, listener::onViewMeasured);
    }

    public static View.OnLayoutChangeListener attach(View view, Callback callback) {
        return ViewUtils.addOnResizeListener(view, callback::onLayout);
    }

    public static View.OnLayoutChangeListener addLayoutListener(View view, LayoutListener listener) {
        return ViewUtils.addOnResizeListener(view, listener::onViewLaidOut);
    }
}
