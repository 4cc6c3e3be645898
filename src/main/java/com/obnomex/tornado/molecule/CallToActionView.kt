/*
 * A Material card that shows an optional icon next to a text inside an inflated LinearLayout,
 * configured from styled attributes. The init block reads every attribute into a Style, keeps it
 * as defaultStyle and pushes it through applyStyle, which just calls the public setters, so later
 * calls with another Style restyle the same views. Setters for text, orientation and iconMargin
 * re-run updateIconLayout so the icon margin follows text presence and direction, while icon and
 * iconTint re-run updateIconTint. Icon sizing flows through setIconDecorationSize into
 * setIconSize, and a click toggles the checked state before the normal click handling.
 */
package com.obnomex.tornado.molecule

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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import app.ui2.setTextOrHide
import app.ui.DecorationStyle
import com.obnomex.tornado.widget.ForegroundImageView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import hu.welnovik.android.rtlmost.R
import com.google.android.material.resources.MaterialResources
import fr.m6.tornado.drawable.getColorStateListCompat

class CallToActionView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.primaryCallToActionViewStyle
) : MaterialCardView(ctx, attrs, defStyleAttr) {

    /**
     * Asks the superclass for extraSpace plus additionalState.size slots, then mergeDrawableStates
     * copies the extra states into the free tail; e.g. two extra states with extraSpace 0 reserve
     * 2 slots. With additionalState null the base state set is returned unchanged.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        additionalState?.let { additionalState ->
            // Reserve one extra slot for each additional state
            val drawableState = super.onCreateDrawableState(extraSpace + additionalState.size)
            mergeDrawableStates(drawableState, additionalState)
            return drawableState
        }

        return super.onCreateDrawableState(extraSpace)
    }

    /**
     * toggle() runs before super.performClick, so listeners triggered by the click observe the
     * state after toggling.
     */
    override fun performClick(): Boolean {
        // Clicking the view toggles its checked state
        toggle()
        return super.performClick()
    }

    /**
     * Assigned once in init from the XML attributes, so it is initialised by the time the
     * constructor returns.
     */
    internal lateinit var defaultStyle: Style
    private val contentLayout: LinearLayout
    private val textView: TextView
    private val iconView: ForegroundImageView

    /**
     * Order matters: textAppearance is applied before textColor and textSize so explicit values
     * override what the appearance sets, and both icon sizes are stored before
     * setIconDecorationSize so its nested setIconSize uses the new iconSize.
     */
    internal fun applyStyle(style: Style) {
        additionalState = style.additionalState

        orientation = style.orientation
        paddingHorizontal = style.paddingHorizontal
        paddingVertical = style.paddingVertical
        text = style.text
        textAppearance = style.textAppearance
        style.textColor?.let { setTextColor(it) }
        style.textDecoration?.let {
            textView.paintFlags = textView.paintFlags or it.strokeWidth
        }
        // A negative size (init stores -1 when the attribute is missing) keeps the size from the
        // text appearance; the value is in pixels, hence COMPLEX_UNIT_PX.
        if (style.textSize >= 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize)
        }
        maxLines = style.maxLines
        iconDecorationSize = style.iconDecorationSize
        iconSize = style.iconSize
        setIconDecorationSize(iconDecorationSize)
        icon = style.icon
        iconMargin = style.iconMargin
        iconTint = style.iconTint
        iconDecorationBackground = style.iconDecorationBackground
        iconDecoration = style.iconDecoration
    }

    /**
     * Extra drawable states merged in onCreateDrawableState; null adds none.
     */
    var additionalState: IntArray? = null

    /**
     * Side of the square icon box when positive; 0 means the icon view is sized directly to
     * iconSize.
     */
    @Px
    private var iconDecorationSize = 0

    @Px
    private var iconSize = 0

    var paddingHorizontal: Int
        get() {
            return 0
        }
        set(paddingHorizontal) {
            setContentPadding(
                paddingHorizontal,
                contentPaddingTop,
                paddingHorizontal,
                contentPaddingBottom
            )
        }

    var paddingVertical: Int
        get() {
            return 0
        }
        set(paddingVertical) {
            setContentPadding(
                contentPaddingLeft,
                paddingVertical,
                contentPaddingRight,
                paddingVertical
            )
        }

    /**
     * Changing orientation moves the icon margin between the end and bottom sides, so the layout
     * is recomputed.
     */
    var orientation: Int
        get() = contentLayout.orientation
        set(orientation) {
            contentLayout.orientation = orientation
            updateIconLayout()
        }

    /**
     * The icon margin only applies when text is non-empty, so the icon layout is recomputed on
     * every change.
     */
    var text: CharSequence?
        get() {
            return textView.text
        }
        set(text) {
            textView.setTextOrHide(text)
            updateIconLayout()
        }

    val textColor: ColorStateList
        get() = textView.textColors

    /**
     * Starts at -1; the setter passes the resource id straight to TextViewCompat.
     */
    var textAppearance: Int = -1
        set(value) {
            field = value
            TextViewCompat.setTextAppearance(textView, field)
        }

    /**
     * TextView reports textSize in pixels, while setTextSize(Float) takes scaled-pixel units, so a
     * read value cannot be written back unchanged.
     */
    var textSize: Float
        get() {
            return textView.textSize
        }
        set(value) {
            textView.setTextSize(value)
        }

    var maxLines: Int
        get() {
            return textView.maxLines
        }
        set(value) {
            textView.setMaxLines(value)
        }

    /**
     * A null icon collapses the icon view to GONE; updateIconTint then pushes the new drawable,
     * tinted if a tint is set.
     */
    var icon: Drawable? = null
        set(icon) {
            field = icon
            iconView.visibility =
                if (this.icon == null) View.GONE else View.VISIBLE
            updateIconTint()
        }

    var iconTint: ColorStateList? = null
        set(iconTint) {
            field = iconTint
            updateIconTint()
        }

    /**
     * Drawn as the icon view's foreground, above the icon; init builds it as a stroked outline.
     */
    var iconDecoration: Drawable?
        get() {
            return iconView.foreground
        }
        set(value) {
            iconView.foreground = value
        }

    /**
     * Drawn behind the icon; init builds it as a ripple over a filled shape.
     */
    var iconDecorationBackground: Drawable?
        get() {
            return iconView.background
        }
        set(value) {
            iconView.background = value
        }

    /**
     * Gap between icon and text: end side when horizontal, bottom side when vertical.
     */
    @Px
    var iconMargin: Int = 0
        set(iconMargin) {
            field = iconMargin
            updateIconLayout()
        }

    init {
        // Focusable and clickable so taps reach performClick and toggle the card.
        isFocusable = true
        isClickable = true

        // Attaches the inflated content to this card; the findViewById lookups below depend on it.
        LayoutInflater.from(context).inflate(R.layout.view_calltoaction, this, true)

        contentLayout = findViewById(R.id.linearLayout_callToAction)
        textView = findViewById(R.id.textView_callToAction_text)
        iconView = findViewById(R.id.imageView_callToAction_icon)

        // Every attribute read must happen before recycle() at the end of init.
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.CallToActionView,
            defStyleAttr,
            0
        )

        val orientation =
            array.getInt(R.styleable.CallToActionView_android_orientation, LinearLayout.HORIZONTAL)

        @Px
        val paddingVertical = array.getDimensionPixelSize(R.styleable.CallToActionView_paddingVertical, 0)

        @Px
        val paddingHorizontal = array.getDimensionPixelSize(R.styleable.CallToActionView_paddingHorizontal, 0)

        textView.ellipsize = TextUtils.TruncateAt.END
        val text = array.getString(R.styleable.CallToActionView_android_text)

        // In the layout preview, missing appearance falls back to the Material button appearance;
        // at runtime -1 is used.
        @StyleRes
        val textAppearance = array.getResourceId(
            R.styleable.CallToActionView_android_textAppearance,
            if (isInEditMode) R.style.TextAppearance_MaterialComponents_Button else -1
        )

        var textColor: ColorStateList? = array.getColorStateListCompat(context, R.styleable.CallToActionView_android_textColor)
        if (textColor == null && isInEditMode) {
            textColor = ColorStateList.valueOf(Color.WHITE)
        }

        @Px
        val textSize = array.getDimensionPixelSize(R.styleable.CallToActionView_android_textSize, -1).toFloat()

        // Integer.MAX_VALUE when unset, meaning no line limit.
        val maxLines = array.getInt(R.styleable.CallToActionView_android_maxLines, Integer.MAX_VALUE)

        // Maps the enum index to a DecorationStyle; a missing attribute (-1) or an index equal to
        // or past values().size yields null.
        val decoration = array.getInteger(
            R.styleable.CallToActionView_textDecoration, -1
        ).let { index ->
            if (index < 0 || index >= DecorationStyle.values().size) {
                null
            } else {
                DecorationStyle.values()[index]
            }
        }

        @Px
        val iconDecorationSize = array.getDimensionPixelSize(R.styleable.CallToActionView_iconDecorationSize, 0)

        @Px
        val iconSize = array.getDimensionPixelSize(R.styleable.CallToActionView_iconSize, 0)

        val icon = MaterialResources.getDrawable(context, array, R.styleable.CallToActionView_icon)

        val iconMargin = array.getDimensionPixelSize(R.styleable.CallToActionView_iconMargin, 0)

        val iconTint: ColorStateList? = array.getColorStateListCompat(context, R.styleable.CallToActionView_iconTint)

        // One shape model is shared by the background and the stroke drawable so both outline the
        // same area.
        val iconDecorationShape = ShapeAppearanceModel.builder(
            context,
            array.getResourceId(R.styleable.CallToActionView_iconDecorationShapeAppearance, 0),
            0
        ).build()

        val iconDecorationBackgroundColor =
            array.getColorStateListCompat(context, R.styleable.CallToActionView_iconDecorationBackgroundColor)

        val iconDecorationRippleColor = array.getColorStateListCompat(context, R.styleable.CallToActionView_iconDecorationRippleColor)

        // Built only when both background and ripple colors exist; with a null mask the ripple is
        // clipped to the filled shape.
        val iconDecorationBackground =
            if (iconDecorationBackgroundColor == null || iconDecorationRippleColor == null) {
                null
            } else {
                RippleDrawable(
                    iconDecorationRippleColor,
                    MaterialShapeDrawable(iconDecorationShape)
                        .apply {
                            fillColor = iconDecorationBackgroundColor
                        },
                    null
                )
            }

        val iconDecorationStrokeColor = array.getColorStateListCompat(context, R.styleable.CallToActionView_iconDecorationStrokeColor)

        @Px
        val iconDecorationStrokeWidth =
            array.getDimensionPixelSize(R.styleable.CallToActionView_iconDecorationStrokeWidth, 0)

        // Needs a color and a positive width; the transparent fill leaves only the stroke drawn
        // over the icon.
        val iconDecoration =
            if (iconDecorationStrokeColor == null || iconDecorationStrokeWidth <= 0) {
                null
            } else {
                MaterialShapeDrawable(iconDecorationShape).apply {
                    fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
                    strokeColor = iconDecorationStrokeColor
                    strokeWidth = iconDecorationStrokeWidth.toFloat()
                }
            }

        // additionalState here is the property, still null at this point, so defaultStyle carries
        // no extra states.
        defaultStyle = Style(
            additionalState = additionalState,
            orientation = orientation,
            paddingHorizontal = paddingHorizontal,
            paddingVertical = paddingVertical,
            text = text,
            textAppearance = textAppearance,
            textColor = textColor,
            textDecoration = decoration,
            textSize = textSize,
            maxLines = maxLines,
            iconDecorationSize = iconDecorationSize,
            iconSize = iconSize,
            icon = icon,
            iconMargin = iconMargin,
            iconTint = iconTint,
            iconDecorationBackground = iconDecorationBackground,
            iconDecoration = iconDecoration
        ).also {
            applyStyle(it)
        }

        array.recycle()
    }

    /**
     * A non-positive size leaves the existing layout params; either way setIconSize recomputes the
     * inset using the stored iconSize.
     */
    fun setIconDecorationSize(@Px iconDecorationSize: Int) {
        if (iconDecorationSize > 0) {
            iconView.layoutParams.height = iconDecorationSize
            iconView.layoutParams.width = iconDecorationSize
        }

        this.iconDecorationSize = iconDecorationSize
        setIconSize(iconSize)

        requestLayout()
    }

    fun setIconSize(@Px iconSize: Int) {
        // Throws IllegalArgumentException for negative sizes.
        require(iconSize >= 0) { "iconSize cannot be less than 0" }
        this.iconSize = iconSize
        if (this.iconDecorationSize > 0) {
            // Centres the icon by equal padding, e.g. box 48 and icon 24 give 12 on each side;
            // integer division makes box 40 and icon 25 give 7.
            val padding = (this.iconDecorationSize - iconSize) / 2
            iconView.setPadding(padding, padding, padding, padding)
        } else {
            // Without a decoration box the icon view itself takes iconSize.
            iconView.layoutParams.height = iconSize
            iconView.layoutParams.width = iconSize
            requestLayout()
        }
    }

    /**
     * Wraps and mutates before tinting so the tint does not change other users of the same
     * drawable; the icon field keeps the untinted original.
     */
    private fun updateIconTint() {
        var icon: Drawable? = icon
        val iconTint = iconTint
        if (icon != null && iconTint != null) {
            icon = DrawableCompat.wrap(icon).mutate()
            DrawableCompat.setTintList(icon, iconTint)
        }
        iconView.setImageDrawable(icon)
    }

    /**
     * Only the end or bottom margin is written, from orientation; both stay 0 when text is null or
     * empty. E.g. vertical, iconMargin 8, text "Go" gives bottom 8 and end 0.
     */
    private fun updateIconLayout() {
        // Force text margin
        var marginEnd = 0
        var marginBottom = 0
        if (!text.isNullOrEmpty()) {
            when (orientation) {
                LinearLayout.HORIZONTAL -> marginEnd = iconMargin
                LinearLayout.VERTICAL -> marginBottom = iconMargin
            }
        }
        // Reassigning layoutParams afterwards makes the view pick up the new margins.
        val layoutParams = iconView.layoutParams as MarginLayoutParams
        val marginStart = layoutParams.marginStart
        val marginTop = layoutParams.topMargin
        layoutParams.marginStart = marginStart
        layoutParams.topMargin = marginTop
        layoutParams.marginEnd = marginEnd
        layoutParams.bottomMargin = marginBottom
        iconView.layoutParams = layoutParams
    }

    fun setText(@StringRes id: Int) {
        text = context.getString(id)
    }

    /**
     * Wraps the color into a state list that applies to every state.
     */
    fun setTextColor(@ColorInt color: Int) {
        setTextColor(ColorStateList.valueOf(color))
    }

    fun setTextColor(colors: ColorStateList?) {
        textView.setTextColor(colors)
    }

    /**
     * Snapshot of every configurable property, applied field by field in applyStyle; a negative
     * textSize means keep the appearance's size, and equality compares additionalState by array
     * reference.
     */
    internal data class Style(
        val additionalState: IntArray?,
        val orientation: Int,
        val paddingHorizontal: Int,
        val paddingVertical: Int,
        val text: CharSequence?,
        val textAppearance: Int,
        val textColor: ColorStateList?,
        val textDecoration: DecorationStyle?,
        val textSize: Float,
        val maxLines: Int,
        val iconDecorationSize: Int,
        val iconSize: Int,
        val icon: Drawable?,
        val iconMargin: Int,
        val iconTint: ColorStateList?,
        val iconDecorationBackground: Drawable?,
        val iconDecoration: Drawable?
    )
}
