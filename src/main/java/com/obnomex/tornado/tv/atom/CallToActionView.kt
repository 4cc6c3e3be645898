/*
 * A checkable call-to-action widget that lays out an icon and a label in a LinearLayout, styled
 * from CallToActionView attributes. The init block reads each style value once into fields. After
 * that, setText switches between the labeled style and the unlabeled style. The unlabeled style
 * falls back to the labeled values wherever an unlabeled attribute is absent. Icon sizing depends
 * on shared state: when iconBackgroundSize is positive, the icon view keeps that square size and
 * the icon is inset by padding; otherwise the view itself takes iconSize. A click toggles the
 * checked flag, which adds state_checked to the drawable state.
 */
package com.obnomex.tornado.tv.atom

import android.animation.AnimatorInflater
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AnimatorRes
import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.widget.ImageViewCompat
import hu.welnovik.android.rtlmost.R
import fr.m6.tornado.view.setDrawable
import qv.ThemeResources
import app.ui2.setTextOrHide
import text.applyTextAppearance

class CallToActionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.primaryCallToActionViewStyle) : LinearLayout(context, attrs, defStyle), Checkable {

    private val iconView: ImageView
    private val textView: TextView
    /**
     * Labeled-style paddings in pixels, read from the android padding attributes, with 0 when an
     * attribute is absent.
     */
    private val paddingStart: Int
    private val paddingEnd: Int
    private val paddingTop: Int
    private val paddingBottom: Int
    /**
     * The labeled background; the unlabeled style also uses it when backgroundUnlabeled is null.
     */
    private val background: Drawable?

    private val backgroundUnlabeled: Drawable?

    private val iconColorUnlabeled: ColorStateList?
    private val paddingBottomUnlabeled: Int
    private val paddingStartUnlabeled: Int
    private val paddingEndUnlabeled: Int
    private val paddingTopUnlabeled: Int

    /**
     * Shared by both styles, and each style method reapplies it to the icon view.
     */
    private val iconBackground: Drawable?
    private val iconSize: Int
    private val iconColor: ColorStateList?
    private val iconMargin: Int
    /**
     * Backs the Checkable state. Change it through setChecked so the drawable state is refreshed.
     */
    private var checked = false
    /**
     * When positive, this is the side of the square icon view in pixels. A value of 0 makes
     * setIconSize size the view by iconSize instead.
     */
    private var iconBackgroundSize: Int = 0

    /**
     * Merged into the drawable state while checked, so selectors can match state_checked.
     */
    private val checkedState = intArrayOf(android.R.attr.state_checked)

    /**
     * Reassigning layoutParams after editing them makes the icon view lay out again with the new
     * margin; setIconEndMargin below works the same way.
     */
    private fun setIconBottomMargin(bottomMargin: Int) {
        val params = iconView.layoutParams as LinearLayout.LayoutParams
        params.bottomMargin = bottomMargin
        iconView.layoutParams = params
    }

    private fun setIconEndMargin(i: Int) {
        val params = iconView.layoutParams as LinearLayout.LayoutParams
        params.marginEnd = i
        iconView.layoutParams = params
    }

    /**
     * The labeled style, applied by setText for non-empty text. It restores the icon margin,
     * backgrounds, tint and padding from the values read at construction.
     */
    fun applyDefaultStyle() {
        setIconMargin(iconMargin)

        setIconBackground(iconBackground)
        setBackground(background)
        setIconTint(iconColor)
        setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
    }

    /**
     * The unlabeled style, applied for null or empty text. It leaves no gap beside the icon, and
     * each unlabeled background, tint or padding falls back to its labeled value when unset. For
     * example, with paddingStartUnlabeled at -1 and paddingStart at 24, the start padding is 24.
     */
    fun applyUnlabeledStyle() {
        setIconMargin(0)

        setIconBackground(iconBackground)
        setBackground(backgroundUnlabeled ?: background)
        setIconTint(iconColorUnlabeled ?: iconColor)
        // An unlabeled padding of -1 means it was not set, so the labeled padding is used
        val paddingStart = if (paddingStartUnlabeled != -1) paddingStartUnlabeled else paddingStart
        val paddingTop = if (paddingTopUnlabeled != -1) paddingTopUnlabeled else paddingTop
        val paddingEnd = if (paddingEndUnlabeled != -1) paddingEndUnlabeled else paddingEnd
        val paddingBottom = if (paddingBottomUnlabeled != -1) paddingBottomUnlabeled else paddingBottom
        setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
    }

