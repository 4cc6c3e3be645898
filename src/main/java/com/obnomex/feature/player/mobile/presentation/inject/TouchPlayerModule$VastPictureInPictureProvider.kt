/*
 * Supplies the ad picture-in-picture target, or null when the player configuration disables
 * picture-in-picture. Its receiver type comes from the domain pictureinpicture package. It hands
 * the receiver, the stack trace tagging plan, the ad tagging plan and the configuration to
 * DaiPipTarget in that order.
 */
package com.obnomex.feature.player.mobile.presentation.inject

import com.obnomex.feature.player.data.config.PlayerConfigImpl
import com.obnomex.feature.player.domain.pictureinpicture.PictureInPictureBroadcastReceiver
import fr.m6.m6replay.analytics.feature.PlayerAdTaggingPlan
import com.obnomex.utils.logging.StackTraceTaggingPlan
import com.obnomex.feature.player.domain.config.PlayerConfig
import zm.DaiPipTarget
import app.pictureinpicture.PictureInPictureAdActions as VastPictureInPicture
import javax.inject.Inject
import javax.inject.Provider

class `TouchPlayerModule$VastPictureInPictureProvider` @Inject constructor(
    private val receiver: PictureInPictureBroadcastReceiver,
    private val playerConfig: PlayerConfig,
    private val playerAdTaggingPlan: PlayerAdTaggingPlan,
    private val stackTraceTaggingPlan: StackTraceTaggingPlan,
) : Provider<VastPictureInPicture?> {
    /**
     * The cast to PlayerConfigImpl is needed to read the flag, and the same playerConfig object is
     * then passed on to DaiPipTarget.
     */
    override fun get(): VastPictureInPicture? =
        if ((playerConfig as PlayerConfigImpl).isPictureInPictureEnabled) {
            DaiPipTarget(
                receiver,
                stackTraceTaggingPlan,
                playerAdTaggingPlan,
                playerConfig,
            )
        } else {
            null
        }
}
