/*
 * Computes the geometry for clipping a view along a slanted line: a clip rectangle and a
 * triangular path, together with a paint that uses CLEAR mode. updateLinePoints derives two line
 * endpoints from angle and the view height, and sets clearPathOffset from linePosition, the view
 * width and the horizontal run of the line. It then places clipRect's edge according to
 * lineClipBefore and rebuilds clearPath. The method reads the current view size, so it must run
 * again whenever angle, lineClipBefore or that size changes.
 */
package fr.m6.tornado.widget

import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.view.View
import kotlin.math.absoluteValue

internal class LineClipViewDelegate(private val view: View) {

    private val clearPath: Path = Path()

    private val clipRect: Rect = Rect()
    private val clearPaint: Paint

    private var linePosition: Float = 1f

    private var pointsHorizontalDistance: Float = 0f
    private val p1: PointF = PointF()
    private val p2: PointF = PointF()

    /**
     * The value is in radians, because it is fed to Math.tan and Math.cos.
     */
    var angle: Double = 1.1780972450961724

    /**
     * This field is public, but updateLinePoints overwrites it on each call.
     */
    var clearPathOffset: Float = 0f

    var lineClipBefore: Boolean = true

    private fun getHeight() = view.height
    private fun getWidth() = view.width

    init {
        clearPaint = Paint().apply {
            isAntiAlias = true
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    fun updateLinePoints() {

        val tan = Math.tan(angle)
        // A zero tangent makes the horizontal run NaN, which selects the horizontal-band branches
        // below.
        if (tan == 0.0) {
            p1.set(0f, 0f)
            p2.set(0f, 0f)
            pointsHorizontalDistance = Float.NaN
        } else {
            val up = angle > 0
            // The run is |h·cos(a)/tan(a)|. For example, h = 100 and a = π/4 give 100 × 0.707 / 1
            // ≈ 70.7.
            pointsHorizontalDistance = (getHeight() * Math.cos(angle) / tan).absoluteValue.toFloat()
            // For a positive angle, the line goes from (0, 0) down to (−d, h); otherwise it goes
            // from (0, h) up to (−d, 0). Both points lie at or left of x = 0.
            p1.set(0f, if (up) 0f else getHeight().toFloat())
            p2.set(-pointsHorizontalDistance, if (up) getHeight().toFloat() else 0f)
        }


        // For example, linePosition = 1, d = 70.7 and width = 300 give an offset of 370.7.
        clearPathOffset = linePosition.times(pointsHorizontalDistance + getWidth())

        view.invalidate()
        // When the run is NaN, the clip is a horizontal band. With h = 200 and linePosition = 0.5,
        // "before" keeps y = 100 to 200, and otherwise it keeps y = 0 to 100.
        if (pointsHorizontalDistance.isNaN()) {
            if (lineClipBefore) {
                clipRect.set(0, (getHeight() * linePosition).toInt(), getWidth(), getHeight())
            } else {
                clipRect.set(0, 0, getWidth(), (getHeight() * linePosition).toInt())
            }
        } else {
            // Otherwise the clip edge is vertical. "Before" spans from 0 to offset + p1.x, where
            // p1.x is 0; otherwise it spans from offset − d to the width.
            if (lineClipBefore) {
                clipRect.set(
                    0,
                    0,
                    (clearPathOffset + p1.x).toInt(),
                    getHeight()
                )
            } else {
                clipRect.set(
                    (clearPathOffset + p2.x).toInt(),
                    0,
                    getWidth(),
                    getHeight()
                )
            }
        }

        view.invalidate()

        // A zero or NaN run leaves the path empty. Otherwise the path is a right triangle whose
        // vertical leg lies at x = 0 for "before" and at x = −d otherwise.
        if (pointsHorizontalDistance.isNaN() || pointsHorizontalDistance == 0f) {
            clearPath.rewind()
        } else {
            clearPath.rewind()

            clearPath.moveTo(p1.x, p1.y)
            clearPath.lineTo(p2.x, p2.y)
            if (lineClipBefore) {
                clearPath.lineTo(p1.x, p2.y)
            } else {
                clearPath.lineTo(p2.x, p1.y)
            }
            clearPath.close()
        }
    }
}
