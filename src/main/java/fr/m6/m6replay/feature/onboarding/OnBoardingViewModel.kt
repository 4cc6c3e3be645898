/*
 * Drives an onboarding flow by publishing navigation events. The first event comes from mapping a
 * start Destination to a request for the paywall, subscription or free coupon screen. Later events
 * either dismiss the current screen or quit the flow. Events go out through a LiveData wrapped in
 * Event, and any RxJava subscriptions added to disposables end when the view model is cleared.
 */
package fr.m6.m6replay.feature.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.onboarding2.FragmentResult
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import fr.m6.m6replay.feature.onboarding.model.OnBoardingChildCallback
import event.Event
import premium.subscription.status.SubscriptionFlowScreen
import fr.m6.m6replay.user.UserManager2
import javax.inject.Inject

class OnBoardingViewModel @Inject constructor(
    internal val userManager: UserManager2,
    private val hasRetrievablePurchasesUseCase: SubscriptionFlowScreen
) : ViewModel() {

    sealed class OnBoardingEvent {

        object PaywallRequested : OnBoardingEvent()
        object SubscriptionRequested : OnBoardingEvent()
        object MiroTraSubmissionRequested : OnBoardingEvent()
        data class QuitOnBoarding(val callback: OnBoardingChildCallback) : OnBoardingEvent()
        data class DismissCurrent(val fragmentResult: FragmentResult?) : OnBoardingEvent()
    }

    enum class Destination {
        PAYWALL,
        SUBSCRIPTION,
        FREE_COUPON_SUBMISSION
    }

    /**
     * Setting value here, as dismissCurrent and quit do, must happen on the main thread.
     */
    val events = MutableLiveData<Event<OnBoardingEvent>>()

    internal val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * The first event of the flow: the screen its start destination names.
     */
    fun getInitialEvents(destination: Destination): Single<OnBoardingEvent> = Single.fromCallable {
        // This runs only when the Single is subscribed, and each subscription maps the destination
        // again.
        when (destination) {
            Destination.PAYWALL -> OnBoardingEvent.PaywallRequested
            Destination.SUBSCRIPTION -> OnBoardingEvent.SubscriptionRequested
            Destination.FREE_COUPON_SUBMISSION -> OnBoardingEvent.MiroTraSubmissionRequested
        }
    }

    fun dismissCurrent(requestCode: Int?) {
        // A null requestCode yields DismissCurrent(null) instead of a FragmentResult.
        events.value = Event(OnBoardingEvent.DismissCurrent(requestCode?.let { FragmentResult(it) }))
    }

    fun quit(callback: OnBoardingChildCallback) {
        events.value = Event(OnBoardingEvent.QuitOnBoarding(callback))
    }
}
