/*
 * Builds the shutter shader as a vertical gradient from shutterColor at the bottom edge to
 * selectedAreaColor at the top, each passed through changeColor(255). Subclasses supply only the
 * overlay shader and can reuse makeColorShader to build it.
 */
package fr.m6.tornado.drawable.shutter

import android.graphics.LinearGradient
import fr.m6.tornado.graphics.changeColor
import android.graphics.Rect
import android.graphics.Shader

internal abstract class BaseShaderFactory(selectedAreaColor: Int, shutterColor: Int) : ShaderFactory {
    companion object {
        /**
         * Shared with PieShaderFactory, which reuses the same positions for its color gradient.
         */
        internal val shutterShaderColorsPositions = floatArrayOf(0.0f, 1.0f)
    }

    private val shutterColorShaderColors = intArrayOf(shutterColor.changeColor(255), selectedAreaColor.changeColor(255))

    override fun createShutterShader(bounds: Rect) = makeColorShader(bounds, shutterColorShaderColors, shutterShaderColorsPositions)

    /** Vertical gradient from the bottom to the top of [bounds] */
    fun makeColorShader(bounds: Rect, colors: IntArray, positions: FloatArray): Shader {
        // The gradient runs from the bottom to the top, so colors[0] lands at the bottom. CLAMP
        // extends the end colors beyond the bounds.
        return LinearGradient(
                bounds.left.toFloat(), bounds.bottom.toFloat(),
                bounds.left.toFloat(), bounds.top.toFloat(),
                colors, positions, Shader.TileMode.CLAMP
        )
    }
}
