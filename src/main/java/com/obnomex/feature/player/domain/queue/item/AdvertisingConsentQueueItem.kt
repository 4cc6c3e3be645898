/*
 * Holds only a nested Factory that keeps an injected NavigationRequestLauncher.
 */
package com.obnomex.feature.player.domain.queue.item

import fr.m6.m6replay.deeplink.NavigationRequestLauncher

import javax.inject.Inject

class AdvertisingConsentQueueItem {

    class Factory @Inject constructor(val navigationRequestLauncher: NavigationRequestLauncher)
}
