package ui.drawable

import android.content.res.ColorStateList
import android.graphics.PorterDuff.Mode
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable

/**
 * A [Drawable] which implements common logic for animating between two colors.
 *
 */
abstract class TintableDrawable : Drawable() {

  /**
   * How much is the drawable transitioned between two states.
   */
  var fraction: Float = 0f

  /**
   * When transitioning, apply animated color on drawable.
   */
  var animateColor: Boolean = false

  /**
   * When transitioning, apply sliding transform.
   */
  var slideEnabled: Boolean = true

  /**
   * Primitive animation target getter.
   */
  abstract var targetColor: Int

  /**
   * Primitive animation current value getter.
   */
  abstract var currentColor: Int

  /**
   * Tint mode used when applying a tint list.
   */
  private var tintMode: Mode = DEFAULT_TINT_MODE

  /**
   * Store [mode] as [tintMode]. If this is null use [DEFAULT_TINT_MODE].
   */
  override fun setTintMode(mode: Mode?) {
    // A null mode resets to SRC_IN instead of keeping the previous mode.
    tintMode = mode ?: DEFAULT_TINT_MODE
    // The new mode only takes effect at the next setTintList call, which builds the filter.
    invalidateSelf()
  }

  /**
   * If [tintList] is not null, create [PorterDuffColorFilter] using the saved [tintMode],
   * otherwise set color filter to be null.
   */
  override fun setTintList(tintList: ColorStateList?) {
    // Only the list's default color is used, so state-specific colors never tint this drawable.
    colorFilter = when (tintList) {
      null -> null
      else -> PorterDuffColorFilter(tintList.defaultColor, tintMode)
    }
  }

  companion object {
    /**
     * Default used tint mode when one is not set from outside.
     */
    val DEFAULT_TINT_MODE = Mode.SRC_IN
  }
}
