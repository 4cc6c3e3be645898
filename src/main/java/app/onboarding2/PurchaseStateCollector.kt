/*
 * Wraps each onboarding event in an Event and posts it with postValue, so it may be called from a
 * background thread.
 */
package app.onboarding2

import event.Event
import fr.m6.m6replay.feature.onboarding.OnBoardingViewModel

class PurchaseStateCollector(private val viewModel: OnBoardingViewModel) :
    (OnBoardingViewModel.OnBoardingEvent, Throwable?) -> Unit {
    override fun invoke(event: OnBoardingViewModel.OnBoardingEvent, throwable: Throwable?) {
        viewModel.events.postValue(Event(event))
    }
}
