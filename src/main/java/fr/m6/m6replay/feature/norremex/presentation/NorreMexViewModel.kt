/*
 * Turns screen inputs into a stream of screen states for one on/off setting and exposes it as
 * LiveData. Each Effect pushed into effects is expanded by sideEffects into Actions, and reduce
 * folds those Actions into a State, starting from Idle. One-shot failure messages do not go
 * through the state; they are posted on events. The state subscription is tied to disposables,
 * which onCleared disposes. NorreMexLabels supplies every text the states and events show.
 */
package fr.m6.m6replay.feature.norremex.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import fr.m6.m6replay.feature.norremex.domain.FetchNorreMexUseCase
import fr.m6.m6replay.feature.norremex.domain.UpdateNorreMexUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import livedata.toLiveData
import app.norremex.presentation.NorreMexLabels
import javax.inject.Inject

class NorreMexViewModel @Inject constructor(
    val fetchNorreMexUseCase: FetchNorreMexUseCase,
    val norreMexResourceManager: NorreMexLabels,
    val updateNorreMexUseCase: UpdateNorreMexUseCase
) : ViewModel() {
    /**
     * Screen inputs: push Load to fetch and UpdateNorreMex to change the setting.
     */
    val effects = PublishSubject.create<Effect>()
    /**
     * One-shot messages, set from inside the update stream. Each one is wrapped in event.Event, so
     * it is not part of the State stream.
     */
    val events = MutableLiveData<event.Event<Event>>()
    val disposables = CompositeDisposable()

    // Each effect produces actions, which are folded into the screen state
    val state: LiveData<State> = effects
        .flatMap(::sideEffects)
        .scan<State>(State.Idle, ::reduce)
        .distinctUntilChanged()
        .toLiveData(disposables, true)

    /**
     * Load emits ShowLoading first and then one action from the fetch result. UpdateNorreMex sets
     * the switch optimistically. For value = true it emits Content(true, false), then
     * Content(true, true) on success, or Content(false, true) on failure.
     */
    private fun sideEffects(effect: Effect): Observable<Action> =
        when (effect) {
            is Effect.Load -> {
                fetchNorreMexUseCase.execute()
                    .map { result ->
                        if (result is FetchNorreMexUseCase.NorreMexState.NorreMex) {
                            Action.ShowContent(
                                isChecked = result.isOn,
                                isEnabled = true
                            )
                        } else {
                            Action.ShowUnavailable
                        }
                    }
                    .onErrorReturn { Action.ShowError(it) }
                    .toObservable()
                    .startWithItem(Action.ShowLoading)
            }
            is Effect.UpdateNorreMex -> {
                updateNorreMexUseCase.apply(effect.value)
                    .doOnError {
                        events.value = event.Event(
                            Event.ShowUpdateFailed(norreMexResourceManager.title)
                        )
                    }
                    .andThen(
                        Observable.just<Action>(
                            Action.ShowContent(
                                isChecked = effect.value,
                                isEnabled = true
                            )
                        )
                    )
                    // A failed update puts the switch back to its previous value
                    .onErrorReturn {
                        Action.ShowContent(
                            isChecked = !effect.value,
                            isEnabled = true
                        )
                    }
                    .startWithItem(
                        Action.ShowContent(
                            isChecked = effect.value,
                            isEnabled = false
                        )
                    )
            }
        }

    /**
     * The previous state is ignored; each action maps straight to one state. Unavailable shows the
     * description label, and a failed fetch shows the subtitle label.
     */
    private fun reduce(state: State, action: Action): State =
        when (action) {
            is Action.ShowLoading -> State.Loading
            is Action.ShowContent -> State.Content(
                isChecked = action.isChecked,
                isEnabled = action.isEnabled
            )
            is Action.ShowUnavailable -> State.Error(
                errorMessage = norreMexResourceManager.description
            )
            is Action.ShowError -> State.Error(
                errorMessage = norreMexResourceManager.subtitle
            )
        }

    override fun onCleared() {
        disposables.dispose()
    }

    sealed class Effect {
        object Load : Effect()
        data class UpdateNorreMex(val value: Boolean) : Effect()
    }

    sealed class Action {
        object ShowLoading : Action()
        data class ShowContent(val isChecked: Boolean, val isEnabled: Boolean) : Action()
        data class ShowError(val throwable: Throwable) : Action()
        object ShowUnavailable : Action()
    }

    sealed class State {
        object Idle : State()
        object Loading : State()
        data class Content(
            val isChecked: Boolean,
            val isEnabled: Boolean
        ) : State()
        data class Error(
            val errorMessage: String
        ) : State()
    }

    sealed class Event {
        data class ShowUpdateFailed(val message: String) : Event()
    }
}
