/*
 * Builds a card-shaped call-to-action button whose inflated layout holds a text label and an
 * optional icon inside a LinearLayout. The constructor reads the styled attributes into a
 * CallToActionState and passes it to applyState, which routes each value through the public
 * properties, so XML and code configure the view the same way. The text, orientation and
 * iconMargin setters re-run updateIconMargins, and setIconDecorationSize and setIconSize share the
 * cached sizes, so the decoration size must be known before the icon is padded or resized. A click
 * toggles the card before the usual click handling runs.
 */
package com.obnomex.tornado.mobile.molecule

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.obnomex.tornado.mobile.util.TextDecoration
import com.obnomex.tornado.widget.ForegroundImageView
import com.google.android.material.card.MaterialCardView
import app.ui2.setTextOrHide
import fr.m6.tornado.drawable.getColorStateListCompat
import fr.m6.tornado.drawable.getDrawableCompat
import hu.welnovik.android.rtlmost.R
import compat.CompatUtils
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import drawable.DrawableTintCompat
import com.obnomex.tornado.molecule.CallToActionView.Style as CallToActionState

class CallToActionView @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.primaryCallToActionViewStyle
) : MaterialCardView(ctx, attributeSet, defStyleAttr) {

    private val linearLayout: LinearLayout
    private val textView: TextView
    private val iconView: ForegroundImageView

    /**
     * Holds the values read from attributes in init; later applyState calls do not update it.
     */
    private var state: CallToActionState
    /**
     * Cached so setIconSize can choose between padding inside the decoration and resizing the icon
     * view; 0 means no decoration size.
     */
    private var iconDecorationSize: Int = 0
    private var iconSize = 0

    /**
     * Tints a wrapped copy of the current icon and leaves the stored icon untinted, so a new tint
     * always starts from the original drawable; a null tint shows the icon untinted.
     */
    var iconTint: ColorStateList? = null
        set(value) {
            field = value
            var drawable = icon
            if (drawable != null && value != null) {
                // mutate keeps the tint from reaching other users that share this drawable's
                // constant state.
                drawable = CompatUtils.wrap(drawable).mutate()
                DrawableTintCompat.setTint(drawable, value)
            }
            iconView.setImageDrawable(drawable)
        }

    /**
     * The field keeps the untinted drawable and the icon view is removed from layout (GONE) when
     * it is null; the current iconTint is applied the same way as in the iconTint setter.
     */
    var icon: Drawable? = null
        set(value) {
            field = value
            iconView.visibility = if (value != null) View.VISIBLE else View.GONE
            var icon = field
            val tint = iconTint
            if (icon != null && tint != null) {
                icon = CompatUtils.wrap(icon).mutate()
                DrawableTintCompat.setTint(icon, tint)
            }
            iconView.setImageDrawable(icon)
        }

    var iconMargin = 0
        set(value) {
            field = value
            updateIconMargins()
        }

    /**
     * Margins are recomputed because orientation decides whether iconMargin goes after the icon or
     * below it.
     */
    var orientation: Int
        get() = linearLayout.orientation
        set(value) {
            linearLayout.orientation = value
            updateIconMargins()
        }

    /**
     * The decoration is drawn as the icon view's foreground, over the icon, while
     * iconDecorationBackground sits behind it.
     */
    var iconDecoration: Drawable?
        get() = iconView.foreground
        set(value) {
            iconView.foreground = value
        }

    var iconDecorationBackground: Drawable?
        get() = iconView.background
        set(value) {
            iconView.background = value
        }

    var maxLines: Int
        get() = textView.maxLines
        set(value) {
            textView.maxLines = value
        }

    var text: CharSequence?
        get() = textView.text
        set(value) {
            textView.setTextOrHide(value)
            // Refreshes margins because an empty label removes the icon margin.
            updateIconMargins()
        }

    var textColor: ColorStateList?
        get() = textView.textColors
        set(value) {
            textView.setTextColor(value)
        }

    var textSize: Float
        get() = textView.textSize
        set(value) {
            textView.textSize = value
        }

    /**
     * Extra drawable states that onCreateDrawableState merges into the card's own states; null
     * adds none.
     */
    var additionalState: IntArray? = null

    /**
     * -1 means no text appearance resource was given.
     */
    var textAppearance = -1
        set(value) {
            field = value
            CompatUtils.setTextAppearance(textView, value)
        }

    var paddingHorizontal: Int
        get() = 0
        set(value) {
            // Left and right take the new value while top and bottom keep the current content
            // padding; paddingVertical does the reverse.
            val paddingTop = contentPaddingTop
            val paddingBottom = contentPaddingBottom
            M.mSpacings.set(value, paddingTop, value, paddingBottom)
            M.updateLayout()
        }

    var paddingVertical: Int
        get() = 0
        set(value) {
            val paddingLeft = contentPaddingLeft
            val paddingRight = contentPaddingRight
            M.mSpacings.set(paddingLeft, value, paddingRight, value)
            M.updateLayout()
        }

    init {
        // Makes the card focusable and clickable like a button even without a click listener.
        isFocusable = true
        isClickable = true
        // Attaches the layout directly to this card, so the child views can be looked up right
        // after.
        LayoutInflater.from(context).inflate(R.layout.view_calltoaction, this, true)
        linearLayout = findViewById(R.id.linearLayout_callToAction)
        textView = findViewById(R.id.textView_callToAction_text)
        iconView = findViewById(R.id.imageView_callToAction_icon)

        // Attributes come from the XML, then the defStyleAttr theme style; the array is recycled
        // only after applyState has used every value.
        val a = context.obtainStyledAttributes(attributeSet, R.styleable.CallToActionView, defStyleAttr, 0)

        // The default 0 equals LinearLayout.HORIZONTAL.
        val orientation = a.getInt(R.styleable.CallToActionView_android_orientation, 0)
        val paddingHorizontal = a.getDimensionPixelSize(R.styleable.CallToActionView_paddingHorizontal, 0)
        val paddingVertical = a.getDimensionPixelSize(R.styleable.CallToActionView_paddingVertical, 0)

        textView.ellipsize = TextUtils.TruncateAt.END
        val text = a.getString(R.styleable.CallToActionView_android_text)
        // In the layout editor preview a missing appearance falls back to the Material button
        // style, and a missing text color to white, so the preview stays readable.
        var textAppearance = a.getResourceId(
            R.styleable.CallToActionView_android_textAppearance,
            if (isInEditMode) R.style.TextAppearance_MaterialComponents_Button else -1
        )
        var textColor = a.getColorStateListCompat(context, R.styleable.CallToActionView_android_textColor)
        if (textColor == null && isInEditMode) {
            textColor = ColorStateList.valueOf(Color.WHITE)
        }
        // -1 marks an unset size; applyState skips negative sizes.
        val textSize = a.getDimensionPixelSize(R.styleable.CallToActionView_android_textSize, -1).toFloat()
        // Int.MAX_VALUE leaves the line count unlimited unless the attribute is set.
        val maxLines = a.getInt(R.styleable.CallToActionView_android_maxLines, Int.MAX_VALUE)
        // The attribute is an index into TextDecoration.values(); for example 1 selects
        // values()[1], while the default -1 or any out-of-range index gives null and no
        // decoration.
        val textDecoration = a.getInteger(R.styleable.CallToActionView_textDecoration, -1).let {
            if (it in TextDecoration.values().indices) {
                TextDecoration.values()[it]
            } else {
                null
            }
        }

        val iconDecorationSize = a.getDimensionPixelSize(
            R.styleable.CallToActionView_iconDecorationSize,
            0
        )

        val iconSize = a.getDimensionPixelSize(
            R.styleable.CallToActionView_iconSize,
            0
        )
        val icon = a.getDrawableCompat(
            index = R.styleable.CallToActionView_icon,
            context = context,

        )
        val iconMargin = a.getDimensionPixelSize(
            R.styleable.CallToActionView_iconMargin,
            0
        )
        val iconTint = a.getColorStateListCompat(
            index = R.styleable.CallToActionView_iconTint,
            context = context,

        )

        var iconDecorationBackground: Drawable? = null
        var iconDecoration: Drawable? = null
        // With no shape appearance resource the id is 0 and corners default to
        // AbsoluteCornerSize(0), that is square; the same model shapes both the background and the
        // stroke decoration.
        val shapeAppearanceModel = ShapeAppearanceModel(
            ShapeAppearanceModel.builder(
                context,
                a.getResourceId(
                    R.styleable.CallToActionView_iconDecorationShapeAppearance,
                    0
                ),
                0,
                AbsoluteCornerSize(0)
            )
        )

        val iconDecorationBackgroundColor = a.getColorStateListCompat(
            index = R.styleable.CallToActionView_iconDecorationBackgroundColor,
            context = context,

        )

        val iconDecorationRippleColor = a.getColorStateListCompat(
            index = R.styleable.CallToActionView_iconDecorationRippleColor,
            context = context,

        )

        // The ripple background is built only when both colors are set; with a null mask the
        // ripple is bounded by the filled shape layer.
        if (iconDecorationBackgroundColor != null && iconDecorationRippleColor != null) {
            iconDecorationBackground = RippleDrawable(
                iconDecorationRippleColor,
                MaterialShapeDrawable(shapeAppearanceModel).apply {
                    fillColor = iconDecorationBackgroundColor
                },
                null
            )
        }

        val iconDecorationStrokeColor = a.getColorStateListCompat(
            index = R.styleable.CallToActionView_iconDecorationStrokeColor,
            context = context,

        )

        val iconDecorationStrokeWidth = a.getDimensionPixelSize(
            R.styleable.CallToActionView_iconDecorationStrokeWidth,
            0
        ).toFloat()

        // A stroke is drawn only with a color and a positive width; the transparent fill lets the
        // icon show through the foreground outline.
        if (iconDecorationStrokeColor != null && iconDecorationStrokeWidth > 0) {
            iconDecoration = MaterialShapeDrawable(shapeAppearanceModel).apply {
                fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
                strokeColor = iconDecorationStrokeColor
                strokeWidth = iconDecorationStrokeWidth
            }
        }

        // additionalState is still null at this point, so the initial state adds no extra drawable
        // states.
        state = CallToActionState(
            additionalState = additionalState,
            orientation = orientation,
            paddingHorizontal = paddingHorizontal,
            paddingVertical = paddingVertical,
            text = text,
            textAppearance = textAppearance,
            textColor = textColor,
            textDecoration = textDecoration,
            textSize = textSize,
            maxLines = maxLines,
            iconDecorationSize = iconDecorationSize,
            iconSize = iconSize,
            icon = icon,
            iconMargin = iconMargin,
            iconTint = iconTint,
            iconDecorationBackground = iconDecorationBackground,
            iconDecoration = iconDecoration
        )

        applyState(state)

        a.recycle()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // With additionalState null the card reports only its inherited states; otherwise those
        // states are merged into an array requested with one extra slot for each.
        val currentState = additionalState ?: return super.onCreateDrawableState(extraSpace)
        val drawableState = super.onCreateDrawableState(extraSpace + currentState.size)
        mergeDrawableStates(drawableState, currentState)
        return drawableState
    }

    /**
     * toggle flips the card's checked state before super.performClick runs the click listeners, so
     * they see the new state.
     */
    override fun performClick(): Boolean {
        toggle()
        return super.performClick()
    }

    /**
     * Order matters: iconSize is stored before setIconDecorationSize, which calls setIconSize with
     * the cached iconSize, and text is set before textAppearance and textColor, which then style
     * it.
     */
    fun applyState(newState: CallToActionState) {
        additionalState = newState.additionalState
        orientation = newState.orientation
        paddingHorizontal = newState.paddingHorizontal
        paddingVertical = newState.paddingVertical
        text = newState.text
        textAppearance = newState.textAppearance
        newState.textColor?.let { textColor = it }

        // The decoration's flag is ORed into the current paint flags, so flags set earlier stay
        // on.
        newState.textDecoration?.let {
            val flags = textView.paintFlags
            textView.paintFlags = flags or it.paintFlag()
        }
        // The size is in pixels, as read from the dimension attribute; for example 18 px calls
        // setTextSize(PX, 18f), while -1 leaves the appearance's size.
        newState.textSize.takeIf { it >= 0 }?.let {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
        }
        maxLines = newState.maxLines

        iconDecorationSize = newState.iconDecorationSize
        iconSize = newState.iconSize
        setIconDecorationSize(iconDecorationSize)
        icon = newState.icon
        iconMargin = newState.iconMargin
        iconTint = newState.iconTint
        iconDecorationBackground = newState.iconDecorationBackground
        iconDecoration = newState.iconDecoration
    }

    // Spaces the icon from the text: at its end when horizontal, below it when vertical.
    fun updateIconMargins() {
        // With no text the icon gets no margin at all, so it isn't pushed away from an empty
        // label.
        val isEmpty = text.isNullOrEmpty()
        var iconEndMargin = 0
        var iconBottomMargin = 0
        if (!isEmpty) {
            when (orientation) {
                // For example iconMargin 8 with text "Play" gives marginEnd 8 and bottomMargin 0
                // when horizontal, or the reverse when vertical.
                LinearLayout.HORIZONTAL -> iconEndMargin = iconMargin
                LinearLayout.VERTICAL -> iconBottomMargin = iconMargin
            }
        }
        val lp = (iconView.layoutParams as ViewGroup.MarginLayoutParams)
        val currentStartMargin = lp.marginStart
        val currentTopMargin = lp.topMargin
        // Start and top margins are written back unchanged; assigning layoutParams again makes the
        // view lay out with the new end and bottom margins.
        lp.marginStart = currentStartMargin
        lp.topMargin = currentTopMargin
        lp.marginEnd = iconEndMargin
        lp.bottomMargin = iconBottomMargin
        iconView.layoutParams = lp
    }

    fun setIconDecorationSize(iconDecorationSize: Int) {
        // A non-positive size keeps the icon view's current dimensions, and setIconSize then
        // resizes it to iconSize.
        if (iconDecorationSize > 0) {
            iconView.layoutParams.height = iconDecorationSize
            iconView.layoutParams.width = iconDecorationSize
        }
        this.iconDecorationSize = iconDecorationSize
        setIconSize(iconSize)
        requestLayout()
    }

    fun setIconSize(iconSize: Int) {
        // Negative sizes are rejected before any state changes.
        if (iconSize < 0) {
            throw IllegalArgumentException("iconSize cannot be less than 0")
        }

        this.iconSize = iconSize
        // With a decoration the view keeps the decoration's size and the icon is inset by equal
        // padding; for example a 48 px decoration and a 24 px icon give 12 px on every side.
        if (this.iconDecorationSize > 0) {
            // Centers the icon inside its decoration
            val padding = (iconDecorationSize - iconSize) / 2
            iconView.setPadding(padding, padding, padding, padding)
        } else {
            // Without a decoration the view itself takes the icon size.
            iconView.layoutParams.height = iconSize
            iconView.layoutParams.width = iconSize
            requestLayout()
        }
    }

    /**
     * Wraps a single color into a state list, so every state shows that color.
     */
    fun setTextColor(@ColorInt textColor: Int) {
        this.textColor = ColorStateList.valueOf(textColor)
    }

    fun setText(@StringRes resId: Int) {
        text = context.getString(resId)
    }
}
