/*
 * Supplies the local picture-in-picture controller, or null when the player configuration disables
 * picture-in-picture. Each get() call builds a new controller from the receiver alone.
 */
package com.obnomex.feature.player.mobile.presentation.inject

import com.obnomex.feature.player.data.config.PlayerConfigImpl
import fr.m6.m6replay.media.queue.item.pictureinpicture.PictureInPictureBroadcastReceiver
import app.pictureinpicture.LocalController as LocalPictureInPicture
import app.pictureinpicture.LocalPipController as LocalPictureInPictureImpl
import com.obnomex.utils.logging.StackTraceTaggingPlan
import com.obnomex.feature.player.domain.config.PlayerConfig
import javax.inject.Inject
import javax.inject.Provider

class `TouchPlayerModule$LocalPictureInPictureProvider` @Inject constructor(
    private val receiver: PictureInPictureBroadcastReceiver,
    private val playerConfig: PlayerConfig,
    private val stackTraceTaggingPlan: StackTraceTaggingPlan,
) : Provider<LocalPictureInPicture?> {
    /**
     * Reading the flag casts playerConfig to PlayerConfigImpl, so injection must bind that class
     * for PlayerConfig.
     */
    override fun get(): LocalPictureInPicture? =
        if ((playerConfig as PlayerConfigImpl).isPictureInPictureEnabled) {
            LocalPictureInPictureImpl(receiver)
        } else {
            null
        }
}
