/*
 * Drives the splash screen. Each Effect.Start runs the splash tasks through
 * LoadSplashTasksUseCase, turns each runner state into an Action, and folds the actions into an
 * InternalState with scan. It exposes the derived State through state and, wrapped as a
 * SplashEvent, through eventsLiveData. The stop timeout of state is Long.MAX_VALUE, so once
 * collected it keeps running while observers come and go, until viewModelScope ends. startSplash,
 * skipUpdate and consumeSplashEvent all lead to a new Start, except when consumeSplashEvent only
 * resends the current state. isUpdateChecked is the one mutable field, and each run reads it.
 */
package com.obnomex.feature.splash.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.obnomex.component.ad.limiter.AdLimiter
import com.obnomex.component.ad.limiter.InterstitialAdLimiter
import app.policy.PlayServicesChecker as GoogleApiAvailabilityManager
import fr.m6.m6replay.analytics.feature.StartupTaggingPlan
import com.obnomex.feature.splash.domain.usecase.LoadSplashTasksUseCase
import monitoring.UpdaterTaggingPlan
import fr.m6.m6replay.manager.AppManager
import app.timing.TimestampSource as ElapsedRealtime
import javax.inject.Inject
import event.Event
import fr.m6.m6replay.feature.splash.domain.usecase.tasks.SplashTasksRunner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.rx2.asFlow
import fr.m6.m6replay.helper.UpdateCheckResult
import splash.SplashEvent
import splashstate.SplashErrorState

/**
 * La vm utlilisée dans l'écran slashcreen principal
 */
