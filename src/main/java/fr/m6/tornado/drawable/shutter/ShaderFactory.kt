/*
 * Declares the two shaders a shutter needs for a given set of bounds. create picks
 * PieShaderFactory on API 28 and later. Otherwise it picks KitKatShaderFactory with factor 1 -
 * offset / 2, so offset 0 gives 1 and offset 1 gives 0.5.
 */
package fr.m6.tornado.drawable.shutter

import android.graphics.Rect
import android.graphics.Shader
import android.os.Build

interface ShaderFactory {
    companion object {
        /** Picks the shader factory matching the running platform */
        internal fun create(selectedAreaColor: Int, shutterColor: Int, offset: Float): ShaderFactory =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    PieShaderFactory(selectedAreaColor, shutterColor)
                } else {
                    KitKatShaderFactory(selectedAreaColor, shutterColor, 1f - offset / 2f)
                }
    }

    fun createOverlayShader(bounds: Rect): Shader

    fun createShutterShader(bounds: Rect): Shader
}
