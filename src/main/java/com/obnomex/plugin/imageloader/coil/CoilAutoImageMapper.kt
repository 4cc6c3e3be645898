/*
 * Rewrites image URIs that use the bedrock_image scheme into sized image URIs for Coil, and leaves
 * every other URI unmapped. The sizing mode comes from the request parameters. DYNAMIC clamps the
 * requested size to the window and picks crop or fit from the request scale. STATIC keeps only the
 * larger requested dimension and rounds it up to a fixed breakpoint, which limits the number of
 * distinct sizes requested. Both modes read the window size through the companion helper, then set
 * width, height and fit on the builder that ImageUriBuilder parses from the URI.
 */
package com.obnomex.plugin.imageloader.coil

import android.content.Context
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.WindowManager
import fr.m6.m6replay.helper.image.Fit
import com.obnomex.component.image.ImageSizingMode
import android.util.Size
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.min
import androidx.core.content.ContextCompat
import coil.map.Mapper
import coil.request.Options
import coil.size.Dimension.Pixels
import coil.size.Scale
import coil.size.Size as TargetSize
import coil.size.Dimension.Undefined
import yd.ImageUriBuilder

/**
 * Coil specific logic to support automatic image sizing.
 */
@Singleton
class CoilAutoImageMapper @Inject constructor() : Mapper<Uri, Uri> {

    companion object {
        /**
         * Must stay sorted ascending, because roundUpToBreakpoint returns the first entry that is
         * greater than or equal to the value.
         */
        private val BREAKPOINTS = arrayOf(320, 480, 600, 768, 960, 1080, 1280, 1440, 1600, 1920, 2048, 2500, 2900, 3300, 3840)

        private fun getWindowSize(context: Context): Size {
            // Throws IllegalStateException with this message when the WindowManager service cannot
            // be obtained.
            val windowManager: WindowManager = checkNotNull(ContextCompat.getSystemService(context, WindowManager::class.java)) {
                "WindowManager not found"
            }
            val windowWidth: Int
            val windowHeight: Int
            windowManager.run {
                // API 30 and above read the current window bounds, while older versions fall back
                // to the deprecated default display size.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val bounds = currentWindowMetrics.bounds
                    windowWidth = bounds.width()
                    windowHeight = bounds.height()
                } else {
                    val point = Point()
                    @Suppress("DEPRECATION")
                    defaultDisplay.getSize(point)
                    windowWidth = point.x
                    windowHeight = point.y
                }
            }
            return Size(windowWidth, windowHeight)
        }

        /**
         * Example: 1000 gives 1080, 320 gives 320, and 0 or a negative value gives 320. A value
         * above 3840, such as 4000, falls through the loop and is capped at 3840.
         */
        private fun roundUpToBreakpoint(value: Int): Int {
            for (i in BREAKPOINTS) {
                if (i >= value) {
                    return i
                }
            }
            // fails safe
            return BREAKPOINTS.last()
        }
    }

    /**
     * When [data] has the `bedrock_image` scheme, build the final image [Uri]
     * based on [Options] and custom Parameters.
     */
    override fun map(data: Uri, options: Options): Uri? {
        return if (data.scheme == "bedrock_image") {
            val parameters = options.parameters
            // Falls back to the default mode when the entry is absent or holds something that is
            // not an ImageSizingMode.
            val sizingMode = parameters.entry("sizingMode")?.value as? ImageSizingMode ?: ImageSizingMode.getDefault()
            val context = options.context
            val targetSize = options.size

            when (sizingMode) {
                ImageSizingMode.DYNAMIC -> ImageUriBuilder.parseImageUri(data).apply {
                    val windowSize = getWindowSize(context)
                    // An explicit size never exceeds the window. For example, a requested width of
                    // 1500 px on a 1080 px wide window gives 1080, and an Undefined width uses the
                    // full window width.
                    width = when (val width = targetSize.width) {
                        is Pixels -> min(width.px, windowSize.width)
                        Undefined -> windowSize.width
                    }
                    height = when (val height = targetSize.height) {
                        is Pixels -> min(height.px, windowSize.height)
                        Undefined -> windowSize.height
                    }
                    // Read here but used only for Scale.FILL. It defaults to centre when missing
                    // or not an Int.
                    val cropGravity = parameters.entry("cropGravity")?.value as? Int ?: Gravity.CENTER
                    when (options.scale) {
                        Scale.FILL -> {
                            fit = Fit.SCALE_CROP
                            gravity = cropGravity
                        }
                        Scale.FIT -> {
                            fit = Fit.MAX
                        }
                    }
                }.build()
                ImageSizingMode.STATIC -> {
                    val windowSize = getWindowSize(context)
                    // Round up to the nearest breakpoint greater than or equal to the requested size.
                    val targetWidth = targetSize.width
                    val targetHeight = targetSize.height
                    // Only one dimension is kept and the other is left Undefined, so it is never
                    // written to the builder. Example: an 800x600 target gives width 960 and no
                    // height. Equal sizes take the height branch.
                    val staticSize = when {
                        targetWidth is Undefined && targetHeight is Undefined -> {
                            // With no target size the window decides the dimension: a 1080x2400
                            // portrait window gives height 2500.
                            if (windowSize.width > windowSize.height) {
                                // go for width
                                TargetSize(Pixels(roundUpToBreakpoint(windowSize.width)), Undefined)
                            } else {
                                // go for height
                                TargetSize(Undefined, Pixels(roundUpToBreakpoint(windowSize.height)))
                            }
                        }
                        targetWidth is Pixels && targetHeight is Pixels -> {
                            if (targetWidth.px > targetHeight.px) {
                                // go for width
                                TargetSize(Pixels(roundUpToBreakpoint(targetWidth.px)), Undefined)
                            } else {
                                // go for height
                                TargetSize(Undefined, Pixels(roundUpToBreakpoint(targetHeight.px)))
                            }
                        }
                        targetWidth is Pixels -> {
                            TargetSize(Pixels(roundUpToBreakpoint(targetWidth.px)), Undefined)
                        }
                        targetHeight is Pixels -> {
                            TargetSize(Undefined, Pixels(roundUpToBreakpoint(targetHeight.px)))
                        }
                        else -> throw IllegalStateException("Invalid target size: $targetSize")
                    }
                    // Only the dimension that holds Pixels is set, and fit is always MAX for this
                    // mode.
                    ImageUriBuilder.parseImageUri(data).apply {
                        staticSize.width.let {
                            if (it is Pixels) {
                                width = it.px
                            }
                        }
                        staticSize.height.let {
                            if (it is Pixels) {
                                height = it.px
                            }
                        }
                        fit = Fit.MAX
                    }.build()
                }
            }
        } else {
            // Returning null tells Coil this mapper does not handle the data.
            null
        }
    }
}
