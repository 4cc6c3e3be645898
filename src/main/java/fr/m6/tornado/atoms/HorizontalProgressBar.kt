/*
 * Horizontal progress bar whose fill colors come from styled attributes and can change at run
 * time. Init builds a two-layer drawable of start-anchored ScaleDrawables over two ColorDrawables,
 * and the setters recolor those same ColorDrawables in place, with null restoring the styled
 * default. Replacing the progress drawable from outside has no effect.
 */
package fr.m6.tornado.atoms

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import hu.welnovik.android.rtlmost.R.styleable
import hu.welnovik.android.rtlmost.R
import kotlin.math.roundToInt

class HorizontalProgressBar(
    context: Context,
    attrs: AttributeSet?
) : ProgressBar(context, attrs, R.attr.horizontalProgressBarStyle) {
    private val progressColorDrawable: ColorDrawable
    private val secondaryProgressColorDrawable: ColorDrawable
    private val defaultProgressColor: Int
    private val defaultSecondaryProgressColor: Int
    private var currentProgressColor: Int
    private var currentSecondaryProgressColor: Int

    init {
        // Extract custom attributes
        val typedArray = context.obtainStyledAttributes(
            attrs, styleable.HorizontalProgressBar, R.attr.horizontalProgressBarStyle, 0
        )
        // Progress colors
        defaultProgressColor = typedArray.getColor(0, 0)
        // The secondary color falls back to the primary one when the style leaves it unset, so
        // both layers match by default.
        defaultSecondaryProgressColor = typedArray.getColor(1, defaultProgressColor)
        currentProgressColor = defaultProgressColor
        currentSecondaryProgressColor = defaultSecondaryProgressColor

        // We're done
        typedArray.recycle()

        val typedValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.disabledAlpha, typedValue, true)
        val backgroundAlpha = (typedValue.float * 255).roundToInt().coerceIn(0, 255)

        progressColorDrawable = ColorDrawable(currentProgressColor)
        secondaryProgressColorDrawable = ColorDrawable(currentSecondaryProgressColor)
        // Calls super because this class's own setProgressDrawable ignores its argument. Each
        // ScaleDrawable scales only its width (-1 leaves height alone) from the start edge by its
        // level, which ProgressBar derives from progress: progress 30 of max 100 gives level 3000,
        // so that layer covers 30% of the width.
        super.setProgressDrawable(
            LayerDrawable(
                arrayOf(
                    ScaleDrawable(
                        secondaryProgressColorDrawable,
                        Gravity.START,
                        1f,
                        -1f
                    ),
                    ScaleDrawable(progressColorDrawable, Gravity.START, 1f, -1f)
                )
            ).apply {
                // ProgressBar finds the layers by these ids; the secondary layer comes first so
                // the primary one is drawn over it.
                setId(0, android.R.id.secondaryProgress)
                setId(1, android.R.id.progress)
            }
        )
    }

    /**
     * Ignores any drawable so the layers built in init, which the color setters mutate, stay in
     * place.
     */
    override fun setProgressDrawable(d: Drawable?) = Unit

    fun setProgressColor(@ColorInt progressColor: Int?) {
        // Compute value
        var progressColor = progressColor ?: defaultProgressColor
        // Skips unchanged colors; assigning the ColorDrawable color repaints the existing layer.
        if (progressColor != currentProgressColor) {
            // Save
            currentProgressColor = progressColor
            progressColorDrawable.color = progressColor
        }
    }

    fun setSecondaryProgressColor(@ColorInt secondaryProgressColor: Int?) {
        // Compute value
        var secondaryProgressColor = secondaryProgressColor ?: defaultSecondaryProgressColor
        if (secondaryProgressColor != currentSecondaryProgressColor) {
            // Save
            currentSecondaryProgressColor = secondaryProgressColor
            secondaryProgressColorDrawable.color = secondaryProgressColor
        }
    }
}
