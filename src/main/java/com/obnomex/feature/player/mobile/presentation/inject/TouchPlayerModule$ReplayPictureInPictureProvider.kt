/*
 * Supplies the replay picture-in-picture controller, or null when the player configuration turns
 * picture-in-picture off. Only the receiver is handed to the controller, and a new one is built on
 * every get() call.
 */
package com.obnomex.feature.player.mobile.presentation.inject

import com.obnomex.feature.player.data.config.PlayerConfigImpl
import fr.m6.m6replay.media.queue.item.pictureinpicture.PictureInPictureBroadcastReceiver
import app.tracking2.ContentEventListener as PlayerControlTaggingPlan
import com.obnomex.utils.logging.StackTraceTaggingPlan
import com.obnomex.feature.player.domain.config.PlayerConfig
import app.pictureinpicture.ReplayPipController
import app.pictureinpicture.ReplayController as ReplayPictureInPicture
import javax.inject.Inject
import javax.inject.Provider

class `TouchPlayerModule$ReplayPictureInPictureProvider` @Inject constructor(
    private val receiver: PictureInPictureBroadcastReceiver,
    private val playerConfig: PlayerConfig,
    private val playerControlTaggingPlan: PlayerControlTaggingPlan,
    private val stackTraceTaggingPlan: StackTraceTaggingPlan,
) : Provider<ReplayPictureInPicture?> {
    /**
     * The flag lookup casts playerConfig to PlayerConfigImpl, so that class must be what injection
     * binds for PlayerConfig.
     */
    override fun get(): ReplayPictureInPicture? =
        if ((playerConfig as PlayerConfigImpl).isPictureInPictureEnabled) {
            ReplayPipController(receiver)
        } else {
            null
        }
}
