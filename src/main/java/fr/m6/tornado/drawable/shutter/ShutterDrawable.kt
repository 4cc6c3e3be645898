package fr.m6.tornado.drawable.shutter

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.graphics.withSave
import fr.m6.tornado.graphics.adjustColor
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.max
import kotlin.math.sin

internal class ShutterDrawable(
        /**
         * Horizontal position of the left edge of the hole, as a fraction of the width
         */
        offset: Float = 0.5f,
        /**
         * The maximum angle between the axis of symmetry and the radius.
         */
        private val maxHalfSectorAngle: Double = Math.PI / 3,
        /**
         * Progress at which the shutter reaches its full alpha
         */
        private val shutterMaxAlphaPosition: Float = .8f,
        /**
         * Transfer mode used to draw the overlay
         */
        private val mode: PorterDuff.Mode = defaultMode,
        /**
         * Shader factory. Normally not to be set directly since it depend of offset, shape and color
         */
        shaderFactory: ShaderFactory
) : Drawable() {
    /**
     * This builds the factory from the same offset that is passed on, which keeps the shaders and
     * the hole position consistent.
     */
    constructor(
            selectedAreaColor: Int = Color.WHITE,
            shutterColor: Int = selectedAreaColor.adjustColor(hueShift = 15f, saturation = 2f, value = 0.5f),
            offset: Float = 0.5f,
            maxHalfSectorAngle: Double = Math.PI / 3,
            shutterMaxAlphaPosition: Float = .8f,
            mode: PorterDuff.Mode = defaultMode
    ) : this(offset, maxHalfSectorAngle, shutterMaxAlphaPosition, mode,
            ShaderFactory.create(selectedAreaColor, shutterColor, offset))

    companion object {
        /** Linear interpolation from [start] to [end] */
        private fun lerp(start: Float, end: Float, fraction: Float) = (end - start) * fraction + start
    }

    private val offset = offset

    /**  Radius of the circle defining the hole */
    private var radius: Float = 0f

    /**
     * Main alpha of the shutter.
     */
    private var mainAlpha: Int = 255

    /**
     * Factory responsible for creating the shaders used to draw the shutter.
     */
    private val shaderFactory: ShaderFactory = shaderFactory

    /** Clip Path used */
    private val clipPath = Path()

    /**
     * Aperture of the hole, from 0 (close) to 1 (full opened)
     */
    private var aperture: Float = 1f

    /** Closing progress, from 0 (full opened) to 1 (close) */
    private val progress: Float
        get() = 1f - aperture

    /**
     * Paint used to draw the overlay
     */
    private val paint = Paint().apply {
        isAntiAlias = true
        xfermode = PorterDuffXfermode(mode)
        isDither = true
    }

    /**
     * Paint used to draw the shutter.
     * Alpha will increase as the progress moves towards shutterMaxAlphaPosition
     */
    private val shutterPaint = Paint().apply {
        isAntiAlias = true
        isDither = true
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        // Compute radius
        val h = this.bounds.height().toDouble()
        val w = this.bounds.width().toDouble()
        // Minimal radius
        val r = max((w * (1 - offset.toDouble())), h / 2)
        // Angle that would be necessary to make the radius minimal
        val maxHalfAngleBeforeConstraint = asin((h / 2) / r)
        // A limit outside 0..π/2 is ignored. Otherwise the radius grows to h / 2 / sin(limit).
        // With w=h=100 the angle is π/2 > π/3, so the radius becomes 50 / 0.866 ≈ 57.7.
        radius = if (maxHalfSectorAngle < 0 || maxHalfSectorAngle > PI / 2 || maxHalfAngleBeforeConstraint <= maxHalfSectorAngle) {
            // Either half angle is greater than the max possible (could happen because of the offset constraint)
            // Or we are close enough to a centered style so we only use max possible as useful
            r.toFloat()
        } else {
            // we have a specific angle in a correct range that will be mandatory to respect
            ((h / 2) / sin(maxHalfSectorAngle)).toFloat()
        }

        // The clip depends on radius, and the gradients depend on bounds, so both are rebuilt on
        // every bounds change.
        updateClipPath()

        paint.shader = shaderFactory.createOverlayShader(this.bounds)
        shutterPaint.shader = shaderFactory.createShutterShader(this.bounds)
    }

    /** Update clip path when [radius] or [aperture] change */
    private fun updateClipPath() {
        // Radius from zero to final value depending on aperture
        val renderedRadius = lerp(radius, 0f, progress)
        // Center slides to the right edge as the shutter closes
        val start = bounds.width() * offset + radius
        // At progress 0 the center is one radius right of the hole's left edge. At progress 1 it
        // reaches the right edge with a radius of 0.
        val cx = lerp(start, bounds.right.toFloat(), progress)
        val cy = bounds.height() / 2f
        // Reset clip path for new shape
        clipPath.reset()
        clipPath.addCircle(cx, cy, renderedRadius, Path.Direction.CW)
    }

    override fun getAlpha() = mainAlpha

    override fun setAlpha(alpha: Int) {
        mainAlpha = alpha
        // Only the overlay paint takes alpha directly. The shutter alpha is derived from mainAlpha
        // in draw.
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun setTintList(tint: ColorStateList?) {
        // Only the default color of the tint is used, and it replaces any color filter set
        // earlier.
        paint.colorFilter = tint?.let { PorterDuffColorFilter(it.defaultColor, PorterDuff.Mode.SRC_IN) }
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // Compute
        val progressAlpha = (progress / shutterMaxAlphaPosition)
        // The shutter alpha ramps up with progress. Progress 0.4 with a max position of 0.8 gives
        // half of mainAlpha, and from 0.8 on it stays capped at mainAlpha.
        val alpha = (0 + ((mainAlpha - 0) * progressAlpha)).toInt().coerceIn(0, mainAlpha)

        canvas.withSave {
            // Clip
            val clipRegion = clipPath
            // Both branches limit drawing to everything outside the hole.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.clipOutPath(clipRegion)
            } else {
                @Suppress("DEPRECATION")
                canvas.clipPath(clipRegion, Region.Op.DIFFERENCE)
            }

            // At progress 0 the alpha is 0, so the shutter is not drawn.
            if (alpha > 0) {
                shutterPaint.alpha = alpha
                canvas.drawPaint(shutterPaint)
            }
            // The overlay is drawn last, using mode, so it composites over the shutter.
            canvas.drawPaint(paint)
        }
    }
}
