/*
 * Injectable FillQueueUseCase whose constructor receives the player content use case, the local
 * and error queue item factories, and the offline Youbora plugin use case.
 */
package com.obnomex.feature.offline.domain.mobile.mediaplayer.usecase

import com.obnomex.feature.offline.domain.mobile.download.GetPlayerContentUseCase
import com.obnomex.feature.offline.domain.mobile.mediaplayer.queue.LocalQueueItem
import com.obnomex.feature.player.domain.queue.item.`ErrorQueueItem$Factory`

import javax.inject.Inject

import queue.FillQueueUseCase

/**
 * errorQueueItemFactory has no val, so it is a plain constructor parameter and is not kept as a
 * property.
 */
internal class MobileFillLocalMediaItemQueueUseCase @Inject constructor(
    private val getPlayerContentUseCase: GetPlayerContentUseCase,
    private val localQueueItemFactory: LocalQueueItem.Factory,
    errorQueueItemFactory: `ErrorQueueItem$Factory`,
    private val createOfflineYouboraPluginUseCase: CreateOfflineYouboraPluginUseCase
) : FillQueueUseCase
