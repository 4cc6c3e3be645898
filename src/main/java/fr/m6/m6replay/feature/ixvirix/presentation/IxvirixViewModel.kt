/*
 * Backs the ixvirix screen: it loads all offers once, takes the extra of the first offer that has
 * one and maps it, together with the default service's big logo path, into an IxvirixModel exposed
 * as content. If loading fails, or no offer has an extra so first() throws NoSuchElementException,
 * a Failure event is posted and the stream finishes empty, leaving content without a value.
 * Navigation choices from the view are republished as one-shot events, and the offers subscription
 * held in disposables ends in onCleared.
 */
package fr.m6.m6replay.feature.ixvirix.presentation

import event.Event as LiveDataEvent
import fr.m6.m6replay.analytics.TaggingPlan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.premium.domain.freemium.usecase.GetOffersUseCase
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import fr.m6.m6replay.model.Service
import javax.inject.Inject
import livedata.LiveDataUtils
import ixvirix.IxvirixModel

class IxvirixViewModel @Inject internal constructor(
        getOffersUseCase: GetOffersUseCase,
        internal val taggingPlan: TaggingPlan
) : ViewModel() {
    sealed class Event {
        object Success : Event()
        object Failure : Event()
    }

    /**
     * Receives the offers subscription created by toLiveData and is disposed in onCleared.
     */
    private val disposables = CompositeDisposable()

    private val mutableEvent = MutableLiveData<LiveDataEvent<Event>>()
    /**
     * Events are wrapped in event.Event. Failure is posted when loading the offers errors.
     */
    val event: LiveData<LiveDataEvent<Event>> = mutableEvent

    // Ixvirix content built from the offers' extras
    val content: LiveData<IxvirixModel> = LiveDataUtils.toLiveData(
            getOffersUseCase.getOffers(RequestedOffers.All)
                    .map { it.mapNotNull(Offer::extra).first() }
                    .map { IxvirixModel(it.title, it.description, it.theme, it.imageUrl, it.logoPath, Service.getBigLogoPath(Service.defaultService)) }
                    .doOnError { mutableEvent.postValue(LiveDataEvent(Event.Failure)) }
                    .toObservable()
                    .onErrorResumeNext(io.reactivex.Observable.empty()),
            disposables, true)

    sealed class NavigationEvent {
        object Dismiss : NavigationEvent()
        object GotoOffers : NavigationEvent()
    }

    private val mutableNavigationEvents = MutableLiveData<LiveDataEvent<NavigationEvent>>()
    val navigationEvents: LiveData<LiveDataEvent<NavigationEvent>> = mutableNavigationEvents

    /**
     * Uses setValue, so callers must be on the main thread, unlike the postValue used on the
     * offers error path.
     */
    fun onNavigationEvent(navigationEvent: NavigationEvent) {
        mutableNavigationEvents.value = LiveDataEvent(navigationEvent)
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
