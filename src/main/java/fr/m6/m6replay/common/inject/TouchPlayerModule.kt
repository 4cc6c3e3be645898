/*
 * Binds four picture-in-picture controller interfaces to provider classes whose get methods build
 * an implementation only when playerConfig.isHdEnabled is true. Toothpick creates each provider
 * through its __Factory, which supplies the constructor arguments from the scope, and then calls
 * get to obtain the bound value. Every provider passes the scope's
 * PictureInPictureBroadcastReceiver to its implementation, and three of them also pass a tagging
 * plan.
 */
package fr.m6.m6replay.common.inject

import com.obnomex.feature.player.domain.pictureinpicture.PictureInPictureBroadcastReceiver
import fr.m6.m6replay.analytics.feature.PlayerAdTaggingPlan
import app.tracking2.ContentEventListener as PlayerControlTaggingPlan
import fr.m6.m6replay.component.config.PlayerConfig
import app.pictureinpicture.LiveController as LivePictureInPicture
import pictureinpicture.LivePictureInPictureImpl
import app.pictureinpicture.LocalController as LocalPictureInPicture
import app.pictureinpicture.LocalPipController as LocalPictureInPictureImpl
import app.pictureinpicture.ReplayController as ReplayPictureInPicture
import pictureinpicture.ReplayPictureInPictureImpl
import app.pictureinpicture.PictureInPictureAdActions as VastPictureInPicture
import pictureinpicture.VastPictureInPictureImpl
import toothpick.config.Module
import javax.inject.Inject
import javax.inject.Provider

class TouchPlayerModule : Module() {
    init {
        // The bindings point to provider classes, not instances, so Toothpick builds each provider
        // itself and the config flag is read inside get rather than at module setup.
        bind(ReplayPictureInPicture::class.java).toProvider(ReplayPictureInPictureProvider::class.java)
        bind(LivePictureInPicture::class.java).toProvider(LivePictureInPictureProvider::class.java)
        bind(LocalPictureInPicture::class.java).toProvider(LocalPictureInPictureProvider::class.java)
        bind(VastPictureInPicture::class.java).toProvider(VastPictureInPictureProvider::class.java)
    }

    // Each provider yields null when the player config turns the feature off.
    class ReplayPictureInPictureProvider @Inject constructor(
        private val pictureInPictureBroadcastReceiver: PictureInPictureBroadcastReceiver,
        private val playerConfig: PlayerConfig,
        private val playerControlTaggingPlan: PlayerControlTaggingPlan
    ) : Provider<ReplayPictureInPicture> {
        /**
         * Because get is declared nullable, code that injects ReplayController must accept null;
         * with isHdEnabled false, this returns null instead of a ReplayPictureInPictureImpl.
         */
        override fun get(): ReplayPictureInPicture? {
            return if (playerConfig.isHdEnabled) {
                ReplayPictureInPictureImpl(pictureInPictureBroadcastReceiver, playerControlTaggingPlan)
            } else null
        }
    }

    class LivePictureInPictureProvider @Inject constructor(
        private val pictureInPictureBroadcastReceiver: PictureInPictureBroadcastReceiver,
        private val playerConfig: PlayerConfig,
        private val playerControlTaggingPlan: PlayerControlTaggingPlan
    ) : Provider<LivePictureInPicture> {
        override fun get(): LivePictureInPicture? {
            return if (playerConfig.isHdEnabled) {
                // The live implementation takes the same two arguments as the replay one: the
                // receiver and the content tagging plan.
                LivePictureInPictureImpl(pictureInPictureBroadcastReceiver, playerControlTaggingPlan)
            } else null
        }
    }

    class LocalPictureInPictureProvider @Inject constructor(
        private val pictureInPictureBroadcastReceiver: PictureInPictureBroadcastReceiver,
        private val playerConfig: PlayerConfig
    ) : Provider<LocalPictureInPicture> {
        override fun get(): LocalPictureInPicture? {
            return if (playerConfig.isHdEnabled) {
                // The local implementation receives only the receiver; the config is used solely
                // for the flag check.
                LocalPictureInPictureImpl(pictureInPictureBroadcastReceiver)
            } else null
        }
    }

    class VastPictureInPictureProvider @Inject constructor(
        private val pictureInPictureBroadcastReceiver: PictureInPictureBroadcastReceiver,
        private val playerConfig: PlayerConfig,
        private val playerAdTaggingPlan: PlayerAdTaggingPlan
    ) : Provider<VastPictureInPicture> {
        override fun get(): VastPictureInPicture? {
            return if (playerConfig.isHdEnabled) {
                // Only VastPictureInPictureImpl is also handed playerConfig, on top of the flag
                // check made here.
                VastPictureInPictureImpl(pictureInPictureBroadcastReceiver, playerAdTaggingPlan, playerConfig)
            } else null
        }
    }
}
