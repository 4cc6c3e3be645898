/*
 * Gives a parental code control a submit listener bound to the given item.
 */
package ad.playback

import fr.m6.m6replay.media.queue.item.ParentalCodeQueueItem
import player.ParentalCodeControl

class ShowParentalCodeAction(private val item: ParentalCodeQueueItem) : (ParentalCodeControl) -> Unit {
	override fun invoke(control: ParentalCodeControl) {
		control.setSubmitListener(ParentalCodeSubmitListener(item, control))
	}
}
