/*
 * Handles a failed parental code check. It hides loading, clears the input and shows a message
 * chosen by the exception type. Retry-limit and invalid-code failures add a recovery line
 * formatted with the item's "domainNameWebSite" config string. Any other throwable shows the
 * generic error.
 */
package ad.playback

import android.content.Context
import app.res3.StringResources
import fr.m6.m6replay.feature.parentalcontrol.data.exception.InvalidParentalCodeException
import fr.m6.m6replay.feature.parentalcontrol.data.exception.ParentalCodeRetryLimitException
import fr.m6.m6replay.media.queue.item.ParentalCodeQueueItem
import player.ParentalCodeControl

class ParentalCodeErrorAction(
	private val control: ParentalCodeControl,
	private val context: Context,
	private val item: ParentalCodeQueueItem
) : (Throwable) -> Unit {
	override fun invoke(throwable: Throwable) {
		control.hideLoading()
		control.resetInput()
		val errorMessage =
			when (throwable) {
				is ParentalCodeRetryLimitException -> {
					// Message plus a newline plus the recovery text; the invalid-code branch below
					// has the same shape.
					context.getString(StringResources.parentalControl_retryLimit_error) + "\n" +
							String.format(
								context.getString(StringResources.parentalControl_recover_message),
								item.config.getString("domainNameWebSite")
							)
				}
				is InvalidParentalCodeException -> {
					context.getString(StringResources.parentalControl_invalidCode_error) + "\n" +
							String.format(
								context.getString(StringResources.parentalControl_recover_message),
								item.config.getString("domainNameWebSite")
							)
				}
				else -> {
					context.getString(StringResources.parentalControl_generic_error)
				}
			}
		control.showError(errorMessage)
	}
}
