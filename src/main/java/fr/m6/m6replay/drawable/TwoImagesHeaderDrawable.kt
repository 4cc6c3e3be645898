/*
 * A LayerDrawable with a start layer and an optional end layer. Each layer can be tinted
 * separately by multiplying it with a colour. It implements HeaderLogo and returns itself as the
 * drawable.
 */
package fr.m6.m6replay.drawable

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

class TwoImagesHeaderDrawable private constructor(
        layers: Array<Drawable>
) : LayerDrawable(layers), HeaderLogo {
    override val drawable = this

    override fun setEndColor(@ColorInt color: Int) {
        // A drawable built without an end layer has only one layer, so this call does nothing
        // there.
        if (numberOfLayers > 1) {
            // mutate keeps the tint from reaching other drawables loaded from the same resource.
            getDrawable(1).mutate().setColorFilter(color, PorterDuff.Mode.MULTIPLY)
            invalidateSelf()
        }
    }

    override fun setStartColor(@ColorInt color: Int) {
        if (numberOfLayers > 0) {
            getDrawable(0).mutate().setColorFilter(color, PorterDuff.Mode.MULTIPLY)
            invalidateSelf()
        }
    }

    companion object {
        /**
         * Returns null only when the start resource fails to load. A missing end resource yields a
         * single-layer drawable.
         */
        fun create(context: Context, @DrawableRes startRes: Int, @DrawableRes endRes: Int): TwoImagesHeaderDrawable? {
            val startDrawable = ContextCompat.getDrawable(context, startRes)
            if (startDrawable != null) {
                val endDrawable = ContextCompat.getDrawable(context, endRes)
                return if (endDrawable != null) {
                    TwoImagesHeaderDrawable(arrayOf(startDrawable, endDrawable))
                } else {
                    TwoImagesHeaderDrawable(arrayOf(startDrawable))
                }
            }
            return null
        }
    }
}
