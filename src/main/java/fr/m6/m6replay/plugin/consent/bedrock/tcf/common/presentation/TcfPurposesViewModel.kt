/*
 * Drives the purposes consent screen by turning TcfStateManager output and local UI actions into a
 * single State stream exposed as LiveData, plus one-shot navigation events. Manager states are
 * mapped to Actions, merged with actions pushed into a local subject, and folded by reduce
 * starting from Loading. Most clicks are forwarded to the state manager as Actions or Effects, and
 * their results come back through its states stream rather than changing State directly. The items
 * list records which purpose rows are expanded and is read whenever rows are built. Both
 * subscriptions are held in compositeDisposable, which onCleared disposes.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.consent.ui.ItemUiModel
import app.consent.ui.PurposeItemUiModel
import app.consent.ui.RedirectionItemUiModel
import event.Event
import livedata.LiveDataUtils
import fr.m6.m6replay.analytics.feature.TcfTaggingPlan
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.TcfStateManager
import app.consent.model.Purpose
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.model.PurposeType
import app.consent.model.ConsentState as TcfState
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.resourcemanager.TcfPurposesResourceManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class TcfPurposesViewModel @Inject constructor(
        val resourceManager: TcfPurposesResourceManager,
        private val tcfStateManager: TcfStateManager,
        val tcfTaggingPlan: TcfTaggingPlan
) : ViewModel() {
    /**
     * Inputs to reduce: Loading, ContentLoaded and ErrorOccurred come from manager states, while
     * ToggleConsent and the Unavailable error are pushed locally.
     */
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

    /**
     * Variants are objects or data classes, so distinctUntilChanged can drop a reduced state equal
     * to the previous one, such as a repeated Loading.
     */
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

    sealed class NavigationEvent {
        object Vendors : NavigationEvent()
        object LeaveFlow : NavigationEvent()
    }

    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    private val actions = PublishSubject.create<Action>()
    /**
     * Keys (id, type) of expanded purposes; type is part of the key, so the same id under two
     * types is tracked separately.
     */
    private val items = arrayListOf<Pair<Int, PurposeType>>()
    val events = MutableLiveData<Event<NavigationEvent>>()
    val state: MutableLiveData<State>
    /**
     * Sent to the tagging plan when the state manager reports Loaded.
     */
    private var consentMode = TcfTaggingPlan.ConsentMode.PARTIAL

    init {
        // State-manager updates and UI actions are folded into a single view state
        state = LiveDataUtils.toLiveData(Observable.merge(tcfStateManager.states.map(::tcfStateToAction), actions)
                .scan<State>(State.Loading, ::reduce)
                .distinctUntilChanged(), compositeDisposable, true)

        // Unavailable is turned into an ErrorOccurred pushed into actions, so it reaches the view
        // through reduce just like an Empty state.
        tcfStateManager.events.subscribe {
            when (it) {
                is TcfStateManager.Event.Loaded -> {
                    events.value = Event(NavigationEvent.LeaveFlow)
                    tcfTaggingPlan.trackLayer(TcfTaggingPlan.Layer.PURPOSES)
                    tcfTaggingPlan.trackConsentMode(consentMode)
                }
                TcfStateManager.Event.Unavailable -> actions.onNext(Action.ErrorOccurred(resourceManager.errorMessage, resourceManager.errorButtonText))
            }
        }.addTo(compositeDisposable)
    }

    /**
     * Both fields must match; for example, a stored key (3, MANDATORY) does not expand a purpose
     * with id 3 of another type.
     */
    fun containsPurpose(purpose: Purpose) =
            items.any { it.first == purpose.id && it.second == purpose.type }

    /**
     * expanded is read from items when the row is created, so rows rebuilt after a new
     * ContentLoaded keep the user's expansion.
     */
    fun createPurposeItem(purpose: Purpose): PurposeItemUiModel {
        return PurposeItemUiModel(
                purpose,
                resourceManager.getLegitimateInterestTitle(),
                resourceManager.getConsentTitle(),
                expanded = containsPurpose(purpose = purpose)

        )
    }

    fun onStart() = tcfTaggingPlan.trackLayer(TcfTaggingPlan.Layer.PURPOSES)

    /**
     * Leaves without saving; unlike the Loaded event, this path records no tagging.
     */
    fun onUpClicked(title: String) {
        events.value = Event(NavigationEvent.LeaveFlow)
    }

    fun onAllPurposeApprovalClicked(view: View) = tcfStateManager.dispatch(TcfStateManager.Action.AcceptAllPurposes)

    fun onAllPurposeRejectionClicked(view: View) = tcfStateManager.dispatch(TcfStateManager.Action.RejectAllPurposes)

    /**
     * Retry runs the SetLoading effect; the resulting Loading state returns through
     * tcfStateManager.states.
     */
    fun onRetryButtonClicked(view: View) = tcfStateManager.execute(TcfStateManager.Effect.SetLoading)

    fun onSaveButtonClicked(view: View) = tcfStateManager.execute(TcfStateManager.Effect.SaveConsent)

    /** Expands or collapses the purpose's description. */
    fun onPurposeArrowClicked(purposeItem: PurposeItemUiModel) {
        val key = purposeItem.purpose.id to purposeItem.purpose.type
        // remove returns false when the key is absent, so one call toggles it: a present key is
        // removed (collapse), a missing one is added (expand).
        if (!items.remove(key)) items.add(key)
        // ToggleConsent carries no data; reduce re-reads items to recompute every row's expanded
        // flag.
        actions.onNext(Action.ToggleConsent())
    }

    fun onPurposeConsentCheckedChanged(purposeItem: PurposeItemUiModel, isChecked: Boolean) {
        val id = purposeItem.purpose.id
        // Mandatory purposes use their own action; every other type goes through
        // SetPurposeConsent.
        tcfStateManager.dispatch(
            if (purposeItem.purpose.type == PurposeType.MANDATORY) TcfStateManager.Action.SetMandatoryPurposeConsent(id, isChecked)
            else TcfStateManager.Action.SetPurposeConsent(id, isChecked)
        )
    }

    fun onPurposeLICheckedChanged(purposeItem: PurposeItemUiModel, isChecked: Boolean) =
        tcfStateManager.dispatch(TcfStateManager.Action.SetLegitimatePurposeConsent(purposeItem.purpose.id, isChecked))

    fun onPurposeRedirectionClicked() {
        events.value = Event(NavigationEvent.Vendors)
    }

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
            is TcfState.Empty -> Action.ErrorOccurred(resourceManager.errorMessage, resourceManager.errorButtonText)
        }
    }

    /**
     * ContentLoaded discards the previous state and rebuilds all rows; ToggleConsent only changes
     * a ContentItem and otherwise returns the state unchanged, for example while Loading.
     */
    private fun reduce(state: State, action: Action): State {
        return when (action) {
            is Action.Loading -> State.Loading
            is Action.ContentLoaded -> state.copy(action.mandatoryPurposes, action.legitimateInterestPurposes)
            is Action.ErrorOccurred -> State.Error(action.message, action.buttonText)
            is Action.ToggleConsent -> if (state is State.ContentItem) {
                state.copy(content = state.content.map {
                    // Only purpose rows are copied; the redirection row passes through as it is.
                    if (it is PurposeItemUiModel) it.copy(expanded = containsPurpose(it.purpose)) else it
                })
            } else {
                state
            }
        }
    }

    /**
     * Ignores its receiver and builds a new ContentItem: mandatory rows, then legitimate-interest
     * rows, then one redirection row. For example, 2 mandatory and 3 legitimate-interest purposes
     * give 6 items, with the redirection at index 5.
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
