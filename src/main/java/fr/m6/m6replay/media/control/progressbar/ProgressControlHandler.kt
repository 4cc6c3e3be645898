/*
 * Drives a playback progress view. At construction it picks normal, receiver and buffered colors
 * from the theme according to the control type and pushes them to the view. It then formats time
 * labels and sprite-sheet thumbnails for scrub positions, given as fractions from 0 to 1, and
 * scales progress to an integer range. Thumbnails can appear only when tracking is enabled in
 * remote config, because the thumbnail state exists only then.
 */
package fr.m6.m6replay.media.control.progressbar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import fr.m6.m6replay.util.TimeUtils
import app.tracks.PlaybackControls
import attribution.util.ThemeUtils
import app.config.sources.RemoteConfig
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import thumbnails.ThumbnailState

class ProgressControlHandler(
    private val context: Context,
    private val playerConfig: RemoteConfig,
    private val progressView: PlaybackControls,
    controlType: ControlType
) {
    private val thumbnailState: ThumbnailState? =
        if (playerConfig.isTrackingEnabled) ThumbnailState() else null

    init {
        val normalColor: Int
        val bufferedColor: Int
        val receiverColor: Int
        // LIVE fills with the receiver color and leaves the normal color at 0. REPLAY and CAST
        // leave the receiver color at 0, and CAST takes its buffered color from the
        // tornadoColorPrimary60 attribute.
        when (controlType) {
            ControlType.LIVE -> {
                normalColor = 0
                receiverColor = ThemeUtils.getColorPrimary(context.theme)
                bufferedColor = ThemeUtils.getPrimary30Color(context.theme)
            }
            ControlType.REPLAY -> {
                normalColor = ThemeUtils.getColorPrimary(context.theme)
                bufferedColor = ThemeUtils.getPrimary30Color(context.theme)
                receiverColor = 0
            }
            ControlType.CAST -> {
                normalColor = ThemeUtils.getColorPrimary(context.theme)
                bufferedColor = ThemeUtils.resolveThemeAttrData(
                    context.theme,
                    hu.welnovik.android.rtlmost.R.attr.tornadoColorPrimary60,
                    TypedValue()
                )
                receiverColor = 0
            }
        }
        progressView.updateBuffer(normalColor, receiverColor, bufferedColor)
    }

    fun updateTimeLabel(position: Float, min: Long?, max: Long?) {
        val titleText =
            if (min != null && max != null) {
                // Bounds are in seconds, so min 100, max 200 and position 0.5 give 150000 ms. A
                // missing bound or a negative time clears the label.
                val minTime = TimeUnit.SECONDS.toMillis(min)
                val maxTime = TimeUnit.SECONDS.toMillis(max)
                val currentTime = minTime + ((maxTime - minTime) * position).toLong()
                if (currentTime >= 0) TimeUtils.formatTime(currentTime) else null
            } else null
        return progressView.setTitleAndIcon(titleText)
    }

    fun updateThumbnail(position: Float, duration: Long) {
        val titleText = TimeUtils.formatTime((position * duration).toLong())
        val thumbnail = thumbnailState
            ?.bitmap
            ?.let { bitmap ->
                val tilesPerImage = bitmap.width / PLAYER_THUMBNAIL_DEFAULT_WIDTH
                // Tiles are 200 px wide and the position is cut to a whole percent before a tile
                // is chosen. A 2000 px sprite has 10 tiles, so position 0.47 picks tile 4 at
                // x=800.
                val offsetMultiplier = (position * 100).toInt() * tilesPerImage / 100
                val maxOffset = offsetMultiplier * (bitmap.width / tilesPerImage)
                // The x offset is clamped so that the crop stays inside the bitmap: position 1.0
                // would start at 2000, which is clamped to 1800.
                Bitmap.createBitmap(
                    bitmap,
                    min(maxOffset, bitmap.width - PLAYER_THUMBNAIL_DEFAULT_WIDTH).toInt(),
                    0,
                    PLAYER_THUMBNAIL_DEFAULT_WIDTH.toInt(),
                    PLAYER_THUMBNAIL_DEFAULT_HEIGHT.toInt()
                )
            }
            ?.let { BitmapDrawable(context.resources, it) }

        return progressView.setTitleAndIcon(titleText, thumbnail)
    }

    /**
     * Maps progress into 0..MAX_PROGRESS, so 30 of 120 gives 2500; a duration of zero or less
     * gives 0, and negative progress is clamped to 0.
     */
    fun scaledProgress(progress: Long, duration: Long): Int =
        if (duration > 0) max(
            ((progress.toFloat() / duration.toFloat()) * MAX_PROGRESS).roundToInt(),
            0
        ) else 0

    companion object {
        /**
         * Upper bound of the range that scaledProgress maps into.
         */
        internal const val MAX_PROGRESS: Int = 10000

        // Size of one tile in the thumbnail sprite
        private const val PLAYER_THUMBNAIL_DEFAULT_WIDTH: Int = 200
        private const val PLAYER_THUMBNAIL_DEFAULT_HEIGHT: Int = 112
    }

    enum class ControlType {
        LIVE,
        REPLAY,
        CAST
    }
}
