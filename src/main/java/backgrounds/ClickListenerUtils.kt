package backgrounds

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.TypedValue
import android.view.View

/**
 * Click backgrounds for views: a rounded shape under the theme's click ripple.
 */
object ClickListenerUtils {

    fun ripple(view: View): RippleBuilder = RippleBuilder(view)

    class RippleBuilder(private val view: View) {

        /**
         * A black rounded rectangle of the given corner radius (px) and opacity (0..1), with the
         * theme's colorControlHighlight ripple over it, clipped to the same shape.
         */
        fun build(cornerRadius: Float, alpha: Float): Drawable {
            val shape = GradientDrawable().apply {
                this.cornerRadius = cornerRadius
                setColor(Color.argb((alpha * 255).toInt(), 0, 0, 0))
            }
            val mask = GradientDrawable().apply {
                this.cornerRadius = cornerRadius
                setColor(Color.WHITE)
            }
            val value = TypedValue()
            val highlight = if (view.context.theme.resolveAttribute(android.R.attr.colorControlHighlight, value, true)) {
                if (value.resourceId != 0) view.context.getColor(value.resourceId) else value.data
            } else {
                Color.argb(0x33, 0xFF, 0xFF, 0xFF)
            }
            return RippleDrawable(ColorStateList.valueOf(highlight), shape, mask)
        }
    }
}
