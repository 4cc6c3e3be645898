/*
 * Keeps an ad content item with the adapter it belongs to and a Sizable that gates whether it
 * counts as shown. The nested holder wraps any view in a new FrameLayout with the given size and
 * margins, after detaching the view from any earlier parent, so the same view can move into a list
 * row.
 */
package app.programlist;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import ads.AdContent;

public final class ViewSlot {
    public AdContent content;

    public final ItemAdapter adapter;
    public final Sizable sizable;
    /**
     * Both dimensions default to wrap content until they are changed.
     */
    public int layoutWidth = RecyclerView.LayoutParams.WRAP_CONTENT;
    public int layoutHeight = RecyclerView.LayoutParams.WRAP_CONTENT;

    public ViewSlot(ItemAdapter adapter, int itemWidth, Sizable sizable) {
        this.adapter = adapter;
        this.sizable = sizable;
    }

    public final boolean hasContent() {
        // Content must be set and the sizable ready; if either is missing, the slot counts as
        // empty.
        return content != null && sizable.isReady();
    }

    public static final class MarginWrapperHolder extends RecyclerView.ViewHolder {
        public MarginWrapperHolder(View view, Rect margins, int layoutWidth, int layoutHeight) {
            super(wrap(view, margins, layoutWidth, layoutHeight));
        }

        /**
         * The view is detached first because a view with a parent cannot be added to another one.
         */
        private static FrameLayout wrap(View view, Rect margins, int layoutWidth, int layoutHeight) {
            Context context = view.getContext();
            FrameLayout container = new FrameLayout(context);
            if (view.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) view.getParent();
                parent.removeView(view);
            }
            container.addView(view);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(layoutWidth, layoutHeight);
            // Null margins leave all margins at zero.
            if (margins != null) {
                lp.topMargin = margins.top;
                lp.bottomMargin = margins.bottom;
                // Left and right become start and end, so they swap in right-to-left layouts.
                lp.setMarginStart(margins.left);
                lp.setMarginEnd(margins.right);
            }
            container.setLayoutParams(lp);
            return container;
        }
    }
}
