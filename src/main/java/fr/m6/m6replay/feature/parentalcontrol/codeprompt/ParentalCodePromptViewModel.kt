/*
 * Turns check requests into a stream of UI states for the parental code prompt. Each call to check
 * pushes an action into a subject. For the latest action, the code check use case runs and emits
 * Loading, then either ContinueToTarget or an Error carrying a message resource. The stream starts
 * at Initial, drops consecutive duplicates and is exposed as LiveData, and its subscription is
 * released in onCleared.
 */
package fr.m6.m6replay.feature.parentalcontrol.codeprompt

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import fr.m6.m6replay.feature.layout.model.Target
import fr.m6.m6replay.feature.parentalcontrol.DefaultParentalControlConfiguration
import fr.m6.m6replay.feature.parentalcontrol.data.exception.InvalidParentalCodeException
import fr.m6.m6replay.feature.parentalcontrol.data.exception.ParentalCodeRetryLimitException
import fr.m6.m6replay.feature.parentalcontrol.usecase.CheckParentalCodeUseCase
import hu.welnovik.android.rtlmost.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

internal class ParentalCodePromptViewModel(
    checkParentalCodeUseCase: CheckParentalCodeUseCase,
    parentalControlConfiguration: DefaultParentalControlConfiguration
): ViewModel() {
    private val compositeDisposable = CompositeDisposable()

    val codeSize: Int = 4
    // Only digits are accepted
    val codeForbiddenChars: Regex = Regex("[^0-9]")

    /**
     * A PublishSubject keeps no history, so it only delivers actions emitted after it is
     * subscribed.
     */
    private val actionSubject = PublishSubject.create<Action>()

    val state: LiveData<State> = actionSubject
        .switchMap { action ->
            when (action) {
                is Action.Check -> {
                    checkParentalCodeUseCase
                        .checkCode(CheckParentalCodeUseCase.Param(action.parentalCode))
                        .toSingleDefault<State>(State.ContinueToTarget(action.originalTarget, action.serviceCode))
                        .onErrorReturn { error ->
                            State.Error(
                                when (error) {
                                    is ParentalCodeRetryLimitException -> R.string.parentalControl_retryLimit_error
                                    is InvalidParentalCodeException -> R.string.parentalControl_invalidCode_error
                                    else -> R.string.parentalControl_generic_error
                                }
                            )
                        }
                        .toObservable()
                        .startWith(State.Loading)
                }
            }
        }
        .startWith(State.Initial)
        .distinctUntilChanged()
        .subscribeToLiveData(compositeDisposable)

    fun check(code: String, originalTarget: Target, serviceCode: String? = null) =
        actionSubject.onNext(Action.Check(code, originalTarget, serviceCode))

    override fun onCleared() {
        // Disposes the state subscription held in the composite.
        compositeDisposable.clear()
        super.onCleared()
    }

    private sealed class Action {
        class Check(val parentalCode: String, val originalTarget: Target, val serviceCode: String? = null): Action()
    }

    sealed class State {
        object Initial: State()
        object Loading: State()
        data class Error(@StringRes val messageResId: Int): State()
        data class ContinueToTarget(val originalTarget: Target, val serviceCode: String? = null): State()
    }
}
