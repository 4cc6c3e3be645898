package ui.drawable

import android.graphics.Path
import android.graphics.RectF

/**
 * A helper [ClipPathDrawable] which draws a rounded rectangle in the bounds.
 *
 */
class RoundRectDrawable : ClipPathDrawable() {

  val boundsRect = RectF()

  override fun buildPath(clipPath: Path) {
    clipPath.reset()
    boundsRect.set(bounds)
    // Half the height gives semicircular ends; a height of 40 gives a radius of 20.
    val cornerRadius = boundsRect.height() / 2
    clipPath.addRoundRect(boundsRect, cornerRadius, cornerRadius, Path.Direction.CW)
  }
}
