package com.obnomex.feature.player.domain.queue.item

import requestqueue.RequestQueueItem
import com.obnomex.component.layout.domain.core.model.Target
import com.obnomex.component.navigation.presentation.NavigationRequest
import javax.inject.Inject
import fr.m6.m6replay.deeplink.NavigationRequestLauncher

/**
 * Object responsible for creating queue item that will request the navigation to a new target.
 * To do so, we use the [NavigationRequestLauncher] internally.
 */
class TargetRequestQueueItem {

    class Factory @Inject constructor(
            private val navigationRequestLauncher: NavigationRequestLauncher
    ) {

        /**
         * Each call builds a new item that asks the launcher to navigate to the given target. The
         * last argument is always null here.
         */
        fun createRequestItem(target: Target) = RequestQueueItem(
                navigationRequestLauncher,
                NavigationRequest.TargetRequest(
                        target = target
                ),
                null
        )
    }
}
