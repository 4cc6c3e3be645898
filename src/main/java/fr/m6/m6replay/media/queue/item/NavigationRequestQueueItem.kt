/*
 * Defines a queue item that, once started, launches one fixed navigation request using the context
 * of its media player; the nested Factory only keeps the launcher.
 */
package fr.m6.m6replay.media.queue.item

import com.obnomex.component.navigation.presentation.NavigationRequest

import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl

import fr.m6.m6replay.deeplink.NavigationRequestLauncher


class NavigationRequestQueueItem(
    private val navigationRequestLauncher: NavigationRequestLauncher,
    private val navigationRequest: NavigationRequest
) : QueueItem() {

    override fun start() {
        super.start()
        // Nothing is launched while no media player is set; otherwise its context is read by
        // casting the player to MediaPlayerImpl.
        mediaPlayer?.let {
            navigationRequestLauncher.launchNavigationRequest((it as MediaPlayerImpl).context, navigationRequest)
        }
    }

    class Factory(private val navigationRequestLauncher: NavigationRequestLauncher)
}
