/*
 * Draws a linear gradient shadow tilted by a rotation angle. Its settings and its Paint live in
 * State, which is also the ConstantState. The gradient shader is built only in onBoundsChange, as
 * a horizontal gradient across the rotated bounds. draw then rotates the canvas by the same angle
 * around the centre, so the gradient runs along the tilted axis.
 */
package fr.m6.tornado.drawable

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Build

import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi

/**
 * A [Drawable] to display a shadow.
 */
class ShadowDrawable private constructor(private val state: State) : Drawable() {

    /**
     * The defaults are black at alpha 0xE6 fading to transparent, tilted by -65 degrees, with the
     * end colour reached at 65% of the gradient's length.
     */
    @JvmOverloads
    constructor(
        @ColorInt startColor: Int = Color.argb(0xE6, 0, 0, 0),
        @ColorInt endColor: Int = Color.TRANSPARENT,
        rotation: Float = -65F,
        endColorPosition: Float = .65F
    ) : this(
        State(
            startColor = startColor,
            endColor = endColor,
            rotation = rotation,
            endColorPosition = endColorPosition,
            enabled = true
        )
    )

    private val matrix = Matrix()
    private val tmpRectF = RectF()

    override fun draw(canvas: Canvas) {
        if (state.enabled) {
            val rotation = state.rotation
            val centerX = bounds.exactCenterX()
            val centerY = bounds.exactCenterY()
            val count = canvas.save()
            canvas.rotate(rotation, centerX, centerY)
            try {
                // drawPaint fills the whole clip, not just the bounds. Restoring in finally undoes
                // the rotation even if drawing throws.
                canvas.drawPaint(state.paint)
            } finally {
                canvas.restoreToCount(count)
            }
        }
    }

    override fun setAlpha(alpha: Int) {
        state.paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        state.paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun setTintList(tint: ColorStateList?) {
        // Only the list's default colour is used. SRC_IN makes the tint follow the gradient's
        // alpha. This overwrites any filter set by setColorFilter, and a null list clears it.
        state.paint.colorFilter = tint?.defaultColor?.let { PorterDuffColorFilter(it, PorterDuff.Mode.SRC_IN) }
        invalidateSelf()
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        tmpRectF.set(bounds)
        matrix.reset()
        matrix.setRotate(state.rotation, tmpRectF.centerX(), tmpRectF.centerY())
        // For bounds 0,0,100,100 at -65 degrees, the rotated square's bounding box spans about x =
        // -16.4 to 116.4. The gradient is then about 133 px long and reaches the end colour near x
        // = 70.
        matrix.mapRect(tmpRectF)

        val initialX1 = tmpRectF.left
        val initialY1 = tmpRectF.top
        val initialX2 = tmpRectF.right
        val initialY2 = initialY1

        // CLAMP carries the end colour past endColorPosition. Each bounds change replaces the
        // shader.
        state.paint.shader = LinearGradient(
            initialX1, initialY1,
            initialX2, initialY2,
            intArrayOf(state.startColor, state.endColor),
            floatArrayOf(0F, state.endColorPosition),
            Shader.TileMode.CLAMP
        )
    }

    override fun getConstantState(): ConstantState = state

    data class State(
        @ColorInt val startColor: Int,
        @ColorInt val endColor: Int,
        val rotation: Float,
        val endColorPosition: Float,
        var enabled: Boolean,
        val paint: Paint = Paint()
    ) : ConstantState() {

        override fun getChangingConfigurations(): Int = 0

        override fun newDrawable(): Drawable {
            // The copied Paint keeps later alpha and filter changes on the new drawable from
            // reaching this one.
            return ShadowDrawable(copy(paint = Paint(paint)))
        }
    }
}
