package drawable

import android.content.res.ColorStateList
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import fr.m6.m6replay.drawable.DrawableWrapper

/**
 * Shows the wrapped drawable in its own colours: tints and colour filters set on it are not
 * passed on.
 */
class UntintedDrawable(drawable: Drawable) : DrawableWrapper(drawable) {

    override fun setTint(tintColor: Int) = Unit

    override fun setTintList(colorStateList: ColorStateList?) = Unit

    override fun setTintMode(mode: PorterDuff.Mode?) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit
}
