/*
 * Supplies service logos as drawables that choose their resolution from the size at which they are
 * actually drawn. getDrawable loads the smallest LogoSize synchronously and wraps it in
 * ServiceIconDrawable. On each draw the wrapper estimates its on-screen height and picks a
 * matching LogoSize; when that size differs from the current one, it loads the new logo
 * asynchronously and swaps it in on the main thread. Alpha, color filter, tint and mutation set on
 * the wrapper are stored and reapplied to each swapped-in drawable.
 */
package fr.m6.m6replay.feature.layout.binder

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.graphics.drawable.DrawableCompat
import fr.m6.m6replay.drawable.DrawableWrapper
import fr.m6.m6replay.drawable.BundleDrawable
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType
import fr.m6.m6replay.helper.BundlePath
import fr.m6.m6replay.helper.BundlePath.LogoSize
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import kotlin.math.abs
import layoutbinder.ServiceIconsProvider

class ServiceIconsProviderImpl @Inject constructor() : ServiceIconsProvider {

    private val logoSizes: Array<LogoSize>
    private val minLogoSize: LogoSize
    private val maxLogoSize: LogoSize

    init {
        // values() returns a new array, so sorting it in place leaves the enum untouched.
        // logoSizes ends up ascending by height, which draw relies on when it takes the first size
        // that is tall enough.
        logoSizes = LogoSize.values().also {
            if (it.size > 1) {
                it.sortWith(LogoSizeComparator())
            }
        }

        // first() and last() throw if LogoSize has no entries. With a single entry, the min and
        // max sizes are the same.
        minLogoSize = logoSizes.first()
        maxLogoSize = logoSizes.last()
    }

    override fun getDrawable(context: Context, name: String, type: ServiceIconType): Drawable? {
        val minUri = BundlePath.getServiceLogoPath(service = name, size = minLogoSize, type = type)

        // Returns null when the smallest logo cannot be built, so callers get no drawable at all
        // rather than an empty wrapper.
        return BundleDrawable.BundleDrawableBuilder(context)
            .apply { path = minUri }
            .build()
            ?.let { minDrawable ->
                ServiceIconDrawable(
                    context = context,
                    name = name,
                    type = type,
                    initialDrawable = minDrawable,
                    initialSize = minLogoSize
                )
            }
    }

    private fun bundleDrawableBuilder(
        context: Context,
        name: String,
        type: ServiceIconType,
        logoSize: LogoSize
    ): BundleDrawable.BundleDrawableBuilder {
        val uri = BundlePath.getServiceLogoPath(service = name, size = logoSize, type = type)
        return BundleDrawable.BundleDrawableBuilder(context).apply { path = uri }
    }

    private class LogoSizeComparator<T> : Comparator<T> {

        override fun compare(o1: T, o2: T): Int =
            compareValues((o1 as LogoSize).height, (o2 as LogoSize).height)
    }

    private inner class ServiceIconDrawable(
        private val context: Context,
        private val name: String,
        private val type: ServiceIconType,
        initialDrawable: Drawable,
        initialSize: LogoSize
    ) : DrawableWrapper(initialDrawable) {

        private val density = context.resources.displayMetrics.density
        private val matrix = Matrix()
        private val matrixValues = FloatArray(9)
        private val initialWidth = mDrawable.intrinsicWidth
        private val initialHeight = mDrawable.intrinsicHeight

        private var isMutated = false
        private var pendingLoad: Disposable? = null

        /**
         * NO_VALUE makes the first draw compute a logo size, because the computed height is
         * compared against it.
         */
        private var lastBoundsHeight = NO_VALUE
        private var logoSize: LogoSize = initialSize
        /**
         * logoSize is the size last requested and loadedLogoSize is the size actually shown; the
         * two differ while a load is pending.
         */
        private var loadedLogoSize: LogoSize = initialSize

        private val isColoredLazy by lazy { type == ServiceIconType.COLORED }

        /**
         * Below API 24 the reported intrinsic size stays that of the first, smallest logo, even
         * after a larger one is swapped in. From API 24 the call goes to DrawableWrapper.
         */
        @SuppressLint("NewApi")
        override fun getIntrinsicWidth() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                super.getIntrinsicWidth()
            } else {
                initialWidth
            }

