package app.ui2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A {@link RecyclerView.ItemDecoration} that can be used to add dividers between rows.
 * It supports vertical and horizontal list and it can also support different divider padding
 * which helps setting divider's left and right padding in a vertical list, or top and bottom in
 * a horizontal list.
 */
@SuppressWarnings("unused")
public final class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * List of positions for which to display a divider above and below.
     */
    public List<Integer> decoratedPositions;

    /**
     * Current orientation.
     */
    public int orientation;

    /**
     * Drawing properties.
     */
    public int dividerColor;

    /**
     * Size of the divider to display.
     */
    public int dividerSize;

    /**
     * Offset of the divider from no padding
     */
    public int dividerOffset;

    /**
     * Left or top padding of the divider.
     */
    public int dividerPadding;

    /**
     * Edges of the divider to show.
     */
    public int edgeFlags;

    /**
     * The colour is copied in the constructor, so changing dividerColor later does not recolour
     * the paint.
     */
    public Paint paint;

    /**
     * Creates a divider {@link RecyclerView.ItemDecoration} for {@code LinearLayoutManager}.
     *
     * @param orientation {@link LinearLayout#VERTICAL} or {@link LinearLayout#HORIZONTAL}
     * @param color        the color of the space or divider
     * @param size        the size of the divider in pixels
     * @param offset       the offset of the divider from no padding in pixels
     * @param padding     the left padding of the divider (top in horizontal orientation) in pixels
     * @param edgeFlags    determine if the surrounding edges should have a divider (same size as <code>size</code>)
     */
    public DividerItemDecoration(final int orientation, @ColorInt final int color, final int size, final int offset,
                                 final int padding, final int edgeFlags) {
        // Any orientation other than VERTICAL or HORIZONTAL is rejected here, so the else branches
        // below can assume HORIZONTAL.
        if (orientation != LinearLayout.VERTICAL && orientation != LinearLayout.HORIZONTAL) {
            throw new IllegalArgumentException("invalid orientation");
        }

        this.orientation = orientation;
        this.dividerColor = color;
        this.dividerSize = size;
        this.dividerOffset = offset;
        this.dividerPadding = padding;
        this.edgeFlags = edgeFlags;

        paint = new Paint();
        paint.setColor(dividerColor);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A null decoratedPositions decorates every item. Otherwise only the listed positions get
        // offsets and dividers.
        final int position = parent.getChildLayoutPosition(view);
        if (decoratedPositions == null || decoratedPositions.contains(position)) {
            // Any nonzero edgeFlags, even 2 alone, reserves the trailing space.
            final boolean drawEdges = this.edgeFlags != 0;
            if (orientation == LinearLayout.VERTICAL) {
                // The trailing inset works out to dividerOffset + dividerSize. Example: offset 4
                // and size 2 give top 4 and bottom 6.
                outRect.set(dividerPadding, dividerOffset, dividerPadding,
                        drawEdges ? dividerOffset * 2 + dividerSize - dividerOffset : 0);
            } else {
                // Mirror of the vertical case: the offsets go left and right, and the padding goes
                // top and bottom.
                outRect.set(dividerOffset, dividerPadding,
                        drawEdges ? dividerOffset * 2 + dividerSize - dividerOffset : 0, dividerPadding);
            }
        }
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayout.VERTICAL) {
            // The divider spans the parent's inner width, inset by dividerPadding on each side.
            final int left = parent.getPaddingLeft() + dividerPadding;
            final int right = parent.getWidth() - parent.getPaddingRight() - dividerPadding;

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View view = parent.getChildAt(i);
                final int position = parent.getChildLayoutPosition(view);
                if (decoratedPositions == null || decoratedPositions.contains(position)) {
                    final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                    final int translation = (int) view.getTranslationY();

                    // Draw divider at top edge
                    if (i == 0 && shouldDrawDividerAt(i - 1, childCount)) {
                        final int top =
                                view.getTop() - params.topMargin - dividerOffset + translation;
                        c.drawRect(left, top - dividerSize, right, top, paint);
                    }
                    // Draw divider at bottom edge
                    if (shouldDrawDividerAt(i, childCount)) {
                        final int top =
                                view.getBottom() + params.bottomMargin + dividerOffset + translation;
                        c.drawRect(left, top, right, top + dividerSize, paint);
                    }
                }
            }
        } else {
            final int top = parent.getPaddingTop() + dividerPadding;
            final int bottom = parent.getHeight() - parent.getPaddingBottom() - dividerPadding;

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View view = parent.getChildAt(i);
                final int position = parent.getChildLayoutPosition(view);
                if (decoratedPositions == null || decoratedPositions.contains(position)) {
                    final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                    final int translation = (int) view.getTranslationX();

                    // Draw divider at left edge
                    if (i == 0 && shouldDrawDividerAt(i - 1, childCount)) {
                        final int left =
                                view.getLeft() - params.leftMargin - dividerOffset + translation;
                        c.drawRect(left - dividerSize, top, left, bottom, paint);
                    }
                    // Draw divider at right edge
                    if (shouldDrawDividerAt(i, childCount)) {
                        final int left =
                                view.getRight() + params.rightMargin + dividerOffset + translation;
                        // The divider starts dividerOffset past the child's right margin, with
                        // translationX included.
                        c.drawRect(left, top, left + dividerSize, bottom, paint);
                    }
                }
            }
        }
    }

    /**
     * Returns if a divider should be displayed around the cell at index.
     *
     * @return true if a divider should be displayed per the condition above and
     * {@link #edgeFlags}: 1 for the leading edge, 2 between cells, 4 for the trailing edge
     */
    public final boolean shouldDrawDividerAt(int index, int size) {
        // size - 1 is checked first, so with size 0 an index of -1 takes the trailing flag.
        // Example: edgeFlags 5 draws only the leading and trailing edges.
        if (index == size - 1) {
            return (edgeFlags & 4) != 0;
        } else if (index == -1) {
            return (edgeFlags & 1) != 0;
        } else {
            return (edgeFlags & 2) != 0;
        }
    }

}
