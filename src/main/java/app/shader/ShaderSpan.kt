/*
 * Text span that paints characters with a shader made by a brush, and with a fixed alpha.
 */
package app.shader

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.text.platform.setAlpha
import drawing.ShaderOptions
import graphics.ShaderBrush

internal class ShaderSpan(
    val shaderBrush: ShaderBrush,
    val alpha: Float
) : CharacterStyle(),
    UpdateAppearance {

    var options: ShaderOptions? = null

    override fun updateDrawState(tp: TextPaint?) {
        tp?.let { textPaint ->
            options?.let {
                textPaint.shader = shaderBrush.createShader()
            }
            textPaint.setAlpha(alpha)
        }
    }
}
