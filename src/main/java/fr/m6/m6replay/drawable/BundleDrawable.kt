/*
 * Wraps another drawable so that it is painted over a solid background color. The wrapped drawable
 * is placed inside the bounds either centered at natural size or scaled to cover them. The two
 * builders make these drawables from images in the app bundle: each calls loadBitmap, then wraps
 * the result, falling back to other content when decoding gives nothing. loadBitmap shares one
 * process-wide LRU cache, created lazily under a lock and keyed by the path with leading slashes
 * stripped. Decoding retries at coarser sample sizes when memory runs out.
 */
package fr.m6.m6replay.drawable

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.analytics.ListenerBroadcaster
import cache.BitmapCache
import cache.LruBitmapCache
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType
import fr.m6.m6replay.helper.BundlePath
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.provider.BundleProvider
import fr.m6.m6replay.drawable.DrawableWrapper
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException

/**
 * ignoreIntrinsicSize can only be set through this private constructor. Outside callers get false
 * from the public constructor, while LogoBuilder and the constant state pass their own value.
 */
class BundleDrawable private constructor(
        wrappedDrawable: Drawable,
        private val color: Int,
        private val scaleMode: ScaleMode,
        private val ignoreIntrinsicSize: Boolean
) : DrawableWrapper(wrappedDrawable) {

    constructor(wrappedDrawable: Drawable, color: Int, scaleMode: ScaleMode) :
            this(wrappedDrawable, color, scaleMode, false)

    override fun draw(canvas: Canvas) {
        // drawColor fills the canvas's whole current clip, not only the bounds. It runs first so
        // that the wrapped image sits on top of the color.
        canvas.drawColor(color)
        mDrawable.draw(canvas)
    }

    override fun getConstantState(): ConstantState? {
        // A wrapped drawable without constant state makes this one unshareable too. Otherwise the
        // copy carries the color, scale mode and intrinsic-size flag, so newDrawable rebuilds an
        // equivalent BundleDrawable.
        val wrappedState = mDrawable.constantState
        return if (wrappedState == null) {
            null
        } else {
            return WrappedConstantState(wrappedState, color, scaleMode, ignoreIntrinsicSize)
        }
    }

    private class WrappedConstantState(
            wrappedState: ConstantState,
            private val color: Int,
            private val scaleMode: ScaleMode,
            private val ignoreIntrinsicSize: Boolean
    ) : ConstantStateWrapper(wrappedState) {

        override fun newDrawable() =
                BundleDrawable(mWrappedState.newDrawable(), color, scaleMode, ignoreIntrinsicSize)

        override fun newDrawable(res: Resources?) =
                BundleDrawable(mWrappedState.newDrawable(res), color, scaleMode, ignoreIntrinsicSize)
    }

    // With a visible background color, the outline covers the whole bounds with a zero alpha
    override fun getOutline(outline: Outline) {
        // A fully transparent color leaves only the wrapped content visible, so the outline is
        // left to the superclass.
        if (Color.alpha(color) == 0) {
            super.getOutline(outline)
        } else {
            outline.setRect(bounds)
            @Suppress("DEPRECATION")
            outline.alpha = 0f
        }
    }

    /**
     * Only a fully opaque color makes the whole drawable opaque, whatever the wrapped drawable
     * holds; any other alpha, including zero, reports TRANSLUCENT.
     */
    override fun getOpacity() = if (Color.alpha(color) == 255) {
        PixelFormat.OPAQUE
    } else {
        PixelFormat.TRANSLUCENT
    }

    // Places the wrapped drawable inside the bounds according to the scale mode
    override fun onBoundsChange(bounds: Rect) {
        val intrinsicWidth = mDrawable.intrinsicWidth
        val intrinsicHeight = mDrawable.intrinsicHeight

        var offsetX = 0
        var offsetY = 0

        // A drawable without an intrinsic size, such as a ColorDrawable or a BitmapDrawable with
        // no bitmap, reports a non-positive size here. It keeps zero offsets and so stretches over
        // the full bounds.
        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            val w = bounds.width()
            val h = bounds.height()

            when (scaleMode) {
                ScaleMode.CENTER -> {
                    // Offsets are equal on both sides, and integer division rounds toward zero:
                    // bounds 101 wide with an intrinsic width of 40 give offsetX 30 and a wrapped
                    // width of 41. A negative offset is clamped to 0, so an image larger than the
                    // bounds is squeezed to fit on that axis instead of being cropped.
                    offsetX = (w - intrinsicWidth) / 2
                    if (offsetX < 0) {
                        offsetX = 0
                    }
                    offsetY = (h - intrinsicHeight) / 2
                    if (offsetY < 0) {
                        offsetY = 0
                    }
                }
                ScaleMode.CENTER_CROP -> {
                    // Cross-multiplying compares aspect ratios without dividing; a relatively
                    // wider image is scaled to the full height and overhangs left and right.
                    // Example: bounds 0,0,100,100 with a 200x100 image give scaleY 1.0 and offsetX
                    // (100 - 200) / 2 = -50, so the wrapped bounds run from -50 to 150.
                    if (intrinsicWidth * h > w * intrinsicHeight) {
                        val scaleY = h.toFloat() / intrinsicHeight.toFloat()
                        offsetX = ((w - intrinsicWidth * scaleY).toInt()) / 2
                    } else {
                        // Otherwise the image is scaled to the full width and overhangs top and
                        // bottom. Equal ratios also land here, with an offset near 0.
                        val scaleX = w.toFloat() / intrinsicWidth.toFloat()
                        offsetY = ((h - intrinsicHeight * scaleX).toInt()) / 2
                    }
                }
            }
        }

        // Subtracting the offsets from right and bottom keeps the wrapped drawable centered, and
        // it grows past the bounds when an offset is negative.
        mDrawable.setBounds(
                bounds.left + offsetX,
                bounds.top + offsetY,
                bounds.right - offsetX,
                bounds.bottom - offsetY
        )
    }

    /**
     * Returning -1 reports no intrinsic size, so the view sizes this drawable from its own layout
     * rather than from the wrapped image.
     */
    override fun getIntrinsicHeight() = if (ignoreIntrinsicSize) {
        -1
    } else {
        super.getIntrinsicHeight()
    }

    override fun getIntrinsicWidth() = if (ignoreIntrinsicSize) {
        -1
    } else {
        super.getIntrinsicWidth()
    }

    enum class ScaleMode {
        CENTER, CENTER_CROP
    }

    /**
     * Builds a service logo at the chosen size on the service's c1Color background. It tries the
     * colored bundle logo, then the small header logo, then a transparent ColorDrawable, so build
     * never returns null.
     */
    class LogoBuilder(private val context: Context) {
        var service: Service? = null
        var logoSize = BundlePath.LogoSize.S24

        fun build(): Drawable {
            val bundlePath = Service.getLogoPath(service, logoSize, ServiceIconType.COLORED)
            val color = Service.getTheme(service).c1Color
            val bitmap = loadBitmap(context, bundlePath, null)

            return BundleDrawable(
                    bitmap?.let { android.graphics.drawable.BitmapDrawable(context.resources, bitmap) }
                            ?: HeaderLogoHandler.createHeaderLogo(context, HeaderLogoType.TYPE_SMALL)?.drawable
                            ?: ColorDrawable(Color.TRANSPARENT),
                    color,
                    ScaleMode.CENTER,
                    ignoreIntrinsicSize = true
            )
        }
    }

    /**
     * Builds a drawable from a bundle image path on an optional background color; scaleMode starts
     * as CENTER and only centerCrop changes it.
     */
    class BundleDrawableBuilder(private val context: Context) {
        var path: String? = null
        var color: Int = Color.TRANSPARENT
        /**
         * Passed to the decoder as inPreferredConfig; null keeps the decoder's default format.
         */
        var config: Bitmap.Config? = null
        private var scaleMode = ScaleMode.CENTER

        fun build(): Drawable? {
            val bitmap = loadBitmap(context, path, config)

            // The result is null only when there is nothing to draw: no bitmap and a fully
            // transparent color. When the bitmap is missing but the color is visible, the
            // BitmapDrawable holds no image and only the color is painted.
            return if (bitmap == null && Color.alpha(color) == 0) {
                null
            } else {
                BundleDrawable(
                        BitmapDrawable(context.resources, bitmap),
                        color,
                        scaleMode
                )
            }
        }

        fun centerCrop() = apply {
            scaleMode = ScaleMode.CENTER_CROP
        }

        /** Sets [path] and returns the builder, for chained Java calls. */
        fun setLogoPath(logoPath: String?) = apply {
            path = logoPath
        }

        /**
         * Builds on the io scheduler; completes empty when build() gives no drawable.
         */
        fun buildAsync(): Maybe<Drawable> = Maybe.fromCallable { build() }.subscribeOn(Schedulers.io())
    }

    @Instrumented
    companion object {
        /**
         * Created by the first loadBitmap call, sized from that caller's context.
         */
        @Volatile
        private var bitmapCache: BitmapCache? = null
        private val bitmapCacheLock = Any()

        /**
         * The cache limit is a twentieth of the app's memory class in megabytes, using the
         * large-heap class when the app requests a large heap. Example: a memory class of 192
         * gives 192 * 1024 * 1024 / 20 = 10066329 as the LruBitmapCache size. The non-null
         * assertion throws if no ActivityManager is returned.
         */
        private fun createBitmapCache(it: Context): BitmapCache {
            // This is a heuristic based on the device memory class
            val activityManager = ContextCompat.getSystemService(it, ActivityManager::class.java)!!
            val largeMemory = (it.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0
            val memoryClass = if (largeMemory) activityManager.largeMemoryClass else activityManager.memoryClass
            val maxSize = memoryClass * 1024L * 1024L / 20 // Use max of 5% of available memory

            return LruBitmapCache(maxSize.toInt())
        }

        /**
         * Loads [Bitmap]s from bundle and caches them.
         */
        fun loadBitmap(context: Context, path: String?, inPreferredConfig: Bitmap.Config?): Bitmap? {
            // Leading slashes are stripped so that "/a.png" and "a.png" share one cache entry; for
            // example, "//img/a.png" becomes "img/a.png". The lambda finds the first character
            // that is not a slash, and a path made only of slashes becomes empty.
            val normalizedPath = path?.run {
                val firstSlashIndex = indexOfFirst { it != '/' }
                if (firstSlashIndex < 0) {
                    ""
                } else {
                    substring(firstSlashIndex)
                }
            }

            // Null, empty or all-slash paths return here, before the cache is touched, so such
            // calls never create it.
            if (normalizedPath.isNullOrEmpty()) {
                return null
            }

            // Creates the cache on first use, with double-checked locking
            var cacheValue = bitmapCache
            if (cacheValue == null) {
                // Only the first caller's context sizes the cache.
                synchronized(bitmapCacheLock) {
                    cacheValue = bitmapCache
                    if (cacheValue == null) {
                        cacheValue = createBitmapCache(context)
                        bitmapCache = cacheValue
                    }
                }
            }
            val cache = cacheValue as BitmapCache
            // A hit returns the stored bitmap without decoding. The key is the path alone, so a
            // later call with another inPreferredConfig gets the bitmap from the first decode.
            cache[normalizedPath]?.run {
                return this
            }

            var bitmap: Bitmap? = null
            var inSampleSize = 1

            // At most four attempts are made, with sample sizes 1, 2, 4 and 8, and each
            // OutOfMemoryError doubles the size. A failure at 8 leaves 16, which ends the loop
            // with bitmap still null. Dividing the density by the sample size keeps the drawn
            // size: a bucket of 480 decoded at 2 reports 240.
            while (inSampleSize <= 8) {
                try {
                    // use closes the stream after each attempt, including when decoding throws.
                    bitmap = BundleProvider.openBundleStream(normalizedPath)?.use { stream ->
                        BitmapFactory.Options().apply { this.inSampleSize = inSampleSize }.let {
                            if (inPreferredConfig != null) {
                                it.inPreferredConfig = inPreferredConfig
                            }

                            BitmapFactoryInstrumentation.decodeStream(stream, null, it)
                        }
                    }

                    // The density is lowered by the sample size
                    bitmap?.density = BundleProvider.densityBucket / inSampleSize
                    // A missing stream or a decoder returning null also ends the loop here, with
                    // no retry; an IOException likewise stops at once.
                    break
                } catch (e: IOException) {
                    bitmap = null
                    break
                } catch (e: OutOfMemoryError) {
                    // Must try with a bigger inSampleSize
                    inSampleSize *= 2
                }
            }

            // track bitmap decoding problem
            if (inSampleSize > 1) {
                // Only decodes that needed a retry are reported. The report gives the path with
                // slashes turned into underscores, whether a bitmap came out, and the final sample
                // size, which is 16 when every attempt failed.
                ListenerBroadcaster.trackBitmapDecode(
                        normalizedPath.replace('/', '_'),
                        bitmap != null,
                        inSampleSize
                )
            }

            // Put the loaded bitmap in cache, if any
            bitmap?.run {
                // Failures are not cached, so the next call for the same path tries to decode
                // again.
                cache.put(normalizedPath, this)
            }

            return bitmap
        }
    }
}
