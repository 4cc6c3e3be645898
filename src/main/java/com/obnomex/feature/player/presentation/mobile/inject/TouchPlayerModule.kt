/*
 * Toothpick module holding four Provider classes, each building one picture-in-picture handler
 * variant: VAST, replay, local or live. Each provider gets its collaborators by constructor
 * injection. On each get call it reads PlayerConfig.isPictureInPictureEnabled, then either
 * constructs a new handler or returns null. Because every provider is typed nullable, injection
 * sites must cope with a missing handler whenever picture-in-picture is off.
 */
package com.obnomex.feature.player.presentation.mobile.inject

import fr.m6.m6replay.analytics.feature.PlayerAdTaggingPlan
import app.tracking2.ContentEventListener as PlayerControlTaggingPlan
import com.obnomex.feature.player.domain.config.PlayerConfig
import com.obnomex.feature.player.domain.pictureinpicture.PictureInPictureBroadcastReceiver
import com.obnomex.utils.logging.StackTraceTaggingPlan
import javax.inject.Inject
import javax.inject.Provider
import localpictureinpicture.LocalPictureInPictureHandler
import localpictureinpicture.LocalPictureInPictureHandlerImpl
import pictureinpicture.LivePictureInPictureHandler
import pictureinpicture.LivePictureInPictureHandlerImpl
import pictureinpicture.PictureInPictureHandler
import pictureinpicture.ReplayPictureInPictureHandler
import pictureinpicture.ReplayPictureInPictureHandlerImpl
import pictureinpicture.VastPictureInPictureHandler
import toothpick.config.Module

class TouchPlayerModule : Module() {

    /**
     * Hands out the VAST handler under the general PictureInPictureHandler type, so callers see
     * only that base interface.
     */
    internal class VastPictureInPictureProvider @Inject constructor(
        private val pictureInPictureReceiver: PictureInPictureBroadcastReceiver,
        private val playerConfig: PlayerConfig,
        private val playerAdTaggingPlan: PlayerAdTaggingPlan,
        private val stackTraceTaggingPlan: StackTraceTaggingPlan,
    ) : Provider<PictureInPictureHandler?> {
        override fun get(): PictureInPictureHandler? =
            if (playerConfig.isPictureInPictureEnabled) {
                // Unlike the replay and live handlers, this one receives the ad tagging plan but
                // no control tagging plan.
                VastPictureInPictureHandler(
                    pictureInPictureReceiver,
                    stackTraceTaggingPlan,
                    playerAdTaggingPlan,
                    playerConfig,
                )
            } else {
                // A null result means picture-in-picture is disabled, not that construction
                // failed.
                null
            }
    }

    internal class ReplayPictureInPictureProvider @Inject constructor(
        private val pictureInPictureReceiver: PictureInPictureBroadcastReceiver,
        private val playerConfig: PlayerConfig,
        private val playerAdTaggingPlan: PlayerAdTaggingPlan,
        private val playerControlTaggingPlan: PlayerControlTaggingPlan,
        private val stackTraceTaggingPlan: StackTraceTaggingPlan,
    ) : Provider<ReplayPictureInPictureHandler?> {
        override fun get(): ReplayPictureInPictureHandler? =
            if (playerConfig.isPictureInPictureEnabled) {
                // The ad plan is passed before the control plan here, while the live provider
                // passes them in the opposite order.
                ReplayPictureInPictureHandlerImpl(
                    pictureInPictureReceiver,
                    stackTraceTaggingPlan,
                    playerAdTaggingPlan,
                    playerControlTaggingPlan,
                    playerConfig,
                )
            } else {
                null
            }
    }

    /**
     * The local handler needs only the receiver and the stack-trace plan; the config is read for
     * the flag check but not passed on.
     */
    internal class LocalPictureInPictureProvider @Inject constructor(
        private val pictureInPictureReceiver: PictureInPictureBroadcastReceiver,
        private val playerConfig: PlayerConfig,
        private val stackTraceTaggingPlan: StackTraceTaggingPlan,
    ) : Provider<LocalPictureInPictureHandler?> {
        override fun get(): LocalPictureInPictureHandler? =
            if (playerConfig.isPictureInPictureEnabled) {
                LocalPictureInPictureHandlerImpl(pictureInPictureReceiver, stackTraceTaggingPlan)
            } else {
                // As with the other providers, a disabled flag yields null rather than a no-op
                // handler.
                null
            }
    }

    internal class LivePictureInPictureProvider @Inject constructor(
        private val pictureInPictureReceiver: PictureInPictureBroadcastReceiver,
        private val playerConfig: PlayerConfig,
        private val playerControlTaggingPlan: PlayerControlTaggingPlan,
        private val playerAdTaggingPlan: PlayerAdTaggingPlan,
        private val stackTraceTaggingPlan: StackTraceTaggingPlan,
    ) : Provider<LivePictureInPictureHandler?> {
        override fun get(): LivePictureInPictureHandler? =
            if (playerConfig.isPictureInPictureEnabled) {
                // The control plan comes before the ad plan here, the reverse of the replay call,
                // followed by the config.
                LivePictureInPictureHandlerImpl(
                    pictureInPictureReceiver,
                    stackTraceTaggingPlan,
                    playerControlTaggingPlan,
                    playerAdTaggingPlan,
                    playerConfig,
                )
            } else {
                // Null when the flag is off, matching the other three providers.
                null
            }
    }
}
