/*
 * Shows an avatar as a circular image, with an optional foreground icon and a check icon layered
 * over it. The init block inflates the layout, finds the three image views and reads styled
 * attributes to set the initial images, the icon sizes, the check-icon margin and the checked
 * state, recycling the attributes at the end. The checked state lives in a private flag that
 * changes only through toggle. toggle flips it only while the view is enabled, shows or hides the
 * check icon and notifies the listener. The foreground-icon setters hide the icon on null or zero
 * input, while the main-image and selected-icon setters ignore such input and keep the current
 * image.
 */
package com.obnomex.tornado.molecule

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
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.obnomex.tornado.widget.CircularImageView
import hu.welnovik.android.rtlmost.R.attr as AttrRes
import app.resources4.ViewIds as Id
import app.resources4.LayoutResources as LayoutRes
import app.resources4.StyleableIds as StyleableRes
import androidx.core.view.isVisible
import hu.welnovik.android.rtlmost.R

/**
 * Avatar view allows setting a default avatar image and displaying an
 * overlaying "check" icon or another image.
 *
 * Note that this view is checkable.
 *
 * @see Checkable.isChecked
 * @see Checkable.toggle()
 * @see Checkable.setChecked(boolean)
 *
 * @attr R.styleable#AvatarView_android_src
 * @attr R.styleable#AvatarView_foregroundIcon
 * @attr R.styleable#AvatarView_checkedIcon
 *
 */
class AvatarView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AttrRes.avatarViewStyle
) : ConstraintLayout(ctx, attrs, defStyleAttr), Checkable {
    /**
     * Called from toggle after each accepted flip, including flips requested through setChecked;
     * it receives no argument, so listeners read isChecked for the new value.
     */
    interface OnSelectedChangeListener {
        fun onSelectedChange()
    }

    val circularImageView: CircularImageView
    private val foregroundIcon: ImageView
    private val checkIcon: ImageView

    var onSelectedChangeListener: OnSelectedChangeListener? = null

    /**
     * Backing flag for Checkable, written only inside toggle, so a disabled view keeps its value
     * even when setChecked is called.
     */
    private var checked = false

    init {
        LayoutInflater.from(context).inflate(LayoutRes.view_avatar, this, true)

        circularImageView = findViewById(Id.imageView_avatar)
        foregroundIcon = findViewById(Id.imageView_avatar_foregroundIcon)
        checkIcon = findViewById(Id.imageView_avatar_checkIcon)

        // Find styled attributes
        val attributes = context.obtainStyledAttributes(
            attrs,
            StyleableRes.AvatarView,
            defStyleAttr,
            0
        )

        // A missing src attribute gives 0, which setImageResource ignores, leaving the circular
        // image as the inflated layout set it.
        setImageResource(
            attributes.getResourceId(
                StyleableRes.AvatarView_android_src,
                0
            )
        )

        // getDimension returns pixels as a float and toInt truncates, so 24.7 becomes 24; an
        // absent attribute yields a size of 0.
        val foregroundIconWidthAndHeight: Int = attributes.getDimension(
            StyleableRes.AvatarView_foregroundIconSize,
            0f
        ).toInt()

        foregroundIcon.apply {
            val layoutParams = layoutParams

            layoutParams.width = foregroundIconWidthAndHeight
            layoutParams.height = foregroundIconWidthAndHeight

            // Assigning the params back makes the view request a new layout with the changed size.
            this.layoutParams = layoutParams
        }

        setForegroundIconResource(
            attributes.getResourceId(
                StyleableRes.AvatarView_foregroundIcon,
                0
            )
        )

        // Display the check icon?
        isChecked = attributes.getBoolean(StyleableRes.AvatarView_android_checked, false)

        val checkIconWidthAndHeight: Int = attributes.getDimension(
            StyleableRes.AvatarView_checkedIconSize,
            0f
        ).toInt()

        val checkIconMargin: Int = attributes.getDimension(
            StyleableRes.AvatarView_checkedIconMargin,
            0f
        ).toInt()

        checkIcon.apply {
            // The cast throws if the parent does not supply margin params, so the check icon must
            // sit in a parent that does.
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.width = checkIconWidthAndHeight
            layoutParams.height = checkIconWidthAndHeight
            // The same margin value goes on both the end and bottom sides.
            layoutParams.marginEnd = checkIconMargin
            layoutParams.bottomMargin = checkIconMargin
            this.layoutParams = layoutParams
        }

        setSelectedIconResource(
            attributes.getResourceId(
                StyleableRes.AvatarView_checkedIcon,
                0
            )
        )

        // Must follow the last attribute read, because the typed array cannot be used once it is
        // recycled.
        attributes.recycle()
    }

    /**
     * Calls toggle only when the value differs. A repeated value neither fires the listener nor
     * touches the check icon, and a disabled view ignores the request.
     */
    final override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            toggle()
        }
    }

    /**
     * Unlike the main-image setters, the foreground setters accept null and hide the icon in that
     * case, showing it again for any non-null value.
     */
    fun setForegroundIconBitmap(bitmap: Bitmap?) {
        foregroundIcon.apply {
            setImageBitmap(bitmap)

            visibility = if (bitmap == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    fun setForegroundIconDrawable(drawable: Drawable?) {
        foregroundIcon.apply {
            setImageDrawable(drawable)

            visibility = if (drawable == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    fun setForegroundIconResource(@DrawableRes resId: Int) {
        foregroundIcon.apply {
            setImageResource(resId)

            // An id of 0 hides the icon, although 0 is still passed to setImageResource just
            // above.
            visibility = if (resId == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    fun setForegroundIconURI(uri: Uri?) {
        foregroundIcon.apply {
            setImageURI(uri)

            visibility = if (uri == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    // OVERRIDE METHODS

    override fun isChecked(): Boolean = checked

    override fun toggle() {
        // Only checkable when enabled
        if (isEnabled) {
            // The flip, the icon visibility and the callback run in that order, so the listener
            // sees the check icon already updated.
            checked = !checked

            checkIcon.isVisible = checked

            onSelectedChangeListener?.onSelectedChange()
        }
    }

    /**
     * Null returns early instead of clearing the image, so the previous avatar stays; the other
     * main-image and selected-icon setters below behave the same way.
     */
    fun setImageBitmap(bitmap: Bitmap?) {
        if (bitmap == null) {
            return
        }

        circularImageView.setImageBitmap(bitmap)
    }

    fun setImageDrawable(drawable: Drawable?) {
        if (drawable == null) {
            return
        }

        circularImageView.setImageDrawable(drawable)
    }

    fun setImageResource(@DrawableRes resId: Int) {
        if (resId == 0) {
            return
        }

        circularImageView.setImageResource(resId)
    }

    fun setImageURI(uri: Uri?) {
        if (uri == null) {
            return
        }

        circularImageView.setImageURI(uri)
    }

    fun setSelectedIconBitmap(bitmap: Bitmap?) {
        if (bitmap == null) {
            return
        }

        checkIcon.setImageBitmap(bitmap)
    }

    fun setSelectedIconDrawable(drawable: Drawable?) {
        if (drawable == null) {
            return
        }

        checkIcon.setImageDrawable(drawable)
    }

    /**
     * A zero id returns early and leaves the current check-icon image in place.
     */
    fun setSelectedIconResource(@DrawableRes resId: Int) {
        if (resId == 0) {
            return
        }

        checkIcon.setImageResource(resId)
    }

    fun setSelectedIconURI(uri: Uri?) {
        if (uri == null) {
            return
        }

        checkIcon.setImageURI(uri)
    }
}
