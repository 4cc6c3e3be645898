/*
 * Holds the collaborators for the ad pause controls along with a Handler on the main looper. The
 * overlay layout and pause listener are public, start out null and are not assigned here.
 */
package com.obnomex.feature.player.presentation.control

import adpause.AdPauseListener
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import fr.m6.m6replay.analytics.feature.PlayerAdTaggingPlan
import com.obnomex.feature.player.domain.config.PlayerConfig
import com.obnomex.feature.player.presentation.control.ad.AdPlayingControlViewHandler
import javax.inject.Inject

class AdPauseControlViewHandler
@Inject constructor(context: Context,
                    val playerConfig: PlayerConfig,
                    val adPlayingControlViewHandler: AdPlayingControlViewHandler,
                    val taggingPlan: PlayerAdTaggingPlan) {

    val mainHandler: Handler
    var overlayLayout: FrameLayout? = null
    var pauseListener: AdPauseListener? = null

    init {
        // Bound to the main looper, so anything posted to this handler runs on the UI thread,
        // whatever thread builds the object.
        mainHandler = Handler(Looper.getMainLooper())
    }
}
