/*
 * Adds vertical padding around every row of a RecyclerView and draws dividers keyed on the view
 * types of each row and the row after it. getItemOffsets reserves the space and onDraw paints into
 * it, and both repeat the same view-type test, so a change to one must be mirrored in the other. A
 * big divider separates a row whose type is not 4 from a following type-4 row. A small divider
 * separates two consecutive type-5 rows.
 */
package fr.m6.m6replay.feature.tcf.presentation

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * {@code ItemDecoration} defining a padding for each row and small/big dividers.
 *
 * @param displayMetrics       the display metrics
 * @param smallDivider        the small divider drawable
 * @param bigDivider          the big divider drawable
 */
internal class TcfPrivacyItemDecoration(
    displayMetrics: DisplayMetrics,
    private val smallDivider: Drawable?,
    private val bigDivider: Drawable?
) : RecyclerView.ItemDecoration() {

    /**
     * Converted from dp once at construction; at a density of 2, 16dp becomes 32px.
     */
    private val horizontalPadding =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, displayMetrics).roundToInt()
    /**
     * Inset used on both sides of the small divider, so it draws narrower than the big one.
     */
    private val bigHorizontalPadding =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64f, displayMetrics).roundToInt()
    private val verticalPadding =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, displayMetrics).roundToInt()
    /**
     * Reused for every child on every draw pass.
     */
    private val dividerBounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapterItemCount = parent.adapter?.itemCount ?: 0
        val position = parent.getChildAdapterPosition(view)
        val isFirstItem = position == 0
        val viewType = if (position != RecyclerView.NO_POSITION) parent.adapter?.getItemViewType(position) else null

        val nextPosition = position + 1
        // The last row and a detached view (NO_POSITION) get no next type. The guard is needed
        // because -1 + 1 would otherwise look up position 0.
        val nextViewType = if (nextPosition != adapterItemCount && position != RecyclerView.NO_POSITION) {
            parent.adapter?.getItemViewType(nextPosition)
        } else {
            null
        }

        // The first row only gets bottom padding, with no top padding and no divider room.
        if (isFirstItem) {
            outRect.set(0, 0, 0, verticalPadding)
        } else if (viewType != null && viewType == 4 || nextViewType == null || nextViewType != 4) {
            if (viewType == null || viewType != 5 || nextViewType == null || nextViewType != 5) {
                outRect.set(0, verticalPadding, 0, verticalPadding)
            } else {
                // Each side grows by the small divider height; with 32px padding and a 2px
                // divider, both top and bottom become 34px.
                outRect.set(
                    0,
                    verticalPadding + (smallDivider?.intrinsicHeight ?: 0),
                    0,
                    verticalPadding + (smallDivider?.intrinsicHeight ?: 0)
                )
            }
        } else {
            // The divider sits inside the bottom offset, so the bottom padding stays visible above
            // it.
            outRect.set(
                0,
                verticalPadding + (bigDivider?.intrinsicHeight ?: 0),
                0,
                verticalPadding + (bigDivider?.intrinsicHeight ?: 0)
            )
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Saves the canvas so the padding clip below is undone by the restore at the end.
        canvas.save()

        val left: Int
        val right: Int

        // When the list clips to its padding, dividers span only the padded width and cannot bleed
        // into the padding.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left,
                parent.paddingTop,
                right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val adapterItemCount = parent.adapter?.itemCount ?: 0
            val position = parent.getChildAdapterPosition(child)
            val viewType =
                if (position != RecyclerView.NO_POSITION) parent.adapter?.getItemViewType(position) else null
            val nextPosition = position + 1
            val nextViewType = if (nextPosition != adapterItemCount && position != RecyclerView.NO_POSITION) {
                parent.adapter?.getItemViewType(nextPosition)
            } else {
                null
            }

            parent.layoutManager
                ?.getDecoratedBoundsWithMargins(child, dividerBounds)

            // Adding translationY keeps the divider attached to a row while it animates.
            val bottom = dividerBounds.bottom + child.translationY.roundToInt()

            if (viewType != null && viewType == 4 || nextViewType == null || nextViewType != 4) {
                if (viewType != null && viewType == 5 && nextViewType != null && nextViewType == 5) {
                    // The divider fills the lowest intrinsicHeight pixels of the row's decorated
                    // bounds, which is the space reserved in getItemOffsets.
                    val top = bottom - (smallDivider?.intrinsicHeight ?: 0)
                    smallDivider?.setBounds(left + bigHorizontalPadding, top, right - bigHorizontalPadding, bottom)
                    smallDivider?.draw(canvas)
                }
            } else {
                val top = bottom - (bigDivider?.intrinsicHeight ?: 0)
                bigDivider?.setBounds(left + horizontalPadding, top, right - horizontalPadding, bottom)
                bigDivider?.draw(canvas)
            }
        }

        canvas.restore()
    }
}