        @SuppressLint("NewApi")
        override fun getIntrinsicHeight() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                super.getIntrinsicHeight()
            } else {
                initialHeight
            }

        override fun draw(canvas: Canvas) {
            super.draw(canvas)

            // Approximate the drawn height from the canvas matrix
            canvas.getMatrix(matrix)
            matrix.getValues(matrixValues)
            val ySkew = abs(matrixValues[Matrix.MSKEW_Y])
            val xSkew = abs(matrixValues[Matrix.MSKEW_X])
            val yScale = abs(matrixValues[Matrix.MSCALE_Y])
            // Example: a canvas scaled by 1.5 with no skew gives canvasScale 1.5, so bounds 64 px
            // tall count as 96 px. Any non-zero skew entry makes canvasScale 1.
            val canvasScale = if (ySkew != 0F || xSkew != 0F) {
                // With any skew, fall back to a scale of 1
                1F
            } else {
                // Scale or translation only: use the vertical scale
                yScale
            }
            val boundsHeight = (bounds.height() * canvasScale).toInt()
            if (boundsHeight != lastBoundsHeight) {
                lastBoundsHeight = boundsHeight

                // Take the smallest size at least as tall as the target, else the largest one
                val boundsDensityHeight = (boundsHeight / density).toInt()
                // Example: with density 2 and a drawn height of 97 px, boundsDensityHeight
                // truncates to 48, and the smallest size with a height of at least 48 is chosen. A
                // target taller than every size falls back to maxLogoSize, and a height that maps
                // to the current size starts no load.
                var newLogoSize = logoSizes.find { it.height >= boundsDensityHeight }
                if (newLogoSize == null) {
                    newLogoSize = maxLogoSize
                }

                if (logoSize != newLogoSize) {
                    logoSize = newLogoSize

                    // Disposing the earlier load stops a slower, outdated request from replacing
                    // the drawable after a newer size has been requested.
                    pendingLoad?.let { it.dispose() }
                    // The result is delivered on the main thread, where the wrapped drawable and
                    // its callbacks are replaced.
                    pendingLoad = bundleDrawableBuilder(
                        context = context,
                        name = name,
                        type = type,
                        logoSize = newLogoSize
                    ).buildAsync()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ newDrawable ->
                            loadedLogoSize = newLogoSize
                            if (isMutated) {
                                newDrawable.mutate()
                            }

                            // alpha holds NO_VALUE until setAlpha is called, so an alpha that was
                            // never set is not forced onto the new drawable.
                            if (alpha != NO_VALUE) {
                                newDrawable.alpha = alpha
                            }

                            // Only values stored by the setters below are copied. For colored
                            // icons these stay null, so tints are never applied to them.
                            colorFilter?.let { newDrawable.colorFilter = it }
                            tintList?.let { DrawableCompat.setTintList(newDrawable, it) }
                            tintMode?.let { DrawableCompat.setTintMode(newDrawable, it) }

                            newDrawable.setVisible(isVisible, false)
                            newDrawable.bounds = bounds
                            newDrawable.callback = this

                            // Clearing the old drawable's callback stops its invalidations from
                            // reaching this wrapper once it has been replaced.
                            mDrawable?.callback = null
                            mDrawable = newDrawable
                            mDrawable?.callback = this

                            // Redraws with the new logo. The next draw sees the same height or a
                            // matching logoSize, so it triggers no further load.
                            invalidateSelf()
                        }, {
                            // Keep the shown logo and search again on the next draw.
                            logoSize = loadedLogoSize
                            // Because logoSize is put back to the shown size and the height is
                            // reset, the next draw recomputes the target and retries the load if
                            // it still differs.
                            lastBoundsHeight = NO_VALUE
                        })
                }
            }
        }

        /**
         * The flag makes each logo loaded later mutate too, so swapped-in logos do not share state
         * with other users of the same drawable.
         */
        override fun mutate(): Drawable {
            isMutated = true
            mDrawable.mutate()
            return this
        }

        // DrawableWrapper implementation

        private var alpha = NO_VALUE
        override fun setAlpha(alpha: Int) {
            this.alpha = alpha
            mDrawable.alpha = alpha
        }

        private var colorFilter: ColorFilter? = null
        override fun setColorFilter(colorFilter: ColorFilter?) {
            // Colored logos keep their own colors: the filter is neither applied nor stored, and
            // the same check guards the tint setters below.
            if (!isColored()) {
                this.colorFilter = colorFilter
                mDrawable.colorFilter = colorFilter
            }
        }

        private var tintList: ColorStateList? = null
        override fun setTintList(tint: ColorStateList?) {
            if (!isColored()) {
                this.tintList = tint
                mDrawable.setTintList(tint)
            }
        }

        private var tintMode: PorterDuff.Mode? = null
        override fun setTintMode(tintMode: PorterDuff.Mode) {
            if (!isColored()) {
                this.tintMode = tintMode
                mDrawable.setTintMode(tintMode)
            }
        }

        // Color drawable is already colored
        fun isColored() = isColoredLazy
    }

    companion object {
        /**
         * Marks an unset alpha, and a height that has not been measured yet.
         */
        private const val NO_VALUE = -1
    }
}
