/*
 * Image view that delegates cropping to an ImageCropper: size, drawable and gravity changes are
 * forwarded to it so it can recompute the scale whenever the view or its image changes. Because
 * the cropper is a property, it is assigned only after the PlaceholderImageView constructor
 * returns, which is why two callbacks tolerate a null cropper.
 */
package com.obnomex.tornado.mobile.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import com.obnomex.tornado.widget.PlaceholderImageView
import crop.CropView
import crop.ImageCropper

open class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : PlaceholderImageView(context, attrs, defStyleAttr), CropView {

    val cropper: ImageCropper = ImageCropper(
        view = this,
        attrs = attrs,
        defStyleAttr = defStyleAttr
    )

    /**
     * Gravity is stored in the cropper, and each assignment refreshes the scale at once, so a new
     * gravity shows without waiting for a size or image change.
     */
    override var gravity: Int
        get() = cropper.gravity
        set(value) {
            cropper.gravity = value
            cropper.refreshViewScale()
        }

    final override fun invalidateDrawable(dr: Drawable) {
        super.invalidateDrawable(dr)
        // Also reached from the superclass constructor, through the drawable's setVisible.
        @Suppress("UNNECESSARY_SAFE_CALL")
        cropper?.handleInvalidateDrawable(dr)
    }

    /**
     * Final, so subclasses can't stop the new size from reaching the cropper.
     */
    final override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        cropper.handleSizeChanged(width, height)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // The superclass constructor can call this before cropper is assigned.
        @Suppress("UNNECESSARY_SAFE_CALL")
        cropper?.refreshViewScale()
    }

    /**
     * Unlike setImageDrawable, these calls have no null guard and assume the cropper is already
     * assigned.
     */
    override fun setImageResource(@DrawableRes resId: Int) {
        super.setImageResource(resId)
        cropper.refreshViewScale()
    }

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        cropper.refreshViewScale()
    }
}
