/*
 * Drives the main consent screen. It merges states from TcfStateManager, mapped to Action, with
 * Actions raised locally. Each Action is reduced to a State, starting from Hidden and skipping
 * repeats, and the result is exposed as LiveData. Manager events become one-shot navigation events
 * or an error, and the consent mode set by acceptAll or rejectAll is what gets tracked once a
 * Loaded event arrives. All subscriptions share one CompositeDisposable, which onCleared clears.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import deviceconsent.DeviceConsentConfig
import fr.m6.m6replay.analytics.feature.TcfTaggingPlan
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.TcfStateManager
import app.consent.model.ConsentState as TcfState
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.resourcemanager.TcfResourceManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import event.Event as OneShotEvent
import livedata.LiveDataUtils
import java.util.Locale
import javax.inject.Inject

class TcfMainViewModel @Inject constructor(
    private val config: DeviceConsentConfig,
    private val resourceManager: TcfResourceManager,
    private val tcfStateManager: TcfStateManager,
    val tcfTaggingPlan: TcfTaggingPlan
) : ViewModel() {
    /**
     * Holds values from both input streams before reduce. These classes are not data classes, so
     * the dedup step works on State, not on Action.
     */
    sealed class Action {
        object Hidden : Action()
        class Content(
            val title: String?,
            val terms: String,
            val acceptAllButtonText: String,
            val rejectAllButtonText: String,
            val configureConsentText: String?,
            val showRejectAllButton: Boolean
        ) : Action()

        class Error(val message: String, val buttonText: String?) : Action()
    }

    /**
     * Content and Error are data classes, so two equal screens compare equal and
     * distinctUntilChanged emits only the first.
     */
    sealed class State {
        object Hidden : State()
        data class Content(
            val title: String?,
            val terms: String,
            val acceptAllButtonText: String,
            val rejectAllButtonText: String,
            val configureConsentText: String?,
            val showRejectAllButton: Boolean
        ) : State()

        data class Error(val message: String, val buttonText: String?) : State()
    }

    /**
     * Each value is wrapped in a OneShotEvent before being posted to events.
     */
    sealed class NavigationEvent {
        class LinkOpening(val url: String) : NavigationEvent()
        object Vendors : NavigationEvent()
        object Privacy : NavigationEvent()
        object LeaveFlow : NavigationEvent()
    }

    private val compositeDisposable = CompositeDisposable()

    val events: MutableLiveData<OneShotEvent<NavigationEvent>> = MutableLiveData()

    val state: MutableLiveData<State>

    /**
     * Carries actions raised inside this class, currently only the Error for an Unavailable event,
     * into the same stream as the state-derived actions.
     */
    private val actions: PublishSubject<Action> = PublishSubject.create()

    /**
     * Set by acceptAll or rejectAll before the manager call and read when Loaded arrives. If
     * Loaded comes without either call, it reports the last value set, or ACCEPT_ALL by default.
     */
    private var consentMode = TcfTaggingPlan.ConsentMode.ACCEPT_ALL

    init {
        // Both sources interleave in arrival order, so an Error pushed after a Content replaces it
        // on screen, and the next manager state replaces the Error.
        val stream = Observable.merge(tcfStateManager.states.map(this::tcfStateToAction), actions)
        // startWith gives observers Hidden before any manager state arrives.
        state = LiveDataUtils.toLiveData(stream.map(this::reduce).startWith(State.Hidden).distinctUntilChanged(), compositeDisposable, true)
        // A Loaded event dismisses this layer and records the main layer with the consent made on it.
        compositeDisposable.add(tcfStateManager.events.subscribe {
            when (it) {
                is TcfStateManager.Event.Loaded -> {
                    events.value = OneShotEvent(NavigationEvent.LeaveFlow)
                    tcfTaggingPlan.trackLayer(TcfTaggingPlan.Layer.MAIN)
                    tcfTaggingPlan.trackConsentMode(consentMode)
                }
                TcfStateManager.Event.Unavailable -> {
                    // The Unavailable error goes through actions so that it is reduced like any
                    // other Action.
                    actions.onNext(Action.Error(resourceManager.errorMessage(), resourceManager.errorButtonText()))
                }
            }
        })
    }

    /** Accepts every consent and saves it; a Loaded event then leaves the flow. */
    fun acceptAll() {
        consentMode = TcfTaggingPlan.ConsentMode.ACCEPT_ALL
        tcfStateManager.execute(TcfStateManager.Effect.ApplyConsent)
    }

    /** Rejects every consent and saves it. */
    fun rejectAll() {
        consentMode = TcfTaggingPlan.ConsentMode.REJECT_ALL
        // RejectAll is dispatched before the SaveConsent effect runs.
        tcfStateManager.dispatch(TcfStateManager.Action.RejectAll)
        tcfStateManager.execute(TcfStateManager.Effect.SaveConsent)
    }

    /** Loads the vendor list and the device consents again. */
    fun tryAgain() = tcfStateManager.execute(TcfStateManager.Effect.SetLoading)

    /**
     * The url is passed on unchecked.
     */
    fun openLink(url: String) {
        events.value = OneShotEvent(NavigationEvent.LinkOpening(url))
    }

    /**
     * Clearing the disposables stops both the state stream and the event subscription set up in
     * init.
     */
    override fun onCleared() {
        compositeDisposable.clear()
    }

    /**
     * Loading maps to Hidden, and Empty maps to the same error texts as an Unavailable event.
     * Content takes its texts from the resource manager and its reject-all visibility from
     * config.showRejectAll, so only the latter depends on config.
     */
    private fun tcfStateToAction(tcfState: TcfState): Action {
        return when(tcfState) {
            is TcfState.Loading -> Action.Hidden
            is TcfState.Content -> {
                // The decapitalized names are computed but not used below.
                val purposeNames = (tcfState.mandatoryPurposes + tcfState.legitimatePurposes).map { it.name.replaceFirstChar { char -> char.lowercase(Locale.ROOT) } }
                val featureNames = tcfState.features.map { it.name.replaceFirstChar { char -> char.lowercase(Locale.ROOT) } }
                Action.Content(
                    title = resourceManager.title(),
                    terms = resourceManager.terms(),
                    acceptAllButtonText = resourceManager.acceptAllButtonText(),
                    rejectAllButtonText = resourceManager.rejectAllButtonText(),
                    configureConsentText = resourceManager.configureConsentText(),
                    showRejectAllButton = config.showRejectAll
                )
            }
            is TcfState.Empty -> Action.Error(resourceManager.errorMessage(), resourceManager.errorButtonText())
        }
    }

    /**
     * Copies each Action field by field into the matching State, with no other logic.
     */
    private fun reduce(action: Action): State {
        return when (action) {
            is Action.Hidden -> State.Hidden
            is Action.Content -> {
                State.Content(
                    action.title,
                    action.terms,
                    action.acceptAllButtonText,
                    action.rejectAllButtonText,
                    action.configureConsentText,
                    action.showRejectAllButton
                )
            }
            is Action.Error -> State.Error(
                action.message,
                action.buttonText
            )
        }
    }
}
