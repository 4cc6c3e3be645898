package fr.m6.tornado.drawable

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable

/**
 * A filled pill: a rectangle whose ends are half circles, whatever its height. It is white, so a
 * background tint gives its colour.
 */
class PillDrawable : GradientDrawable() {
    init {
        shape = RECTANGLE
        setColor(Color.WHITE)
    }

    override fun onBoundsChange(r: Rect) {
        super.onBoundsChange(r)
        cornerRadius = r.height() / 2f
    }
}
