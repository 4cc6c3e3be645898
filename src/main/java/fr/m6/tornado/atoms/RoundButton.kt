/*
 * Builds a circular image button whose background stacks a tinted shape and a progress drawable.
 * The constructor reads progress, colours and stroke from styled attributes and tints a mutated
 * copy of the shape layer. It then installs both layers through a LayerDrawable that reports no
 * padding. After that, the progress and progressColor properties read and write straight through
 * to the progress drawable.
 */
package fr.m6.tornado.atoms

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat

import fr.m6.tornado.drawable.RoundProgressDrawable
import hu.welnovik.android.rtlmost.R

/**
 * A circled button.
 */
class RoundButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.roundButtonSmallStyle
) :
    AppCompatImageButton(context, attrs, defStyleAttr) {

    /**
     * Delegates to the progress drawable, so the value lives there and not in the button.
     */
    var progress: Float
        get() = roundProgressDrawable.progress
        set(value) {
            roundProgressDrawable.progress = value
        }

    var progressColor: Int
        get() = roundProgressDrawable.progressColor
        set(value) {
            roundProgressDrawable.progressColor = value
        }

    /**
     * Only assigned in init, so the properties above are usable only once construction has
     * finished.
     */
    private val roundProgressDrawable: RoundProgressDrawable

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundButton, defStyleAttr, 0)
        val progress = a.getFloat(R.styleable.RoundButton_progress, 0f)
        // Missing colour or stroke attributes default to 0, which is a transparent colour and a
        // zero-width stroke.
        val progressColorInt = a.getColor(R.styleable.RoundButton_progressColor, 0)
        val backgroundColorInt = a.getColor(R.styleable.RoundButton_backgroundColor, 0)
        val strokeColorInt = a.getColor(R.styleable.RoundButton_strokeColor, 0)
        val strokeWidthInt = a.getDimensionPixelSize(R.styleable.RoundButton_strokeWidth, 0)
        a.recycle()

        roundProgressDrawable = RoundProgressDrawable(
            context = context,
            progress = progress,
            progressColor = progressColorInt
        )

        // If this is not a LayerDrawable, or the layer is missing or not a GradientDrawable, the
        // safe calls below skip the tinting and leave the resource's own look.
        val backgroundDrawable = ContextCompat.getDrawable(this.context, R.drawable.roundbutton_background)
        (backgroundDrawable as? LayerDrawable)
            ?.findDrawableByLayerId(R.id.roundbutton_background_shape)
            ?.mutate()
            ?.let { it as? GradientDrawable }
            ?.let {
                it.setColor(backgroundColorInt)
                it.setStroke(strokeWidthInt, strokeColorInt)
            }

        // Use an overridden LayerDrawable that reports no padding
        super.setBackground(object : LayerDrawable(arrayOf(backgroundDrawable, roundProgressDrawable)) {

            // Returning false without filling the rect means the background adds no padding to the
            // button, whatever padding its layers declare.
            override fun getPadding(padding: Rect) = false
        })
    }
}
