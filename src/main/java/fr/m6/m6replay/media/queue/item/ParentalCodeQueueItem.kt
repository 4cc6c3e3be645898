/*
 * Queue item that shows the parental-code control while it runs. start displays
 * ParentalCodeControl with a ShowParentalCodeAction bound to this item. onStop hides the control
 * and disposes any subscription registered through observeSubscription. setEnabled forwards to the
 * overlay of the current control, and isEnabled always reports false.
 */
package fr.m6.m6replay.media.queue.item

import config.Config
import fr.m6.m6replay.feature.parentalcontrol.usecase.CheckParentalCodeUseCase
import fr.m6.m6replay.media.MediaFragment
import javax.inject.Inject
import player.ParentalCodeControl
import player.PlayerOverlayToggle
import ad.playback.ShowParentalCodeAction
import ad.playback.ToggleableControl
import io.reactivex.disposables.Disposable

class ParentalCodeQueueItem @Inject constructor(
    val config: Config,
    val checkParentalCodeUseCase: CheckParentalCodeUseCase
) : QueueItem(), ToggleableControl {

    private var subscription: Disposable? = null

    /**
     * Keeps the subscription of the running code check, disposed in onStop.
     */
    fun observeSubscription(subscription: Disposable) {
        this.subscription = subscription
    }

    /**
     * The cast is skipped only for a null controller or control; a current control that does not
     * implement PlayerOverlayToggle makes it throw.
     */
    override fun setEnabled(enabled: Boolean) {
        ((controller as MediaFragment?)?.currentControl as PlayerOverlayToggle?)?.setOverlayEnabled(enabled)
    }

    override fun onStop() {
        super.onStop()
        (controller as MediaFragment?)?.hideControl()
        // Clearing the field means a repeated onStop has nothing to dispose; a new check must
        // register again through observeSubscription.
        subscription?.dispose()
        subscription = null
    }

    override fun start() {
        super.start()
        (controller as MediaFragment?)
            ?.showControl(
                ParentalCodeControl::class.java,
                this,
                ShowParentalCodeAction(this)
            )
    }

    override fun isEnabled(): Boolean = false
}
