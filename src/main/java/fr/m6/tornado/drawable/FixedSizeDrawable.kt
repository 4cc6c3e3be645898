package fr.m6.tornado.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * Draws the wrapped drawable at a fixed size, centred in its own bounds, and reports that size as
 * its intrinsic size.
 */
class FixedSizeDrawable(
    val drawable: Drawable,
    private val width: Int,
    private val height: Int
) : Drawable() {

    override fun onBoundsChange(bounds: Rect) {
        val left = bounds.centerX() - width / 2
        val top = bounds.centerY() - height / 2
        drawable.setBounds(left, top, left + width, top + height)
    }

    override fun draw(canvas: Canvas) = drawable.draw(canvas)

    override fun getIntrinsicWidth(): Int = width

    override fun getIntrinsicHeight(): Int = height

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = drawable.opacity
}
