/*
 * Draws a horizontal line at the vertical centre of the bounds; while sliding, it splits into
 * primary and secondary segments.
 */
package ui.drawable

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

/**
 * A minimalist [CrossfadeDrawable] which draws a straight line in the bounds.
 *
 */
class LineDrawable : CrossfadeDrawable() {

  override fun drawShape(canvas: Canvas, paint: Paint) {
    canvas.drawLine(bounds.left.toFloat(),
        bounds.centerY().toFloat(),
        bounds.right.toFloat(),
        bounds.centerY().toFloat(),
        paint)
  }

  override fun drawProgress(canvas: Canvas, fraction: Float) {
    val left = bounds.left.toFloat()
    val right = bounds.right.toFloat()
    val centerY = bounds.centerY().toFloat()

    if (fraction >= 0) {
      // The split moves right from left as fraction grows: with left 0, right 100 and fraction
      // 0.25, primary covers 0–25 and secondary covers 25–100.
      val endX = (right - left) * fraction + left
      canvas.drawLine(left, centerY, endX, centerY, primaryPaint)
      canvas.drawLine(endX, centerY, right, centerY, secondaryPaint)
    } else {
      // A negative fraction counts back from the right: -0.25 gives endX 75, with secondary on the
      // left.
      val endX = (right - left) * fraction + right
      canvas.drawLine(left, centerY, endX, centerY, secondaryPaint)
      canvas.drawLine(endX, centerY, right, centerY, primaryPaint)
    }
  }

  override fun onBoundsChange(bounds: Rect) {
    super.onBoundsChange(bounds)
    // The stroke is as thick as the bounds are tall, centred on centerY.
    val strokeWidth = bounds.height().toFloat()
    primaryPaint.strokeWidth = strokeWidth
    secondaryPaint.strokeWidth = strokeWidth
  }
}
