/*
 * A LinearLayout whose background can be tinted from XML attributes or at runtime. It wraps its
 * drawable and keeps the applied tint list and mode for the TintableBackgroundView getters.
 */
package fr.m6.m6replay.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.TintableBackgroundView
import androidx.core.view.ViewCompat
import hu.welnovik.android.rtlmost.R
import fr.m6.tornado.drawable.getColorStateListCompat
import fr.m6.tornado.drawable.parseTintMode

class TintableLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), TintableBackgroundView {

    private var _backgroundTintList: ColorStateList? = null
    private var _backgroundTintMode: PorterDuff.Mode? = null

    init {
        // Tint attributes are applied only when a background is set; without one they are ignored.
        context.obtainStyledAttributes(attrs, R.styleable.TintableLinearLayout, defStyleAttr, 0).apply {
            background?.apply {
                // The original drawable is detached and replaced by a wrapped, mutated copy, so
                // tinting it does not alter other views sharing its state.
                background = null
                background = DrawableCompat.wrap(this).mutate()
                ViewCompat.setBackgroundTintList(this@TintableLinearLayout,
                    getColorStateListCompat(context, R.styleable.TintableLinearLayout_backgroundTint))
                // An absent mode attribute is read as -1 and passed with SRC_IN as the fallback.
                ViewCompat.setBackgroundTintMode(this@TintableLinearLayout,
                    parseTintMode(getInt(R.styleable.TintableLinearLayout_backgroundTintMode, -1),
                        PorterDuff.Mode.SRC_IN))
            }
            // The TypedArray is recycled once all attributes are read.
            recycle()
        }
    }

    override fun getSupportBackgroundTintList() = _backgroundTintList

    override fun setSupportBackgroundTintList(tint: ColorStateList?) {
        DrawableCompat.setTintList(background, tint)
        _backgroundTintList = tint
    }

    override fun getSupportBackgroundTintMode() = _backgroundTintMode

    override fun setSupportBackgroundTintMode(tintMode: PorterDuff.Mode?) {
        background.apply {
            // A null mode clears the drawable's color filter instead of setting a tint mode.
            tintMode?.also {
                DrawableCompat.setTintMode(this, tintMode)
            } ?: DrawableCompat.clearColorFilter(this)
        }

        _backgroundTintMode = tintMode
    }
}
