/*
 * Supplies the live picture-in-picture controller to injection, or null when the player
 * configuration turns picture-in-picture off. Each get() call reads the flag again and builds a
 * new controller, so a caller that keeps the result does not see later flag changes.
 */
package com.obnomex.feature.player.mobile.presentation.inject

import com.obnomex.feature.player.data.config.PlayerConfigImpl
import fr.m6.m6replay.media.queue.item.pictureinpicture.PictureInPictureBroadcastReceiver
import fr.m6.m6replay.analytics.feature.PlayerAdTaggingPlan
import app.tracking2.ContentEventListener as PlayerControlTaggingPlan
import com.obnomex.utils.logging.StackTraceTaggingPlan
import com.obnomex.feature.player.domain.config.PlayerConfig
import app.pictureinpicture.LivePipController
import app.pictureinpicture.LiveController as LivePictureInPicture
import javax.inject.Inject
import javax.inject.Provider

class `TouchPlayerModule$LivePictureInPictureProvider` @Inject constructor(
    private val receiver: PictureInPictureBroadcastReceiver,
    private val playerConfig: PlayerConfig,
    private val playerControlTaggingPlan: PlayerControlTaggingPlan,
    private val playerAdTaggingPlan: PlayerAdTaggingPlan,
    private val stackTraceTaggingPlan: StackTraceTaggingPlan,
) : Provider<LivePictureInPicture?> {
    /**
     * The flag is read through a cast to PlayerConfigImpl, so the bound PlayerConfig must be that
     * class. Only the receiver and the control tagging plan reach the controller.
     */
    override fun get(): LivePictureInPicture? =
        if ((playerConfig as PlayerConfigImpl).isPictureInPictureEnabled) {
            LivePipController(receiver, playerControlTaggingPlan)
        } else {
            null
        }
}
