/*
 * Draws a progress ring inside the bounds with a single stroking paint. Setting progress or
 * progressColor redraws only when the value actually changes.
 */
package fr.m6.tornado.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A ring drawn along the bounds, filled clockwise from the top for the given progress (0 to 1).
 */
class RoundProgressDrawable(
    context: Context,
    progress: Float,
    progressColor: Int
) : Drawable() {

    /**
     * The 2 dp constant is converted to pixels; at density 3 this gives 6 px.
     */
    private val strokeWidth = STROKE_WIDTH_DP * context.resources.displayMetrics.density
    private val arcBounds = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@RoundProgressDrawable.strokeWidth
        color = progressColor
    }

    var progress: Float = progress
        set(value) {
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }

    var progressColor: Int
        get() = paint.color
        set(value) {
            // The colour is stored in the paint itself, so the getter returns exactly what draw
            // uses.
            if (paint.color != value) {
                paint.color = value
                invalidateSelf()
            }
        }

    override fun draw(canvas: Canvas) {
        // Zero or negative progress draws nothing.
        if (progress <= 0f) return
        val inset = strokeWidth / 2
        arcBounds.set(bounds)
        // Insetting by half the stroke keeps the centred stroke inside the bounds: a 6 px stroke
        // on 100 px bounds leaves a 94 px square for the arc.
        arcBounds.inset(inset, inset)
        // The arc starts at twelve o'clock and sweeps clockwise: progress 0.25 sweeps 90 degrees,
        // and anything above 1 draws a full ring.
        canvas.drawArc(arcBounds, -90f, 360f * progress.coerceAtMost(1f), false, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private companion object {
        const val STROKE_WIDTH_DP = 2
    }
}
