package com.obnomex.feature.player.domain.queue.item

import com.obnomex.component.navigation.presentation.NavigationRequestLauncher

import javax.inject.Inject

/**
 * Holds only the navigation launcher, which it receives through injection.
 */
class DestinationRequestQueueItem {

    class Factory @Inject constructor(
        val navigationRequestLauncher: NavigationRequestLauncher
    )
}
