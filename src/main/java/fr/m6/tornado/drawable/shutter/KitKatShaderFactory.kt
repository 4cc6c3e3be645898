/*
 * Builds the overlay as the same vertical gradient, with both colors passed through
 * adjustColor(factor). ShaderFactory.create supplies factor 1 - offset / 2, so an offset of 0.5
 * gives 0.75.
 */
package fr.m6.tornado.drawable.shutter

import android.graphics.Rect
import android.graphics.Shader
import fr.m6.tornado.graphics.adjustColor
import androidx.annotation.RequiresApi

@RequiresApi(19)
internal class KitKatShaderFactory(selectedAreaColor: Int, shutterColor: Int, factor: Float) : BaseShaderFactory(selectedAreaColor, shutterColor) {
    companion object {
        private val overlayShaderColorsPositions = floatArrayOf(0.0f, 1.0f)
    }

    private val overlayShaderColors = intArrayOf(shutterColor.adjustColor(factor), selectedAreaColor.adjustColor(factor))

    override fun createOverlayShader(bounds: Rect): Shader {
        return makeColorShader(bounds, overlayShaderColors, overlayShaderColorsPositions)
    }
}
