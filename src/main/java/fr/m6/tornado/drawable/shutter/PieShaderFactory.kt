/*
 * Builds the overlay as the vertical color gradient, masked by a horizontal alpha ramp that fades
 * from the left edge to fully transparent at the right. Under SRC_IN the color shader shows only
 * as far as the alpha shader's alpha reaches.
 */
package fr.m6.tornado.drawable.shutter

import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Shader
import androidx.annotation.RequiresApi

/**
 * A factory that composes a horizontal alpha [LinearGradient] with the vertical color gradient
 * using [PorterDuff.Mode.SRC_IN].
 *
 * Used from API 28 onward.
 */
@RequiresApi(28)
internal class PieShaderFactory(selectedAreaColor: Int, shutterColor: Int) : BaseShaderFactory(selectedAreaColor, shutterColor) {
    companion object {
        private val alphaShaderColorsPositions = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * The colors are used as given, unlike the shutter colors, which go through changeColor.
     */
    private val colorOverlayShaderColors = intArrayOf(shutterColor, selectedAreaColor)
    /**
     * The shift and mask pull the alpha byte out of selectedAreaColor. For 0x80FFFFFF that gives
     * 128, so the left edge is black at alpha 128 and the ramp ends at 0, fully transparent.
     */
    private val alphaShaderColors = intArrayOf(Color.argb((selectedAreaColor ushr 24) and 0xFF, 0, 0, 0), 0)

    override fun createOverlayShader(bounds: Rect): Shader {
        val alphaShader = LinearGradient(
                bounds.left.toFloat(), bounds.top.toFloat(),
                bounds.right.toFloat(), bounds.top.toFloat(),
                alphaShaderColors, alphaShaderColorsPositions,
                Shader.TileMode.CLAMP
        )

        val colorShader = makeColorShader(bounds, colorOverlayShaderColors, BaseShaderFactory.shutterShaderColorsPositions)

        return ComposeShader(alphaShader, colorShader, PorterDuff.Mode.SRC_IN)
    }
}
