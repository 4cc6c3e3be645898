/*
 * Drives the progress display of a touch playback control. reset restores an empty, non-seekable
 * look and then detaches the view. updateProgress maps playback positions onto a 0 to 10000 scale.
 * Nothing happens until a view is assigned.
 */
package com.obnomex.feature.player.presentation.control

import android.graphics.Color
import com.obnomex.feature.player.mobile.presentation.control.TouchPlayingControlView
import controls.ProgressControlView
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.roundToInt

class ProgressControlHandler @Inject constructor() {

    var view: ProgressControlView? = null

    fun reset() {
        view?.let {
            (it as TouchPlayingControlView).run {
                setProgressLeftText("00:00")
                setProgressRightText("00:00")
                setSeekBarColors(Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT)
                // Zero progress against a maximum of 100 shows an empty bar until updateProgress
                // switches to the 10000 scale.
                setProgressValues(0, 0, 100)
                seekListener = null
                seekBarVisible = true
                seekAllowed = false
            }
        }
        // The view is detached after resetting, so later updates do nothing until a new one is
        // set.
        view = null
    }

    fun updateProgress(currentPosition: Long, bufferPosition: Long, rangeStart: Long, rangeEnd: Long) {
        view?.let {
            // Positions are in milliseconds, while the range bounds are seconds converted here.
            // For example, range 0 to 100 s with position 25000 ms gives 25000 / 100000 * 10000 =
            // 2500. A NaN result, such as 0/0 from an empty range, or a negative result falls back
            // to 0.
            val progress = ((currentPosition - TimeUnit.SECONDS.toMillis(rangeStart)).toFloat() / (TimeUnit.SECONDS.toMillis(rangeEnd) - TimeUnit.SECONDS.toMillis(rangeStart)) * 10000)
                .takeIf { !it.isNaN() }?.roundToInt()?.takeIf { it >= 0 } ?: 0
            // The buffered position goes through the same mapping to set the secondary progress.
            val secondary = ((bufferPosition - TimeUnit.SECONDS.toMillis(rangeStart)).toFloat() / (TimeUnit.SECONDS.toMillis(rangeEnd) - TimeUnit.SECONDS.toMillis(rangeStart)) * 10000)
                .takeIf { !it.isNaN() }?.roundToInt()?.takeIf { it >= 0 } ?: 0
            (it as TouchPlayingControlView).setProgressValues(progress, secondary, 10000)
        }
    }
}
