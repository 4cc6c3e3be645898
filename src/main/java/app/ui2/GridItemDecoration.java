package app.ui2;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link RecyclerView.ItemDecoration} that can be used to add space between grid cells.
 * It supports vertical and horizontal list.
 */
@SuppressWarnings("unused")
public final class GridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Current orientation.
     */
    public int orientation;

    /**
     * Look up that will be used to get the span size of a given position.
     */
    public GridLayoutManager.SpanSizeLookup spanSizeLookup;

    /**
     * Number of child views in each row.
     */
    public int spanCount;

    /**
     * Size of edge spacing to show.
     */
    public int edgeSpacing;

    /**
     * Size of inter cell spacing to show.
     */
    public int spacing;

    /**
     * Determine if the first row, the last row and the outer cells of a row receive spacing or not.
     */
    public boolean includeStartEdge;
    /**
     * includeEndEdge adds edgeSpacing below the last row. includeSpacingEdge gives the outer
     * columns a full spacing on their outer side.
     */
    public boolean includeEndEdge;
    public boolean includeSpacingEdge;

    /**
     * Creates a space {@link RecyclerView.ItemDecoration} for {@link GridLayoutManager}.
     *
     * @param orientation           {@link LinearLayout#VERTICAL} or {@link LinearLayout#HORIZONTAL}
     * @param spacing           the size of the divider or space in pixels
     * @param includeStartEdge if true, edge should have {@link #edgeSpacing}
     * @param includeEndEdge   if true, edge should have {@link #edgeSpacing}
     */
    public GridItemDecoration(int orientation, int spacing, boolean includeStartEdge, boolean includeEndEdge,
                              boolean includeSpacingEdge) {
        // edgeSpacing is set equal to spacing.
        this(orientation, spacing, spacing, includeStartEdge, includeEndEdge, includeSpacingEdge);
    }

    /**
     * Creates a space {@link RecyclerView.ItemDecoration} for {@link GridLayoutManager}.
     *
     * @param orientation           {@link LinearLayout#VERTICAL} or {@link LinearLayout#HORIZONTAL}
     * @param spacing           the size of the divider or space in pixels
     * @param edgeSpacing             ignored, {@code spacing} is used instead
     * @param includeStartEdge if true, edge should have {@link #edgeSpacing}
     * @param includeEndEdge   if true, edge should have {@link #edgeSpacing}
     */
    public GridItemDecoration(int orientation, int spacing, int edgeSpacing, boolean includeStartEdge,
                              boolean includeEndEdge, boolean includeSpacingEdge) {
        // The edgeSpacing argument is not forwarded. With no lookup and spanCount 1, every
        // position is its own single-column row.
        this(orientation, null, 1, spacing, includeStartEdge, includeEndEdge, includeSpacingEdge);
    }

    /**
     * Creates a space {@link RecyclerView.ItemDecoration} for {@link GridLayoutManager}.
     *
     * @param orientation           {@link LinearLayout#VERTICAL} or {@link LinearLayout#HORIZONTAL}
     * @param spanSizeLookup          look up that will be used to get the span size of a given position
     * @param spanCount              number of child views in each row
     * @param spacing             size of inter cell spacing
     * @param includeStartEdge   if true, edge should have {@link #edgeSpacing} spacing
     * @param includeEndEdge if true, edge should have {@link #edgeSpacing} spacing
     * @param includeSpacingEdge if true, spacing edge should have {@link #spacing} spacing
     */
    public GridItemDecoration(int orientation, GridLayoutManager.SpanSizeLookup spanSizeLookup, int spanCount, int spacing,
                              boolean includeStartEdge, boolean includeEndEdge, boolean includeSpacingEdge) {
        // edgeSpacing is set equal to spacing.
        this(orientation, spanSizeLookup, spanCount, spacing, spacing, includeStartEdge, includeEndEdge,
                includeSpacingEdge);
    }

    /**
     * Creates a space {@link RecyclerView.ItemDecoration} for {@link GridLayoutManager}.
     *
     * @param orientation              {@link LinearLayout#VERTICAL} or {@link LinearLayout#HORIZONTAL}
     * @param spanSizeLookup           look up that will be used to get the span size of a given position
     * @param spanCount                number of child views in each row
     * @param edgeSpacing              size of edge spacing
     * @param spacing                  size of inter cell spacing
     * @param includeStartEdge         if true, edge should have {@link #edgeSpacing} spacing
     * @param includeEndEdge           if true, edge should have {@link #edgeSpacing} spacing
     * @param includeSpacingEdge if true, spacing edge should have {@link #spacing} spacing
     */
    public GridItemDecoration(int orientation, GridLayoutManager.SpanSizeLookup spanSizeLookup, int spanCount,
                              int edgeSpacing, int spacing,
                              boolean includeStartEdge, boolean includeEndEdge, boolean includeSpacingEdge) {
        // Any orientation other than VERTICAL or HORIZONTAL is rejected here, so d() can treat
        // every other case as HORIZONTAL.
        if (orientation != LinearLayout.VERTICAL && orientation != LinearLayout.HORIZONTAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
        this.spanSizeLookup = spanSizeLookup;
        this.spanCount = spanCount;
        this.edgeSpacing = edgeSpacing;
        this.spacing = spacing;
        this.includeStartEdge = includeStartEdge;
        this.includeEndEdge = includeEndEdge;
        this.includeSpacingEdge = includeSpacingEdge;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        // A negative position gets the base class offsets and none of the rules below.
        if (position < 0) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }

        // Without a lookup each position counts as its own row, so only position 0 is the first
        // row.
        final int finalPosition = spanSizeLookup != null ? spanSizeLookup.getSpanGroupIndex(position, spanCount) : position;
        final boolean isFirstRow = (finalPosition == 0);
        // The last row is found by comparing against the row of the adapter's last item.
        final boolean isLastRow =
                (finalPosition == ((spanSizeLookup != null ?
                        spanSizeLookup.getSpanGroupIndex(parent.getAdapter().getItemCount() - 1, spanCount) :
                        parent.getAdapter().getItemCount() - 1)));
        // Every row except an excluded first row gets edgeSpacing on top, and only the last row
        // can get it at the bottom. Example: edgeSpacing 8 gives middle rows top 8 and bottom 0.
        final int top = isFirstRow && !includeStartEdge ? 0 :
                edgeSpacing, bottom = isLastRow && includeEndEdge ? edgeSpacing : 0;
        final int spanIndex = spanSizeLookup != null ? spanSizeLookup.getSpanIndex(position, spanCount) : 0;
        // Without a lookup, span index and span end are both 0, so with spanCount 1 an item counts
        // as both the first and the last column.
        final int spanEnd = (spanSizeLookup != null ? spanSizeLookup.getSpanSize(position) : 1) + spanIndex - 1;
        // Inner sides get half the spacing so that neighbours add up to it. Example: spacing 10
        // and 3 columns give 10/5, 5/5 and 5/10. An odd spacing of 9 leaves gaps of 8.
        final int left =
                spanIndex == 0 && includeSpacingEdge ? spacing : (spanIndex != 0 ? spacing / 2 : 0),
                right = spanEnd == spanCount - 1 && includeSpacingEdge ? spacing :
                        (spanEnd != spanCount - 1 ? spacing / 2 : 0);

        if (orientation == LinearLayout.VERTICAL) {
            outRect.set(left, top, right, bottom);
        } else {
            // Horizontal lists swap the axes: the row spacing goes left and right, and the column
            // spacing goes top and bottom.
            outRect.set(top, left, bottom, right);
        }
    }
}
