package ui.drawable

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff.Mode
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import androidx.core.graphics.alpha
import androidx.core.graphics.withClip

/**
 * An abstract class for implementing [draw]
 * by moving another content on top of it.
 *
 */
abstract class ClipPathDrawable : CrossfadeDrawable() {

  private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    // exclude the overlapping portion of the secondary color
    // from being drawn when it is translated
    xfermode = PorterDuffXfermode(Mode.CLEAR)
  }

  /**
   * Empty until the first onBoundsChange, so nothing is drawn before bounds are set.
   */
  protected val clipPath: Path = Path()

  override fun drawProgress(canvas: Canvas, fraction: Float) {
    // The clear below then erases only this drawable's own content, not the view beneath.
    val saveCount = canvas.saveLayer(bounds.left.toFloat(), bounds.top.toFloat(),
        bounds.right.toFloat(), bounds.bottom.toFloat(), null)
    // draw the whole area of the drawable
    canvas.drawPath(clipPath, primaryPaint)
    // The clip keeps the shifted copy inside the shape; fraction 0.5 with width 100 shifts the
    // secondary copy 50 px right.
    canvas.withClip(clipPath) {
      // translate to the expanding side
      translate(fraction * bounds.width(), 0f)

      // if the current secondary color is an opaque one, there is not
      // much point in excluding the overlapping portion by drawing
      // a transparent one, so the color below will never be visible
      val fullyOpaque = alpha >= 255 && secondaryPaint.color.alpha >= 255
      // exclude the overlapping portion of the secondary color
      if (!fullyOpaque) {
        // alpha here is this drawable's alpha, read from primaryPaint.
        drawPath(clipPath, clearPaint)
      }

      // draw translated content
      drawPath(clipPath, secondaryPaint)
    }
    canvas.restoreToCount(saveCount)
  }

  override fun onBoundsChange(bounds: Rect) {
    // The path is rebuilt only here, so buildPath must depend only on the bounds.
    super.onBoundsChange(bounds)
    // build the path used to clip the drawable
    buildPath(clipPath)
  }

  override fun drawShape(canvas: Canvas, paint: Paint) {
    canvas.drawPath(clipPath, paint)
  }

  /**
   * Update the state of [clipPath] for the current [bounds].
   */
  abstract fun buildPath(clipPath: Path)
}
