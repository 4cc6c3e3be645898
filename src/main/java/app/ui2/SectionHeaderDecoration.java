/*
 * Spaces a grid that follows headerCount header items and draws a full-width line above each row
 * that opens a section. setSections turns section sizes into the row numbers marked in
 * sectionStarts. getItemOffsets gives those rows sectionSpacing on top instead of topSpacing, and
 * onDraw paints the line in the middle of that gap.
 */
package app.ui2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fr.m6.m6replay.model.account.Interest;

import java.util.Collection;
import java.util.List;

public final class SectionHeaderDecoration extends RecyclerView.ItemDecoration
{

    public final int extraHeight;
    public final int halfDividerHeight;
    public int headerCount;
    public final Paint paint;
    public final int sectionSpacing;
    public SparseIntArray sectionStarts;
    public final int spacing;
    public int spanCount;
    public final int topSpacing;

    public SectionHeaderDecoration(int headerCount, int spanCount, int spacing, int topSpacing, int sectionSpacing, int dividerColor, int dividerHeight)
    {
        this.headerCount = headerCount;
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.topSpacing = topSpacing;
        this.sectionSpacing = sectionSpacing;
        sectionStarts = new SparseIntArray();
        paint = new Paint();
        paint.setColor(dividerColor);
        // Splitting the height keeps odd heights exact: dividerHeight 5 gives 2 and 1, and the
        // line runs from centre minus 3 to centre plus 2.
        halfDividerHeight = dividerHeight / 2;
        extraHeight = dividerHeight % 2;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerview, RecyclerView.State state)
    {
        super.getItemOffsets(rect, view, recyclerview, state);
        int left;
        int top;
        int right;
        int position = recyclerview.getChildLayoutPosition(view);
        if (position >= headerCount)
        {
            int row = (position - headerCount) / spanCount;
            // Columns share spacing as half-gaps: column 0 gets only a right half, the last column
            // only a left half, and middle columns both. With spanCount 1 the first branch wins,
            // so the single column gets a right half.
            int column = (position - headerCount) % spanCount;
            left = spacing / 2;
            top = topSpacing;
            if (column == 0)
            {
                right = left;
                left = 0;
            } else
            if (column == spanCount - 1)
            {
                right = 0;
            } else
            {
                right = left;
            }
            // Rows that open a section get the section spacing on top
            if (sectionStarts.get(row, 0) == 1)
            {
                top = sectionSpacing;
            }
        } else
        {
            right = 0;
            left = 0;
            top = 0;
        }
        rect.set(left, top, right, 0);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerview, RecyclerView.State state)
    {
        int childCount = recyclerview.getChildCount();
        int lineOffset = sectionSpacing / 2;
        for (int index = 0; index < childCount; index++)
        {
            View view = recyclerview.getChildAt(index);
            ViewGroup.MarginLayoutParams layoutparams = (RecyclerView.LayoutParams)view.getLayoutParams();
            int position = recyclerview.getChildLayoutPosition(view);
            if (position >= headerCount)
            {
                int row = (position - headerCount) / spanCount;
                if (sectionStarts.get(row, 0) == 1)
                {
                    int left = recyclerview.getPaddingLeft();
                    int right = recyclerview.getWidth() - recyclerview.getPaddingRight();
                    // lineCentre sits sectionSpacing/2 above the item's margin edge, halfway
                    // through the gap that getItemOffsets adds.
                    int lineCentre = view.getTop() - layoutparams.topMargin - lineOffset;
                    canvas.drawRect(left, lineCentre - halfDividerHeight - extraHeight, right, lineCentre + halfDividerHeight, paint);
                    // One line per row: skip the rest of this row
                    index += spanCount - 1;
                }
            }
        }

    }

    /**
     * Rows come from running item counts, so spanCount must match the value used for layout. With
     * spanCount 3 and sections of 4, 2 and 5 items, the marked rows are 0, 1 and 2, because a
     * section that starts mid-row marks that whole row.
     */
    public final void setSections(Collection<List<Interest>> collection)
    {
        sectionStarts.clear();
        int itemCount = 0;
        for (List<Interest> list : collection)
        {
            int row = itemCount / spanCount;
            sectionStarts.put(row, 1);
            itemCount += list.size();
        }

    }
}
