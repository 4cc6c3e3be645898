/*
 * Turns a layout Target into a NavigationRequestQueueItem by wrapping it in a
 * NavigationRequest.TargetRequest alongside the injected navigation launcher.
 */
package com.obnomex.feature.player.domain.queue.item

import android.content.Context

import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.presentation.NavigationRequest

import javax.inject.Inject

import fr.m6.m6replay.deeplink.NavigationRequestLauncher as NavigationLauncherTarget

import fr.m6.m6replay.media.queue.item.NavigationRequestQueueItem

class `NavigationRequestQueueItem$Factory` @Inject constructor(
    private val context: Context,
    private val navigationRequestLauncher: NavigationLauncherTarget
) {

    /**
     * Each call creates a new item, while every item shares the one launcher this factory was
     * built with.
     */
    fun createQueueItem(target: Target): NavigationRequestQueueItem {
        return NavigationRequestQueueItem(navigationRequestLauncher, NavigationRequest.TargetRequest(target))
    }

}
