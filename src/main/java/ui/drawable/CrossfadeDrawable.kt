package ui.drawable

import android.animation.ArgbEvaluator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import androidx.annotation.ColorInt
import kotlin.math.absoluteValue

/**
 * A [TintableDrawable] which crossfades using 2 colors.
 *
 */
abstract class CrossfadeDrawable : TintableDrawable() {

  /**
   * Primary [Paint] used for drawing content.
   */
  protected val primaryPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.FILL
  }

  /**
   * Secondary [Paint] used for drawing content.
   */
  protected val secondaryPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.FILL
  }

  /**
   * An evaluator used for mixing colors.
   */
  private val colorEvaluator = ArgbEvaluator()

  /**
   * Primitive animation target getter and setter.
   */
  override var targetColor: Int = Color.BLACK
    set(@ColorInt value) {
      // The new target only shows at the next draw, as the secondary color.
      field = value
      invalidateSelf()
    }

  /**
   * Primitive animation current value getter and setter.
   */
  override var currentColor: Int
    get() = primaryPaint.color
    set(@ColorInt value) {
      // The current color lives in primaryPaint, so setting it recolors everything drawn with
      // primaryPaint.
      primaryPaint.color = value
      invalidateSelf()
    }

  /**
   * @return [PixelFormat.TRANSLUCENT]
   */
  override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

  /**
   * Draw the current state with [canvas].
   */
  override fun draw(canvas: Canvas) {
    when {
      // An absolute fraction of 1 or more means the transition is finished, so only the primary
      // paint is drawn.
      fraction <= -1f || fraction >= 1f -> drawShape(canvas, primaryPaint)
      else -> {
        val secondaryColor = if (animateColor) {
          // Blends from targetColor at 0 to currentColor at 1; at fraction -0.25 the mix is 75%
          // target and 25% current.
          colorEvaluator.evaluate(fraction.absoluteValue, targetColor, currentColor) as Int
        } else targetColor
        secondaryPaint.color = secondaryColor
        when (slideEnabled) {
          // draw sliding shape
          true -> drawProgress(canvas, fraction)
          // draw either primary or secondary paint based on the current fraction
          else -> {
            // With a blended color the secondary paint is always used; otherwise secondary shows
            // while the absolute fraction is below 0.5, e.g. -0.3 gives 0.7.
            val activePaint = when (animateColor || 1 - fraction.absoluteValue > 0.5f) {
              true -> secondaryPaint
              else -> primaryPaint
            }
            drawShape(canvas, paint = activePaint)
          }
        }
      }
    }
  }

  /**
   * Update alpha for both [primaryPaint] and [secondaryPaint] and redraw the content.
   */
  override fun setAlpha(alpha: Int) {
    // Both paints share the alpha, so getAlpha reading primaryPaint reflects what is drawn.
    primaryPaint.alpha = alpha
    secondaryPaint.alpha = alpha
    invalidateSelf()
  }

  /**
   * Update color filter for both [primaryPaint] and [secondaryPaint] and redraw the content.
   */
  override fun setColorFilter(colorFilter: ColorFilter?) {
    primaryPaint.colorFilter = colorFilter
    secondaryPaint.colorFilter = colorFilter
    invalidateSelf()
  }

  /**
   * @return alpha of the content which is painted using [primaryPaint].
   */
  override fun getAlpha(): Int = primaryPaint.alpha

  /**
   * Draw a static shape using the [paint].
   */
  abstract fun drawShape(canvas: Canvas, paint: Paint)

  /**
   * Draw [primaryPaint] and clip another [secondaryPaint] using the current progress.
   */
  abstract fun drawProgress(canvas: Canvas, fraction: Float)
}
