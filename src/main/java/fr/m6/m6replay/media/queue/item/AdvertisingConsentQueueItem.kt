package fr.m6.m6replay.media.queue.item

import android.graphics.drawable.Drawable
import ad.playback.ConsentLockDialogAction
import com.obnomex.component.layout.model.Target
import fr.m6.m6replay.media.MediaFragment
import javax.inject.Inject
import fr.m6.m6replay.deeplink.NavigationRequestLauncher
import player.ErrorControl

class AdvertisingConsentQueueItem(
    val icon: Drawable?,
    val launcher: NavigationRequestLauncher,
    val target: Target
) : QueueItem() {

    override fun release() {
        super.release()

        // Removes every listener on the fragment, not only the one added in start(). The cast
        // throws if the player is not a MediaFragment.
        controller?.let {
            (it as MediaFragment).removeAllListeners()
        }
    }

    override fun start() {
        super.start()

        // Nothing is shown while no player is attached. The locked player shows the consent
        // message on the error control, whose button opens the consent settings.
        controller?.let {
            (it as MediaFragment).showControl(ErrorControl::class.java, this, ConsentLockDialogAction(this, it))
        }
    }

    class Factory @Inject constructor(
        navigationRequestLauncher: NavigationRequestLauncher
    ) {

        val launcher = navigationRequestLauncher

        fun createItem(target: Target, icon: Drawable?) = AdvertisingConsentQueueItem(icon, launcher, target)
    }
}
