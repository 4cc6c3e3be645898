/*
 * Builds an image matrix that scales an ImageView's drawable to cover the padded content area and
 * aligns the cropped side by a gravity read from android:gravity in the CropImageView styleable.
 * The result goes through a mutable property reference, by default the view's own imageMatrix
 * through kImageMatrix, so a caller can send it elsewhere. Construction switches the view to
 * MATRIX scale type, and updateMatrix recomputes the matrix for a given view size.
 */
package app.widget

import android.graphics.Matrix
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import hu.welnovik.android.rtlmost.R
import kotlin.reflect.KMutableProperty0

/** The view's image matrix as a property, so that it can be passed by reference. */
var ImageView.kImageMatrix: Matrix
    get() = imageMatrix
    set(value) {
        imageMatrix = value
    }

class ImageViewMatrixHelper(
    private val imageView: ImageView,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val mutableMatrixProperty: KMutableProperty0<Matrix> = imageView::kImageMatrix
) : GravityProvider {

    /**
     * One matrix instance is reused: reset at the start of every update and then handed to the
     * property.
     */
    private val matrix = android.graphics.Matrix()
    override var gravity: Int = 0

    init {
        val attributes = imageView.context.obtainStyledAttributes(
            attrs, R.styleable.CropImageView, defStyleAttr, 0
        )
        gravity = attributes.getInt(R.styleable.CropImageView_android_gravity, 0)
        // If the view has no size yet, updateMatrix returns at once and leaves the image matrix
        // untouched.
        refreshMatrix()
        attributes.recycle()
        // With MATRIX scale type the ImageView applies the image matrix as given rather than its
        // own scaling.
        imageView.scaleType = ImageView.ScaleType.MATRIX
    }

    // Scales the drawable to cover the content area and aligns it according to the gravity.
    fun updateMatrix(width: Int, height: Int) {
        val drawable = this.imageView.drawable ?: return
        // A zero width or height leaves the previous matrix in place.
        if (width == 0 || height == 0) return

        this.matrix.reset()

        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight
        val contentWidth = width - this.imageView.paddingLeft - this.imageView.paddingRight
        val contentHeight = height - this.imageView.paddingTop - this.imageView.paddingBottom

        // If the drawable already matches the content size, or reports no intrinsic size (zero or
        // negative), the matrix stays identity.
        if ((drawableWidth > 0 && contentWidth != drawableWidth) ||
            (drawableHeight > 0 && contentHeight != drawableHeight)
        ) {
            val dx: Float
            val dy: Float
            val scale: Float

            // Aspect ratios are compared by cross-multiplying, with no division. A wider drawable
            // is scaled to fill the height and cropped sideways: for a 200x100 drawable in 100x100
            // content, scale is 1 and a centred dx is (100 - 200) * 0.5 = -50, while RIGHT gives
            // -100.
            if (drawableWidth * contentHeight > contentWidth * drawableHeight) {
                scale = contentHeight.toFloat() / drawableHeight
                dx = when {
                    (this.gravity and Gravity.LEFT) == Gravity.LEFT -> 0f
                    (this.gravity and Gravity.RIGHT) == Gravity.RIGHT -> contentWidth - drawableWidth * scale
                    else -> (contentWidth - drawableWidth * scale) * 0.5f
                }
                dy = 0f
            } else {
                // A taller or equal-aspect drawable is scaled to fill the width and cropped
                // vertically: for 100x300 in 100x100, scale is 1, a centred dy is -100, TOP gives
                // 0 and BOTTOM -200.
                scale = contentWidth.toFloat() / drawableWidth
                dx = 0f
                dy = when {
                    (this.gravity and Gravity.TOP) == Gravity.TOP -> 0f
                    (this.gravity and Gravity.BOTTOM) == Gravity.BOTTOM -> contentHeight - drawableHeight * scale
                    else -> (contentHeight - drawableHeight * scale) * 0.5f
                }
            }

            // Offsets are rounded to the nearest whole pixel, with ties going to the even value,
            // so -12.5 becomes -12.
            val translateX = Math.rint(dx.toDouble()).toFloat()
            val translateY = Math.rint(dy.toDouble()).toFloat()

            this.matrix.setScale(scale, scale)
            // Posting the translation after the scale keeps the offsets in view pixels rather than
            // in scaled drawable units.
            this.matrix.postTranslate(translateX, translateY)
        }

        // Assigned even when the matrix is still identity, so a drawable that fits exactly clears
        // any earlier transform.
        mutableMatrixProperty.set(this.matrix)
    }

    private fun refreshMatrix() {
        updateMatrix(this.imageView.width, this.imageView.height)
    }
}