    fun getIcon(): android.graphics.drawable.Drawable {
        return iconView.drawable
    }

    fun getIconBackground(): android.graphics.drawable.Drawable {
        return iconView.background
    }

    fun getIconTint(): ColorStateList? {
        return ImageViewCompat.getImageTintList(iconView)
    }

    fun getMaxLines(): Int {
        return textView.maxLines
    }

    fun getText(): CharSequence? {
        return textView.text
    }

    fun getTextColor(): ColorStateList {
        return textView.textColors
    }

    final override fun isChecked(): Boolean {
        return checked
    }

    /**
     * Asks the superclass for one extra slot so that state_checked can be merged in without
     * running past the array.
     */
    final override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            View.mergeDrawableStates(drawableState, checkedState)
        }
        return drawableState
    }

    /**
     * Toggles before calling super, so click listeners already see the new checked state.
     */
    final override fun performClick(): Boolean {
        toggle()
        return super.performClick()
    }

    /**
     * Only a real change refreshes the drawable state, so repeating the current value does
     * nothing.
     */
    override fun setChecked(checked: Boolean) {
        if (checked != this.checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    fun setIconBackground(iconBackground: android.graphics.drawable.Drawable?) {
        iconView.background = iconBackground
    }

    /**
     * A positive size fixes the icon view to a square of that side, while zero or less leaves its
     * current size. The size is stored before setIconSize runs because that field decides which
     * sizing path it takes. The icon size it applies is the one read from attributes.
     */
    fun setIconBackgroundSize(size: Int) {
        if (size > 0) {
            iconView.layoutParams.height = size
            iconView.layoutParams.width = size
        }
        iconBackgroundSize = size
        setIconSize(iconSize)
        requestLayout()
    }

    fun setIconMargin(iconMargin: Int) {
        when (orientation) {
            HORIZONTAL -> setIconEndMargin(iconMargin)
            VERTICAL -> setIconBottomMargin(iconMargin)
        }
        requestLayout()
    }

    /**
     * When a background size is set, the icon is centered with equal padding; for example, a
     * background of 48 and an icon of 24 give 12 on each side. When no background size is set, the
     * view itself is resized to the icon size.
     */
    fun setIconSize(iconSize: Int) {
        require(iconSize >= 0) { "iconSize cannot be less than 0" }
        if (iconBackgroundSize > 0) {
            val padding = (iconBackgroundSize - iconSize) / 2
            iconView.setPadding(padding, padding, padding, padding)
        } else {
            iconView.layoutParams.height = iconSize
            iconView.layoutParams.width = iconSize
            requestLayout()
        }
    }

    /**
     * A resource id of 0 clears any animator; init passes 0 when the attribute is absent.
     */
    fun setIconStateListAnimator(@AnimatorRes res: Int) {
        if (res != 0) {
            iconView.stateListAnimator = AnimatorInflater.loadStateListAnimator(context, res)
        } else {
            iconView.stateListAnimator = null
        }
    }

    fun setIconTint(iconTint: ColorStateList?) {
        ImageViewCompat.setImageTintList(iconView, iconTint)
    }

    fun setMaxLines(@IntRange(from = 0L) maxLines: Int) {
        textView.maxLines = maxLines
    }

    /**
     * Passes the text to setTextOrHide, then picks the style by whether the text is null or empty.
     * Either way, the margin, backgrounds, tint and padding are reapplied, which replaces values
     * set earlier through the individual setters.
     */
    fun setText(text: String?) {
        textView.setTextOrHide(text)
        if (text.isNullOrEmpty()) {
            applyUnlabeledStyle()
        } else {
            applyDefaultStyle()
        }
    }

    /**
     * Resolves the resource and then behaves like the String overload. getString returns a
     * non-null string here, so only emptiness selects the unlabeled style.
     */
    fun setText(@StringRes stringResId: Int) {
        val text = context.getString(stringResId)
        textView.setTextOrHide(text)
        if (text.isEmpty()) {
            applyUnlabeledStyle()
        } else {
            applyDefaultStyle()
        }
    }

    fun setTextAppearance(@StyleRes id: Int) {
        textView.applyTextAppearance(id)
    }

    fun setTextColor(textColor: ColorStateList?) {
        textView.setTextColor(textColor)
    }

    fun setTextColor(@ColorInt color: Int) {
        textView.setTextColor(color)
    }

    final override fun toggle() {
        setChecked(!checked)
    }

    init {
        // The child views are inflated first because the setters called below need iconView and
        // textView.
        LayoutInflater.from(context).inflate(R.layout.calltoaction_view, this, true)
        iconView = findViewById(R.id.imageView_callToAction_icon)
        textView = findViewById(R.id.textView_callToAction_text)
        // Values come from the XML attributes, then from the style named by the defStyle theme
        // attribute. The array is recycled at the end of init.
        val arr = context.obtainStyledAttributes(attrs, R.styleable.CallToActionView, defStyle, 0)
        paddingStart = arr.getDimensionPixelSize(R.styleable.CallToActionView_android_paddingStart, 0)
        paddingEnd = arr.getDimensionPixelSize(R.styleable.CallToActionView_android_paddingEnd, 0)
        paddingTop = arr.getDimensionPixelSize(R.styleable.CallToActionView_android_paddingTop, 0)
        paddingBottom = arr.getDimensionPixelSize(R.styleable.CallToActionView_android_paddingBottom, 0)
        background = ThemeResources.getDrawable(R.styleable.CallToActionView_android_background, context, arr)
        backgroundUnlabeled = ThemeResources.getDrawable(R.styleable.CallToActionView_backgroundUnlabeled, context, arr)
        iconColorUnlabeled = ThemeResources.getColorStateList(R.styleable.CallToActionView_iconColorUnlabeled, context, arr)
        // A default of -1 marks an unlabeled padding as unset.
        paddingBottomUnlabeled = arr.getDimensionPixelSize(R.styleable.CallToActionView_paddingBottomUnlabeled, -1)
        paddingStartUnlabeled = arr.getDimensionPixelSize(R.styleable.CallToActionView_paddingStartUnlabeled, -1)
        paddingEndUnlabeled = arr.getDimensionPixelSize(R.styleable.CallToActionView_paddingEndUnlabeled, -1)
        paddingTopUnlabeled = arr.getDimensionPixelSize(R.styleable.CallToActionView_paddingTopUnlabeled, -1)
        iconBackgroundSize = arr.getDimensionPixelSize(R.styleable.CallToActionView_iconBackgroundSize, 0)
        iconBackground = ThemeResources.getDrawable(R.styleable.CallToActionView_iconBackground, context, arr)
        iconSize = arr.getDimensionPixelSize(R.styleable.CallToActionView_iconSize, 0)
        // Runs after iconSize is read, because it calls setIconSize with that field.
        setIconBackgroundSize(iconBackgroundSize)
        iconView.setDrawable(ThemeResources.getDrawable(R.styleable.CallToActionView_icon, context, arr), null)
        iconColor = ThemeResources.getColorStateList(R.styleable.CallToActionView_iconColor, context, arr)
        iconMargin = arr.getDimensionPixelSize(R.styleable.CallToActionView_iconMargin, 0)
        // Only the two LinearLayout orientation values are applied, and any other value keeps the
        // default. This step must come before setText, whose setIconMargin chooses the margin side
        // from the orientation.
        when (arr.getInt(R.styleable.CallToActionView_android_orientation, 0)) {
            HORIZONTAL -> orientation = HORIZONTAL
            VERTICAL -> orientation = VERTICAL
        }
        setIconStateListAnimator(arr.getResourceId(R.styleable.CallToActionView_iconStateListAnimator, 0))
        textView.ellipsize = TextUtils.TruncateAt.END
        // A missing text attribute gives null, which selects the unlabeled style.
        setText(arr.getString(R.styleable.CallToActionView_android_text))
        setTextAppearance(arr.getResourceId(R.styleable.CallToActionView_android_textAppearance, 0))
        // Set after the text appearance so that an explicit color wins; it is applied only when
        // the attribute resolves.
        ThemeResources.getColorStateList(R.styleable.CallToActionView_android_textColor, context, arr)?.let { setTextColor(it) }
        // Defaults to one line, and together with end ellipsizing this truncates long labels.
        setMaxLines(arr.getInt(R.styleable.CallToActionView_android_maxLines, 1))
        arr.recycle()
    }
}
