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

/**
 * Offsets grid items by column so edge gaps are full and inner gaps halved, and draws horizontal
 * bars of height spacing around items that isSpacedItem accepts.
 */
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
     * Without a span lookup and with one span, every item counts as both first and last column, so
     * it gets the full edgeSpacing on both sides.
     */
    public GridDividerDecoration(int i, int j, int k, int l, int i1)
    {
        this(((GridLayoutManager.SpanSizeLookup) (null)), 1, i, j, k, l, i1);
    }

    public GridDividerDecoration(GridLayoutManager.SpanSizeLookup spansizelookup, int i, int j, int k, int l, int i1, int j1)
    {
        spanSizeLookup = spansizelookup;
        spanCount = i;
        dividerColor = j;
        spacing = k;
        edgeSpacing = l;
        sideInset = i1;
        edgeFlags = j1;
        // The paint takes dividerColor once here; assigning dividerColor later does not change the
        // bars drawn.
        paint = new Paint();
        paint.setColor(dividerColor);
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerview, RecyclerView.State state)
    {
        int i = recyclerview.getChildAdapterPosition(view);
        if (i < 0)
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
        int j;
        if (spanSizeLookup != null && i >= 0)
        {
            j = spanSizeLookup.getSpanIndex(i, spanCount);
        } else
        {
            j = 0;
        }
        int k;
        if (spanSizeLookup != null && i >= 0)
        {
            k = spanSizeLookup.getSpanSize(i);
        } else
        {
            k = 1;
        }
        // Last column the item covers. Starting in column 1 with span size 2 gives 2, which in a
        // 3-span grid is the last column.
        int l = (k + j) - 1;
        // The first and the last column get the full edge spacing, inner sides half of it
        int i1 = j == 0 ? edgeSpacing : edgeSpacing / 2;
        int j1 = l == spanCount - 1 ? edgeSpacing : edgeSpacing / 2;
        int k1;
        // Spaced items after position 0 reserve room for a bar with edgeSpacing on each side, so
        // edgeSpacing 8 and spacing 2 give a top offset of 18. The bottom offset is always 0.
        if (isSpacedItem(recyclerview, view) && i != 0)
        {
            k1 = edgeSpacing + (spacing + edgeSpacing);
        } else
        {
            k1 = edgeSpacing;
        }
        rect.set(i1, k1, j1, 0);
        // A copy is stored so that later writes to rect do not alter the cached offsets.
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
        // Bars run across the width inside the padding and sideInset; adding translationY keeps
        // them with views that are moving.
        int i = recyclerview.getPaddingLeft() + sideInset;
        int j = (recyclerview.getWidth() - recyclerview.getPaddingRight()) - sideInset;
        int k = recyclerview.getChildCount();
        for (int l = 0; l < k; l++)
        {
            View view = recyclerview.getChildAt(l);
            if (isSpacedItem(recyclerview, view))
            {
                ViewGroup.MarginLayoutParams layoutparams = (RecyclerView.LayoutParams)view.getLayoutParams();
                int i1 = (int)view.getTranslationY();
                // Only the first attached child can get a bar above it, and only when flag 1 is
                // set.
                if (l == 0 && hasEdge(l - 1, k))
                {
                    int j1 = view.getTop();
                    int k1 = layoutparams.topMargin;
                    j1 = ((j1 - k1) - edgeSpacing) + i1;
                    canvas.drawRect(i, j1 - spacing, j, j1, paint);
                }
                if (hasEdge(l, k))
                {
                    int l1 = view.getBottom();
                    int i2 = layoutparams.bottomMargin;
                    l1 = l1 + i2 + edgeSpacing + i1;
                    canvas.drawRect(i, l1, j, spacing + l1, paint);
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
            int i = recyclerview.getChildViewHolder(view).getItemViewType();
            if (i == 0 || i == 1)
            {
                return true;
            }
        }
        return false;
    }

    // edgeFlags: 1 = above the first item, 2 = between items, 4 = below the last item
    public final boolean hasEdge(int i, int j)
    {
        // The last index is checked first, so a single child follows flag 4, not flag 2.
        if (i == j - 1)
        {
            return (edgeFlags & 4) != 0;
        }
        if (i == -1)
        {
            return (edgeFlags & 1) != 0;
        } else
        {
            return (edgeFlags & 2) != 0;
        }
    }
}
