package palette

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.core.graphics.ColorUtils
import java.io.IOException
import java.io.InputStream
import java.net.URL
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The colours of an image that the playback controls read: its vibrant swatch (a saturated colour
 * of middle lightness), or null when the image has none.
 */
class Palette(val vibrantSwatch: Swatch?) {

    /** One colour of the image (packed ARGB) and how many of the sampled pixels hold it. */
    class Swatch(val rgb: Int, val population: Int)

    companion object {
        private const val MAX_SIDE = 100
        private const val MIN_SATURATION = 0.35f
        private const val MIN_LIGHTNESS = 0.3f
        private const val MAX_LIGHTNESS = 0.7f

        /**
         * Groups the bitmap's pixels (scaled down to at most 100 pixels a side) by colour, 5 bits a
         * channel, and takes as vibrant swatch the group that is saturated enough, of middle
         * lightness, and scores best on saturation (weight 3), lightness near 0.5 (weight 6) and
         * population (weight 1).
         */
        fun from(bitmap: Bitmap): Palette {
            val scale = MAX_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height)
            val sampled = if (scale < 1f) {
                Bitmap.createScaledBitmap(
                    bitmap,
                    maxOf(1, (bitmap.width * scale).toInt()),
                    maxOf(1, (bitmap.height * scale).toInt()),
                    true,
                )
            } else {
                bitmap
            }
            val pixels = IntArray(sampled.width * sampled.height)
            sampled.getPixels(pixels, 0, sampled.width, 0, 0, sampled.width, sampled.height)
            val populations = HashMap<Int, Int>()
            for (pixel in pixels) {
                if (Color.alpha(pixel) < 128) continue
                val key = Color.rgb(
                    Color.red(pixel) and 0xF8,
                    Color.green(pixel) and 0xF8,
                    Color.blue(pixel) and 0xF8,
                )
                populations[key] = (populations[key] ?: 0) + 1
            }
            val maxPopulation = populations.values.maxOrNull() ?: return Palette(null)
            val hsl = FloatArray(3)
            var best: Swatch? = null
            var bestScore = Float.NEGATIVE_INFINITY
            for ((rgb, population) in populations) {
                ColorUtils.colorToHSL(rgb, hsl)
                val saturation = hsl[1]
                val lightness = hsl[2]
                if (saturation < MIN_SATURATION || lightness < MIN_LIGHTNESS || lightness > MAX_LIGHTNESS) {
                    continue
                }
                val score = 3f * saturation +
                    6f * (1f - abs(lightness - 0.5f)) +
                    1f * population / maxPopulation
                if (score > bestScore) {
                    bestScore = score
                    best = Swatch(rgb, population)
                }
            }
            return Palette(best)
        }
    }
}

/**
 * Loads the image at the uri (from the network, or through the content resolver for local uris)
 * off the main thread and builds its palette; null when the image can't be read.
 */
suspend fun Context.loadPalette(uri: Uri): Palette? = withContext(Dispatchers.IO) {
    val bitmap = try {
        openImage(uri)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: IOException) {
        null
    }
    bitmap?.let { Palette.from(it) }
}

private fun Context.openImage(uri: Uri): InputStream? =
    when (uri.scheme) {
        "http", "https" -> URL(uri.toString()).openStream()
        else -> contentResolver.openInputStream(uri)
    }
