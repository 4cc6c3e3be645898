/*
 * Checks a submitted parental code against the item's use case. Before the check starts, it shows
 * loading and hides any earlier error. The result is delivered on the Android main thread: success
 * finishes the item, and failure runs ParentalCodeErrorAction through IndexedRxFunction. Each
 * submit starts a new check.
 */
package ad.playback

import android.content.Context
import app.premium.subscription.IndexedRxFunction
import fr.m6.m6replay.feature.parentalcontrol.usecase.CheckParentalCodeUseCase
import fr.m6.m6replay.media.queue.item.ParentalCodeQueueItem
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.internal.operators.completable.CompletableObserveOn
import player.ParentalCodeControl
import io.reactivex.android.schedulers.AndroidSchedulers

class ParentalCodeSubmitListener(
	private val item: ParentalCodeQueueItem,
	private val control: ParentalCodeControl
) : ParentalCodeControl.SubmitListener {
	override fun onSubmit(code: String) {
		val context: Context = control.view.context
		control.showLoading()
		control.hideError()
		val checkCode = item.checkParentalCodeUseCase
			.checkCode(CheckParentalCodeUseCase.Param(code))
		// Deliver the result on the scheduler that updates the control
		val observed = CompletableObserveOn(checkCode, AndroidSchedulers.mainThread())
		val loadTask = Action { item.finish() }
		val onError = IndexedRxFunction(ParentalCodeErrorAction(control, context, item), 15)
		val observer = CallbackCompletableObserver(Consumer<Throwable> { onError.accept(it) }, Action { loadTask.run() })
		observed.subscribe(observer)
		// The observer is handed to the item after subscribing.
		item.observeSubscription(observer)
	}
}
