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

/**
 * Spaces a grid that follows headerCount header items and draws a line above each row that starts
 * a section. Header items get no offsets or lines.
 */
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

    public SectionHeaderDecoration(int i, int j, int k, int l, int i1, int j1, int k1)
    {
        headerCount = i;
        spanCount = j;
        spacing = k;
        topSpacing = l;
        sectionSpacing = i1;
        sectionStarts = new SparseIntArray();
        paint = new Paint();
        paint.setColor(j1);
        // An odd thickness puts the extra pixel above the centre, so 5 gives 2 below and 3 above.
        halfDividerHeight = k1 / 2;
        extraHeight = k1 % 2;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerview, RecyclerView.State state)
    {
        super.getItemOffsets(rect, view, recyclerview, state);
        int i;
        int j;
        int k;
        int l = recyclerview.getChildLayoutPosition(view);
        int i1 = headerCount;
        if (l >= i1)
        {
            // Row and column counted after the headers. With one header and spanCount 3, position
            // 5 is row 1, column 1.
            int j1 = (l - i1) / spanCount;
            int k1 = (l - i1) % spanCount;
            i = spacing / 2;
            j = topSpacing;
            // The first column gets half the spacing only on the right, the last only on the left,
            // and middle columns on both sides. With spanCount 1, the first-column case applies.
            if (k1 == 0)
            {
                k = i;
                i = 0;
            } else
            if (k1 == spanCount - 1)
            {
                k = 0;
            } else
            {
                k = i;
            }
            // Rows that open a section get the section spacing on top
            if (sectionStarts.get(j1, 0) == 1)
            {
                j = sectionSpacing;
            }
        } else
        {
            k = 0;
            i = 0;
            j = 0;
        }
        rect.set(i, j, k, 0);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerview, RecyclerView.State state)
    {
        int l = recyclerview.getChildCount();
        // The line is centred in the section spacing above the row.
        int i1 = sectionSpacing / 2;
        for (int i = 0; i < l; i++)
        {
            View view = recyclerview.getChildAt(i);
            ViewGroup.MarginLayoutParams layoutparams = (RecyclerView.LayoutParams)view.getLayoutParams();
            int j = recyclerview.getChildLayoutPosition(view);
            int j1 = headerCount;
            if (j >= j1)
            {
                int k = (j - j1) / spanCount;
                if (sectionStarts.get(k, 0) == 1)
                {
                    int k1 = recyclerview.getPaddingLeft();
                    int l1 = recyclerview.getWidth() - recyclerview.getPaddingRight();
                    int i2 = view.getTop() - layoutparams.topMargin - i1;
                    canvas.drawRect(k1, i2 - halfDividerHeight - extraHeight, l1, i2 + halfDividerHeight, paint);
                    // One line per row: skip the rest of this row
                    i += spanCount - 1;
                }
            }
        }

    }

    /**
     * Marks the row holding the first item of each list, using the running item count. With
     * spanCount 3 and sizes 4 and 2, rows 0 and 1 are marked. A section starting mid-row marks
     * that row. Rows depend on spanCount at call time, so call again after spanCount changes.
     */
    public final void setSections(Collection<List<Interest>> collection)
    {
        sectionStarts.clear();
        int i = 0;
        for (List<Interest> list : collection)
        {
            int j = i / spanCount;
            sectionStarts.put(j, 1);
            i += list.size();
        }

    }
}
