/*
 * Builds a new playback queue for a media item. When a connection is available, it first has the
 * player send its Youbora offline events. It then hands the empty queue to the layout or the local
 * fill use case, chosen by the item's subtype. If the queue is still empty after filling, it gets
 * one error item for EmptyQueueError.
 */
package com.obnomex.feature.player.domain.mediaplayer.usecase

import com.obnomex.feature.player.domain.mediaplayer.model.MediaItem
import com.obnomex.feature.player.domain.queue.item.ErrorQueueItem
import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl

import javax.inject.Inject

import network.ConnectivityChecker

import com.obnomex.feature.player.domain.mediaplayer.MediaPlayer

import com.obnomex.feature.player.domain.queue.Queue

import fr.m6.m6replay.media.player.MediaPlayerError.PredefinedMediaError.EmptyQueueError

import usecase.FillLocalMediaItemQueueUseCase

class CreateQueueUseCase @Inject constructor(
    private val fillLayoutMediaItemQueueUseCase: FillLayoutMediaItemQueueUseCase,
    private val fillLocalMediaItemQueueUseCase: FillLocalMediaItemQueueUseCase,
    private val connectivityChecker: ConnectivityChecker,
    private val errorQueueItemFactory: ErrorQueueItem.Factory
) {

    /**
     * The fill use cases append to the queue inside apply, so their additions are the queue's
     * contents before the empty check runs.
     */
    suspend fun createQueue(mediaPlayer: MediaPlayer, mediaItem: MediaItem): Queue {

        if (this.connectivityChecker.isConnectionAvailable()) {
            (mediaPlayer as MediaPlayerImpl).sendYouboraOfflineEvents()
        }

        return Queue().apply {
            when (mediaItem) {
                is MediaItem.LayoutMediaItem -> fillLayoutMediaItemQueueUseCase.fillQueue(mediaPlayer, mediaItem, this)
                is MediaItem.LocalMediaItem -> fillLocalMediaItemQueueUseCase.fillQueue(mediaPlayer, mediaItem, this)
            }

            // For example, a layout fetch that succeeds but whose action handling adds nothing
            // would otherwise return an empty queue.
            if (this.list.isEmpty()) {
                this.add(errorQueueItemFactory.createQueueItem(EmptyQueueError))
            }
        }
    }
}
