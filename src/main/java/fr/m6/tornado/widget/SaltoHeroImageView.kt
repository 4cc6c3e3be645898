/*
 * A Ken Burns image view that combines four delegates: a matrix concatenator placed in front of
 * the real setImageMatrix, a crop delegate driven by gravity and size, a foreground delegate used
 * only below API 23, and a line-clip delegate. Image changes, size changes and image invalidations
 * each call updateMatrix on the crop delegate. Drawing clips to the line-clip rect, draws the
 * content and foreground, and then paints the clear path on top.
 */
package fr.m6.tornado.widget

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import com.flaviofaria.kenburnsview.KenBurnsView

class SaltoHeroImageView(context: Context, attrs: AttributeSet?) :
    KenBurnsView(context, attrs, 0),
    ForegroundView,
    CropView {

    // IMAGE MATRIX
    private var superImageMatrix: Matrix?
        get() = imageMatrix
        set(value) {
            // Calls the base setter directly and skips the override below. This lets the concat
            // delegate push its combined matrix without recursing into itself.
            super.setImageMatrix(value)
        }

    private val concatMatrixViewDelegate = ConcatImageMatrixViewDelegate(this::superImageMatrix)
    /**
     * These use Kotlin property delegation to a property reference, so reads and writes go
     * straight to the concat delegate.
     */
    var preConcatImageMatrix by concatMatrixViewDelegate::preConcatImageMatrix
    var postConcatImageMatrix by concatMatrixViewDelegate::postConcatImageMatrix

    private val lineClipViewDelegate = LineClipViewDelegate(this)

    override fun setImageMatrix(matrix: Matrix?) {
        // Every matrix set from outside, including the one KenBurnsView sets, is handed to the
        // concat delegate instead of being applied directly.
        concatMatrixViewDelegate.concatImageMatrix = matrix
    }

    // FOREGROUND
    private val foregroundViewDelegate = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        // View.setForeground exists only from API 23, so older devices use a delegate and newer
        // ones leave this null.
        ForegroundViewDelegate<SaltoHeroImageView>(this, attrs, 0)
    } else {
        null
    }

    override fun getForeground(): Drawable? {
        // A null delegate means the platform foreground is used.
        return if (foregroundViewDelegate != null) {
            foregroundViewDelegate.foreground
        } else {
            super.getForeground()
        }
    }

    override fun setForeground(foreground: Drawable?) {
        if (foregroundViewDelegate != null) {
            foregroundViewDelegate.foreground = foreground
        } else {
            super.setForeground(foreground)
        }
    }

    // CROP
    private val cropImageViewDelegate = CropImageViewDelegate(
        this, attrs, 0,
        concatMatrixViewDelegate::concatImageMatrix
    )

    override var gravity: Int
        get() = cropImageViewDelegate.gravity
        set(value) {
            cropImageViewDelegate.gravity = value
            // The matrix is recomputed as soon as gravity changes, with no wait for a new image or
            // size.
            cropImageViewDelegate.updateMatrix()
        }

    // LINECLIP
    var angle: Double
        get() = lineClipViewDelegate.angle
        set(value) {
            // The angle is clamped to [-π/2, π/2]. For example, 2.0 becomes about 1.5708 and -3.0
            // becomes about -1.5708.
            var newAngle = value
            if (newAngle < -Math.PI / 2) {
                newAngle = -Math.PI / 2
            } else if (newAngle > Math.PI / 2) {
                newAngle = Math.PI / 2
            }
            if (lineClipViewDelegate.angle != newAngle) {
                lineClipViewDelegate.angle = newAngle
                // Before layout there is no size yet. onSizeChanged calls updateLinePoints later
                // in that case.
                if (isLaidOut) {
                    lineClipViewDelegate.updateLinePoints()
                }
            }
        }

    override fun draw(canvas: Canvas) {
        // The base draw and the foreground are bundled together so both run inside the same clip.
        val viewDraw: (Canvas) -> Unit = { clippedCanvas ->
            super.draw(clippedCanvas)
            foregroundViewDelegate?.draw(clippedCanvas)
        }
        // Draw the view inside the clip rect, then erase the clear path on top of it
        val save = canvas.save()
        canvas.clipRect(lineClipViewDelegate.clipRect)
        try {
            viewDraw(canvas)
            // The clear path is drawn last with clearPaint, shifted horizontally by
            // clearPathOffset, so it paints over content that is already drawn.
            if (!lineClipViewDelegate.clearPath.isEmpty) {
                val clearPathOffset = lineClipViewDelegate.clearPathOffset
                val translateSave = canvas.save()
                canvas.translate(clearPathOffset, 0f)
                try {
                    canvas.drawPath(lineClipViewDelegate.clearPath, lineClipViewDelegate.clearPaint)
                } finally {
                    canvas.restoreToCount(translateSave)
                }
            }
        } finally {
            // restoreToCount inside finally keeps the canvas save stack balanced even if a draw
            // call throws.
            canvas.restoreToCount(save)
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        foregroundViewDelegate?.drawableStateChanged()
    }

    @TargetApi(21)
    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        // Passes the touch hotspot on to the emulated foreground, for example a ripple.
        foregroundViewDelegate?.foreground?.setHotspot(x, y)
    }

    override fun invalidateDrawable(who: Drawable) {
        super.invalidateDrawable(who)
        with(cropImageViewDelegate) {
            // Only invalidations of the displayed image trigger a matrix update. Invalidations of
            // the foreground drawable do not.
            if (who === imageView.drawable) {
                updateMatrix()
            }
        }
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        foregroundViewDelegate?.jumpDrawablesToCurrentState()
    }

    override fun onDrawForeground(canvas: Canvas) {
        // If a delegate exists, its Unit result is non-null and super is skipped. This matters
        // because View.onDrawForeground exists only from API 23.
        foregroundViewDelegate?.onDrawForeground(canvas) ?: super.onDrawForeground(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Line points, foreground bounds and crop matrix are all refreshed for the new size. The
        // crop delegate receives the size explicitly.
        lineClipViewDelegate.updateLinePoints()
        foregroundViewDelegate?.onSizeChanged(w, h, oldw, oldh)
        with(cropImageViewDelegate) {
            updateMatrix(w, h)
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        // Each of the three image setters recomputes the crop matrix for the new drawable.
        super.setImageDrawable(drawable)
        with(cropImageViewDelegate) {
            updateMatrix()
        }
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        with(cropImageViewDelegate) {
            updateMatrix()
        }
    }

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        with(cropImageViewDelegate) {
            updateMatrix()
        }
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // The foreground drawable must also pass verification, otherwise its invalidations would
        // be ignored.
        return super.verifyDrawable(who) || foregroundViewDelegate?.verifyDrawable(who) ?: false
    }
}
