/*
 * Drives the parental code prompt. Each submitted code becomes an action on a subject, which is
 * switched into a code check; the result is mapped to a screen state and published as LiveData.
 * The stream starts with Loading, drops consecutive equal states, and its subscription is held in
 * a CompositeDisposable that is cleared along with the ViewModel.
 */
package fr.m6.m6replay.feature.parentalcontrol.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import com.obnomex.component.layout.model.Target
import fr.m6.m6replay.feature.parentalcontrol.DefaultParentalControlConfiguration
import fr.m6.m6replay.feature.parentalcontrol.usecase.CheckParentalCodeUseCase
import livedata.toLiveData
import app.mapping.ErrorMapper
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class ParentalCodePromptViewModel @Inject constructor(
    checkParentalCodeUseCase: CheckParentalCodeUseCase,
    parentalControlConfiguration: DefaultParentalControlConfiguration
) : ViewModel() {

    internal val nonDigitFilter = Regex("[^0-9]")
    internal val codeLength = 4
    private val actions = PublishSubject.create<Action>()
    private val disposable = CompositeDisposable()
    val state: LiveData<State>

    init {
        // When a new code is submitted, switchMap drops the check still running for the earlier
        // code, so only the latest submission's result arrives.
        state = actions.switchMap {
            return@switchMap when (it) {

                // Checks the code, then continues to the original target
                is Action.CheckCode ->
                    checkParentalCodeUseCase.checkCode(CheckParentalCodeUseCase.Param(it.parentalCode))
                            .toSingleDefault<State>(State.ContinueToTarget(it.originalTarget))
                            .onErrorReturn { ErrorMapper.parentalCodeError.apply(it) as State }
                            .toObservable()
                            .startWith(State.Success)
            }
        }
                .startWith(State.Loading)
                .distinctUntilChanged()
                .toLiveData(disposable, true)
    }

    override fun onCleared() {
        // Disposes the state subscription so that a running check stops delivering results once
        // the ViewModel is cleared.
        disposable.clear()
    }

    fun submitCode(code: String, originalTarget: Target) {
        actions.onNext(Action.CheckCode(code, originalTarget))
    }

    sealed class Action {
        class CheckCode(val parentalCode: String, val originalTarget: Target) : Action()
    }

    sealed class State {
        object Loading : State()

        object Success : State()

        data class Error(val messageResId: Int) : State()

        /**
         * Emitted when it's possible to resume navigation to the original [Target] that
         * requires being protected by the user of a parental code.
         *
         * @param originalTarget The [Target] of the content that should be protected
         */
        data class ContinueToTarget(val originalTarget: Target) : State()
    }
}
