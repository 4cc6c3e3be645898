package app.pictureinpicture

import app.config.sources.RemoteConfig
import app.tracking2.AdListener
import fr.m6.m6replay.media.queue.item.pictureinpicture.PictureInPictureBroadcastReceiver
import javax.inject.Inject
import javax.inject.Provider

/**
 * Supplies the ad picture-in-picture controls. The player config's picture-in-picture flag is read
 * per video by the ad handler factory, since this is resolved at the start, before the app launch
 * config is loaded.
 */
class PictureInPictureAdActionsProvider @Inject constructor(
    private val pictureInPictureBroadcastReceiver: PictureInPictureBroadcastReceiver,
    private val playerConfig: RemoteConfig,
    private val playerAdTaggingPlan: AdListener
) : Provider<PictureInPictureAdActions> {
    override fun get(): PictureInPictureAdActions =
        PictureInPictureAdControls(pictureInPictureBroadcastReceiver, playerAdTaggingPlan, playerConfig)
}
