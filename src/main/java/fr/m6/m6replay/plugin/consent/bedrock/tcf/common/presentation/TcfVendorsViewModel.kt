/*
 * Turns the consent state stream from TcfStateManager into screen states for a vendor list and
 * exposes them as LiveData. Domain states become Actions, are merged with Actions pushed locally,
 * and are folded by reduce into a State, so later consent toggles edit the latest Content. A
 * second subscription to the manager's events emits one-shot Idle events and records analytics. On
 * unavailability it pushes an error Action into the same reducer path. Both subscriptions share
 * one CompositeDisposable, which onCleared releases.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import app.consent.ui.HeaderVendorUiModel
import app.consent.ui.IabVendorUiModel
import app.consent.ui.PurposeListItem
import livedata.toLiveData
import io.reactivex.internal.functions.Functions
import fr.m6.m6replay.analytics.feature.TcfTaggingPlan
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.TcfStateManager
import app.consent.model.ConsentState as TcfState
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.resourcemanager.TcfVendorsResourceManager
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import javax.inject.Inject
import io.reactivex.subjects.PublishSubject
import event.Event as OneShotEvent

class TcfVendorsViewModel @Inject constructor(
        private val resourceManager: TcfVendorsResourceManager,
        tcfStateManager: TcfStateManager,
        private val tcfTaggingPlan: TcfTaggingPlan) : ViewModel() {

    sealed class Event {
        object Idle : Event()
    }

    sealed class State {
        object Loading : State()
        data class Error(val message: String, val buttonText: String?) : State()
        /**
         * Because Content is a data class, two equal Content values in a row are dropped by
         * distinctUntilChanged.
         */
        data class Content(
                val title: String?,
                val description: String,
                val acceptAll: String,
                val rejectAll: String,
                val save: String,
                val content: List<PurposeListItem>) : State()
    }

    sealed class Action {
        class ShowLoading : Action()
        class ShowContent(
                val title: String?,
                val description: String,
                val acceptAll: String,
                val rejectAll: String,
                val save: String,
                val content: List<PurposeListItem>) : Action()

        class ShowError(val message: String, val buttonText: String?) : Action()
        class UpdateVendorConsent(val vendorId: Int, val consent: Boolean) : Action()
    }

    companion object {
        private const val NONE = 0
    }

    private val compositeDisposable = CompositeDisposable()
    /**
     * Local entry point into the state pipeline; anything pushed here goes through reduce
     * alongside the actions derived from domain states.
     */
    private val actionRelay = PublishSubject.create<Action>()
    private val consentedVendorIds = ArrayList<Int>()
    val eventLiveData = MutableLiveData<OneShotEvent<Event>>()
    val stateLiveData: LiveData<State>
    private var consentMode = TcfTaggingPlan.ConsentMode.PARTIAL

    /**
     * Pure fold step: Show actions replace the state outright and ignore oldState.
     */
    private fun reduce(oldState: State, action: Action): State {
        return when (action) {
            is Action.ShowLoading -> State.Loading
            is Action.ShowContent -> State.Content(action.title, action.description, action.acceptAll, action.rejectAll, action.save, action.content)
            is Action.ShowError -> State.Error(action.message, action.buttonText)
            is Action.UpdateVendorConsent -> {
                // A consent update that arrives before content exists is dropped, leaving Loading
                // or Error unchanged.
                if (oldState is State.Content) {
                    // Only the vendor item whose id matches is rebuilt, keeping its headers and
                    // description; for example, vendorId 7 with consent true replaces just that
                    // row and passes the others through unchanged.
                    val newContent = oldState.content.map {
                        if (it is IabVendorUiModel && it.vendor.id == action.vendorId) {
                            IabVendorUiModel(it.vendor, it.legitimateHeader, it.consentHeader, it.description, action.consent)
                        } else {
                            it
                        }
                    }
                    State.Content(oldState.title, oldState.description, oldState.acceptAll, oldState.rejectAll, oldState.save, newContent)
                } else {
                    oldState
                }
            }
        }
    }

    private fun tcfStateToAction(tcfState: TcfState): Action {
        return when (tcfState) {
            is TcfState.Content -> {
                val vendorList = mutableListOf<PurposeListItem>()
                val iabVendors = tcfState.iabVendors
                // With no vendors, no section header is added, and Content is still shown with an
                // empty list.
                if (iabVendors.isNotEmpty()) {
                    vendorList.add(HeaderVendorUiModel(resourceManager.headerTitle()))
                    iabVendors.forEachIndexed { index, vendor ->
                        val legitimateHeader = if (index == 0) {
                            resourceManager.legitimateHeader()
                        } else {
                            null
                        }
                        val consentHeader = if (index == 0) {
                            resourceManager.consentHeader()
                        } else {
                            null
                        }
                        val policyUrl = vendor.policyUrl
                        if (policyUrl != null) {
                            // The encoded value is not used.
                            try {
                                URLEncoder.encode(policyUrl, "UTF-8")
                            } catch (e: UnsupportedEncodingException) {
                            }
                        }
                        // A row's initial consent flag is whether its id is in consentedVendorIds.
                        vendorList.add(IabVendorUiModel(vendor, legitimateHeader, consentHeader, resourceManager.vendorDescription(), consentedVendorIds.contains(vendor.id)))
                    }
                }

                Action.ShowContent(
                        resourceManager.contentTitle(),
                        resourceManager.contentDescription(),
                        resourceManager.acceptAllLabel(),
                        resourceManager.rejectAllLabel(),
                        resourceManager.saveLabel(),
                        vendorList)
            }
            is TcfState.Loading -> Action.ShowLoading()
            is TcfState.Empty -> Action.ShowError(resourceManager.errorMessage(), resourceManager.errorButtonText())
        }
    }

    init {
        stateLiveData = Observable.merge(tcfStateManager.states.map(this::tcfStateToAction), actionRelay)
                .scan(State.Loading, this::reduce)
                .startWith(State.Loading)
                .distinctUntilChanged()
                .toLiveData(compositeDisposable, true)

        val disposable = tcfStateManager.events.subscribe({ event ->
            when (event) {
                is TcfStateManager.Event.Loaded -> {
                    // LiveData.setValue must run on the main thread, so the manager's events have
                    // to be delivered there.
                    eventLiveData.setValue(OneShotEvent(Event.Idle))
                    tcfTaggingPlan.trackLayer(TcfTaggingPlan.Layer.VENDORS)
                    // Reports consentMode as it stands when the list loads; it starts at PARTIAL.
                    tcfTaggingPlan.trackConsentMode(consentMode)
                }
                TcfStateManager.Event.Unavailable -> {
                    // The error goes through actionRelay rather than straight to the LiveData, so
                    // it passes through reduce and distinctUntilChanged like any other state.
                    actionRelay.onNext(Action.ShowError(resourceManager.errorMessage(), resourceManager.errorButtonText()))
                }
            }
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        // Stops the events subscription and whatever toLiveData registered in the composite, so no
        // callbacks reach a cleared ViewModel.
        compositeDisposable.dispose()
    }

}
