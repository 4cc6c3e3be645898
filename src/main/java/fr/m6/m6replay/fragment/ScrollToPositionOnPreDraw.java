/*
 * Centres a RecyclerView row with a one-shot pre-draw listener. After removing itself, it measures
 * the laid-out row and scrolls the layout manager so the row sits in the middle.
 */
package fr.m6.m6replay.fragment;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToPositionOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
    public final FolderListDialogFragment mFragment;
    public final RecyclerView mRecyclerView;
    public final int mPosition;
    public final LinearLayoutManager mLayoutManager;

    public ScrollToPositionOnPreDraw(FolderListDialogFragment fragment,
                                     RecyclerView recyclerView,
                                     int position,
                                     LinearLayoutManager layoutManager) {
        mFragment = fragment;
        mRecyclerView = recyclerView;
        mPosition = position;
        mLayoutManager = layoutManager;
    }

    @Override
    public boolean onPreDraw() {
        mRecyclerView.getViewTreeObserver().removeOnPreDrawListener(this);

        int itemView = 0;

        // Null when the row is not laid out yet; the offset is then just minus the top padding.
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(mPosition);

        if (viewHolder != null) {
            // Example: a height of 1000, a row of 200, a top decoration of 10 and a padding of 40
            // give 500-100-10=390 here and an offset of 350. Integer division drops the odd
            // halves.
            itemView = mRecyclerView.getHeight() / 2 - viewHolder.itemView.getHeight() / 2 - mLayoutManager.getTopDecorationHeight(viewHolder.itemView);
        }

        // Position it in the center: pending scroll position and offset, then drop any saved anchor
        int offset = itemView - mRecyclerView.getPaddingTop();
        mLayoutManager.scrollToPositionWithOffset(mPosition, offset);

        // Returning false cancels this frame, so the next frame is drawn at the new scroll
        // position.
        return false;
    }
}
