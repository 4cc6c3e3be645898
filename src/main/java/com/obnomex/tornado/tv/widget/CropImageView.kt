/*
 * An image view that hands crop positioning to a CropHelper, which holds the gravity and computes
 * the image matrix. Each way the drawable or the view size can change feeds back into the helper.
 * The drawable setters and drawable invalidation call CropHelper.updateMatrix, and size changes go
 * through imageHelper.onSizeChanged.
 */
package com.obnomex.tornado.tv.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import com.obnomex.tornado.widget.PlaceholderImageView
import crop.CropHelper
import crop.GravityHolder

class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : PlaceholderImageView(context, attrs, defStyleAttr), GravityHolder {
    @JvmField
    val imageHelper: CropHelper = CropHelper(this, attrs, defStyleAttr)
    override var gravity: Int
        get() = imageHelper.gravity
        set(gravity) {
            imageHelper.gravity = gravity
            // Recomputes the matrix at once, so a new gravity takes effect without waiting for a
            // drawable or size change.
            CropHelper.updateMatrix(imageHelper)
        }

    override fun invalidateDrawable(dr: Drawable) {
        super.invalidateDrawable(dr)
        // Only the drawable that the helper's image view is showing triggers a recompute, and
        // other drawables are ignored.
        if (dr === imageHelper?.imageView?.drawable) {
            CropHelper.updateMatrix(imageHelper)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        imageHelper.onSizeChanged(w, h)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // Runs after super so the matrix is computed from the newly set drawable. The superclass
        // constructor calls this, and invalidateDrawable, before imageHelper is set.
        imageHelper?.let { CropHelper.updateMatrix(it) }
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        CropHelper.updateMatrix(imageHelper)
    }

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        CropHelper.updateMatrix(imageHelper)
    }
}
