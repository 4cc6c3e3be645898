/*
 * Blurs a bitmap for Picasso: it shrinks the image by scale, runs the RenderScript blur intrinsic
 * at radius, and returns the smaller blurred copy. RenderScript objects are destroyed in finally
 * whether or not the blur succeeds, and the source is recycled only when a blurred bitmap replaces
 * it.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.squareup.picasso.Transformation

class BlurTransformation @JvmOverloads constructor(
  val context: Context,
  val radius: Float = 15.0f,
  val scale: Float = 0.5f
) :
  Transformation {

  override fun transform(bitmap: Bitmap): Bitmap {
    var renderScript: RenderScript? = null
    var blurScript: ScriptIntrinsicBlur? = null
    var inAlloc: Allocation? = null
    var outAlloc: Allocation? = null
    var blurredBitmap: Bitmap? = null
    try {
      // Example: a 1080x720 source at the default scale 0.5 gives a 540x360 working bitmap, so the
      // result stays at the reduced size.
      val width = Math.round(bitmap.width * scale)
      val height = Math.round(bitmap.height * scale)
      val inputBitmap = Bitmap.createScaledBitmap(
        if (bitmap.config != Bitmap.Config.ARGB_8888) bitmap.copy(Bitmap.Config.ARGB_8888, true) else bitmap,
        width,
        height,
        false
      )
      val outputBitmap = Bitmap.createBitmap(inputBitmap)
      renderScript = RenderScript.create(context)
      // U8_4 takes four bytes per pixel, which matches the ARGB_8888 input prepared above.
      blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
      inAlloc = Allocation.createFromBitmap(
        renderScript, inputBitmap,
        Allocation.MipmapControl.MIPMAP_NONE,
        Allocation.USAGE_SHARED or Allocation.USAGE_SCRIPT
      )
      outAlloc = Allocation.createFromBitmap(renderScript, outputBitmap)
      // The intrinsic accepts radii above 0 and up to 25; any other value throws, lands in the
      // catch, and the source is returned unblurred.
      blurScript.setRadius(radius)
      blurScript.setInput(inAlloc)
      blurScript.forEach(outAlloc)
      outAlloc.copyTo(outputBitmap)
      blurredBitmap = outputBitmap
    } catch (e: Exception) {
      // on failure the source bitmap is returned unblurred
    } finally {
      renderScript?.destroy()
      blurScript?.destroy()
      inAlloc?.destroy()
      outAlloc?.destroy()
    }
    if (blurredBitmap != null) {
      bitmap.recycle()
      return blurredBitmap
    }
    return bitmap
  }

  override fun key() = "BlurTransformation:$radius:$scale"

  companion object
}
