package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.consent.ui.ItemUiModel
import app.consent.ui.PurposeItemUiModel
import app.consent.ui.RedirectionItemUiModel
import event.Event
import livedata.toLiveData
import fr.m6.m6replay.analytics.feature.TcfTaggingPlan
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.TcfStateManager
import app.consent.model.Purpose
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.model.PurposeType
import app.consent.model.ConsentState as TcfState
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.resourcemanager.TcfPurposesResourceManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject

/**
 * Merges state-manager updates and UI actions into one reduced State, and emits one-shot Effect
 * events when loading finishes.
 */
class TcfPurposesViewModel @Inject constructor(
        val resourceManager: TcfPurposesResourceManager,
        tcfStateManager: TcfStateManager,
        val tcfTaggingPlan: TcfTaggingPlan
) : ViewModel() {
    sealed class Action {
        class Loading : Action()
        class ContentLoaded(
                val mandatoryPurposes: List<Purpose>,
                val legitimateInterestPurposes: List<Purpose>
        ) : Action()

        class ToggleConsent : Action()
        class ErrorOccurred(
                val message: String,
                val buttonText: String?
        ) : Action()
    }

    sealed class State {
        object Loading : State()
        data class Error(
                val message: String,
                val buttonText: String?
        ) : State()

        data class ContentItem(
                val title: String,
                val description: String,
                val acceptAllText: String,
                val rejectAllText: String,
                val saveText: String,
                val content: List<ItemUiModel>
        ) : State()
    }

    sealed class Effect {
        object Idle : Effect()
    }

    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    private val actions = PublishSubject.create<Action>()
    /**
     * An entry is keyed by purpose id and type together, so the same id under another type counts
     * as a separate entry.
     */
    private val items = arrayListOf<Pair<Int, PurposeType>>()
    val state = MutableLiveData<Event<Effect>>()
    /**
     * Reported with every Loaded event; stays PARTIAL unless reassigned.
     */
    private var consentMode = TcfTaggingPlan.ConsentMode.PARTIAL

    /**
     * The scan seeds with Loading, so that is the first state. distinctUntilChanged then drops
     * consecutive equal states, such as two Loading actions in a row.
     */
    init {
        // State-manager updates and UI actions are folded into a single view state
        Observable.merge(tcfStateManager.disposable.map(::tcfStateToAction), actions)
                .scan<State>(State.Loading, ::reduce)
                .distinctUntilChanged()
                .toLiveData(compositeDisposable, true)

        // Unavailable is pushed into the same action stream as a state-manager Error, so both end
        // as State.Error with identical texts. Other events are ignored.
        tcfStateManager.onEventsLasted().subscribe {
            when (it) {
                is TcfStateManager.Event.Loaded -> {
                    state.value = Event(Effect.Idle)
                    tcfTaggingPlan.trackLayer(TcfTaggingPlan.Layer.PURPOSES)
                    tcfTaggingPlan.trackConsentMode(consentMode)
                }
                TcfStateManager.Event.Unavailable -> actions.onNext(Action.ErrorOccurred(resourceManager.errorMessage, resourceManager.errorButtonText))
                else -> {}
            }
        }.addTo(compositeDisposable)
    }

    /**
     * Both id and type must match; an equal id alone is not enough.
     */
    fun containsPurpose(purpose: Purpose) =
            items.any { it.first == purpose.purposeId && it.second == purpose.type }

    fun createPurposeItem(purpose: Purpose): PurposeItemUiModel {
        return PurposeItemUiModel(
                purpose,
                resourceManager.getLegitimateInterestTitle(),
                resourceManager.getConsentTitle(),
                containsPurpose(purpose = purpose)

        )
    }

    /**
     * Disposes both the state stream and the event subscription started in init.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
    }

    private fun tcfStateToAction(event: TcfState): Action {
        return when (event) {
            is TcfState.Content -> Action.ContentLoaded(
                    event.mandatoryPurposes,
                    event.legitimatePurposes
            )
            is TcfState.Loading -> Action.Loading()
            is TcfState.Error -> Action.ErrorOccurred(resourceManager.errorMessage, resourceManager.errorButtonText)
        }
    }

    /**
     * Loading and ErrorOccurred replace any state, and ContentLoaded rebuilds the whole list.
     * ToggleConsent only refreshes the checked flags of an existing ContentItem and returns any
     * other state unchanged.
     */
    private fun reduce(state: State, action: Action): State {
        return when (action) {
            is Action.Loading -> State.Loading
            is Action.ContentLoaded -> state.copy(action.mandatoryPurposes, action.legitimateInterestPurposes)
            is Action.ErrorOccurred -> State.Error(action.message, action.buttonText)
            is Action.ToggleConsent -> if (state is State.ContentItem) {
                state.copy(content = state.content.map {
                    if (it is PurposeItemUiModel) it.copy(isChecked = containsPurpose(it.purpose)) else it
                })
            } else {
                state
            }
        }
    }

    /**
     * The receiver is not read. Item order is mandatory purposes, then legitimate-interest
     * purposes, then one redirection item last. For example, 2 mandatory and 1 legitimate gives 4
     * items.
     */
    private fun State.copy(mandatoryPurposes: List<Purpose>, legitimateInterestPurposes: List<Purpose>): State {
        val content = arrayListOf<ItemUiModel>()
        content.addAll(mandatoryPurposes.map {
            createPurposeItem(it)
        })
        content.addAll(legitimateInterestPurposes.map {
            createPurposeItem(it)
        })
        content.add(RedirectionItemUiModel(resourceManager.getRedirectionTitle()))
        return State.ContentItem(
                resourceManager.title,
                resourceManager.description,
                resourceManager.acceptAllText,
                resourceManager.rejectAllText,
                resourceManager.saveText,
                content
        )
    }
}
