/*
 * Shows a rounded card that holds one ImageView. Styled attributes set the icon, corner radius,
 * background color and a square icon size during construction. Later changes to icon go straight
 * to the image view.
 */
package com.obnomex.tornado.molecule

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.annotation.Px
import androidx.cardview.widget.CardView
import hu.welnovik.android.rtlmost.R.attr as Attrs
import app.resources4.LayoutResources as Layout2
import app.resources4.StyleableIds
import app.resources4.ViewIds
import com.google.android.material.resources.MaterialResources

/** View used to display a rounded square icon. */
class BadgeView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = Attrs.badgeViewStyle,
) : CardView(ctx, attrs, defStyleAttr) {

    private val iconView: ImageView

    /**
     * The setter uses iconView, so init sets the icon only after iconView has been found.
     */
    var icon: Drawable? = null
        set(value) {
            field = value
            iconView.setImageDrawable(value)
        }

    init {
        LayoutInflater.from(context).inflate(Layout2.view_badge, this, true)

        iconView = findViewById(ViewIds.imageView_badge_icon)

        val ta: TypedArray = context.obtainStyledAttributes(
            attrs,
            StyleableIds.BadgeView,
            defStyleAttr,
            0,
        )
        // Stays null when the attribute is not given, which leaves the image empty.
        icon = MaterialResources.getDrawable(context, ta, StyleableIds.BadgeView_icon)
        // A missing radius or color gives square corners and color 0, which is fully transparent.
        radius = ta.getDimensionPixelSize(StyleableIds.BadgeView_radius, 0).toFloat()
        setCardBackgroundColor(ta.getColor(StyleableIds.BadgeView_backgroundColor, 0))
        // The same value is used for width and height, so 24dp at density 3.0 gives a 72 × 72 px
        // icon; with no attribute it is 0 × 0.
        setIconSize(ta.getDimensionPixelSize(StyleableIds.BadgeView_iconSize, 0))
        ta.recycle()
    }

    private fun setIconSize(@Px size: Int) {
        iconView.layoutParams.also {
            it.height = size
            it.width = size
        }
        // Changing layoutParams fields in place doesn't start a new layout pass, so one is
        // requested here.
        requestLayout()
    }
}
