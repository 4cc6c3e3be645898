package com.obnomex.feature.player.domain.queue.item

import com.obnomex.component.navigation.presentation.NavigationRequestLauncher

import javax.inject.Inject

class AdvertisingConsentQueueItem {

    /**
     * Holds only the navigation launcher, which it receives through injection.
     */
    class Factory @Inject constructor(val navigationRequestLauncher: NavigationRequestLauncher)
}
