/*
 * Item decoration that shifts grid items sideways when centering is on, so narrowed cells and a
 * short last row sit centred. It can also paint a full-width background behind the visible items.
 * Item count, span count and item width come from provider lambdas that are read on each offset
 * call. Adapter positions are mapped through the inherited positionConverter, and children mapping
 * to a negative position are left out of the background.
 */
package app.block.recycler

import app.block.adapter.PositionMappedItemDecoration
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    backgroundColor: Int?,
    private val centerContent: Boolean,
    private val itemCountProvider: () -> Int,
    private val spanCountProvider: () -> Int,
    private val itemWidthProvider: () -> Int
) : PositionMappedItemDecoration() {

    private val backgroundPaint = backgroundColor?.let {
        Paint().apply {
            color = backgroundColor
            style = Paint.Style.FILL
        }
    }

    /**
     * Reused on every draw rather than allocated each time.
     */
    private val childBounds = Rect()

    /**
     * Left and right get opposite values, so an item moves sideways without losing width.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.setEmpty()
        if (!centerContent) return
        // An item whose position maps to NO_POSITION gets no offset.
        val position = positionConverter(parent.getChildAdapterPosition(view))
        if (position == RecyclerView.NO_POSITION) return
        val childWidth = itemWidthProvider()
        val spanCount = spanCountProvider()
        val itemCount = itemCountProvider()
        val row = position / spanCount
        // Example: 7 items in 3 spans gives lastRow 2, and that row holds 7 % 3 = 1 item; with 6
        // items the last row holds 3, not 0.
        val lastRow = if (itemCount > 0) (itemCount - 1) / spanCount else 0
        var itemsInRow = if (row < lastRow) spanCount
        else if (row > lastRow) 0
        else {
            (itemCount % spanCount).takeIf { it > 0 } ?: spanCount
        }
        // Max width of the item's first child when it is a ConstraintLayout, unbounded otherwise
        val maxWidthFromWrapper = (view as? ViewGroup)?.getChildAt(0)?.let { it as? ConstraintLayout }?.maxWidth ?: Int.MAX_VALUE
        val maxWidth = itemWidthProvider()
        // The wrapper limit is widened by the item's own horizontal padding and then capped at the
        // provided item width. Without a ConstraintLayout limit, the result is the provided width.
        val actualMaxWidth = Math.min(maxWidth, Math.max(maxWidthFromWrapper, view.paddingStart + maxWidthFromWrapper + view.paddingEnd))

        var spacingBetweenCells = 0
        if (childWidth > actualMaxWidth) {
            // Each column is pulled left by the width the earlier cells gave up. Example: cells
            // 300 wide narrowed to 250 move column 2 by -100.
            spacingBetweenCells += (actualMaxWidth - childWidth) * (position % spanCount)
        }
        // Centre narrowed or incomplete rows within the available width
        if (childWidth > actualMaxWidth || itemsInRow < spanCount) {
            // Example: parent content 1000 wide, width 250 and one item in the row gives
            // extraSpace 750, so the row starts 375 in; a negative offset is dropped.
            val extraSpace = (parent.width - parent.paddingStart - parent.paddingEnd) - actualMaxWidth * itemsInRow
            val startOffset = extraSpace / 2
            if (startOffset > 0) {
                spacingBetweenCells += startOffset
            }
        }
        outRect.left = spacingBetweenCells
        outRect.right = -spacingBetweenCells
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Without a background colour nothing is drawn.
        backgroundPaint ?: return
        val childViews = parent.children
            .filter { positionConverter(parent.getChildAdapterPosition(it)) >= 0 }
        // Reset so that the height check below sees zero when no child qualifies.
        childBounds.setEmpty()
        // Unions the bounds of all qualifying children to find the vertical extent of the visible
        // items.
        childViews
            .forEachIndexed { index, view ->
                if (index == 0) {
                    childBounds.set(view.left, view.top, view.right, view.bottom)
                } else {
                    if (view.left < childBounds.left) {
                        childBounds.left = view.left
                    }
                    if (view.top < childBounds.top) {
                        childBounds.top = view.top
                    }
                    if (view.right > childBounds.right) {
                        childBounds.right = view.right
                    }
                    if (view.bottom > childBounds.bottom) {
                        childBounds.bottom = view.bottom
                    }
                }
            }
        if (childBounds.height() > 0) {
            // Stretched to the parent's full width, so only the top and bottom come from the
            // children.
            childBounds.left = 0
            childBounds.right = parent.width
            canvas.drawRect(childBounds, backgroundPaint)
        }
    }
}
