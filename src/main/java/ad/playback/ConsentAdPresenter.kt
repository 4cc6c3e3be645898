/*
 * A queue item that shows the consent control when started and hides the fragment's control after
 * release; the control is kept in consent once the show callback supplies it.
 */
package ad.playback

import fr.m6.m6replay.media.MediaFragment
import fr.m6.m6replay.media.queue.item.QueueItem
import ui.media.control.CastControl as ConsentControl

class ConsentAdPresenter : QueueItem() {
    var consent: ConsentControl? = null
        private set

    override fun release() {
        super.release()

        (controller as MediaFragment?)?.hideControl()
    }

    override fun start() {
        super.start()

        (controller as MediaFragment?)?.showControl(
            ConsentControl::class.java, this@ConsentAdPresenter
        ) { control ->
            this@ConsentAdPresenter.consent = control
        }
    }
}
