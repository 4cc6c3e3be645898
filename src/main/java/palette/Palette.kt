package palette

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import androidx.palette.graphics.Palette
import coil.imageLoader
import coil.request.ImageRequest

/**
 * Loads the image at the uri through the app's image loader and builds its palette; null when the
 * image can't be loaded.
 */
suspend fun Context.loadPalette(uri: Uri): Palette? {
    val request = ImageRequest.Builder(this).data(uri).allowHardware(false).build()
    val bitmap = (imageLoader.execute(request).drawable as? BitmapDrawable)?.bitmap ?: return null
    return Palette.from(bitmap).generate()
}
