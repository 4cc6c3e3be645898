package fr.m6.tornado.atoms

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import hu.welnovik.android.rtlmost.R.styleable
import fr.m6.tornado.drawable.PillDrawable
import hu.welnovik.android.rtlmost.R
import kotlin.math.max
import kotlin.math.min

class IncentiveText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, R.attr.incentiveTextStyle) {
    private val shape: Shape
    private val preferredPadding = Rect()

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Enforce the single line constraint
        super.setLines(1)

        // Save the padding defined in the styles
        preferredPadding.set(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!shape.hasSafeHorizontalPadding) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val measureSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val measureSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        // Measure without horizontal padding first, because the pill padding depends on the
        // measured height.
        super.setPadding(0, preferredPadding.top, 0, preferredPadding.bottom)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // We now know our height so, compute the left right horizontal padding we need using the selected shape
        val shapeHorizontalPadding = shape.computeSafeHorizontalPadding(this)
        // For example, a height of 40 gives a shape padding of 20, so a preferred padding of 12
        // becomes 20.
        val paddingStart = max(preferredPadding.left, shapeHorizontalPadding)
        val paddingEnd = max(preferredPadding.right, shapeHorizontalPadding)
        super.setPadding(paddingStart, preferredPadding.top, paddingEnd, preferredPadding.bottom)

        // Update our size
        val newMeasuredWidth = measuredWidth + paddingStart + paddingEnd

        // Recompute our width size using the new one
        val newWidthMeasureSpecSize = when (measureSpecMode) {
            MeasureSpec.EXACTLY ->                 // Nothing to change
                measureSpecSize
            // Grow only up to the parent's limit.
            MeasureSpec.AT_MOST -> min(newMeasuredWidth, measureSpecSize)
            // MeasureSpec.UNSPECIFIED
            else -> newMeasuredWidth
        }
        setMeasuredDimension(newWidthMeasureSpecSize, measuredHeight)
    }

    /**
     * Records the values and applies them; onMeasure recomputes them when the shape needs safe padding.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // The padding is stored into preferredPadding and also applied directly
        preferredPadding[left, top, right] = bottom
        super.setPadding(left, top, right, bottom)
    }

    /**
     * Stores start and end as left and right according to the resolved direction, then also
     * applies them directly.
     */
    override fun setPaddingRelative(start: Int, top: Int, end: Int, bottom: Int) {
        when (layoutDirection) {
            LAYOUT_DIRECTION_LTR -> preferredPadding[start, top, end] = bottom
            LAYOUT_DIRECTION_RTL -> preferredPadding[end, top, start] = bottom
        }
        super.setPaddingRelative(start, top, end, bottom)
    }

    /**
     * The line count stays locked to one; internal code sets it through super.setLines(1).
     */
    override fun setLines(lines: Int) {
        // No-op
    }

    override fun setMaxLines(maxLines: Int) {
        // No-op
    }

    override fun setSingleLine(singleLine: Boolean) {
        // No-op
    }

    private enum class Shape {
        PILL {
            override val hasSafeHorizontalPadding: Boolean
                get() = true

            override fun createDrawable(context: Context): Drawable {
                return PillDrawable()
            }

            override fun computeSafeHorizontalPadding(view: View): Int {
                // Half the height keeps the text clear of the rounded pill ends.
                return view.measuredHeight / 2
            }
        },
        RECTANGULAR {
            override fun createDrawable(context: Context): Drawable {
                // Throws if the drawable cannot be loaded.
                return ContextCompat.getDrawable(context, R.drawable.incentive_rectangular)!!
            }
        };

        /**
         * When this property is true computeSafeHorizontalPadding will be called.
         *
         * @return true if the computeSafeHorizontalPadding is implemented
         */
        open val hasSafeHorizontalPadding: Boolean
            get() = false

        abstract fun createDrawable(context: Context): Drawable

        /**
         * Compute the horizontal padding which keep the content of a view inside the shape.
         *
         * @param view     the view owning the background
         * @return the horizontal padding
         */
        open fun computeSafeHorizontalPadding(view: View): Int {
            return 0
        }
    }

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            styleable.IncentiveText,
            R.attr.incentiveTextStyle,
            0
        )
        val preferredShape = Shape.PILL
        val shapeIndex = typedArray.getInt(0, 0)
        // An out-of-range index falls back to PILL, and the default index 0 is PILL as well.
        shape = Shape.values().getOrElse(shapeIndex) { preferredShape }
        background = shape.createDrawable(context)
        typedArray.recycle()

        // Enforce the single line constraint
        super.setLines(1)
    }
}
