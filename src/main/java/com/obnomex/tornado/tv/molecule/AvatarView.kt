/*
 * Builds a circular avatar widget with an optional foreground icon and a check icon that is shown
 * while the view is checked. The constructor first wraps the context in an overlay theme chosen by
 * the attributes. It then inflates the avatar layout into itself, reads the AvatarView attributes
 * against that themed context to set images, icon sizes, margins and the initial checked state,
 * and recycles them. Avatar and check-icon setters skip null or 0 and keep the previous image,
 * while foreground-icon setters apply the value and hide the icon when it is null or 0. Checked
 * state lives in one field and changes only through toggle, which does nothing while the view is
 * disabled.
 */
package com.obnomex.tornado.tv.molecule

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.use
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.obnomex.tornado.widget.CircularImageView
import extensions.setViewVisible
import com.obnomex.tornado.molecule.AvatarView.OnSelectedChangeListener
import app.resources4.StyleableIds as OverlayStyleable
import hu.welnovik.android.rtlmost.R
import state.ViewStateHelper
import themes.ThemedContext

/**
 * themedContext computes the context passed to ConstraintLayout before super runs, so getContext()
 * later returns the wrapped context and the attribute reads in init see the overlay theme.
 */
class AvatarView @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.avatarViewStyle,
) : ConstraintLayout(ctx.themedContext(attributeSet, defStyleAttr), attributeSet, defStyleAttr), Checkable {

    private val avatarImage: CircularImageView
    private val checkIcon: ImageView
    private val foregroundIcon: ImageView
    private val borderView: View
    private var checked: Boolean = false
    private val stateHelper = ViewStateHelper(this)

    companion object {
        // Resource id 0 means no resource; the setters treat it as nothing to set, and it is also
        // the fallback for missing dimensions, giving size 0.
        const val DEFAULT_VALUE = 0

        // Wraps the context with the style referenced by the attributes, unless there is none or it is already applied
        private fun Context.themedContext(attributeSet: AttributeSet?, defStyleAttr: Int): Context {
            // Index 0 of the MoleculeAppearance set, resolved against the unwrapped context; 0
            // when neither the attributes nor the default style give one.
            val styleId = obtainStyledAttributes(attributeSet, OverlayStyleable.MoleculeAppearance, defStyleAttr, 0).use { it.getResourceId(0, 0) }

            // Returning early avoids stacking a second wrapper when the context is already themed
            // with the same style, and leaves the context untouched when no style is given.
            if ((this as? ThemedContext)?.themeResId == styleId || styleId == 0) {
                return this
            }

            return ThemedContext(this, styleId).apply {
                // The first attribute takes precedence over the second one
                val appearanceValue = this@themedContext.obtainStyledAttributes(attributeSet, OverlayStyleable.AppearanceSet).use {
                    // Example: if index 0 is unset and index 1 names a style, that style is used;
                    // if both are unset the result is 0 and nothing is applied.
                    it.getResourceId(0, it.getResourceId(1, 0))
                }
                if (appearanceValue != 0) {
                    // force = true lets the appearance style overwrite values the overlay style
                    // already set in this theme.
                    theme.applyStyle(appearanceValue, true)
                }
            }
        }
    }

    init {
        val inflater = LayoutInflater.from(getContext())
        // attachToRoot = true makes the layout's views children of this view, which the
        // findViewById lookups below depend on.
        inflater.inflate(R.layout.view_avatar, this, true)

        avatarImage = findViewById(R.id.imageView_avatar)
        checkIcon = findViewById(R.id.imageView_avatar_checkIcon)
        foregroundIcon = findViewById(R.id.imageView_avatar_foregroundIcon)
        borderView = findViewById(R.id.view_avatar_border)
        lateinit var typedArray: TypedArray

        // getContext() is the wrapped context from the constructor, so the attributes below
        // resolve through the overlay theme.
        val themedContext = context

        typedArray = themedContext.obtainStyledAttributes(
            /* set = */
            attributeSet,
            /* attrs = */
            R.styleable.AvatarView,
            /* defStyleAttr = */
            defStyleAttr,
            /* defStyleRes = */
            0,
        )

        with(typedArray) {
            // Avatar image
            setImageResource(
                getResourceId(
                    /* index = */
                    R.styleable.AvatarView_android_src,
                    /* defValue = */
                    DEFAULT_VALUE,
                ),
            )

            // Foreground icon
            foregroundIcon.updateLayoutParams<ViewGroup.LayoutParams> {
                // getDimension returns pixels as a float and toInt truncates, e.g. 24.6 becomes
                // 24; a missing attribute gives 0, a zero-size icon.
                val foregroundIconSize = getDimension(
                    /* index = */
                    R.styleable.AvatarView_foregroundIconSize,
                    /* defValue = */
                    DEFAULT_VALUE.toFloat(),
                ).toInt()

                width = foregroundIconSize
                height = foregroundIconSize
            }

            // A missing attribute passes 0, which hides the foreground icon.
            setForegroundIconResource(
                getResourceId(
                    /* index = */
                    R.styleable.AvatarView_foregroundIcon,
                    /* defValue = */
                    DEFAULT_VALUE,
                ),
            )

            // Checkable
            isChecked = getBoolean(
                R.styleable.AvatarView_android_checked,
                /* defValue = */
                false,
            )

            // The isChecked assignment above goes through setChecked and toggle: true flips the
            // field and shows the check icon, while false leaves the icon as the layout inflated
            // it.
            checkIcon.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                val checkedIconSize = getDimension(
                    /* index = */
                    R.styleable.AvatarView_checkedIconSize,
                    /* defValue = */
                    DEFAULT_VALUE.toFloat(),
                ).toInt()

                width = checkedIconSize
                height = checkedIconSize

                val checkedIconMargin = getDimension(
                    /* index = */
                    R.styleable.AvatarView_checkedIconMargin,
                    /* defValue = */
                    DEFAULT_VALUE.toFloat(),
                ).toInt()

                marginEnd = checkedIconMargin
                bottomMargin = checkedIconMargin
            }

            // Skipped when the attribute is missing, so the check icon keeps whatever image it was
            // inflated with.
            setSelectedIconResource(
                getResourceId(
                    /* index = */
                    R.styleable.AvatarView_checkedIcon,
                    /* defValue = */
                    DEFAULT_VALUE,
                ),
            )
        }
        // All reads from the array must happen before it is recycled back to the framework pool.
        typedArray.recycle()

        setOnFocusChangeListener { _, hasFocus ->
            stateHelper.focused = hasFocus
        }
    }

    /**
     * Return the inner avatar view
     */
    fun getCircularImageView(): CircularImageView =
        avatarImage

    override fun isChecked(): Boolean = checked
    /**
     * Only a real change reaches toggle, so repeated calls with the same value do not flip the
     * state, and a disabled view ignores the call.
     */
    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            toggle()
        }
    }

    /**
     * Sets the [Bitmap] for the foreground icon of this molecule.
     */
    fun setForegroundIconBitmap(bitmap: Bitmap?) = foregroundIcon.run {
        setImageBitmap(bitmap)
        // Unlike the avatar setters, null is applied here and hides the icon instead of keeping
        // the old one; the other foreground setters do the same with null or 0.
        isVisible = bitmap != null
    }

    /**
     * Sets the [Drawable] for the foreground icon of this molecule.
     */
    fun setForegroundIconDrawable(drawable: Drawable?) = foregroundIcon.run {
        setImageDrawable(drawable)
        isVisible = drawable != null
    }

    /**
     * Sets the resource for the foreground icon of this molecule.
     */
    fun setForegroundIconResource(@DrawableRes drawableId: Int) = foregroundIcon.run {
        setImageResource(drawableId)
        isVisible = drawableId != DEFAULT_VALUE
    }

    /**
     * Sets the [Uri] for the foreground icon of this molecule.
     */
    fun setForegroundIconURI(foregroundIconUri: Uri?) = foregroundIcon.run {
        setImageURI(foregroundIconUri)
        isVisible = foregroundIconUri != null
    }

    /**
     * Sets the [Bitmap] for the avatar view.
     */
    fun setImageBitmap(bitmap: Bitmap?) {
        // Null keeps the current avatar image rather than clearing it; the Drawable, resource and
        // Uri variants follow the same rule with null or 0.
        if (bitmap == null) {
            return
        }

        avatarImage.setImageBitmap(bitmap)
    }

    /**
     * Sets the [Drawable] for the avatar view.
     */
    fun setImageDrawable(drawable: Drawable?) {
        if (drawable == null) {
            return
        }

        avatarImage.setImageDrawable(drawable)
    }

    /**
     * Sets the resource for the avatar view.
     */
    fun setImageResource(@DrawableRes drawableId: Int) {
        if (drawableId == DEFAULT_VALUE) {
            return
        }

        avatarImage.setImageResource(drawableId)
    }

    /**
     * Sets the [Uri] for the avatar view.
     */
    fun setImageURI(imageUri: Uri?) {
        if (imageUri == null) {
            return
        }

        avatarImage.setImageURI(imageUri)
    }

    fun setOnSelectedChangeListener(listener: OnSelectedChangeListener?) {
        // The listener is ignored
    }

    /**
     * Sets the [Bitmap] for the "checked" icon.
     */
    fun setSelectedIconBitmap(bitmap: Bitmap?) {
        // Null keeps the current check icon, as do null and 0 in the other selected-icon setters.
        if (bitmap == null) {
            return
        }

        checkIcon.setImageBitmap(bitmap)
    }

    /**
     * Sets the [Drawable] for the "checked" icon.
     */
    fun setSelectedIconDrawable(drawable: Drawable?) {
        if (drawable == null) {
            return
        }

        checkIcon.setImageDrawable(drawable)
    }

    /**
     * Sets the resource for the "checked" icon.
     */
    fun setSelectedIconResource(@DrawableRes drawableId: Int) {
        if (drawableId == DEFAULT_VALUE) {
            return
        }

        checkIcon.setImageResource(drawableId)
    }

    /**
     * Sets the [Uri] for the "checked" icon.
     */
    fun setSelectedIconURI(iconUri: Uri?) {
        if (iconUri == null) {
            return
        }

        checkIcon.setImageURI(iconUri)
    }

    override fun toggle() {
        // if disabled, we do nothing when toggled
        if (isEnabled) {
            checked = !checked
            // Check-icon visibility follows the new state directly, so it matches checked after
            // each enabled toggle.
            setViewVisible(checkIcon, checked)
        }
    }
}
