/*
 * One-shot pre-draw listener: on the first pre-draw it unregisters itself, updates the holder's
 * KenBurnsController with the row's current top, and returns true so the frame still draws.
 */
package app.folder;

import android.view.ViewTreeObserver;

public final class HighlightPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final HighlightsAdapter.HighlightViewHolder viewHolder;

    public HighlightPreDrawListener(HighlightsAdapter.HighlightViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onPreDraw() {
        viewHolder.highlightImage.getViewTreeObserver().removeOnPreDrawListener(this);
        viewHolder.visibilityTracker.update(viewHolder.itemView.getTop());
        return true;
    }
}
