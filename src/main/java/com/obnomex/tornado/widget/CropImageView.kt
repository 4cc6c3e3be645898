/*
 * Every change to the image, the view's size or the gravity is passed to an ImageViewMatrixHelper,
 * which recomputes the image matrix from the current width and height. Gravity is kept only in
 * that helper, so both setGravity and the gravity property go through it.
 */
package com.obnomex.tornado.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import app.widget.GravityProvider
import app.widget.ImageViewMatrixHelper

@SuppressLint("AppCompatCustomView")
open class CropImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlaceholderImageView(context, attrs, defStyleAttr), GravityProvider {

    /**
     * Attribute helper.
     */
    protected val cropHelper = ImageViewMatrixHelper(this, attrs, defStyleAttr)

    final override fun invalidateDrawable(dr: Drawable) {
        super.invalidateDrawable(dr)

        // The identity check means only invalidations of the image currently shown trigger a
        // matrix update.
        if (dr === drawable) {
            cropHelper?.updateMatrix(width, height)
        }
    }

    public final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        cropHelper.updateMatrix(w, h)
    }

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)

        cropHelper.updateMatrix(width, height)
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)

        cropHelper.updateMatrix(width, height)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)

        // The superclass constructor calls this, and invalidateDrawable, before cropHelper is set.
        cropHelper?.updateMatrix(width, height)
    }

    /**
     * The matrix is recomputed at once, so the new gravity applies without waiting for a resize.
     */
    open fun setGravity(gravity: Int) {
        cropHelper.gravity = gravity

        cropHelper.updateMatrix(width, height)
    }

    override val gravity: Int
        get() = cropHelper.gravity
}
