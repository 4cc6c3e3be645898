/*
 * Holds only a nested Factory that keeps the injected NavigationRequestLauncher as a public val.
 */
package com.obnomex.feature.player.domain.queue.item

import fr.m6.m6replay.deeplink.NavigationRequestLauncher

import javax.inject.Inject

class DestinationRequestQueueItem {

    class Factory @Inject constructor(
        val navigationRequestLauncher: NavigationRequestLauncher
    )
}
