/*
 * Spaces the items of a grid RecyclerView and draws horizontal divider bars for LiveAdapter rows
 * of view type 0 or 1. getItemOffsets derives the left and right insets from an item's span
 * position, gives those rows a taller top gap and stores each result in rectCache, keyed by view.
 * onDraw first prunes that cache, then paints bars of height spacing into the gaps, as edgeFlags
 * allows.
 */
package app.ui2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.folder.LiveAdapter;

import java.util.HashMap;
import java.util.Iterator;

public final class GridDividerDecoration extends RecyclerView.ItemDecoration
{
    public int dividerColor;
    public int edgeSpacing;
    public int spacing;
    public int sideInset;
    public int edgeFlags;

    public int spanCount;
    public GridLayoutManager.SpanSizeLookup spanSizeLookup;

    public Paint paint;
    public HashMap rectCache = new HashMap();

    /**
     * Without a lookup the span count is 1, so every item is both the first and the last column
     * and gets the full edgeSpacing on both sides.
     */
    public GridDividerDecoration(int dividerColor, int spacing, int edgeSpacing, int sideInset, int edgeFlags)
    {
        this(null, 1, dividerColor, spacing, edgeSpacing, sideInset, edgeFlags);
    }

    public GridDividerDecoration(GridLayoutManager.SpanSizeLookup spanSizeLookup, int spanCount, int dividerColor, int spacing, int edgeSpacing, int sideInset, int edgeFlags)
    {
        this.spanSizeLookup = spanSizeLookup;
        this.spanCount = spanCount;
        this.dividerColor = dividerColor;
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
        this.sideInset = sideInset;
        this.edgeFlags = edgeFlags;
        paint = new Paint();
        paint.setColor(dividerColor);
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerview, RecyclerView.State state)
    {
        int position = recyclerview.getChildAdapterPosition(view);
        if (position < 0)
        {
            // No adapter position: reuse the offsets stored for this view
            if (rectCache.containsKey(view))
            {
                rect.set((Rect)rectCache.get(view));
            } else
            {
                super.getItemOffsets(rect, view, recyclerview, state);
            }
            return;
        }
        int spanIndex;
        if (spanSizeLookup != null && position >= 0)
        {
            spanIndex = spanSizeLookup.getSpanIndex(position, spanCount);
        } else
        {
            spanIndex = 0;
        }
        int spanSize;
        if (spanSizeLookup != null && position >= 0)
        {
            spanSize = spanSizeLookup.getSpanSize(position);
        } else
        {
            spanSize = 1;
        }
        // With spanCount 3 and edgeSpacing 16, an item at spanIndex 1 with size 1 gets 8 on the
        // left and 8 on the right, while one spanning indexes 0 to 2 gets 16 on both sides.
        int lastSpanIndex = (spanSize + spanIndex) - 1;
        // The first and the last column get the full edge spacing, inner sides half of it
        int left = spanIndex == 0 ? edgeSpacing : edgeSpacing / 2;
        int right = lastSpanIndex == spanCount - 1 ? edgeSpacing : edgeSpacing / 2;
        int top;
        // A spaced row other than position 0 gets room for a bar of height spacing with
        // edgeSpacing on each side: edgeSpacing 16 and spacing 4 give a top offset of 36. The
        // bottom offset is always 0.
        if (isSpacedItem(recyclerview, view) && position != 0)
        {
            top = edgeSpacing + (spacing + edgeSpacing);
        } else
        {
            top = edgeSpacing;
        }
        rect.set(left, top, right, 0);
        // A copy is stored because the caller reuses rect for other views, so keeping rect itself
        // would alias later results.
        rectCache.put(view, new Rect(rect));
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerview, RecyclerView.State state)
    {
        // Drop stored offsets of views no longer attached to this list
        for (Iterator iterator = rectCache.keySet().iterator(); iterator.hasNext();)
        {
            if (((View)iterator.next()).getParent() != recyclerview)
            {
                iterator.remove();
            }
        }
        // Bars span the list width inside its padding, shortened by sideInset at each end.
        int left = recyclerview.getPaddingLeft() + sideInset;
        int right = (recyclerview.getWidth() - recyclerview.getPaddingRight()) - sideInset;
        int childCount = recyclerview.getChildCount();
        for (int index = 0; index < childCount; index++)
        {
            View view = recyclerview.getChildAt(index);
            if (isSpacedItem(recyclerview, view))
            {
                ViewGroup.MarginLayoutParams layoutparams = (RecyclerView.LayoutParams)view.getLayoutParams();
                int translationY = (int)view.getTranslationY();
                // The bar above is drawn only for the first attached child. Because index counts
                // attached children, "first" and "last" in hasEdge refer to visible children, not
                // adapter positions.
                if (index == 0 && hasEdge(index - 1, childCount))
                {
                    int top = view.getTop();
                    int topMargin = layoutparams.topMargin;
                    // Example: top 200, topMargin 0, edgeSpacing 16 and translationY 0 give top
                    // 184, so with spacing 4 the bar runs from 180 to 184. Adding translationY
                    // moves the bar along with a translated view.
                    top = ((top - topMargin) - edgeSpacing) + translationY;
                    canvas.drawRect(left, top - spacing, right, top, paint);
                }
                if (hasEdge(index, childCount))
                {
                    int bottom = view.getBottom();
                    int bottomMargin = layoutparams.bottomMargin;
                    // The bottom bar starts edgeSpacing below the item's margin edge, so it falls
                    // inside the next item's top gap.
                    bottom = bottom + bottomMargin + edgeSpacing + translationY;
                    canvas.drawRect(left, bottom, right, spacing + bottom, paint);
                }
            }
        }

    }

    /**
     * True only when the adapter is a LiveAdapter and the holder's view type is 0 or 1.
     */
    public final boolean isSpacedItem(RecyclerView recyclerview, View view)
    {
        if (recyclerview.getAdapter() instanceof LiveAdapter)
        {
            int viewType = recyclerview.getChildViewHolder(view).getItemViewType();
            if (viewType == 0 || viewType == 1)
            {
                return true;
            }
        }
        return false;
    }

    // edgeFlags: 1 = above the first item, 2 = between items, 4 = below the last item
    public final boolean hasEdge(int index, int count)
    {
        // The last-index test runs first, so with a single child, index 0 counts as last (flag 4)
        // rather than between items.
        if (index == count - 1)
        {
            return (edgeFlags & 4) != 0;
        }
        if (index == -1)
        {
            return (edgeFlags & 1) != 0;
        } else
        {
            return (edgeFlags & 2) != 0;
        }
    }
}
