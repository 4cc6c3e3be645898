package fr.m6.m6replay.feature.ixvirix.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import fr.m6.m6replay.drawable.BundleDrawable

/**
 * Loads the bundle image at this path into a [BundleDrawable] with the given scale mode; null when
 * the path is null or the bundle holds no image there.
 */
internal fun String?.loadDrawable(
    context: Context,
    scaleMode: BundleDrawable.ScaleMode,
    inPreferredConfig: Bitmap.Config?
): Drawable? =
    BundleDrawable.loadBitmap(context, this, inPreferredConfig)?.let { bitmap ->
        BundleDrawable(BitmapDrawable(context.resources, bitmap), 0, scaleMode)
    }
