/*
 * Builds a layered avatar from three image views inflated into this layout: a circular main image,
 * a foreground icon above it, and a check icon that is shown only while the view is checked. The
 * constructor reads the styled attributes in a fixed order, sizing each icon before giving it an
 * image. The checked flag lives in a private field, and toggle is the one place that flips it and
 * mirrors it onto the check icon's visibility. Foreground setters hide the icon on null or 0,
 * while main image and check icon setters ignore null or 0 and keep the previous image.
 */
package com.obnomex.tornado.mobile.molecule

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obnomex.tornado.widget.CircularImageView
import com.obnomex.tornado.molecule.AvatarView.OnSelectedChangeListener
import hu.welnovik.android.rtlmost.R
import androidx.core.view.isVisible

/** Displays a circular image with a customizable foreground icon and a check state.
 *
 * xml attributes:
 * - android:src: image
 * - foregroundIcon: icon appearing above the image
 * - foregroundIconSize: size of the foreground icon
 * - android:checked: initial check state
 * - checkedIcon: icon appearing when the view is checked
 * - checkedIconSize: size of the checked icon
 * - checkedIconMargin: bottom-end margin of the checked icon
 */
public class AvatarView @JvmOverloads constructor (
    ctx: Context, set: AttributeSet? = null, defStyleAttr: Int = R.attr.avatarViewStyle
) : ConstraintLayout (ctx, set, defStyleAttr), Checkable {

    /**
     * Starts false, so the check icon keeps the visibility the layout gives it until the first
     * real toggle; setChecked(false) at construction changes nothing.
     */
    private var checked = false
    val circularImageView: CircularImageView
    private val foregroundIconView: ImageView
    private val checkIconView: ImageView

    init {
        // Attaching the inflated layout to this view is what lets the findViewById calls below
        // find the child views.
        LayoutInflater.from (context).inflate (R.layout.view_avatar, this, true)

        // Find references
        circularImageView = findViewById (R.id.imageView_avatar)
        foregroundIconView = findViewById (R.id.imageView_avatar_foregroundIcon)
        checkIconView = findViewById (R.id.imageView_avatar_checkIcon)

        // Style and init
        context.obtainStyledAttributes (set, R.styleable.AvatarView, defStyleAttr, 0).run {
            setImageResource (getResourceId (R.styleable.AvatarView_android_src, 0))
            // The dimension is truncated to whole pixels, so 24.7 becomes 24. With no value from
            // the attributes or the style, width and height become 0. Assigning layoutParams back
            // is what makes the view apply the new size.
            getDimension (R.styleable.AvatarView_foregroundIconSize, 0f).toInt().let {
                foregroundIconView.layoutParams.run {
                    width = it
                    height = it
                    foregroundIconView.layoutParams = this
                }
            }
            setForegroundIconResource (getResourceId (R.styleable.AvatarView_foregroundIcon, 0))
            // Goes through toggle, so a true attribute shows the check icon only if the view is
            // enabled at this point.
            setChecked (getBoolean (R.styleable.AvatarView_android_checked, false))
            getDimension (R.styleable.AvatarView_checkedIconSize, 0f).toInt().also {
                iconSize -> getDimension (R.styleable.AvatarView_checkedIconMargin, 0f).toInt().also {
                    // The cast requires the check icon's layout params to support margins. The one
                    // margin value is used for both the end and bottom edges, so a value of 8 puts
                    // the icon 8 pixels in from the bottom-end corner.
                    margin -> checkIconView.layoutParams = (checkIconView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    width = iconSize
                    height = iconSize
                    marginEnd = margin
                    bottomMargin = margin
                } }
            }
            setSelectedIconResource (getResourceId (R.styleable.AvatarView_checkedIcon, 0))
            recycle()
        }
    }

    override fun isChecked (): Boolean {
        return checked
    }
    /**
     * Toggles only when the requested state differs, so the enabled check in toggle also applies
     * here: a disabled view ignores setChecked.
     */
    override fun setChecked (checked: Boolean) {
        if (this.checked != checked) toggle()
    }
    public fun setOnSelectedChangeListener (listener: OnSelectedChangeListener?) {}
    /**
     * A disabled view neither flips the flag nor changes the check icon.
     */
    override fun toggle () {
        if (isEnabled) {
            checked = !checked
            checkIconView.isVisible = checked
        }
    }

    /**
     * Each foreground setter passes its argument to the icon view and then shows the icon only for
     * non-null input, or for a non-zero resource id, so clearing the icon also hides it.
     */
    public fun setForegroundIconBitmap (bitmap: Bitmap?) {
        foregroundIconView.setImageBitmap (bitmap)
        foregroundIconView.visibility = if (bitmap != null) View.VISIBLE else View.GONE
    }

    public fun setForegroundIconDrawable (drawable: Drawable?) {
        foregroundIconView.setImageDrawable (drawable)
        foregroundIconView.visibility = if (drawable != null) View.VISIBLE else View.GONE
    }

    public fun setForegroundIconResource (resource: Int) {
        foregroundIconView.setImageResource (resource)
        foregroundIconView.visibility = if (resource != 0) View.VISIBLE else View.GONE
    }

    public fun setForegroundIconURI (uri: Uri?) {
        foregroundIconView.setImageURI (uri)
        foregroundIconView.visibility = if (uri != null) View.VISIBLE else View.GONE
    }

    /**
     * The main image and check icon setters return early on null or 0, so they cannot clear an
     * image and the previous one stays.
     */
    public fun setImageBitmap (bitmap: Bitmap?) {
        bitmap ?: return
        circularImageView.setImageBitmap (bitmap)
    }
    public fun setImageDrawable (drawable: Drawable?) {
        drawable ?: return
        circularImageView.setImageDrawable (drawable)
    }
    public fun setImageResource (resource: Int) {
        resource.takeIf { it != 0 } ?: return
        circularImageView.setImageResource (resource)
    }
    public fun setImageURI (uri: Uri?) {
        uri ?: return
        circularImageView.setImageURI (uri)
    }
    public fun setSelectedIconBitmap (bitmap: Bitmap?) {
        bitmap ?: return
        checkIconView.setImageBitmap (bitmap)
    }
    public fun setSelectedIconDrawable (drawable: Drawable?) {
        drawable ?: return
        checkIconView.setImageDrawable (drawable)
    }
    public fun setSelectedIconResource (resource: Int) {
        resource.takeIf { it != 0 } ?: return
        checkIconView.setImageResource (resource)
    }
    public fun setSelectedIconURI (uri: Uri?) {
        uri ?: return
        checkIconView.setImageURI (uri)
    }
}
