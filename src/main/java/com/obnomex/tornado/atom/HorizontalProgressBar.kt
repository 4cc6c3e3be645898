/*
 * Progress bar whose drawable is built in code from two flat colors read from
 * HorizontalProgressBar style attributes. The secondary layer sits under the primary one, and each
 * layer is a ColorDrawable that ProgressBar scales horizontally from the start edge. The setters
 * later change those colors in place, and null restores the styled color. Replacing the drawable
 * from outside is ignored, so the setters always act on the drawables built in init.
 */
package com.obnomex.tornado.atom

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import hu.welnovik.android.rtlmost.R.attr as AttrIds
import app.resources4.StyleableIds

class HorizontalProgressBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int = AttrIds.horizontalProgressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {
    private val progressColor: Int
    private val secondaryProgressColor: Int

    private var currentProgressColor: Int
    private var currentSecondaryProgressColor: Int

    private val progressColorDrawable: ColorDrawable
    private val secondaryProgressColorDrawable: ColorDrawable

    init {
        val a = context.obtainStyledAttributes(attrs, StyleableIds.HorizontalProgressBar, defStyleAttr, 0)
        progressColor = a.getColor(StyleableIds.HorizontalProgressBar_progressColor, Color.TRANSPARENT)
        // The secondary color falls back to the primary color, so a style that sets only
        // progressColor gives both layers the same color.
        secondaryProgressColor = a.getColor(StyleableIds.HorizontalProgressBar_secondaryProgressColor, progressColor)
        currentProgressColor = progressColor
        currentSecondaryProgressColor = secondaryProgressColor
        a.recycle()

        progressColorDrawable = ColorDrawable(currentProgressColor)
        secondaryProgressColorDrawable = ColorDrawable(currentSecondaryProgressColor)
        // The width scales with the level that ProgressBar sets, so progress 30 of max 100 fills
        // 30% of the width from the start edge. The negative vertical scale leaves the height
        // unscaled.
        val progressScaleDrawable = ScaleDrawable(progressColorDrawable, Gravity.START, 1f, -1f)
        val secondaryProgressScaleDrawable = ScaleDrawable(secondaryProgressColorDrawable, Gravity.START, 1f, -1f)
        val progressLayerDrawable = LayerDrawable(arrayOf(secondaryProgressScaleDrawable, progressScaleDrawable)).apply {
            // ProgressBar finds each layer by these ids to set its level. The secondary layer is
            // index 0, so it is drawn beneath the primary one.
            setId(0, android.R.id.secondaryProgress)
            setId(1, android.R.id.progress)
        }
        // Calls the super version directly because this class's own override discards every
        // drawable.
        super.setProgressDrawable(progressLayerDrawable)
    }

    fun setProgressColor(@ColorInt color: Int?) {
        val newColor = color ?: progressColor
        // The comparison skips the drawable update when the resolved color is unchanged, for
        // example null passed while the styled color is already shown.
        if (newColor != currentProgressColor) {
            currentProgressColor = newColor
            progressColorDrawable.color = newColor
        }
    }

    fun setSecondaryProgressColor(@ColorInt color: Int?) {
        val newColor = color ?: secondaryProgressColor
        if (newColor != currentSecondaryProgressColor) {
            currentSecondaryProgressColor = newColor
            secondaryProgressColorDrawable.color = newColor
        }
    }

    /**
     * Drawables set from styles or by callers are dropped, so the layer built in init stays in
     * place.
     */
    override fun setProgressDrawable(d: Drawable?) = Unit // override to do nothing
}
