/*
 * View model for a dialog that lists retrievable subscription offers. It holds the use cases and
 * config it is built with, the offers with a loading, success or failure state for each, and
 * one-shot actions such as launching a URI. The subscriptions it starts are collected in
 * disposables, which onCleared disposes.
 */
package fr.m6.m6replay.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import config.Config
import io.reactivex.disposables.CompositeDisposable
import event.Event
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.CheckReceiptUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.GetRetrievablePurchasesUseCase
import javax.inject.Inject

class RetrieveSubscriptionsDialogViewModel @Inject constructor(
    internal val getRetrievablePurchasesUseCase: GetRetrievablePurchasesUseCase,
    internal val checkReceiptUseCase: CheckReceiptUseCase,
    private val config: Config
) : ViewModel() {

    sealed class Action {
        data class LaunchUri(val uri: String) : Action()
    }

    sealed class OfferState {
        object Loading : OfferState()
        object Success : OfferState()
        object Failure : OfferState()
    }

    data class RetrievableOfferModel(val name: String, val state: OfferState)

    /**
     * After onCleared disposes it, any disposable added later is disposed at once.
     */
    internal val disposables = CompositeDisposable()

    val offers = MutableLiveData<List<RetrievableOfferModel>>()

    val events = MutableLiveData<Event<Action>>()

    override fun onCleared() {
        disposables.dispose()
    }
}
