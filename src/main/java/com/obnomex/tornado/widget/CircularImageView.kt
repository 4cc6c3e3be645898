package com.obnomex.tornado.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat as ResourcesHelper
import hu.welnovik.android.rtlmost.R
import kotlin.math.min

/**
 * Custom Imageview displaying a circular image.
 *
 * The image will fill the whole circle while keeping its aspect ratio.
 */
class CircularImageView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.circularImageViewStyle
) : AppCompatImageView(ctx, attrs, defStyleAttr) {

    /**
     * Paint for the content.
     */
    private var bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { isFilterBitmap = true }

    /**
     * True once the view's own fields are set up.
     */
    private var initialized = false

    /**
     * The bitmap for the shader.
     */
    private var bitmap: Bitmap? = null

    /**
     * BitmapShader's transformation matrix.
     */
    private val shaderMatrix = Matrix()

    /**
     * True if the bitmap shader must be rebuilt.
     */
    private var shaderDirty = false

    /**
     * The color used to show the placeholder if no image is set.
     */
    var placeholderColor = 0
        /**
         * Set the color used to show the placeholder if no image is set.
         *
         * @param placeholderColor - color when no image is set in view
         */
        set(placeholderColor) {
            // Only a real change updates the paint and redraws; 0 turns placeholder drawing off in
            // onDraw.
            if (field != placeholderColor) {
                field = placeholderColor
                placeholderPaint.color = placeholderColor
                invalidate()
            }
        }

    /**
     * Placeholder color res.
     */
    var placeHolderColorRes = 0
        /**
         * Set the color res used to show the placeholder if no image is set.
         *
         * @param colorRes - color res when no image is set in view
         */
        set(colorRes) {
            if (field != colorRes) {
                field = colorRes
                // Resolves the just-stored resource and goes through the placeholderColor setter,
                // so the paint and the redraw follow.
                placeholderColor = ResourcesHelper.getColor(resources, placeHolderColorRes, context.theme)
            }
        }

    /**
     * Paint used to draw the placeholder.
     */
    private var placeholderPaint: Paint

    /**
     * Current content's rectangle.
     */
    private val contentRect = RectF()

    /**
     * Circle's radius.
     */
    private var radius = 0f

    override fun setAdjustViewBounds(adjustViewBounds: Boolean) {
        // Only false is accepted; true throws IllegalArgumentException.
        require(!adjustViewBounds) { "adjustViewBounds not supported." }
    }

    override fun setScaleType(scaleType: ImageView.ScaleType) {
        // Any scale type other than CENTER_CROP throws; the shader matrix always fills the circle.
        require(scaleType == ImageView.ScaleType.CENTER_CROP) { "ScaleType $scaleType not supported." }
    }

    override fun onDraw(canvas: Canvas) {
        // Draws the placeholder color if needed.
        if (placeholderColor != 0) {
            // Drawn first, so it shows under transparent pixels of the bitmap.
            canvas.drawCircle(contentRect.centerX(), contentRect.centerY(), radius, placeholderPaint)
        }

        // Draw the bitmap.
        val bitmap = this.bitmap
        if (bitmap != null) {
            // The shader is rebuilt here, and only after the matrix changed, rather than on every
            // frame.
            if (shaderDirty) {
                shaderDirty = false

                bitmapPaint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                    .apply { setLocalMatrix(shaderMatrix) }
            }

            canvas.drawCircle(contentRect.centerX(), contentRect.centerY(), radius, bitmapPaint)
        }
    }

    /**
     * Updates the bitmap.
     */
    private fun updateBitmap() {
        if (!initialized) {
            return
        }
        bitmap = drawable.let {
            when {
                it == null -> null
                it is BitmapDrawable -> it.bitmap
                // Before layout (width or height 0), a non-bitmap drawable gives no bitmap.
                width > 0 && height > 0 -> Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { b ->
                    it.setBounds(0, 0, width, height)
                    it.draw(Canvas(b))
                }
                else -> null
            }
        }

        if (bitmap != null) {
            updateShaderMatrix()
        } else {
            bitmapPaint.shader = null
        }
    }

    /**
     * Updates the content rectangle.
     */
    private fun updateContentRect() {
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        // Example: a 200x100 content area gives size 100 and left = 50 + paddingLeft, so the
        // square is centred.
        val size = min(contentWidth, contentHeight)

        val left = ((contentWidth - size) / 2f) + paddingLeft
        val top = ((contentHeight - size) / 2f) + paddingTop

        contentRect.set(RectF(left, top, left + size, top + size))

        // The rect is square, so both halves are equal.
        radius = min(contentRect.height() / 2f, contentRect.width() / 2f)

        updateShaderMatrix()
    }

    /**
     * Updates the shader's transformation matrix.
     */
    private fun updateShaderMatrix() {
        val scale: Float
        var dx = 0f
        var dy = 0f

        // Reset to identity first, so a null bitmap leaves an identity matrix.
        shaderMatrix.set(null)

        if (bitmap == null) {
            return
        }
        val bitmapWidth = bitmap?.width ?: return
        val bitmapHeight = bitmap?.height ?: return

        // Example: bitmap 200x100, rect 80x80: 16000 > 8000, so scale = 0.8 and dx = (80 -
        // 160) * 0.5 = -40.
        if (bitmapWidth * contentRect.height() > bitmapHeight * contentRect.width()) {
            scale = contentRect.height() / bitmapHeight.toFloat()
            dx = (contentRect.width() - bitmapWidth * scale) * 0.5f
        } else {
            scale = contentRect.width() / bitmapWidth.toFloat()
            dy = (contentRect.height() - bitmapHeight * scale) * 0.5f
        }

        shaderMatrix.setScale(scale, scale)
        // The offset is rounded to the nearest whole pixel before the content origin is added.
        shaderMatrix.postTranslate(
            (dx + 0.5f).toInt() + contentRect.left,
            (dy + 0.5f).toInt() + contentRect.top
        )

        // Consumed by onDraw, which rebuilds the shader.
        shaderDirty = true
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        updateContentRect()
        invalidate()
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        updateBitmap()
        invalidate()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        updateBitmap()
        invalidate()
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        updateBitmap()
        invalidate()
    }

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        updateBitmap()
        invalidate()
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
        updateContentRect()
        invalidate()
    }

    override fun setPaddingRelative(start: Int, top: Int, end: Int, bottom: Int) {
        super.setPaddingRelative(start, top, end, bottom)
        updateContentRect()
        invalidate()
    }

    init {
        // Must come before the attribute read, because the placeholderColor setter writes this
        // paint's colour.
        placeholderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

        context.obtainStyledAttributes(attrs, R.styleable.CircularImageView, defStyleAttr, 0)
            .apply {
                placeholderColor = getColor(R.styleable.CircularImageView_placeholderColor, 0)
                recycle()
            }

        // Syncs the bitmap with whatever drawable the view already holds once construction ends.
        initialized = true
        updateBitmap()
    }
}
