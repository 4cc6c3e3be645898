/*
 * Applies a crop-to-fill image matrix to a PlaceholderImageView through a CropImageViewDelegate.
 * The delegate computes the matrix and passes it back through a listener that assigns it to
 * imageMatrix. Every path that can change the drawable, the gravity or the view size asks the
 * delegate to recompute.
 */
package fr.m6.tornado.widget

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet

/**
 * An image view which crops the image to fill its content like centerCrop
 */
open class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlaceholderImageView(context, attrs, defStyleAttr), CropView {

    /**
     * This property is initialised only after the superclass constructor returns, so overrides
     * that the superclass constructor calls see delegate as null even though its type is non-null.
     */
    private val delegate = CropImageViewDelegate(
        view = this,
        attrs = attrs,
        defStyleAttr = defStyleAttr,
        onImageMatrixComputedListener = object : CropImageViewDelegate.OnComputedImageMatrixChangedListener {
            override fun onComputedImageMatrixChanged(
                view: CropImageViewDelegate,
                newComputedImageMatrix: Matrix?
            ) {
                // The computed matrix may be null, and it is then handed to imageMatrix as is.
                this@CropImageView.imageMatrix = newComputedImageMatrix
            }
        }
    )

    override var gravity: Int
        get() = delegate.gravity
        set(gravity) {
            // The matrix is recomputed right away, so a gravity change takes effect without
            // waiting for a size or drawable change.
            delegate.gravity = gravity
            delegate.updateMatrix()
        }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        delegate.updateMatrix()
    }

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        delegate.updateMatrix()
    }

    override fun invalidateDrawable(dr: Drawable) {
        super.invalidateDrawable(dr)
        // Only invalidations of the drawable currently shown trigger a recompute, and the safe
        // call also covers invocations made before delegate exists.
        if (dr === delegate?.imageView?.drawable) {
            delegate.updateMatrix()
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // The superclass constructor calls this, and invalidateDrawable, before delegate is set.
        delegate?.updateMatrix()
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int
    ) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The new width and height are passed explicitly to the delegate.
        delegate.updateMatrix(w, h)
    }
}
