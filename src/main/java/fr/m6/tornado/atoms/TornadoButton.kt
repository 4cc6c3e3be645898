/*
 * A MaterialButton that can show its icon as a round progress indicator when the styled attribute
 * at index 0 holds a value other than -1. In that case the constructor first copies the button's
 * background tint, ripple, shape, stroke and icon settings into the progress* fields. It then
 * rebuilds the icon through setIcon and clears those settings on the button, so that only the icon
 * draws them. setIcon stacks a filled, stroked shape, a RoundProgressDrawable and the optional
 * tinted icon, wrapped in a ripple on API 21 and later. setProgress later unwraps that stack to
 * update the progress drawable, so it depends on setIcon having built it.
 */
package fr.m6.tornado.atoms

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue

import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.WrappedDrawable

import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

import fr.m6.tornado.drawable.FixedSizeDrawable
import fr.m6.tornado.drawable.RoundProgressDrawable
import hu.welnovik.android.rtlmost.R
import app.ui.DecorationStyle as TextDecoration

class TornadoButton : MaterialButton {

    /**
     * The value -1 means progress mode is off, and any other value turns it on; setIcon and
     * setProgress both check this value.
     */
    @JvmField
    var progress = -1f
    var progressBackgroundColor: ColorStateList? = null
    var progressIconTint: ColorStateList? = null
    @JvmField
    var progressIconSize = 0
    var progressRippleColor: ColorStateList? = null
    lateinit var progressShapeAppearanceModel: ShapeAppearanceModel
    var progressStrokeColor: ColorStateList? = null
    var progressStrokeWidth = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TornadoButton, 0, 0)

        // Only the value 0 passes the range check, so only the first TextDecoration entry can
        // apply, and its strokeWidth is OR-ed into paintFlags. A missing attribute gives -1 and
        // leaves the flags unchanged.
        a.getInteger(1, -1).takeIf { it in 0..0 }?.let { TextDecoration.values()[it] }.let {
            if (it != null) {
                paintFlags = paintFlags or it.strokeWidth
            }
        }

        progress = a.getFloat(0, -1f)

        if (progress != -1f) {
            // Backup colors and shape before overriding it
            progressBackgroundColor = backgroundTintList
            progressRippleColor = rippleColor
            progressShapeAppearanceModel = shapeAppearanceModel
            progressStrokeColor = strokeColor
            progressStrokeWidth = strokeWidth

            // The backups have to be taken before setIcon runs, because setIcon reads them to draw
            // the shape, stroke, ripple and icon size.
            setProgressIconSize(iconSize)
            progressIconTint = iconTint

            // This re-sets the current icon so that it is rebuilt as the layered progress
            // drawable, and setProgress needs that layered drawable before it can apply the
            // attribute value.
            setIcon(icon)
            setProgress(progress)

            // The button's own background, ripple and stroke are cleared only after the icon was
            // built from the saved copies, so they are drawn only once, inside the icon.
            background = null
            backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            iconTint = null
            rippleColor = null
            strokeColor = null
            strokeWidth = 0
            iconTint = null
        }

        a.recycle()
    }

    private fun setProgressIconSize(iconSize: Int) {
        // The padding is converted from dp to pixels and subtracted from the button's icon size;
        // for example, an iconSize of 96 at density 2 gives 96 - 48 = 48.
        progressIconSize = iconSize -
            (PROGRESS_ICON_PADDING_DP * context.resources.displayMetrics.density).toInt()
    }

    override fun setIcon(drawable: Drawable?) {
        var icon = drawable

        if (progress != -1f) {
            val theme = context.theme
            val tornadoColorSecondary = theme.tornadoColorSecondary(TypedValue())
            // The progress ring starts at 0 in the colour returned by tornadoColorSecondary, and
            // setProgress changes it later.
            val progressDrawable = RoundProgressDrawable(context, 0f, tornadoColorSecondary)
            val backgroundColorStateList = progressBackgroundColor
            val iconSize = progressIconSize
            val rippleColorStateList = progressRippleColor
            val shapeAppearanceModel = progressShapeAppearanceModel
            val strokeWidth = progressStrokeWidth
            val strokeStateList = progressStrokeColor
            val shape = MaterialShapeDrawable(shapeAppearanceModel).apply {
                fillColor = backgroundColorStateList
                setStroke(strokeWidth.toFloat(), strokeStateList)
            }

            val mask = MaterialShapeDrawable(shapeAppearanceModel)
            // The layer order is shape at index 0, progress at index 1 and icon at index 2;
            // setProgress looks up index 1.
            val drawables = mutableListOf<Drawable>(shape, progressDrawable)

            if (icon != null) {
                // Mutating the wrapped drawable keeps the tint applied here from changing other
                // users of the same icon drawable.
                val wrappedIcon = DrawableCompat.wrap(icon).mutate()

                progressIconTint?.let {
                    DrawableCompat.setTintList(wrappedIcon, it)
                    wrappedIcon.colorFilter = PorterDuffColorFilter(it.defaultColor, PorterDuff.Mode.SRC_IN)
                }

                drawables += FixedSizeDrawable(wrappedIcon, iconSize, iconSize)
            }

            val layer = LayerDrawable(drawables.toTypedArray())

            // The mask limits the ripple to the button's shape, and a transparent ripple is used
            // when no ripple colour was saved.
            icon = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                RippleDrawable(rippleColorStateList ?: ColorStateList.valueOf(Color.TRANSPARENT), layer, mask)
            } else {
                layer
            }
        }

        super.setIcon(icon)
    }

    @SuppressLint("RestrictedApi")
    fun setProgress(progress: Float) {
        // Calls are ignored while progress mode is off or while there is no icon.
        if (this.progress != -1f && icon != null) {
            this.progress = progress

            // The chain of casts depends on the API level and has to match how the icon ends up
            // wrapped after super.setIcon.
            val progressDrawable: RoundProgressDrawable = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                    (((icon as RippleDrawable).getDrawable(0)) as LayerDrawable).getDrawable(1) as RoundProgressDrawable
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                    ((((icon as WrappedDrawable).wrappedDrawable as RippleDrawable)
                        .getDrawable(0)) as LayerDrawable).getDrawable(1) as RoundProgressDrawable
                }
                else -> {
                    (((icon as WrappedDrawable).wrappedDrawable as LayerDrawable).getDrawable(1)) as RoundProgressDrawable
                }
            }

            // Values outside 0..1 are still stored in the field but leave the drawable unchanged;
            // for example, 1.5f keeps the previous ring. The drawable is invalidated only when its
            // value actually changes.
            if (progress >= 0 && progress <= 1) {
                with(progressDrawable) {
                    if (this.progress != progress) {
                        this.progress = progress
                        invalidateSelf()
                    }
                }
            }
        }
    }

    private companion object {
        private const val PROGRESS_ICON_PADDING_DP = 24
    }
}
