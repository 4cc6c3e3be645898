/*
 * Sizes live grid items from the laid-out height of a view, then attaches the owner's adapter to
 * its RecyclerView.
 */
package home;

import android.view.View;

import app.media.MathUtils;

public final class GridWidthListener implements MathUtils.LayoutListener {

    public final LivesFragment owner;
    public final int padding;

    public GridWidthListener(LivesFragment owner, int padding) {
        this.owner = owner;
        this.padding = padding;
    }

    @Override
    public void onViewLaidOut(View view) {
        if (owner.holder != null && view.getHeight() > 0) {
            int availableHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();

            // Subtracts the gaps between rows, then splits the rest evenly: a height of 600 with
            // no vertical padding, padding 16 and 3 spans gives (600 - 32) / 3 = 189.
            int itemHeight = (availableHeight - padding * (owner.holder.layoutManager.getSpanCount() - 1)) / owner.holder.layoutManager.getSpanCount();
            owner.adapter.setItemHeight(itemHeight);

            owner.holder.recyclerView.setAdapter(owner.adapter);
        }
    }
}
