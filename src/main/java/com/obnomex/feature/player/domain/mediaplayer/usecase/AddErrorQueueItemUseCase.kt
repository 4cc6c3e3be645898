/*
 * Queues an item that presents a playback error and reports the error to analytics. invoke picks
 * either a navigation request item or an in-player error item, depending on whether the controller
 * has a player view, and adds it to the given queue. It then sends the entity type, entity id,
 * error and current playback position to the tagging plan.
 */
package com.obnomex.feature.player.domain.mediaplayer.usecase

import fr.m6.m6replay.analytics.feature.PlayerTaggingPlan
import com.obnomex.feature.player.domain.queue.item.ErrorQueueItem
import fr.m6.m6replay.media.queue.item.NavigationRequestQueueItem
import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl
import app.playback.MediaPlayerController
import javax.inject.Inject
import playererror.PlayerError
import queue.ItemQueue

class AddErrorQueueItemUseCase @Inject constructor(
    private val navigationRequestQueueItemFactory: NavigationRequestQueueItem.Factory,
    private val errorQueueItemFactory: ErrorQueueItem.Factory,
    private val playerTaggingPlan: PlayerTaggingPlan,
) {
    operator fun invoke(
        controller: MediaPlayerController,
        error: PlayerError,
        queue: ItemQueue,
        entityType: String,
        entityId: String,
    ) {
        // The cast is unconditional. A controller that is not a MediaPlayerImpl throws
        // ClassCastException before anything is queued or reported.
        val mediaPlayerController = controller as MediaPlayerImpl

        if (mediaPlayerController.playerView == null) {
            // Without a player view the error is reported through an alert dialog navigation request
            queue.add(navigationRequestQueueItemFactory(error))
        } else {
            queue.add(errorQueueItemFactory(error))
        }

        // The error is reported after queueing in both branches, and the position is read at the
        // moment of the report.
        playerTaggingPlan.reportError(
            entityType,
            entityId,
            error,
            mediaPlayerController.currentPosition(),
        )
    }
}
