/*
 * Draws a white vertical line at the view's horizontal center, stamped with small rectangles that
 * scroll along it in a repeating 5-second loop. Attaching to a window starts an ObjectAnimator
 * that drives `line` from 0 to 1 through LINE_PROPERTY. Each new value rebuilds the paint's
 * PathDashPathEffect with a new phase, and onDraw strokes the cached line path with that paint.
 * Detaching cancels the animator and drops the cached path, so the next attach and draw start
 * again from scratch.
 */
package fr.m6.m6replay.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathDashPathEffect
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.util.Property
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.max
import app.ui.ConfigUpdateInfo
import app.ui.FloatStyleProperty

class AnimatedVerticalLines : View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)

    constructor(context: Context, attributes: AttributeSet, defAttrStyle: Int) :
        super(context, attributes, defAttrStyle)

    companion object {
        // Lets ObjectAnimator drive the private `line` property by name, so each animation frame
        // goes through its setter.
        val LINE_PROPERTY: Property<AnimatedVerticalLines, Float> = ConfigUpdateInfo.asFloatProperty(
            object : FloatStyleProperty<AnimatedVerticalLines>("line") {
                override fun setFloatValue(view: AnimatedVerticalLines, value: Float) {
                    view.line = value
                }

                override fun get(view: AnimatedVerticalLines): Float = view.line
            }
        )
    }

    /**
     * These sizes are dp converted to pixels. They must stay above paint and dashPath, because
     * createPaint and createDashPath read them while the view is being constructed and would see 0
     * if declared later.
     */
    private val dashWidth = 38 * context.resources.displayMetrics.density
    private val strokeWidth = 1 * context.resources.displayMetrics.density
    private val minDashHeight = 12 * context.resources.displayMetrics.density

    private val paint = createPaint()
    private val dashPath = createDashPath()

    /**
     * Stays 0 until linePath is first built in onDraw, so the phase falls back to minDashHeight
     * before the first draw.
     */
    private var pathLength = 0f
    private var line = 0f
        set(value) {
            field = value
            // Stamps repeat every 1.1 × dashWidth, leaving a gap of a tenth of a stamp. Example: a
            // pathLength of 1000 at value 0.5 gives a phase of 500. At value 0 the phase is
            // minDashHeight.
            paint.pathEffect = PathDashPathEffect(
                dashPath,
                dashWidth * 1.1f,
                max(value * pathLength, minDashHeight),
                PathDashPathEffect.Style.TRANSLATE
            )
            invalidate()
        }

    // Built lazily on first draw and dropped when the view is detached
    private var cachedLinePath: Path? = null
    private val linePath: Path
        get() = cachedLinePath ?: Path().apply {
            // The line runs from y = 0 down to the view's bottom coordinate.
            val lineHeight = bottom.toFloat()
            val lineAbscissa = 1f * width / 2
            moveTo(lineAbscissa, 0f)
            lineTo(lineAbscissa, lineHeight)

            val pathMeasure = PathMeasure(this, false)
            // Side effect: this stores the length that the `line` setter uses to turn the 0–1
            // value into a phase.
            pathLength = pathMeasure.length
        }.also { cachedLinePath = it }

    private var animator: ObjectAnimator? = null

    fun createPaint(): Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = Color.WHITE
            strokeWidth = this@AnimatedVerticalLines.strokeWidth
        }

    fun createDashPath(): Path =
        Path().apply {
            // The stamp is dashWidth wide and half as tall.
            addRect(0f, 0f, dashWidth, dashWidth / 2, Path.Direction.CW)
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // onDetachedFromWindow nulls the animator, so each attach builds a fresh one.
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, LINE_PROPERTY, 0f, 1f).apply {
                duration = 5000
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
        }
        animator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        animator?.cancel()
        animator = null
        // Forces the path, and pathLength, to be rebuilt from the current size on the next draw.
        cachedLinePath = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawPath(linePath, paint)
    }
}