class SplashViewModel @Inject constructor(
    private val appManager: AppManager,
    @InterstitialAdLimiter adLimiter: AdLimiter,
    private val loadSplashTasksUseCase: LoadSplashTasksUseCase,
    private val googleApiAvailabilityManager: GoogleApiAvailabilityManager,
    private val splashResourceManager: SplashResourceManager,
    private val updaterTaggingPlan: UpdaterTaggingPlan,
    private val elapsedRealtime: ElapsedRealtime,
    private val startupTaggingPlan: StartupTaggingPlan,
) : ViewModel() {

    // Flux des effets à traiter
    private val effects = MutableSharedFlow<Effect>(extraBufferCapacity = 8)

    // etat publique UI-facing : les effets produisent des actions, réduites en etat
    public val state: LiveData<State> = (
        effects
            .flatMapMerge(transform = ::sideEffects)
            .scan(InternalState(), ::reduce)
            .map { internalState -> internalState.toState() }
    ).distinctUntilChanged().asLiveData(viewModelScope.coroutineContext, timeoutInMs = Long.MAX_VALUE)

    // Each new state reaches the fragment once, as an event; consumeSplashEvent hands it on again.
    private val _events = MediatorLiveData<Event<SplashEvent>>().apply {
        // Wraps each state reaching this source in a new Event, so the observer takes every
        // SplashEvent once. As a MediatorLiveData source, it is only followed while eventsLiveData
        // has an active observer.
        addSource(state) { value = Event(it.toSplashEvent()) }
    }

    val eventsLiveData: LiveData<Event<SplashEvent>>
        get() = _events

    sealed class Effect {
        object Start : Effect()
    }

    sealed class Action {
        data class UpdateLoading(val progress: Int) : Action()
        data class ShowError(val errorCode: String) : Action()
        object AskDeviceConsent : Action()
        object AskAccountConsent : Action()
        object AskCompleteAccount : Action()
        data class AskUpdate(val update: UpdateCheckResult.UpdateInfo) : Action()
        data class ShowPlayServicesResolvableError(val statusCode: Int) : Action()
        object Complete : Action()
    }

    /**
     * Accumulated by reduce during a run. The defaults map to State.Loading(0), which is also the
     * first value scan emits before any action.
     */
    data class InternalState(
        val progress: Int = 0,
        val errorCode: String? = null,
        val isComplete: Boolean = false,
        val consentToAsk: State? = null,
    )

    sealed class State {
        data class Loading(val progress: Int) : State()
        data class Error(val errorState: SplashErrorState) : State()
        object AskDeviceConsent : State()
        object AskAccountConsent : State()
        object AskCompleteAccount : State()
        data class AskUpdate(val update: UpdateCheckResult.UpdateInfo) : State()
        data class PlayServicesResolvableError(val statusCode: Int) : State()
        object Complete : State()
    }

    // Set once the user skipped an optional update, so that the tasks run again without the update check.
    private var isUpdateChecked = false

    /** Starts the tasks; a retry after an error runs them all again. */
    fun startSplash() {
        // The shared flow has no replay, so a Start sent before state has a collector is dropped.
        // With a collector, runs started by several Starts are merged by flatMapMerge, not
        // cancelled.
        effects.tryEmit(Effect.Start)
    }

    /** The user skipped an optional update: the tasks run again past the update check. */
    fun skipUpdate() {
        // Set before startSplash because sideEffects reads the flag only when the new Start is
        // collected. Nothing here sets it back to false.
        isUpdateChecked = true
        startSplash()
    }

    /**
     * Hands the current state on again, e.g. once the fragment is back in the foreground; back from
     * a consent screen or the Play services resolution, the tasks run again and read the user's answer.
     */
    fun consumeSplashEvent() {
        // Before the first state value, current is null and nothing is sent. AskUpdate, Error,
        // Loading and Complete are sent again as a fresh Event.
        when (val current = state.value) {
            State.AskDeviceConsent, State.AskAccountConsent, State.AskCompleteAccount, is State.PlayServicesResolvableError -> startSplash()
            else -> current?.let { _events.value = Event(it.toSplashEvent()) }
        }
    }

    private fun sideEffects(effect: Effect): Flow<Action> =
        when (effect) {
            is Effect.Start -> {
                // The UpdateLoading(0) from onStart resets InternalState, clearing a previous
                // error or consent. Any error from the task stream becomes ShowError with code "0"
                // and ends that run.
                loadSplashTasksUseCase(SplashTasksRunner.Param(isUpdateChecked = isUpdateChecked, isInterstitialCompleted = false))
                    .asFlow()
                    .map(::mapToAction)
                    .onStart { emit(Action.UpdateLoading(0)) }
                    .catch { emit(Action.ShowError("0")) }
            }
        }

    private fun mapToAction(tasksState: SplashTasksRunner.State): Action =
        with(tasksState) {
            when {
                // Integer percent of finished tasks: 3 of 4 gives 75, and 1 of 3 gives 33. With
                // totalTasks 0 the test fails before any division.
                terminatedTasks < totalTasks -> Action.UpdateLoading(terminatedTasks * 100 / totalTasks)
                // Once all tasks are done, only the first matching case in this order becomes the
                // action, so a pending update hides consent requests and errors.
                updateAvailable != null -> Action.AskUpdate(updateAvailable)
                // Compared with false or true, so a null flag never triggers a request.
                isConsentSet == false -> Action.AskDeviceConsent
                shouldAskMandatorilyExplicitAccountConsent == true -> Action.AskAccountConsent
                shouldCompleteAccount == true -> Action.AskCompleteAccount
                // A status of 0 never reaches the checker. A non-zero status the checker reports
                // as not resolvable falls through to the error or Complete case.
                playServicesStatusCode != 0 && googleApiAvailabilityManager.isUserResolvableError(playServicesStatusCode) ->
                    Action.ShowPlayServicesResolvableError(playServicesStatusCode)
                errorCode != null -> Action.ShowError(errorCode)
                else -> Action.Complete
            }
        }

    /**
     * UpdateLoading rebuilds the state from defaults, dropping errorCode, consentToAsk and
     * isComplete. Every other action copies the state, so a value set earlier survives until the
     * next UpdateLoading.
     */
    private fun reduce(internalState: InternalState, action: Action): InternalState =
        when (action) {
            is Action.UpdateLoading -> InternalState(progress = action.progress)
            is Action.ShowError -> internalState.copy(errorCode = action.errorCode)
            is Action.AskDeviceConsent -> internalState.copy(consentToAsk = State.AskDeviceConsent)
            is Action.AskAccountConsent -> internalState.copy(consentToAsk = State.AskAccountConsent)
            is Action.AskCompleteAccount -> internalState.copy(consentToAsk = State.AskCompleteAccount)
            is Action.AskUpdate -> internalState.copy(consentToAsk = State.AskUpdate(action.update))
            is Action.ShowPlayServicesResolvableError -> internalState.copy(consentToAsk = State.PlayServicesResolvableError(action.statusCode))
            is Action.Complete -> internalState.copy(progress = 100, isComplete = true)
        }

    private fun InternalState.toState(): State =
        when {
            // An error wins over every other field. The dialog texts are read from
            // SplashResourceManager each time a state is mapped; for example, ShowError("0")
            // passes "0" to getErrorMessage.
            errorCode != null -> State.Error(
                SplashErrorState(
                    title = splashResourceManager.getErrorTitle(),
                    message = splashResourceManager.getErrorMessage(errorCode),
                    extraDetails = null,
                    actionText = splashResourceManager.getRetryLabel(),
                )
            )
            // consentToAsk already holds the State to show, including AskUpdate and
            // PlayServicesResolvableError, and is returned as it is.
            consentToAsk != null -> consentToAsk
            isComplete -> State.Complete
            else -> State.Loading(progress)
        }

    /**
     * Gives one SplashEvent per State, copying its payload.
     */
    private fun State.toSplashEvent(): SplashEvent =
        when (this) {
            is State.Loading -> SplashEvent.Progress(progress)
            is State.Error -> SplashEvent.Error(errorState)
            is State.AskDeviceConsent -> SplashEvent.AskDeviceConsent
            is State.AskAccountConsent -> SplashEvent.AskAccountConsent
            is State.AskCompleteAccount -> SplashEvent.AskCompleteAccount
            is State.AskUpdate -> SplashEvent.AskUpdate(update)
            is State.PlayServicesResolvableError -> SplashEvent.PlayServicesResolvableError(statusCode)
            is State.Complete -> SplashEvent.Complete
        }

    companion object
}
