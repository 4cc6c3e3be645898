package fr.m6.m6replay.feature.ixvirix.presentation

import analytics.TaggingPlan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import b60.b_2
import fr.m6.m6replay.feature.premium.data.offer.model.Offer
import fr.m6.m6replay.feature.premium.domain.freemium.usecase.GetOffersUseCase
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import fr.m6.m6replay.model.Service
import javax.inject.Inject
import livedata.ResourceLiveData
import m60.p_2
import ixvirix.IxvirixModel
import z60.c0_2

/**
 * The offers request is set up at construction, once per ViewModel instance.
 */
class IxvirixViewModel @Inject internal constructor(
        getOffersUseCase: GetOffersUseCase,
        private val taggingPlan: TaggingPlan
) : ViewModel() {
    sealed class Event {
        object Success : Event()
        object Failure : Event()
    }

    private val disposables = b_2()

    private val mutableEvent = MutableLiveData<livedata.Event<Event>>()
    /**
     * Events are wrapped in livedata.Event. Failure is posted when loading the offers errors.
     */
    val event: LiveData<livedata.Event<Event>> = mutableEvent

    // Ixvirix content built from the offers' extras
    val eventResult: LiveData<*> = ResourceLiveData.toLiveData(
            getOffersUseCase.getOffers(RequestedOffers.All)
                    .map { c0_2.B(it.mapNotNull(Offer::extra)) }
                    .map { IxvirixModel(it.title, it.subtitle, it.description, it.buttonText, it.imageUrl, Service.getBigLogoPath(Service.defaultService)) }
                    .doOnError { mutableEvent.j(livedata.Event(Event.Failure)) }
                    .F()
                    .x(p_2.o),
            disposables, true)

    /**
     * Disposing here releases the offers subscription with the ViewModel.
     */
    override fun onCleared() {
        disposables.b()
    }
}
