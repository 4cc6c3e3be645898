package fr.m6.m6replay.media.queue.item

import android.graphics.drawable.Drawable
import playback.BaseQueueEntry
import ad.playback.ConsentLockDialogAction
import com.obnomex.component.layout.model.Target
import fr.m6.m6replay.media.MediaFragment
import javax.inject.Inject
import fr.m6.m6replay.deeplink.NavigationRequestLauncher
import player.PlayerLockEvent

class AdvertisingConsentQueueItem(
    val icon: Drawable,
    val launcher: NavigationRequestLauncher,
    val target: Target
) : BaseQueueEntry() {

    override fun release() {
        super.release()

        // Removes every listener on the fragment, not only the one added in start(). The cast
        // throws if the player is not a MediaFragment.
        player?.let {
            (it as MediaFragment).removeAllListeners()
        }
    }

    override fun start() {
        super.start()

        // Nothing is registered while no player is attached.
        player?.let {
            // The action observes PlayerLockEvent on the fragment until release() clears all
            // listeners.
            ConsentLockDialogAction(this, it).also { action ->
                (it as MediaFragment).addListener(
                    PlayerLockEvent::class.java,
                    action
                )
            }
        }
    }

    class Factory @Inject constructor(
        navigationRequestLauncher: NavigationRequestLauncher
    ) {

        val launcher = navigationRequestLauncher
    }
}
