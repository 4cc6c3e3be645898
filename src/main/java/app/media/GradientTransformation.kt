/*
 * Paints a vertical linear gradient over the whole bitmap for Picasso, from startColor at the top
 * to endColor at the bottom. It draws in place and returns the same bitmap.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import com.squareup.picasso.Transformation

class GradientTransformation(
  private val context: Context,
  @ColorRes private val startColor: Int,
  @ColorRes private val endColor: Int
) :
  Transformation {

  override fun transform(bitmap: Bitmap): Bitmap {
    val startValue = ResourcesCompat.getColor(context.resources, startColor, context.theme)
    val endValue = ResourcesCompat.getColor(context.resources, endColor, context.theme)
    // Drawing into the bitmap requires it to be mutable, because Canvas throws for an immutable
    // bitmap.
    val canvas = Canvas(bitmap)
    val paint = Paint()
    paint.shader = LinearGradient(
      0f, 0f, 0f, canvas.height.toFloat(),
      startValue, endValue, Shader.TileMode.CLAMP
    )
    canvas.drawPaint(paint)
    return bitmap
  }

  override fun key() = "GradientTransformation:$startColor:$endColor"
}
