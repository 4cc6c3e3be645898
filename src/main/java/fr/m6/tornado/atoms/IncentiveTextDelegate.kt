/*
 * Holds the setup shared by incentive text views, which reach back into the view through the
 * Delegator interface. On construction it reads a shape index from styled attributes and sets that
 * shape's drawable as the view's background. It then limits the view to one line through the
 * delegator.
 */
package fr.m6.tornado.atoms

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import hu.welnovik.android.rtlmost.R
import fr.m6.tornado.drawable.PillDrawable

/**
 * Delegate holding the logic shared by incentive text views.
 */
class IncentiveTextDelegate(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    private val delegator: Delegator
) {

    private val preferredPadding = Rect()

    private val shape: Shape

    init {
        val attributeArray = context.obtainStyledAttributes(attrs, R.styleable.IncentiveText, defStyleAttr, 0)

        val shapeIndex = attributeArray.getInt(R.styleable.IncentiveText_incentiveShape, 0)
        val shapes = Shape.values()
        // An index outside the enum's range, such as 5 or -1, falls back to PILL, as does the
        // default 0.
        shape = if (shapeIndex >= 0 && shapes.size > shapeIndex) shapes[shapeIndex] else Shape.PILL

        delegator.view.background = shape.createDrawable(context)

        // Recycled once the shape index is read; the array must not be used after this.
        attributeArray.recycle()

        delegator.superSetLines(1)
    }

    /**
     * This class determine the look of the IncentiveText
     */
    enum class Shape {
        PILL {

            override val hasSafeHorizontalPadding = true

            override fun computeSafeHorizontalPadding(view: View): Int {
                // Half the measured height: a view measured 48 px tall gets 24. This gives 0
                // before the view has been measured.
                return view.measuredHeight / 2
            }

            override fun createDrawable(context: Context): Drawable {
                return PillDrawable()
            }
        },
        RECTANGULAR {

            override fun createDrawable(context: Context): Drawable {
                // The !! throws if the drawable resource cannot be resolved.
                return ContextCompat.getDrawable(context, R.drawable.incentive_rectangular)!!
            }
        };

        /**
         * The default for shapes that do not override it: no extra horizontal padding.
         */
        open fun computeSafeHorizontalPadding(view: View) = 0

        open val hasSafeHorizontalPadding = false

        abstract fun createDrawable(context: Context): Drawable

    }

    /**
     * Delegator view that is delegating some calls to this instance.
     */
    interface Delegator {

        val view: View

        fun superSetPadding(left: Int, top: Int, right: Int, bottom: Int)

        fun superSetLines(lines: Int)

        fun superOnMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int)

        fun setMeasuredDimension(width: Int, height: Int)
    }
}
