/*
 * Drives the screen where the user must explicitly accept or reject account consent. init builds
 * Content from the resource provider's title and its accept and reject labels. The consent message
 * comes from the first consent details of a default AccountConsent. submitConsent sends those
 * details back through the update use case, carrying the user's choice and the EXPLICIT form. When
 * the update completes, it records the choice in the tagging plan, then reports through viewState
 * and events. onCleared disposes any update still pending.
 */
package com.obnomex.feature.consent.account.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.feature.consent.account.analytics.MandatorilyExplicitAccountConsentTaggingPlan
import com.obnomex.feature.consent.account.domain.usecase.UpdateAccountConsentUseCase
import com.obnomex.feature.consent.account.resource.MandatorilyExplicitAccountConsentResourceProvider
import com.obnomex.feature.consent.common.model.ConsentDetails as ConsentMessageDetails
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import fr.m6.m6replay.feature.gdpr.model.AccountConsent
import event.Event
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class MandatorilyExplicitAccountConsentViewModel @Inject constructor(
    private val updateAccountConsentUseCase: UpdateAccountConsentUseCase,
    mandatorilyExplicitAccountConsentResourceProvider: MandatorilyExplicitAccountConsentResourceProvider,
    private val taggingPlan: MandatorilyExplicitAccountConsentTaggingPlan
) : ViewModel() {

    private val disposables = CompositeDisposable()
    val viewState = MutableLiveData<ViewState>()
    val events = MutableLiveData<Event<ViewEvent>>()

    init {
        viewState.value = ViewState.LoadingState
        // first() throws NoSuchElementException if the default AccountConsent has no consent
        // details, so construction depends on at least one being present.
        val consent = getConsentDetails()
        viewState.value =
            ViewState.Content(
                title = mandatorilyExplicitAccountConsentResourceProvider.title,
                terms = mandatorilyExplicitAccountConsentResourceProvider.getConsentMessage(ConsentMessageDetails(
                    ConsentMessageDetails.ConsentType.valueOf(consent.type.name), consent.consent,
                    ConsentMessageDetails.ConsentForm.valueOf(consent.form.name))),
                acceptButtonText = mandatorilyExplicitAccountConsentResourceProvider.acceptAction,
                rejectButtonText = mandatorilyExplicitAccountConsentResourceProvider.rejectAction,
            )
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Example: submitConsent(false) copies the details with consent=false and form=EXPLICIT, then
     * sends them as a one-item AccountConsent. On completion, trackTcfEnabled(false) runs first,
     * and then LoadingState and a DismissEvent are posted.
     */
    fun submitConsent(accepted: Boolean) {
        val details = getConsentDetails().copy(consent = accepted, form = ConsentDetails.Form.EXPLICIT)
        // The subscription is kept in disposables, so onCleared stops any update still running and
        // its results are not posted.
        disposables.add(
            updateAccountConsentUseCase.updateAccountConsent(AccountConsent(listOf(details)))
                .doOnComplete { taggingPlan.trackTcfEnabled(accepted) }
                .subscribe(
                    { viewState.postValue(ViewState.LoadingState); events.postValue(Event(ViewEvent.DismissEvent)) },
                    { viewState.postValue(ViewState.ErrorState) }
                )
        )
    }

    /**
     * A new AccountConsent is made on each call, so init and submitConsent each read their own
     * instance's first details.
     */
    private fun getConsentDetails() = AccountConsent().consentDetails.first()

    sealed class ViewEvent {
        data class LinkOpening(val url: String) : ViewEvent()
        object DismissEvent : ViewEvent()
    }

    sealed class ViewState {
        /**
         * title and terms are nullable; init passes the provider's title.
         */
        data class Content(
            val title: String?,
            val terms: String?,
            val acceptButtonText: String,
            val rejectButtonText: String,
        ) : ViewState()

        object ErrorState : ViewState()
        object LoadingState : ViewState()
    }
}
