/*
 * Gives a text view a shaped background and, for the pill shape, horizontal padding of at least
 * half its measured height. The host view implements Delegator so this helper can reach its view,
 * its superclass padding and measure calls, and its refresh. The constructor reads the shape
 * attribute and sets the background. setPadding or capturePadding record the wanted padding in
 * padding, and onMeasure later combines that padding with the shape's inset.
 */
package app.ui.decoratedtext

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import fr.m6.tornado.drawable.PillDrawable
import app.resources4.StyleableIds

internal class DecoratedTextHelper(
    context: Context,
    attrs: AttributeSet?, defStyle: Int,
    private val delegator: Delegator
) {
    /**
     * Each shape supplies a background. Only PILL reports safe horizontal padding and a nonzero
     * inset, so only PILL changes how the view is measured.
     */
    enum class Shape {
        PILL {
            override val hasSafeHorizontalPadding: Boolean
                get() = true

            override fun getHorizontalInset(view: View): Int {
                // The inset is half the measured height, e.g. 20 for a 40-pixel-tall view, and
                // onMeasure uses it as the minimum left and right padding.
                return view.measuredHeight / 2
            }

            override fun createBackground(context: Context): Drawable {
                return PillDrawable()
            }
        },
        RECTANGULAR {
            override fun createBackground(context: Context): Drawable {
                // The !! throws if the drawable cannot be resolved.
                return ContextCompat.getDrawable(context, app.resources5.DrawableIds.decoratedtext_rectangular)!!
            }
        };

        open val hasSafeHorizontalPadding: Boolean
            get() = false

        open fun getHorizontalInset(view: View): Int {
            return 0
        }

        abstract fun createBackground(context: Context): Drawable
    }

    private val shape: Shape
    val padding = Rect()

    /**
     * An interface for DecoratedTextHelper, that provides all methods used by this class.
     */
    interface Delegator {
        val view: View
        fun refresh()

        fun setSuperPadding(left: Int, top: Int, right: Int, bottom: Int)
        fun setMeasuredDimension(measuredWidth: Int, measuredHeight: Int)
        fun superOnMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int)
    }

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs, hu.welnovik.android.rtlmost.R.styleable.DecoratedText,
            defStyle, 0
        )
        val shapeValue = typedArray.getInt(
            StyleableIds.DecoratedText_decoratedTextShape,
            Shape.PILL.ordinal
        )
        // An attribute value outside the enum's ordinals falls back to PILL instead of throwing.
        shape = Shape.values().getOrNull(shapeValue) ?: Shape.PILL
        delegator.view.setBackground(shape.createBackground(context))
        typedArray.recycle()
        delegator.refresh()
    }

    fun capturePadding() {
        delegator.refresh()
        // Rect.set is called through the index operator, so the view's current four paddings
        // become the wanted padding.
        padding[delegator.view.paddingLeft, delegator.view.paddingTop, delegator.view.paddingRight] =
            delegator.view.paddingBottom
    }

    fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Shapes without safe padding measure exactly as the superclass would.
        if (!shape.hasSafeHorizontalPadding) {
            delegator.superOnMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        // Horizontal padding is zeroed first, so the measured width covers content only while
        // vertical padding still counts.
        delegator.setSuperPadding(0, padding.top, 0, padding.bottom)
        delegator.superOnMeasure(widthMeasureSpec, heightMeasureSpec)
        val inset = shape.getHorizontalInset(delegator.view)
        val left = inset.coerceAtLeast(padding.left)
        val right = inset.coerceAtLeast(padding.right)
        delegator.setSuperPadding(left, padding.top, right, padding.bottom)
        // Example: with height 40, padding.left 8 and content width 100, left and right become 20
        // and the width becomes 140. Under AT_MOST 120 it is cut to 120, and under EXACTLY the
        // given size is kept.
        val measuredWidthWithImpliedPadding = left + delegator.view.measuredWidth + right
        widthSize = when (widthMode) {
            View.MeasureSpec.AT_MOST -> measuredWidthWithImpliedPadding.coerceAtMost(widthSize)
            View.MeasureSpec.EXACTLY -> widthSize
            else -> measuredWidthWithImpliedPadding
        }
        delegator.setMeasuredDimension(widthSize, delegator.view.measuredHeight)
    }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        when (delegator.view.layoutDirection) {
            View.LAYOUT_DIRECTION_LTR -> padding[left, top, right] = bottom
            // In RTL the given right value is stored as padding.left and the left value as
            // padding.right. Directions other than LTR and RTL leave padding unchanged.
            View.LAYOUT_DIRECTION_RTL -> padding[right, top, left] = bottom
            else -> {}
        }
    }
}
