/*
 * Drives the splash screen as a small state machine built on RxJava and LiveData. The UI pushes
 * Effect values into actions; sideEffects checks and advances the shared InternalState under lock
 * and, when allowed, starts loadTasks, whose SplashUpdate results mapToAction turns into Action
 * values while posting navigation or dialog Events. reduce folds each Action into a State, which
 * the UI observes through state. RunnerState gates re-entry: Running or Interstitial makes Start a
 * no-op, UpdateChecked is accepted only in Checking, and InterstitialCompleted only in
 * Interstitial.
 */
package fr.m6.m6replay.feature.splash.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import fr.m6.m6replay.common.inject.annotation.VersionCode
import fr.m6.m6replay.feature.splash.domain.usecase.LoadSplashTasksUseCase
import fr.m6.m6replay.helper.UpdateCheckResult
import fr.m6.m6replay.manager.InterstitialAdLimiter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import event.Event as LiveEvent
import livedata.toLiveData
import app.policy.DeviceConfig
import app.policy.PlayServicesChecker
import app.policy.TimeGate
import app.ui2.Indexed
import app.ui2.Timestamped
import com.obnomex.feature.splash.presentation.SplashResourceManager
import splash.SplashPayload

class SplashViewModel @Inject constructor(
    private val appManager: DeviceConfig,
    @InterstitialAdLimiter internal val adLimiter: TimeGate,
    private val loadSplashTasksUseCase: LoadSplashTasksUseCase,
    private val googleApiAvailabilityManager: PlayServicesChecker,
    private val splashResourceManager: SplashResourceManager,
    private val preferencesVersionCodeHandler: Timestamped,
    @VersionCode private val currentVersionCode: String,
    private val preferencesColdStartHandler: Indexed,
) : ViewModel() {

    /**
     * Inputs sent by the UI through actions.onNext; each may start a new load of the splash tasks.
     */
    sealed class Effect {
        object Start : Effect()
        object UpdateChecked : Effect()
        object InterstitialCompleted : Effect()
    }

    /**
     * Intermediate results of a load, turned into a State by reduce.
     */
    sealed class Action {
        data class UpdateLoading(val progress: Int) : Action()
        data class ShowError(val errorCode: String) : Action()
        data class ShowPlayServicesResolvableError(val statusCode: Int) : Action()
    }

    /**
     * Tracks where the task runner is, so sideEffects can drop effects that arrive at the wrong
     * moment.
     */
    sealed class RunnerState {
        object Stopped : RunnerState()
        object Idle : RunnerState()
        object Running : RunnerState()
        object Checking : RunnerState()
        object Interstitial : RunnerState()
    }

    /**
     * Shared mutable state; the two flags are passed to the use case so steps already done are not
     * repeated.
     */
    data class InternalState(
        val isUpdateChecked: Boolean,
        val isInterstitialCompleted: Boolean,
        val runnerState: RunnerState,
    )

    sealed class State {
        object Idle : State()
        data class Loading(val progress: Int) : State()
        data class Error(val title: String, val message: String, val positiveButtonText: String, val negativeButtonText: String?) : State()
        data class PlayServicesResolvableError(val statusCode: Int) : State()
    }

    private val _events = MutableLiveData<LiveEvent<Event>>()

    /**
     * One-off navigation and dialog requests, kept apart from the State stream.
     */
    sealed class Event {
        data class ShowUpdateDialog(val content: UpdateCheckResult.UpdaterDialogContent) : Event()
        data class ShowInterstitial(val interstitialModel: InterstitialModel) : Event()
        object NavigateToOnboarding : Event()
        object NavigateToHome : Event()
        object NavigateToLogin : Event()
        object NavigateToWelcome : Event()
        object NavigateToSettings : Event()
    }

    sealed class InterstitialModel {
        object Default : InterstitialModel()
        data class Custom(val imageUrl: String, val actionUrl: String, val duration: Long) : InterstitialModel()
    }

    val events: LiveData<LiveEvent<Event>>
        get() = _events

    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Read once at construction, so later writes to appManager.isFirstRun, such as the one in
     * mapToAction, do not change how this instance handles Start.
     */
    private val isColdStart = appManager.isFirstRun
    internal val actions = io.reactivex.rxjava3.subjects.PublishSubject.create<Effect>()

    /**
     * scan emits State.Idle first, then one State per Action; distinctUntilChanged drops equal
     * consecutive states, so two UpdateLoading(100) actions in a row give a single Loading(100).
     */
    val state: MutableLiveData<State> =
        actions
            .flatMap(::sideEffects)
            .scan<State>(State.Idle, ::reduce)
            .distinctUntilChanged()
            .toLiveData(disposables, true) as MutableLiveData<State>

    /**
     * Starts Stopped with both flags false, so the first Start runs the full task list.
     */
    private var internalState = InternalState(false, false, RunnerState.Stopped)
    private val lock = Object()

    private fun updateInternalState(newState: InternalState) {
        synchronized(lock) {
            internalState = newState
        }
    }

    /**
     * Clearing the composite disposes the subscriptions it holds, stopping the state pipeline when
     * the ViewModel goes away.
     */
    override fun onCleared() {
        disposables.clear()
    }

    private fun sideEffects(effect: Effect): Observable<Action> {
        return when (effect) {
            is Effect.Start -> {
                if (isColdStart) {
                    // setValue must run on the main thread, unlike the postValue calls in
                    // mapToAction.
                    _events.value = LiveEvent(Event.NavigateToWelcome)

                    Observable.empty()
                } else {
                    // Check and update happen under one lock so two Start effects racing cannot
                    // both launch a load.
                    synchronized(lock) {
                        if (internalState.runnerState is RunnerState.Running ||
                            internalState.runnerState is RunnerState.Interstitial) {
                            Observable.empty()
                        } else {
                            // loadTasks reads internalState after this update, so it receives the
                            // current flags unchanged.
                            updateInternalState(internalState.copy(runnerState = RunnerState.Running))
                            loadTasks(
                                internalState.isUpdateChecked,
                                internalState.isInterstitialCompleted)
                        }
                    }
                }
            }
            is Effect.UpdateChecked -> {
                synchronized(lock) {
                    // Only a runner parked in Checking, after an error, update dialog or
                    // navigation branch, resumes; otherwise the effect is ignored.
                    if (internalState.runnerState !is RunnerState.Checking) {
                        Observable.empty()
                    } else {
                        updateInternalState(
                            internalState.copy(
                                isUpdateChecked = true,
                                runnerState = RunnerState.Running))
                        // Reads the flags after the copy, so for example Checking with
                        // isInterstitialCompleted false calls loadTasks(true, false).
                        loadTasks(
                            internalState.isUpdateChecked,
                            internalState.isInterstitialCompleted,
                        )
                    }
                }
            }
            is Effect.InterstitialCompleted -> {
                synchronized(lock) {
                    // Accepted only while an interstitial is shown, so the runner resumes once and
                    // with isInterstitialCompleted set to true.
                    if (internalState.runnerState !is RunnerState.Interstitial) {
                        Observable.empty()
                    } else {
                        updateInternalState(
                            internalState.copy(
                                isInterstitialCompleted = true,
                                runnerState = RunnerState.Running))
                        loadTasks(
                            internalState.isUpdateChecked,
                            internalState.isInterstitialCompleted,
                        )
                    }
                }
            }
        }
    }

    private fun loadTasks(isUpdateChecked: Boolean, isInterstitialCompleted: Boolean): Observable<Action> {
        val params = LoadSplashTasksUseCase.SplashParam(isUpdateChecked, isInterstitialCompleted)

        // startWithItem makes the UI show Loading(0) before the use case emits; any error becomes
        // ShowError("0") and moves the runner to Checking so a later effect can restart it.
        return loadSplashTasksUseCase(params)
            .map(::mapToAction)
            .startWithItem(Action.UpdateLoading(0))
            .onErrorReturn {
                updateInternalState(internalState.copy(runnerState = RunnerState.Checking))
                Action.ShowError("0")
            }
    }

    /**
     * Runs for every update; below 100 percent it only reports progress, and at 100 the first
     * matching branch below wins, so an updater dialog takes precedence over consent, account,
     * interstitial and Play Services outcomes.
     */
    private fun mapToAction(tasksUpdate: LoadSplashTasksUseCase.SplashUpdate): Action =
        with(tasksUpdate) {
            if (progress != 100) {
                return@with Action.UpdateLoading(progress)
            }

            // Every check must pass; the nullable-looking fields are compared with == true and ==
            // false, so a null value never counts as true here.
            if (updaterContent == null &&
                interstitialContent == null &&
                errorCode == null &&
                tasksUpdate.playServicesStatusCode == 0 &&
                tasksUpdate.isConsentSet == true &&
                tasksUpdate.shouldAskMandatorilyExplicitAccountConsent != true &&
                tasksUpdate.shouldCompleteAccount == false
            ) {
                appManager.isFirstRun = true

                // Remember the highest version code the app has been started with
                val lastVersionCode = preferencesVersionCodeHandler.timestamp
                // A non-numeric string makes toLong throw; for example, with 5012 here and 5010
                // stored, 5012 is saved, while a stored 5020 is kept.
                val versionCode = currentVersionCode.toLong()
                if (versionCode > lastVersionCode) {
                    preferencesVersionCodeHandler.timestamp = versionCode
                }

                preferencesColdStartHandler.index = preferencesColdStartHandler.index + 1

                // Idle lets a later Start begin a fresh load, since only Running and Interstitial
                // block it.
                updateInternalState(internalState.copy(runnerState = RunnerState.Idle))

                _events.postValue(LiveEvent(Event.NavigateToWelcome))

                Action.UpdateLoading(100)
            } else if (updaterContent != null) {
                // Checking waits for UpdateChecked, which resumes with isUpdateChecked set so the
                // update check is skipped next time.
                updateInternalState(internalState.copy(runnerState = RunnerState.Checking))

                _events.postValue(LiveEvent(Event.ShowUpdateDialog(updaterContent)))

                Action.UpdateLoading(100)
            } else if (tasksUpdate.isConsentSet == false) {
                updateInternalState(internalState.copy(runnerState = RunnerState.Checking))

                _events.postValue(LiveEvent(Event.NavigateToHome))

                Action.UpdateLoading(100)
            } else if (tasksUpdate.shouldAskMandatorilyExplicitAccountConsent == true) {
                updateInternalState(internalState.copy(runnerState = RunnerState.Checking))

                _events.postValue(LiveEvent(Event.NavigateToLogin))

                Action.UpdateLoading(100)
            } else if (tasksUpdate.shouldCompleteAccount == true) {
                updateInternalState(internalState.copy(runnerState = RunnerState.Checking))

                _events.postValue(LiveEvent(Event.NavigateToOnboarding))

                Action.UpdateLoading(100)
            } else if (interstitialContent != null) {
                // Interstitial blocks further Start effects until InterstitialCompleted arrives.
                updateInternalState(internalState.copy(runnerState = RunnerState.Interstitial))

                val interstitialModel = when (interstitialContent) {
                    is SplashPayload.InterstitialPayload.InterstitialContent.CustomInterstitial -> InterstitialModel.Custom(
                        imageUrl = interstitialContent.imageUrl,
                        actionUrl = interstitialContent.actionUrl,
                        duration = interstitialContent.duration,
                    )
                    // Both interstitial kinds are covered, so the when needs no else branch.
                    SplashPayload.InterstitialPayload.InterstitialContent.EmptyInterstitial -> InterstitialModel.Default
                }

                _events.postValue(LiveEvent(Event.ShowInterstitial(interstitialModel)))

                // progress equals 100 in this branch, so the UI shows Loading(100) behind the
                // interstitial.
                Action.UpdateLoading(progress)
            } else if (googleApiAvailabilityManager.isUserResolvableError(tasksUpdate.playServicesStatusCode)) {
                updateInternalState(internalState.copy(runnerState = RunnerState.Checking))

                Action.ShowPlayServicesResolvableError(tasksUpdate.playServicesStatusCode)
            } else {
                updateInternalState(internalState.copy(runnerState = RunnerState.Checking))

                // Falls back to "0" when the update carries no error code, the same code loadTasks
                // uses for failures.
                Action.ShowError(errorCode ?: "0")
            }
        }

    /**
     * Ignores the previous state, so each Action alone decides the new State; error states never
     * carry a negative button.
     */
    private fun reduce(state: State, action: Action): State =
        when (action) {
            is Action.UpdateLoading -> State.Loading(action.progress)
            is Action.ShowError ->
                State.Error(
                    splashResourceManager.title(),
                    splashResourceManager.message(action.errorCode),
                    splashResourceManager.positiveButtonText(),
                    null,
                )
            is Action.ShowPlayServicesResolvableError -> State.PlayServicesResolvableError(action.statusCode)
        }

    companion object {
        /**
         * Holds 0, the same value as the first progress that loadTasks emits.
         */
        val DEFAULT_PROGRESS = 0
    }
}
