/*
 * Draws a page indicator dot as a filled oval in the unselected color, then paints a copy of that
 * oval in the selected color, shifted sideways by the inherited selectedOffset times the width and
 * clipped to the original oval. Everything is drawn into a layer saved with the drawable's alpha,
 * so that alpha fades the result as a whole. The oval clip path is built in onBoundsChange, so
 * bounds must be set before draw runs.
 */
package fr.m6.tornado.atoms.viewpagerindicator

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import androidx.core.graphics.alpha
import androidx.core.graphics.withClip

internal class OvalIndicatorDrawable : IndicatorDrawable() {
    private val paintUnselected = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val paintSelected = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    /**
     * The CLEAR transfer mode zeroes every pixel it covers, whatever the paint's color, so this
     * paint punches a hole in the layer.
     */
    private val paintClear = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val clipPath = Path()
    private val boundsRectF = RectF()

    override var selectedColor
        get() = paintSelected.color
        set(color) {
            paintSelected.color = color
            invalidateSelf()
        }

    override var unselectedColor
        get() = paintUnselected.color
        set(color) {
            paintUnselected.color = color
            invalidateSelf()
        }

    /**
     * Kept apart from the colors' own alpha and applied to the layer that [draw] saves, so
     * assigning a color never overwrites it.
     */
    private var drawableAlpha = 255

    override fun getAlpha(): Int = drawableAlpha

    override fun setAlpha(alpha: Int) {
        drawableAlpha = alpha
        invalidateSelf()
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    /**
     * Only the two fill paints get the filter; paintClear has no need of one because CLEAR ignores
     * color.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        paintUnselected.colorFilter = colorFilter
        paintSelected.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        boundsRectF.set(bounds)
        clipPath.reset()
        clipPath.addOval(boundsRectF, Path.Direction.CW)
    }

    override fun draw(canvas: Canvas) {
        // The clear below then erases only this drawable's own fill, not the view beneath.
        val saveCount = canvas.saveLayerAlpha(boundsRectF, drawableAlpha)
        canvas.drawOval(boundsRectF, paintUnselected)

        val selectedOffset = selectedOffset
        // The selected oval is drawn only while it still overlaps the clip; at ±1 it would sit a
        // full width away. For example, with width 20 and offset 0.5 it moves right by 10px and
        // fills the right half of the dot.
        if (selectedOffset > -1 && selectedOffset < 1) {
            val clipPath = clipPath
            canvas.withClip(clipPath) {
                translate(boundsRectF.width() * selectedOffset, 0f)
                // When the selected fill is translucent, the unselected fill under it is cleared
                // first, so the two colors don't blend.
                if (alpha < 255 || paintSelected.color.alpha < 255) {
                    drawOval(boundsRectF, paintClear)
                }
                drawOval(boundsRectF, paintSelected)
            }
        }
        canvas.restoreToCount(saveCount)
    }
}
