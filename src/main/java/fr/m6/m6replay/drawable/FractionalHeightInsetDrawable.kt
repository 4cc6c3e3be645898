/*
 * Wraps a drawable and insets it by a fraction of the bounds height on every side. The intrinsic
 * size grows to match, so at that size the wrapped image keeps its own natural size.
 */
package fr.m6.m6replay.drawable

import android.graphics.Rect
import android.graphics.drawable.Drawable

import androidx.annotation.FloatRange

import fr.m6.m6replay.drawable.DrawableWrapper

class FractionalHeightInsetDrawable(drawable: Drawable, @FloatRange(from = 0.0, to = 0.5) private val heightFraction: Float) : DrawableWrapper(drawable) {
    private val tempRect = Rect()

    override fun getIntrinsicHeight(): Int {
        val intrinsicHeight = super.getIntrinsicHeight()
        // Grows the height so the inset share is added back: a 60 px image with fraction 0.25
        // reports 60 / 0.5 = 120.
        return (intrinsicHeight / (1 - 2 * heightFraction)).toInt()
    }

    override fun getIntrinsicWidth(): Int {
        val intrinsicHeight = getIntrinsicHeight()
        // Width grows by the same absolute amount as height: 80 wide becomes 80 + 120 - 60 = 140.
        return super.getIntrinsicWidth() + intrinsicHeight - super.getIntrinsicHeight()
    }

    override fun onBoundsChange(bounds: Rect) {
        // The inset is derived from the height only and applied to both axes. Empty bounds give no
        // inset.
        val inset = if (bounds.height() > 0) (bounds.height() * heightFraction).toInt() else 0

        tempRect.set(bounds)
        tempRect.inset(inset, inset)
        mDrawable.bounds = tempRect
    }
}
