/*
 * Holds the inputs of a change-password form as BehaviorSubjects, derives whether saving is
 * allowed, and publishes submission results as State through LiveData. Views push text into
 * currentPassword, newPassword and confirmPassword. saveEnabled combines those with the
 * validator's verdict and with whether a submission is running. submit() emits Idle, runs two
 * local checks, then calls the use case and feeds Success or a mapped Error back into
 * stateSubject. The LiveData conversions and the request subscription are given the shared
 * disposables, which onCleared clears.
 */
package fr.m6.m6replay.feature.settings.updatepassword.presentation

import androidx.lifecycle.ViewModel
import fr.m6.m6replay.feature.settings.updatepassword.UpdatePasswordUseCase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import livedata.toLiveData
import app.mapping.ErrorMapper
import app.resources4.StringResources
import validation.TextValidator

class UpdatePasswordViewModel @Inject constructor(
    private val passwordValidator: TextValidator,
    private val updatePasswordUseCase: UpdatePasswordUseCase
) : ViewModel() {
    /**
     * Receives submit's request subscription and is passed to both toLiveData calls; it is cleared
     * when the ViewModel is cleared.
     */
    private val disposables = CompositeDisposable()
    sealed class State {
        object Idle : State()
        object Success : State()
        // messageRes is a string resource id, and errorType tells the screen which input the
        // message belongs to.
        class Error(val errorType: ErrorType, val messageRes: Int) : State()

        enum class ErrorType {
            CurrentPassword,
            NewPassword,
            DefaultError
        }
    }

    /**
     * The empty-string defaults keep value non-null, which the !! reads in submit rely on.
     */
    val currentPassword = BehaviorSubject.createDefault("")
    val newPassword = BehaviorSubject.createDefault("")
    /**
     * Runs the validator again on each newPassword emission, so it has a value as soon as
     * newPassword does.
     */
    val newPasswordValid =
        newPassword.map { password ->
            passwordValidator.validate(password).isValid
        }
    val confirmPassword = BehaviorSubject.createDefault("")
    /**
     * Has no initial value, so isIdle's startWith(false) supplies the first value combineLatest
     * needs.
     */
    val stateSubject = BehaviorSubject.create<State>()
    val stateLiveData = stateSubject.toLiveData(disposables, true)

    // Idle is emitted when a submission starts, so saving stays disabled until a result arrives
    private val isIdle = stateSubject.map { it is State.Idle }.startWith(false)
    /**
     * combineLatest waits for all four sources, which the defaults and startWith make available at
     * once. For example, current "a", a valid new password, confirm "" and no submission gives
     * false.
     */
    val saveEnabled =
        Observable
            .combineLatest(
                currentPassword, newPasswordValid, confirmPassword, isIdle
            ) { current, newPass, confirm, idle ->
                current.isNotEmpty() && newPass && confirm.isNotEmpty() && !idle
            }
            .toLiveData(disposables, true)

    override fun onCleared() {
        disposables.clear()
    }

    fun submit() {
        // Idle turns saveEnabled off until a result arrives; the Error emitted by a failed local
        // check turns it back on.
        stateSubject.onNext(State.Idle)
        val currentPasswordValue = currentPassword.value!!
        val newPasswordValue = newPassword.value!!
        val confirmPasswordValue = confirmPassword.value!!

        // The match check runs first, so current "a", new "a" and confirm "b" reports the
        // mismatch, not the same-password error.
        if (newPasswordValue != confirmPasswordValue) {
            stateSubject.onNext(State.Error(State.ErrorType.NewPassword, StringResources.updatePassword_passwordConfirmMatch_error))
            return
        }

        if (currentPasswordValue == newPasswordValue) {
            stateSubject.onNext(State.Error(State.ErrorType.NewPassword, StringResources.updatePassword_passwordSame_error))
            return
        }

        // Results are delivered on the main thread; failures are turned into a State by
        // ErrorMapper.passwordError and cast. Both outcomes go to stateSubject, which ends the
        // Idle state.
        disposables.add(updatePasswordUseCase.apply(UpdatePasswordUseCase.Param(currentPasswordValue, newPasswordValue))
            .observeOn(AndroidSchedulers.mainThread())
            .map<State> { State.Success }
            .onErrorReturn { ErrorMapper.passwordError.apply(it) as State }
            .subscribe(stateSubject::onNext))
    }
}
